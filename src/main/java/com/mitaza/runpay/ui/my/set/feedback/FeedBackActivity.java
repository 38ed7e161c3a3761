/*
 * Collects a written feedback message plus one of four category choices and posts them to the
 * feedback endpoint. initData wires up the back button, the submit button's validation and a live
 * character counter. The four category TextViews go through onViewClicked, which records the
 * chosen numeric code and restyles the options. A valid submit reaches addClientFeedback, which
 * shows a loading overlay and sends the text with feedbackType. On the reply it closes the overlay
 * and then either thanks the user and finishes or shows an error toast.
 */
package com.mitaza.runpay.ui.my.set.feedback;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 *
 * @Detail 意见反馈
 *
 */
@Route(path = "/my/setFeebBcakActivity")
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.my_feed_back_title)
    TitleView title;
    @BindView(R.id.feed_back_context_ed)
    EditText feedBackContextEd;
    @BindView(R.id.countNum)
    TextView countNum;
    @BindView(R.id.my_outlogin_accunot_btn)
    Button myOutloginAccunotBtn;

    @BindView(R.id.feed_back_type_1_tv)
    TextView feedBackType1Tv;
    @BindView(R.id.feed_back_type_2_tv)
    TextView feedBackType2Tv;
    @BindView(R.id.feed_back_type_3_tv)
    TextView feedBackType3Tv;
    @BindView(R.id.feed_back_type_4_tv)
    TextView feedBackType4Tv;

    private String deviceInfo = "";
    private String feedBackTypeLabel = "功能异常";
    /**
     * onViewClicked keeps this in step with feedBackTypeLabel. The default 1 matches the first option,
     * "功能异常". Only this numeric code is sent with the feedback.
     */
    private int feedbackType = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_set_feed_back;
    }

    @Override
    protected void initData() {

        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        Map<String,Object> data = new HashMap<>();
        data.put("versionCode",Build.VERSION.RELEASE);
        data.put("model",Build.MODEL);
        data.put("device",Build.DEVICE);
        data.put("board",Build.BOARD);
        data.put("brand",Build.BRAND);
        deviceInfo = JSON.toJSONString(data);

        // The submit button sends the text only when it is non-empty and at least 10 characters
        // long. For example, a 9-character entry gets the "write more" toast and nothing is sent,
        // while 10 characters go through.
        myOutloginAccunotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String feedbackText = feedBackContextEd.getText().toString();
                // Empty and too-short text are checked separately so each gets its own toast, and
                // both cases return before any request is made.
                if (TextUtils.isEmpty(feedbackText)){
                    ToastTool.showLongToast("请写下您的意见或建议！");
                    return;
                }else if (feedbackText.length() < 10){
                    ToastTool.showLongToast("反馈内容长一些吧！");
                    return;
                }

                addClientFeedback(feedbackText);
            }
        });

        // The counter and the button colour only change appearance; the click handler above runs
        // its own validation whatever colour the button shows.
        feedBackContextEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 500, e.g. 37 characters gives "37/500". This code
                // does not cut off or reject text past 500.
                countNum.setText(charSequence.length()+"/500");
                // The button turns orange as soon as there is one character and grey when the
                // field is empty, so the colour does not reflect the 10-character minimum.
                if (charSequence.length()>0){
                    myOutloginAccunotBtn.setBackgroundResource(R.drawable.draw_4_round_ff6010);
                }else{
                    myOutloginAccunotBtn.setBackgroundResource(R.drawable.draw_4_round_e5e5e5_p0);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

    }
    /**
     * Posts the text with the current feedbackType and hands the subscription to mRxManage from
     * BaseActivity. Both callbacks call showContent first, so the overlay opened by loading closes
     * whether the request succeeds or fails.
     */
    void addClientFeedback(String feedbackDesc){

        loading();
        // The reply is read as JSON: a code of 200 counts as success, and any other code shows the
        // server's message field.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuFeedback/","add", ParamValue.setFeedBack(feedbackDesc,feedbackType)).subscribe(apiData -> {
            showContent();
            // The screen finishes only on success, so after a rejected submit the typed text stays
            // in place for another try.
            if (apiData.get("code").getAsInt() == 200){
                toastShow("非常感谢您的宝贵意见，跑付一定会认真对待每一条反馈哦");
                finish();
            }else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            // Connectivity is checked only after a failure, to choose between the no-network
            // string and the general network-error string.
            if (!NetworkUtils.isConnected()) {
                toastShow(com.mitaza.runpay.utils.general.Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(com.mitaza.runpay.utils.general.Utils.getContext().getString(R.string.network_error));
            }
        }));

    }

    public void loading3() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * loading and showContent both use the activity's local class name as the key, so showContent
     * closes the overlay that this call opened.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * One handler serves all four category options. Each case stores a label and a code from 1 to
     * 4, draws the chosen option as white text on the filled orange background, and resets the
     * other three to dark text on the outlined background.
     */
    @OnClick({R.id.feed_back_type_1_tv, R.id.feed_back_type_2_tv, R.id.feed_back_type_3_tv, R.id.feed_back_type_4_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cases differ only in which option is highlighted and which label and code are
            // stored, so a new option must also be reset in every other case.
            case R.id.feed_back_type_1_tv:
                feedBackTypeLabel = "功能异常";
                feedbackType = 1;
                feedBackType1Tv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                feedBackType1Tv.setBackgroundResource(R.drawable.draw_50_round_ff6010);

                feedBackType2Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType2Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType3Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType3Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType4Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType4Tv.setBackgroundResource(R.drawable.draw_50_line_66666);
                break;
            case R.id.feed_back_type_2_tv:
                feedBackTypeLabel = "体验问题";
                feedbackType = 2;
                feedBackType2Tv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                feedBackType2Tv.setBackgroundResource(R.drawable.draw_50_round_ff6010);

                feedBackType1Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType1Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType3Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType3Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType4Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType4Tv.setBackgroundResource(R.drawable.draw_50_line_66666);
                break;
            case R.id.feed_back_type_3_tv:
                feedBackTypeLabel = "新功能建议";
                feedbackType = 3;
                feedBackType3Tv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                feedBackType3Tv.setBackgroundResource(R.drawable.draw_50_round_ff6010);

                feedBackType2Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType2Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType1Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType1Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType4Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType4Tv.setBackgroundResource(R.drawable.draw_50_line_66666);
                break;
            case R.id.feed_back_type_4_tv:
                feedBackTypeLabel = "其他";
                feedbackType = 4;
                feedBackType4Tv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                feedBackType4Tv.setBackgroundResource(R.drawable.draw_50_round_ff6010);

                feedBackType2Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType2Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType3Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType3Tv.setBackgroundResource(R.drawable.draw_50_line_66666);

                feedBackType1Tv.setTextColor(getResources().getColor(R.color.color_333333));
                feedBackType1Tv.setBackgroundResource(R.drawable.draw_50_line_66666);
                break;
        }
    }

}
