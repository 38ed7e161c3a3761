/*
 * Runs one screen that files either a refund request or an after-sale (return) request for an
 * order, chosen by the "type" intent extra. initData reads the extras and sets the labels and
 * visible sections for that type. Tapping the reason row fetches a reason list from the server and
 * shows it in a dialog, which fills reasonId and reasonName. Up to three images are picked into
 * two parallel lists. On submit the form is checked, the isSubmit flag blocks repeats, images are
 * uploaded one after another, and their URLs are joined into refundPicture before the matching
 * submit request is posted.
 */
package com.mitaza.runpay.ui.make.after;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.OrderAfterReasionDialog;
import com.mitaza.runpay.ui.make.order.adapter.SelectImgAdapter;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.TitleView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款 申请售后
 */
@Route(path = "/make/MakeAfterRequestActivity")
public class MakeAfterRequestActivity extends BaseActivity {

    /**
     * Title bar whose text initData sets from the type; its back action only finishes the screen.
     */
    @BindView(R.id.bt_back)
    TitleView bt_back; //头部标题

    @BindView(R.id.reasonTip)
    TextView reasonTip; //退货/退款原因

    @BindView(R.id.reasonContent)
    TextView reasonContent; // 退货的原因

    /**
     * Shows the live character count of editContent as "n/500".
     */
    @BindView(R.id.contentNum)
    TextView contentNum;

    /**
     * Grid of picked image thumbnails plus an add slot, driven by imgAdapter.
     */
    @BindView(R.id.gridViewLayout)
    MyGridView gridViewLayout;

    @BindView(R.id.editContent)
    EditText editContent;

    @BindView(R.id.contactsLayout)
    AutoLinearLayout contactsLayout;

    /**
     * TipLayout and contactsLayout are shown only for after-sale requests; refund requests hide
     * both.
     */
    @BindView(R.id.TipLayout)
    AutoLinearLayout TipLayout;

    @BindView(R.id.contactsName)
    TextView contactsName;

    @BindView(R.id.contactsPhone)
    TextView contactsPhone;

    /**
     * Visible only for refund requests, where it shows the formatted money extra.
     */
    @BindView(R.id.moneyLayout)
    AutoLinearLayout moneyLayout;

    @BindView(R.id.money)
    TextView returnMoney;


    @Override
    protected Activity getActivity() {
        return MakeAfterRequestActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_after_request_view;
    }


    /**
     * Created in initImgAdater with a limit of 3 and bound to gridViewLayout.
     */
    SelectImgAdapter imgAdapter;

    /**
     * Display list: compressed image paths with the newest first, then an "empty" placeholder for
     * the add slot while fewer than 3 images are picked. localMediaList holds the same images in
     * the same order without the placeholder, so an index below its size points to the same image
     * in both lists.
     */
    List<String> listData = new ArrayList<>();
    List<LocalMedia> localMediaList = new ArrayList<>();

    /*
     *   申请退款 或 申请售后
     * */
    String type = "";
    /**
     * Raw money extra: it is shown on screen (unless it is "null" or empty) and sent unchanged in
     * the refund request.
     */
    String money = "";
    String orderId = "";
    /**
     * An empty string means no reason has been picked yet, and both submit paths stop on it.
     */
    String reasonId = "";  //退款或退货的选择序号 提交要用的
    String reasonName = ""; //原因信息
    /**
     * Comma-joined URLs of the uploaded images, e.g. "u1,u2" for two uploads; it stays empty when
     * no image was picked.
     */
    String refundPicture = "";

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

        // Only onTextChanged matters here, refreshing contentNum on every edit.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentNum.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Lets the multi-line field scroll inside a scrolling parent: each touch asks the parent
        // not to intercept, ACTION_UP gives interception back, and returning false leaves normal
        // EditText handling in place.
        editContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.editContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        // Seeds the placeholder and attaches the adapter before the extras are read.
        initImgAdater();


        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        orderId = getIntent().getStringExtra("orderId");
        // The extra is compared with the literal text "null" as well as with empty; only other
        // values are parsed as a double, passed through DoubleUtils.to2Double and shown with a ¥
        // prefix.
        if (!money.equals("null") && !money.equals("")) {
            returnMoney.setText("¥" + DoubleUtils.to2Double(Double.parseDouble(money)));
        }


