/*
 * Reads every response body as JSON and acts on its numeric code: 9000 shows a non-cancelable
 * re-login dialog, NetworkConfig.code9001 stores a refreshed token under LOGIN, and 101 sends the
 * user straight to login. Reading the body consumes it, so the text is kept and a fresh body with
 * the original media type is attached to the response passed on. Later consumers therefore still
 * see the content. Utils.isShow is the shared flag that stops the 9000 dialog from opening more
 * than once at a time.
 */
package com.mitaza.runpay.model.interceptor;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import static com.mitaza.runpay.model.dataSave.SharedSPConfig.LOGIN_TOKEN_STR;

public class HttpLogInterceptor implements Interceptor {
    //OkHttp3拦截器：检查返回结果中的状态码
    public static final String TAG = "RunPay";
    private TipContentDialog tipContentDialog;

    public HttpLogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request();
        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.body().contentType();
        // string() drains the single-use body, which is why a new body is built from content
        // further down.
        String content = response.body().string();
        // 获取返回的数据
        if (response.body() != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // org.json renders a JSON null as the text "null", so such a code skips every
                // branch; a missing code or a non-JSON body throws and is caught below.
                if ("null".equals("" + jsonObject.getString("code"))) {
                } else {
                    if (jsonObject.getInt("code") == 9000) {
                        // Dialogs must be created on the UI thread, so this work is posted there.
                        Utils.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared here and set back only when the user confirms, so
                                // further 9000 responses that arrive in the meantime show nothing.
                                if (Utils.isShow) {
                                    Utils.isShow = false;
                                    if (tipContentDialog != null) {
                                        tipContentDialog.dialogDismiss();
                                        tipContentDialog = null;
                                    }
                                    String msgText = "您的账号已在其他设备登录，如果非本人操作，为了避免账号泄露，请重新登录，重设密码。";
                                    tipContentDialog = new TipContentDialog(Utils.getActivity(), "登录提示", msgText, R.style.dialog);
                                    tipContentDialog.dialogShow();
                                    tipContentDialog.setCancelable(false);
                                    tipContentDialog.setOnConfirmListener(v -> {
                                        tipContentDialog.dialogDismiss();
                                        tipContentDialog = null;
                                        Utils.isShow = true;
                                        ActivityUtil.goLoginActivity(null);
                                    });
                                }
                            }
                        });

                    } else if (jsonObject.getInt("code") == NetworkConfig.code9001) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing data object or tokenCode throws into the catch below, leaving
                        // the stored token unchanged.
                        String tokenCode = data.getString("tokenCode");
                        SharedSP.saveLogin(LOGIN_TOKEN_STR, tokenCode);
                    } else if (jsonObject.getInt("code") == 101) {
                        Utils.isShow = true;
                        ActivityUtil.goLoginActivity(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResponseBody body = ResponseBody.create(mediaType, content);
            return response.newBuilder().body(body).build();
        } else {
            return response;
        }
    }
}
