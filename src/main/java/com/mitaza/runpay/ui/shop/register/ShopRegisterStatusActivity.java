/*
 * Shows the outcome of a shop registration from a status code passed in the launching intent and
 * routes the user onward. initData reads the "status" extra (default 1) and the "message" extra,
 * then sets the title, icon, text and button visibility for statuses 2 to 5; status 1 or any other
 * value leaves the layout as inflated. onViewClicked uses the same status to decide where the main
 * button leads. The edit button reopens the picture upload screen, and the download button
 * launches a separate package if it is installed or opens a web page otherwise.
 */
package com.mitaza.runpay.ui.shop.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.List;

@Route(path = "/shop/ShopRegisterStatusActivity")
public class ShopRegisterStatusActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.statusImg)
    ImageView statusImg;
    @BindView(R.id.statusTip)
    TextView statusTip;
    @BindView(R.id.statusContent)
    TextView statusContent;
    @BindView(R.id.editTap)
    TextView editTap;
    @BindView(R.id.submitTap)
    TextView submitTap;

    /**
     * Codes per the comment: 2 unpaid deposit, 3 under review, 4 approved, 5 rejected; 1 is the
     * fallback when the extra is missing.
     */
    private int status = 1;//2未缴纳保证金(去支付)3审核中(好的)4审核通过5审核不通过(重新填写)
    private String message = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_register_status_view;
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
        status = getIntent().getIntExtra("status", 1);
        // The message is only shown for status 5, where it is appended after the rejection reason
        // label.
        message = getIntent().getStringExtra("message");
        if (status == 2) {
            statusTip.setText("未缴纳保证金");
            statusImg.setImageResource(R.mipmap.status_pay);
            statusContent.setText("还差最后一步，缴纳保证金申请入驻吧！");
            submitTap.setText("去支付");
        } else if (status == 3) {
            statusTip.setText("审核中");
            statusImg.setImageResource(R.mipmap.status_ing);
            statusContent.setText("您的企业认证已提交成功！ \n我们在1-3个工作日内审核完毕");
            // Each status hides the buttons that have no action for it; for example, status 4
            // hides both, leaving only the download button.
            editTap.setVisibility(View.GONE);
            submitTap.setText("好的");
        } else if (status == 4) {
            statusTip.setText("审核通过");
            statusImg.setImageResource(R.mipmap.status_pass);
            statusContent.setText("恭喜您成功入驻跑付商家平台了！ \n祝您生意兴隆,财源滚滚！");
            submitTap.setVisibility(View.GONE);
            editTap.setVisibility(View.GONE);
        } else if (status == 5) {
            statusTip.setText("审核不通过\n原因：" + message);
            statusImg.setImageResource(R.mipmap.status_reject);
            statusContent.setText("很抱歉，您的开店信息中有部分信息未能通过审批 \n请重新修改您的开店信息");
            submitTap.setText("重新填写");
            editTap.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.editTap, R.id.submitTap, R.id.downTap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editTap:
                // Every route forward finishes this screen, so back navigation does not return to
                // a stale status.
                ARouter.getInstance().build("/shop/ShopRegisterPicActivity").navigation();
                finish();
                break;
            case R.id.downTap:
                // If the package is installed, its launch intent is started directly; otherwise a
                // browser is opened on the download page.
                if (hasApplication(getBaseContext(),"com.mitaza.runpaybus")) {
                    PackageManager packageManager = getBaseContext().getPackageManager();
                    Intent it = packageManager.getLaunchIntentForPackage("com.mitaza.runpaybus");
                    startActivity(it);
                } else {
                    Uri uri = Uri.parse("https://operateplus.example/#/downLoadM");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.submitTap:
                // Status 2 leads to the payment screen, 3 and 4 just close, 5 reopens the picture
                // upload screen to fill in again; status 1 does nothing.
                if (status == 2) {
                    ARouter.getInstance().build("/shop/ShopRegisterPayActivity").navigation();
                    finish();
                } else if (status == 3) {
                    finish();
                } else if (status == 4) {
                    finish();
                } else if (status == 5) {
                    ARouter.getInstance().build("/shop/ShopRegisterPicActivity").navigation();
                    finish();
                }
                break;
        }
    }

    /**
     * Scans the full installed-package list with a case-insensitive name match, returning true on
     * the first hit and false when the list is empty or has no match.
     */
    public boolean hasApplication(Context context, String packageName) {
        List<PackageInfo> listPackageInfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < listPackageInfo.size(); i++) {
            if (listPackageInfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

}
