/*
 * Shows an empty-state screen with a fixed "no activity data" message and the refresh button
 * hidden. The back button finishes the activity. showErrorMessage picks the icon and text for the
 * empty view and then makes that view visible.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.Utils;

@Route(path = "/yuepao/CreatePlayActivity")
public class CreatePlayActivity extends BaseActivity {

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_activity_view;
    }

    @Override
    protected void initData() {
        tv_empty_refresh.setVisibility(View.GONE);
        showErrorMessage("暂无活动数据");
    }

    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }

    /**
     * A non-empty message is shown with the empty-order icon. An empty message falls back to
     * network-based text. For example, "" while offline gives the un_network_empty icon and the
     * un_network string. "" while connected gives the un_network icon and network_error.
     */
    private void showErrorMessage(String msg) {
        int iconRes;
        String errorMsg;
        if (!msg.isEmpty()) {
            iconRes = R.mipmap.icon_empty_order;
            errorMsg = msg;
        } else {
            if (!NetworkUtils.isConnected()) {
                iconRes = R.mipmap.un_network_empty;
                errorMsg = Utils.getContext().getString(R.string.un_network);
            } else {
                iconRes = R.mipmap.un_network;
                errorMsg = Utils.getContext().getString(R.string.network_error);
            }
        }
        empty_icon.setImageResource(iconRes);
        tv_empty.setText(errorMsg);
        // The empty view becomes visible only after its icon and text are set.
        empty.setVisibility(View.VISIBLE);
    }
}
