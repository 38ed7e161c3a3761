/*
 * Collects a name and ID number, checks them locally and with the server, runs a liveness check,
 * uploads its photo and submits everything for real-name verification. onNext validates input and
 * calls checkIdCardName, and a 200 reply there launches the liveness activity through onStartFace.
 * onActivityResult stores passFace and orderNo and calls uploadIcon, and a successful upload calls
 * checkVerification, which opens the result screen and closes this one. The orderNo and passFace
 * fields carry liveness output into the final request; onNext empties them first so each attempt
 * starts blank. The loading overlay opens in checkIdCardName and uploadIcon and closes when each
 * request or upload ends.
 */
package com.mitaza.runpay.ui.my.set.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.IdCardRegexUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.torsatra.liveness.LivenessMainActivity;
import com.torsatra.liveness.utils.UIConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@Route(path = "/my/setIdCardVerifyActivity")
public class IdCardVerifyActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.user_Name)
    EditText  userName;
    @BindView(R.id.idCareNum)
    EditText  idCareNum;
    @BindView(R.id.selectTag)
    ImageView selectTag;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the liveness result.
     */
    private int    START_LIVE_DETECT = 1001;
    private String orderNo            = "";
    private String passFace           = "";
    /**
     * Agreement checkbox state toggled by onSelect; onNext refuses to continue while it is false.
     */
    private boolean isSelect = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.idcard_verify_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @OnClick(R.id.selectTag)
    void onSelect(){
        // Each tap flips the flag and swaps the icon so the picture always matches the state.
        if (isSelect) {
            isSelect = false;
            selectTag.setImageResource(R.mipmap.select_false_icon2);
        } else {
            isSelect = true;
            selectTag.setImageResource(R.mipmap.select_true_icon);
        }
    }

    @OnClick(R.id.agreement_tv)
    void onclick(){
        ARouter.getInstance().build("/web/WebActivity")
                .withString("title", "实名认证授权")
                .withString("url", "https://plus.operate.example/#/verifiedLicenseAgreement")
                .navigation();
    }

    @OnClick(R.id.bt_next)
    void onNext() {
        if (!isSelect){
            toastShow("请阅读并同意《实名认证授权》");
            return;
        }
        if (userName.getText().toString().isEmpty()) {
            toastShow("请输入真实姓名");
            return;
        }
        String idCareNumber = idCareNum.getText().toString();
        if (idCareNumber.isEmpty()) {
            toastShow("请输入本人身份证号码");
            return;
        }
        if (!IdCardRegexUtil.isIDCard(idCareNumber)) {
            toastShow("身份证号码有误，请重新输入");
            return;
        }
        if (CalcAgeByIdNumber(idCareNumber) < 18) {
            toastShow("您未满18周岁，禁止实名认证。");
            return;
        }
        orderNo = "";
        passFace = "";
        checkIdCardName(idCareNum.getText().toString(), userName.getText().toString());
    }

    /**
     * Compares the birth year and month in the ID number with the current year and month. Days are
     * ignored: if the birth month is not later than the current month the full year difference
     * counts, otherwise one less. For example, a year difference of 18 with birth month 09 and
     * current month 05 gives 17.
     */
    public Integer CalcAgeByIdNumber(String IdNumber) {
        Date date = new Date();// 获取当前时间
        int age;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        if (IdNumber.length() == 18) {
            // 当前年份和月份
            String fyear = formatter.format(date).substring(0, 4);
            String fyue = formatter.format(date).substring(5, 7);
            // 截取身份证号中的出生年份和月份
            String year = IdNumber.substring(6).substring(0, 4);
            String yue = IdNumber.substring(10).substring(0, 2);
            if (Integer.parseInt(yue) <= Integer.parseInt(fyue)) {
                age = Integer.parseInt(fyear) - Integer.parseInt(year);
            } else {
                age = (Integer.parseInt(fyear) - Integer.parseInt(year)) - 1;
            }
        } else {
            // 当前年份和月份
            String fyear = formatter.format(date).substring(0, 4);
            String fyue = formatter.format(date).substring(5, 7);
            // 15位身份证号只有两位出生年份
            String year = "19" + IdNumber.substring(6, 8);
            String yue = IdNumber.substring(8, 10);
            if (Integer.parseInt(yue) <= Integer.parseInt(fyue)) {
                age = Integer.parseInt(fyear) - Integer.parseInt(year);
            } else {
                age = (Integer.parseInt(fyear) - Integer.parseInt(year)) - 1;
            }
        }
        return age;
    }

    /**
     * Starts the liveness activity for a result, passing a Bundle under the "liveness" extra that
     * carries the action settings and a UIConfig for its screen styling.
     */
    private void onStartFace() {
        Intent intent = new Intent(IdCardVerifyActivity.this, LivenessMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actions", "279");// 活体检测动作
        bundle.putString("actionsNum", "3");// 动作个数
        UIConfig config = new UIConfig();//UI配置类
        config.setBottomAreaBgColor("000000");
        config.setNoticeTextColor("FFFFFF");
        config.setNoticeTextSize("18");
        config.setNavTitleColor("FFFFFF");
        config.setNavBgColor("000000");
        config.setNavTitle("活体检测");
        config.setNavTitleSize("18");
        config.setRoundBgColor("004b5e");
        config.setRoundProgressColor("FF6010");
        bundle.putSerializable("uiConfig", config);
        intent.putExtra("liveness", bundle);
        startActivityForResult(intent, START_LIVE_DETECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored; only this request code with RESULT_OK and
        // non-null data is handled.
        if (requestCode == START_LIVE_DETECT && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("result");
            String code = bundle.getString("code");// 返回code=0 成功，非0失败
            String msg = bundle.getString("msg");
            if (code.equals("0")) {
                // A parsing failure here, such as data that is not JSON or lacks requestOrderNo,
                // is only printed, so the flow stops without a message.
                try {
                    passFace = bundle.getString("passFace");
                    String jsonData = bundle.getString("data");
                    Log.e("数据", jsonData);
                    JSONObject json = new JSONObject(jsonData);
                    orderNo = json.getString("requestOrderNo");
                    String path = bundle.getString("passImgPath");// 活体检测图片路径
                    // Takes the part after the last '/' as the upload's file name, e.g.
                    // "/x/y/face.jpg" gives "face.jpg".
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    uploadIcon(path, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastShow(msg);
            }
        }
    }

    /**
     * Uploads the liveness image under a storage key built from the local phone number and the
     * file name. On success the returned path is prefixed with the storage host and submitted
     * along with the ID number and name read from the fields at that moment. On failure it closes
     * the overlay and asks the user to retry.
     */
    void uploadIcon(String path, final String name) {
        loading();
        String fileName = OssFileValue.getUserIDcardfileUrl(ActivityUtil.getLocalPhone(), name);
        OssFile.put(fileName, path, new OssFile.Callback() {
            @Override
            public void onSuccess(String url) {
                checkVerification("http://oss.operate.example/" + url, idCareNum.getText().toString(), userName.getText().toString());
            }

            @Override
            public void onFailure(String clientExcepion) {
                showContent();
                toastShow("上传图片失败，请重新尝试");
            }
        });
    }

    private void checkVerification(String url, String idcardNumber, String userName) {
        mRxManage.add(mNetWorkDP.post("https://api.operate.example/api/v2/user/1/userDetail/",
                "faceCertificationV3", ParamValue.setVerifyInfo(url, idcardNumber, userName, passFace, orderNo)).subscribe(apiData -> {
            showContent();
            // Both outcomes move to the result screen and close this one, so a retry comes back
            // through the result screen's button.
            if (apiData.get("code").getAsInt() == 200) {
                ARouter.getInstance().build("/my/setIdCardResultActivity")
                        .withString("message", "")
                        .withString("type", "success")
                        .navigation();
                finish();
            } else {
                ARouter.getInstance().build("/my/setIdCardResultActivity")
                        .withString("message", apiData.get("message").getAsString())
                        .withString("type", "fail")
                        .navigation();
                finish();
            }
        }, throwable -> {
            showContent();
            // Request errors keep the user on this screen with a toast saying whether the device
            // is offline or the request failed.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * First server step: confirms that the name matches the ID number before any liveness check.
     * Only a 200 code launches the check; other codes show the server message.
     */
    void checkIdCardName(String idcardNumber, String userName) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.operate.example/api/v2/user/1/userDetail/",
                "checkNameAndIdCard", ParamValue.setVerifyInfo(idcardNumber, userName)).subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        onStartFace();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "识别中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