        // Refund mode shows the amount and hides contact fields; any type other than the two known
        // strings leaves the layout defaults and makes both click branches do nothing.
        if (type.equals("申请退款")) {
            bt_back.setTitle("申请退款");
            reasonTip.setText("退款原因");
            reasonContent.setHint("请选择退款原因");
            editContent.setHint("补充描述，有助于更好的处理退款问题");
            contactsLayout.setVisibility(View.GONE);
            TipLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
        } else if (type.equals("申请售后")) {
            bt_back.setTitle("申请售后");
            reasonTip.setText("退货原因");
            reasonContent.setHint("请选择退货原因");
            editContent.setHint("请输入退货问题描述");
            contactsLayout.setVisibility(View.VISIBLE);
            TipLayout.setVisibility(View.VISIBLE);
            moneyLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_submit, R.id.reasonLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The reason list is fetched from the server on each tap, from a different server
            // method per type.
            case R.id.reasonLayout: //原因选择
                if (type.equals("申请退款")) {
                    initGoodsRefundReason();
                } else if (type.equals("申请售后")) {
                    initGoodsReturnReason();
                }
                break;
            case R.id.bt_submit: //点击提交
                // Refund checks run in order, reason first and then description, and each failure
                // shows a toast and stops.
                if (type.equals("申请退款")) {
                    if (reasonId.equals("")) {
                        toastShow("请选择退款原因");
                        return;
                    } else if (editContent.getText().toString().isEmpty()) {
                        toastShow("请输入退款问题描述");
                        return;
                    }
                    // isSubmit is set before any async work and reset only on failure paths, so a
                    // second tap during an upload or request is ignored.
                    if (isSubmit) {
                        return;
                    }
                    isSubmit = true;
                    // With images, upload runs first and the submit is sent from uploadIcon once
                    // every image is done; pathIndex and ImageList are reset so a retry after a
                    // failed upload starts again from the first image.
                    if (localMediaList.size() > 0) {
                        loading2();
                        pathIndex = 0;
                        ImageList.clear();
                        uploadIcon();
                    } else {
                        loading2();
                        submitCommitRefund(orderId, money, reasonId, reasonName, editContent.getText().toString(), refundPicture);
                    }

                } else if (type.equals("申请售后")) {
                    // After-sale adds contact name and phone checks; the phone must also pass
                    // ActivityUtil.isMobileNO.
                    if (reasonId.equals("")) {
                        toastShow("请选择退货原因");
                        return;
                    } else if (editContent.getText().toString().isEmpty()) {
                        toastShow("请输入退货问题描述");
                        return;
                    } else if (contactsName.getText().toString().isEmpty()) {
                        toastShow("请填写联系人");
                        return;
                    } else if (contactsPhone.getText().toString().isEmpty()) {
                        toastShow("请填写联系电话");
                        return;
                    } else if (!ActivityUtil.isMobileNO(contactsPhone.getText().toString())) {
                        toastShow("请填写正确的联系电话");
                        return;
                    }
                    if (isSubmit) {
                        return;
                    }
                    isSubmit = true;
                    if (localMediaList.size() > 0) {
                        loading2();
                        pathIndex = 0;
                        ImageList.clear();
                        uploadIcon();
                    } else {
                        loading2();
                        submitAfterSale(orderId, reasonId, reasonName, editContent.getText().toString(), refundPicture, contactsName.getText().toString(), contactsPhone.getText().toString());
                    }
                }
                break;
        }
    }


    /*
     * **********************   初始化图片数据   **********************
     * */
    private void initImgAdater() {
        // The "empty" entry stands for the add slot; the adapter reports taps as "edit" (add) or
        // "close" (remove at position).
        listData.add("empty");
        imgAdapter = new SelectImgAdapter(getActivity(), listData, 3, new SelectImgAdapter.Call() {
            @Override
            public void action(String type, int position) {
                if (type.equals("edit")) {
                    if (listData.size() > 3) {
                        toastShow("最多只能上传3张图片");
                        return;
                    }
                    // The pick count is 4 minus the list size, which counts the placeholder: with
                    // 1 image the list holds 2 entries, so up to 2 more may be picked.
                    PhoneUtils.initPictureSelector(getActivity(), 4 - listData.size(), new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Each result goes in at index 0 of both lists, which keeps the two
                            // lists aligned and leaves the placeholder last.
                            for (LocalMedia localMedia : result) {
                                String imgPath = localMedia.getCompressPath();
                                listData.add(0, imgPath); //展示图片
                                localMediaList.add(0, localMedia); //用来上传
                            }
                            Log.e("数据", listData.toString());
                            // A size above 3 means three images plus the placeholder, so the add
                            // slot is dropped.
                            if (listData.size() > 3) {
                                listData.remove("empty");
                            }
                            imgAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (type.equals("close")) {
                    // Negative positions are ignored.
                    if (position < 0) {
                        return;
                    }
                    // Removing the same index from both lists keeps them aligned; the placeholder
                    // is then taken out and added back at the end only when fewer than 3 entries
                    // remain, e.g. 3 images minus one gives 2 entries plus "empty".
                    listData.remove(position);
                    // 上传列表与展示列表顺序一致，同步移除
                    if (position < localMediaList.size()) {
                        localMediaList.remove(position);
                    }
                    listData.remove("empty");
                    if (listData.size() < 3) {
                        listData.add("empty");
                    }
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
        gridViewLayout.setAdapter(imgAdapter);
    }


    /*
     * **********************   上传图片  **********************
     * */
    int pathIndex = 0;
    List<String> ImageList = new ArrayList<>();

    /**
     * Uploads the image at pathIndex under an object name built from the local phone and the file
     * name, and each success starts the next upload, so uploads run one at a time in list order.
     */
    void uploadIcon() {
        if (localMediaList.size() > 0) {
            Log.e("message", "***" + pathIndex);
            String path = localMediaList.get(pathIndex).getCompressPath();
            String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMediaList.get(pathIndex).getFileName());
            OssFile.put(fileName, path, new OssFile.Callback() {
                @Override
                public void onSuccess(String url) {
                    Log.e("上传图片", "---->http://oss.files.example/" + url);
                    ImageList.add(url);
                    pathIndex++;
                    if (pathIndex < localMediaList.size()) {
                        uploadIcon();
                    }
                    // When every image has a URL, the URLs are joined with commas and the matching
                    // submit is called on the UI thread, since the callback may arrive on another
                    // thread; any type other than refund goes to the after-sale submit.
                    if (ImageList.size() == localMediaList.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refundPicture = "";
                                for (int i = 0; i < ImageList.size(); i++) {
                                    if (i == 0) {
                                        refundPicture = ImageList.get(0);
                                    } else {
                                        refundPicture = refundPicture + "," + ImageList.get(i);
                                    }
                                }
                                if (type.equals("申请退款")) {
                                    submitCommitRefund(orderId, money, reasonId, reasonName, editContent.getText().toString(), refundPicture);
                                } else {
                                    submitAfterSale(orderId, reasonId, reasonName, editContent.getText().toString(), refundPicture, contactsName.getText().toString(), contactsPhone.getText().toString());
                                }
                            }
                        });
                    }
                }

                // A failed upload stops the chain, closes the loading view and re-enables submit;
                // partial URLs stay in ImageList until the next submit clears them.
                @Override
                public void onFailure(String failureReson) {
                    isSubmit = false;
                    showContent();
                    runOnUiThread(() -> toastShow(Utils.getContext().getString(R.string.network_error)));
                }
            });
        }
    }


    /*
     * **********************   物品退货原因   **********************
     * */
    void initGoodsReturnReason() {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://operate.shop.example/api/v2/earninggoods/1/", "getSelectableGoodsReturnReason", ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            Log.e("退货原因数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonArray data = apiData.getAsJsonArray("data");
                OrderAfterReasionDialog mdialog = new OrderAfterReasionDialog(getActivity(), R.style.dialog, "退货原因", data, new OrderAfterReasionDialog.Call() {
                    @Override
                    public void action(JsonObject content) {
                        reasonName = content.get("reasonName").getAsString();
                        reasonId = content.get("reasonId").getAsString();
                        Log.e("选中的内容:", "" + reasonId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reasonContent.setText(content.get("reasonName").getAsString());
                            }
                        });
                    }
                });
                mdialog.dialogShow();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }


    /*
     * **********************   退款原因   **********************
     * */
    void initGoodsRefundReason() {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://operate.shop.example/api/v2/earninggoods/1/", "getSelectableRefundReason", ParamValue.getEmpty()).subscribe(apiData -> {
            Log.e("退款原因数据", apiData.toString());
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                JsonArray data = apiData.getAsJsonArray("data");
                OrderAfterReasionDialog mdialog = new OrderAfterReasionDialog(getActivity(), R.style.dialog, "退款原因", data, new OrderAfterReasionDialog.Call() {
                    @Override
                    public void action(JsonObject content) {
                        reasonName = content.get("reasonName").getAsString();
                        reasonId = content.get("reasonId").getAsString();
                        Log.e("选中的内容:", "" + reasonId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reasonContent.setText(content.get("reasonName").getAsString());
                            }
                        });
                    }
                });
                mdialog.dialogShow();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }

    /*
     * **********************   申请退款提交  **********************
     * */
    boolean isSubmit = false; //请求是否提交了
    /**
     * Posts the refund application; on code 200 it opens the result screen with the returned id,
     * forwarding any pending result, broadcasts the refresh and finishes, so isSubmit is not reset
     * on that path.
     */
    void submitCommitRefund(String orderId, String returnMoney, String reasonId, String reasonName, String reasonDesc, String pictureUrl) {
        mRxManage.add(mNetWorkDP.post("https://operate.shop.example/api/v2/earninggoods/1/", "commitRefundApplication", ParamValue.getCommitRefundData(orderId, returnMoney, reasonId, reasonName, reasonDesc, pictureUrl)).subscribe(apiData -> {
            showContent();
            Log.e("申请退款响应数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                ARouter.getInstance().build("/make/MakeOrderSubmitResultActivity")
                        .withString("id", apiData.get("data").getAsString())
                        .withString("type", "申请退款")
                        .withFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).navigation(getActivity());
                setBroadcastRefresh();
                finish();
            } else {
                isSubmit = false;
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            isSubmit = false;
            showContent();
            // Network failures report "no connection" separately from other request errors.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /*
     * **********************   申请售后提交  **********************
     * */
    void submitAfterSale(String orderId, String reasonId, String reasonName, String reasonDesc, String pictureUrl, String contactsName, String contactsPhone) {
        // Posts the after-sale application with contact details; on code 200 it navigates and
        // finishes like the refund path.
        mRxManage.add(mNetWorkDP.post("https://operate.shop.example/api/v2/earninggoods/1/", "commitAfterSaleApplication", ParamValue.getCommitAfterSaleData(orderId, reasonId, reasonName, reasonDesc, pictureUrl, contactsName, contactsPhone)).subscribe(apiData -> {
            showContent();
            Log.e("申请售后响应数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // Navigation happens only when "data" is not JSON null.
                if (!apiData.get("data").toString().equals("null")) {
                    ARouter.getInstance().build("/make/MakeOrderSubmitResultActivity")
                            .withString("id", apiData.get("data").getAsString())
                            .withString("type", "申请售后")
                            .withFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).navigation(getActivity());
                    setBroadcastRefresh();
                    finish();
                }
            } else {
                isSubmit = false;
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            isSubmit = false;
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    /**
     * Sends the "orderFresh" broadcast to receivers registered for that action after a successful
     * request.
     */
    private void setBroadcastRefresh() {
        getActivity().sendBroadcast(new Intent().setAction("orderFresh"));
    }


    //显示加载
    public void loading() {
        // The loading view is keyed by this activity's local class name, and showContent closes it
        // using the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    //显示加载
    public void loading2() {
        // A second loading style labeled "submitting", used during upload and submit.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    //显示内容
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    //提示消息
    public void toastShow(String toast) {
        // Every message in this screen is shown as a long toast.
        ToastTool.showLongToast(toast);
    }


}
