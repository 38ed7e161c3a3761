/*
 * Binds each run-appointment order to a row of the yuepao_order_list_view layout. The numeric
 * category string picks the heading text, whether the avatar block or the sign-up count is shown,
 * and the amount label. The numeric status string picks one of nine status labels. Null text
 * fields fall back to empty or default text, and the amount is drawn in a typeface loaded once in
 * the constructor. A tap on the row hands its order to the Call supplied by the owner.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.yuepao.data.YuePaoOrderData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 跑步约跑列表适配器
 */
public class OrderListAdapter extends CommonAdapter<YuePaoOrderData> {
    /**
     * The same list the caller passed in; setData and close change it in place.
     */
    private List<YuePaoOrderData> datas;
    private Context context;
    private Typeface typeface;

    public OrderListAdapter(Context context, List<YuePaoOrderData> datas, Call call) {
        super(context, R.layout.yuepao_order_list_view, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
        // Loaded from assets once per adapter and reused for every row's amount text instead of
        // being loaded on each bind.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * Appends rather than replaces, so successive pages of results accumulate in one list.
     */
    public void setData(List<YuePaoOrderData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so rows already shown stay until the next
     * notifyDataSetChanged.
     */
    public void close() {
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, YuePaoOrderData yuePaoOrderData, int i) {
        if (yuePaoOrderData.getCategory() != null) {
            // A non-numeric category throws NumberFormatException; numbers other than 1 to 4 match
            // no branch and leave these four views as they were.
            int category = Integer.parseInt(yuePaoOrderData.getCategory());
            // Example: category "3" sets the tip "我报名的", hides avtorLayout, shows signupCount and
            // labels the amount "跑步收益".
            if (category == 1) {
                viewHolder.setText(R.id.categoryTip, "我发布的");
                viewHolder.getView(R.id.avtorLayout).setVisibility(View.GONE);
                viewHolder.getView(R.id.signupCount).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.travelAmountTip, "跑步佣金");
            } else if (category == 2) {
                viewHolder.setText(R.id.categoryTip, "我邀请的");
                viewHolder.getView(R.id.avtorLayout).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.signupCount).setVisibility(View.GONE);
                viewHolder.setText(R.id.travelAmountTip, "跑步佣金");
            } else if (category == 3) {
                viewHolder.setText(R.id.categoryTip, "我报名的");
                viewHolder.getView(R.id.avtorLayout).setVisibility(View.GONE);
                viewHolder.getView(R.id.signupCount).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.travelAmountTip, "跑步收益");
            } else if (category == 4) {
                viewHolder.setText(R.id.categoryTip, "被邀请的");
                viewHolder.getView(R.id.avtorLayout).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.signupCount).setVisibility(View.GONE);
                viewHolder.setText(R.id.travelAmountTip, "跑步收益");
            }
        }
        // A null status stays 0, which matches no branch below, so categoryStatus is left
        // unchanged; numbers above 9 behave the same.
        int status = 0;
        if (yuePaoOrderData.getStatus() != null) {
            status = Integer.parseInt(yuePaoOrderData.getStatus());
        }
        if (status == 1) {
            viewHolder.setText(R.id.categoryStatus, "待确认");
        } else if (status == 2) {
            viewHolder.setText(R.id.categoryStatus, "待运动-未到达");
        } else if (status == 3) {
            viewHolder.setText(R.id.categoryStatus, "待运动-已到达");
        } else if (status == 4) {
            viewHolder.setText(R.id.categoryStatus, "运动中");
        } else if (status == 5) {
            viewHolder.setText(R.id.categoryStatus, "已完成");
        } else if (status == 6) {
            viewHolder.setText(R.id.categoryStatus, "已取消");
        } else if (status == 7) {
            viewHolder.setText(R.id.categoryStatus, "报名未成功");
        } else if (status == 8) {
            viewHolder.setText(R.id.categoryStatus, "邀请已拒绝");
        } else if (status == 9) {
            viewHolder.setText(R.id.categoryStatus, "已过期");
        }
        // Set before the network load so a recycled row whose order has a null avtor shows the
        // default head instead of the previous order's picture.
        viewHolder.setImageResource(R.id.avtor, R.mipmap.img_user_head);
        if (yuePaoOrderData.getAvtor() != null) {
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(yuePaoOrderData.getAvtor()), (ImageView) viewHolder.getView(R.id.avtor));
        }
        viewHolder.setText(R.id.nick, yuePaoOrderData.getNick() == null ? "" : "" + yuePaoOrderData.getNick());
        // A null count shows "暂无跑友报名"; otherwise a count of 3 gives "报名人数3人".
        viewHolder.setText(R.id.signupCount, yuePaoOrderData.getSignupCount() == null ? "暂无跑友报名" : "报名人数" + yuePaoOrderData.getSignupCount() + "人");
        viewHolder.setText(R.id.origin, yuePaoOrderData.getOrigin() == null ? "" : "起点 [ " + yuePaoOrderData.getOrigin() + " ]");
        viewHolder.setText(R.id.startTime, yuePaoOrderData.getStartTime() != null ? yuePaoOrderData.getStartTime()+ " 到达起点" : "");
        TextView textView = viewHolder.getView(R.id.travelAmount);
        textView.setTypeface(typeface);
        // The amount string is parsed as a double, so non-numeric text throws; null shows a fixed
        // "¥ 0.00".
        if (yuePaoOrderData.getTravelAmount() != null) {
            textView.setText("¥ " + DoubleUtils.to2Double(Double.parseDouble(yuePaoOrderData.getTravelAmount())));
        } else {
            textView.setText("¥ 0.00");
        }
        // A listener is set on every bind so a click always reports the order currently bound to
        // this row.
        viewHolder.getView(R.id.itemList).setOnClickListener(view -> {
            call.action(yuePaoOrderData);
        });
    }

    /**
     * Assigned in the constructor; the row listener calls it without a null check, so a Call must
     * be supplied.
     */
    private Call call;

    public interface Call {
        void action(YuePaoOrderData data);
    }
}
