/*
 * Shows a read-only summary of a running order, passed as JSON in the "data" extra, and offers two
 * support actions: dialling a fixed number and opening a customer-service chat. initData maps the
 * numeric status and category to labels, shows the distance in kilometres, and labels the amount
 * as commission or earnings. Each view is filled only when its field is present. A parse failure
 * is caught, and views not yet reached stay unfilled.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.JXUiHelper;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Opened through ARouter by this path, with the order JSON as the "data" extra.
 */
@Route(path = "/yuepao/CustomerCenterActivity")
public class CustomerCenterActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.runIncome)
    TextView runIncome;
    @BindView(R.id.runDistance)
    TextView runDistance;
    @BindView(R.id.statusTip)
    TextView statusTip;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.runIncomeTip)
    TextView runIncomeTip;

    private String data = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_center_view;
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

        // All filling runs inside one try. A non-numeric status, category, distance or amount
        // stops filling at that point: views set earlier keep their text and later ones stay
        // empty.
        try {
            data = getIntent().getStringExtra("data");

            if (data != null) {
                DetailsData detailsData = new Gson().fromJson(data, DetailsData.class);

                // Status 1 depends on the category: 2 shows "waiting for the other side" and 4
                // shows "invited". Any other category, or a status outside 1–9, sets no text.
                if (detailsData.getStatus() != null) {
                    int status = Integer.parseInt(detailsData.getStatus());
                    // A missing category counts as 0, so status 1 then shows no text.
                    int type = detailsData.getCategory() != null ? Integer.parseInt(detailsData.getCategory()) : 0;

                    if (status == 1) {
                        if (type == 2) {
                            statusTip.setText("等待对方确认");
                        } else if (type == 4) {
                            statusTip.setText("对方邀请您跑步");
                        }
                    } else if (status == 2) {
                        statusTip.setText("待运动-未到达");
                    } else if (status == 3) {
                        statusTip.setText("待运动-已到达");
                    } else if (status == 4) {
                        statusTip.setText("运动中");
                    } else if (status == 5) {
                        statusTip.setText("跑步已完成");
                    } else if (status == 6) {
                        statusTip.setText("跑步已取消");
                    } else if (status == 7) {
                        statusTip.setText("报名未成功");
                    } else if (status == 8) {
                        statusTip.setText("邀请已拒绝");
                    } else if (status == 9) {
                        statusTip.setText("已过期");
                    }
                }

                if (detailsData.getStartTime() != null) {
                    startTime.setText(detailsData.getStartTime() + "");
                }

                if (detailsData.getRunDistance() != null) {
                    // The raw value is divided by 1000 before formatting. For example, "2500"
                    // gives 2.5.
                    runDistance.setText("跑步大约" + DoubleUtils.to2Double(Double.parseDouble(detailsData.getRunDistance()) / 1000) + "公里");
                }

                if (detailsData.getCategory() != null) {
                    int type = Integer.parseInt(detailsData.getCategory());
                    // Categories 1–3 label the amount as commission and category 4 as earnings.
                    // Any other category leaves both views unset.
                    if (type == 1 || type == 2 || type == 3) {
                        if (detailsData.getTravelAmount() != null) {
                            double money = Double.parseDouble(detailsData.getTravelAmount());
                            runIncome.setText("¥" + DoubleUtils.to2Double(money));
                            runIncomeTip.setText("跑步佣金");
                        }
                    } else if (type == 4) {
                        if (detailsData.getTravelAmount() != null) {
                            double money = Double.parseDouble(detailsData.getTravelAmount());
                            runIncome.setText("¥" + DoubleUtils.to2Double(money));
                            runIncomeTip.setText("跑步收益");
                        }
                    }
                }

                if (detailsData.getOrigin() != null) {
                    // Origin and destination are wrapped in brackets, and only when present.
                    origin.setText("[ " + detailsData.getOrigin() + " ]");
                }

                if (detailsData.getDestination() != null) {
                    destination.setText("[ " + detailsData.getDestination() + " ]");
                }

                if (detailsData.getEndTime() != null) {
                    endTime.setText(detailsData.getEndTime() + "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_call)
    void onPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "000-00000000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.bt_chat)
    void onChat() {
        JXCustomerConfig jxCustomerConfig = new JXCustomerConfig();
        // The value from getLocalPhone is used as both the customer id and the phone in the chat
        // config.
        jxCustomerConfig.setCid(ActivityUtil.getLocalPhone());
        jxCustomerConfig.setPhone(ActivityUtil.getLocalPhone());

        // The config is stored on the chat manager's shared instance before the chat activity is
        // started.
        JXImManager.Config.getInstance().setCustomerConfig(jxCustomerConfig);
        JXUiHelper.getInstance().setSendImgToRobotEnable(true);
        Intent intent = new Intent(getActivity(), JXInitActivity.class);
        startActivity(intent);
    }


    /**
     * Loading dialog keyed by class name. showContent closes the dialog with the same key.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
