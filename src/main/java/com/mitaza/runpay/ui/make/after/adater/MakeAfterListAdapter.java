/*
 * Binds after-sale order rows in a list in one of two modes, chosen by the state passed to the
 * constructor. With state 0 the row's button starts either an after-sale request or a refund,
 * depending on onlyRefund. With any other state the row shows a status label and a details button
 * instead. Button presses go to the Call callback with a type code, while a tap on the row itself
 * opens the order details screen through ARouter. setData appends a page to the list given to the
 * constructor and redraws the list; close empties that list.
 */
package com.mitaza.runpay.ui.make.after.adater;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeAfterOrder;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 售后列表适配器
 */
public class MakeAfterListAdapter extends CommonAdapter<MakeAfterOrder> {

    /**
     * The same list is also passed to the base constructor; setData and close modify it in place.
     */
    List<MakeAfterOrder> datas;
    Call call;
    /**
     * 0 selects the apply mode; any other value selects the status mode.
     */
    int state;

    public MakeAfterListAdapter(Context context, int state, List<MakeAfterOrder> datas, Call call) {
        super(context, R.layout.make_item_after_list, datas);
        this.datas = datas;
        this.call = call;
        this.state = state;
    }

    public void setData(List<MakeAfterOrder> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, MakeAfterOrder makeOrder, int position) {

        if (state == 0) {
            holder.getView(R.id.statusType).setVisibility(View.GONE);

            // onlyRefund 0 offers an after-sale request sent as type 0, and 1 offers a refund sent
            // as type 1; other values leave the button text and listener as they were.
            if (makeOrder.getOnlyRefund().intValue() == 0) {
                holder.setText(R.id.bt_Request, "申请售后");

                holder.getView(R.id.bt_Request).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.action(0, makeOrder);
                    }
                });
            } else if (makeOrder.getOnlyRefund().intValue() == 1) {
                holder.setText(R.id.bt_Request, "申请退款");

                holder.getView(R.id.bt_Request).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.action(1, makeOrder);
                    }
                });
            }
        } else {
            holder.getView(R.id.statusType).setVisibility(View.VISIBLE);
            // With no afterSaleStatus the row shows the pending text; values 1 to 4 map to
            // pending, returning, returned and return refused, and any other value leaves the text
            // as it was.
            if (makeOrder.getAfterSaleStatus() != null) {
                if (makeOrder.getAfterSaleStatus().intValue() == 1) {
                    holder.setText(R.id.statusType, "待处理");
                } else if (makeOrder.getAfterSaleStatus().intValue() == 2) {
                    holder.setText(R.id.statusType, "退货中");
                } else if (makeOrder.getAfterSaleStatus().intValue() == 3) {
                    holder.setText(R.id.statusType, "退货成功");
                } else if (makeOrder.getAfterSaleStatus().intValue() == 4) {
                    holder.setText(R.id.statusType, "退货已拒绝");
                }
            } else {
                holder.setText(R.id.statusType, "待处理");
            }

            // Refund status is written after the after-sale status, so it wins: afterSaleStatus 2
            // with refundStatus 1 ends up showing the refund-in-progress text.
            if (makeOrder.getRefundStatus() != null) {
                if (makeOrder.getRefundStatus().intValue() == 1) {
                    holder.setText(R.id.statusType, "申请退款中");
                } else if (makeOrder.getRefundStatus().intValue() == 2) {
                    holder.setText(R.id.statusType, "已完成");
                } else if (makeOrder.getRefundStatus().intValue() == 3) {
                    holder.setText(R.id.statusType, "退款已拒绝");
                }
            }

            holder.setText(R.id.bt_Request, "查看详情");
            holder.getView(R.id.bt_Request).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action(2, makeOrder);
                }
            });
        }

        // The font is loaded from assets on every bind and applied to both halves of the price.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINCond-Black.otf");
        TextView goodsPrice = (TextView) holder.getView(R.id.goodsPrice);
        TextView goodsPrice2 = (TextView) holder.getView(R.id.goodsPrice2);
        goodsPrice.setTypeface(typeface);
        goodsPrice2.setTypeface(typeface);

        holder.setText(R.id.orderId, "" + makeOrder.getOrderId());

        holder.setText(R.id.createTime, "" + makeOrder.getCreateTime());

        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(makeOrder.getOssAddress()),
                (ImageView) holder.getView(R.id.goodsImg));

        holder.setText(R.id.goodsName, "" + makeOrder.getGoodsName());

        // The price is split at the decimal point so the whole part and the decimals can be styled
        // apart: a formatted 12.50 shows 12. and 50, and any other split shows the first piece
        // followed by . and 00.
        String[] arrs = DoubleUtils.to2Double(makeOrder.getPayPrice()).split("\\.");

        if (arrs.length == 2) {
            holder.setText(R.id.goodsPrice, arrs[0] + ".");
            holder.setText(R.id.goodsPrice2, "" + arrs[1]);
        } else {
            holder.setText(R.id.goodsPrice, arrs[0] + ".");
            holder.setText(R.id.goodsPrice2, "00");
        }

        holder.setText(R.id.goodsNum, "x" + makeOrder.getGoodsAmount());

        if (makeOrder.getProperties() != null) {
            List<JsonObject> properties = makeOrder.getProperties();

            String content = "";

            // Pairs are joined as name:content with two spaces between pairs, so Color/Red then
            // Size/L gives Color:Red  Size:L; an empty list yields an empty string.
            for (int i = 0; i < properties.size(); i++) {
                if (i == 0) {
                    content = properties.get(i).get("propertyName").getAsString() + ":" +
                            properties.get(i).get("propertyContent").getAsString();
                } else {
                    content += "  " + properties.get(i).get("propertyName").getAsString() + ":" +
                            properties.get(i).get("propertyContent").getAsString();
                }
            }

            holder.setText(R.id.goodsProperties, content);
        } else {
            holder.setText(R.id.goodsProperties, "");
        }

        // A row tap opens the detail screen only when the order has an id; otherwise the tap does
        // nothing.
        holder.getView(R.id.itemListLayout).setOnClickListener((view) -> {
            if (makeOrder.getOrderId() != null) {
                ARouter.getInstance().build("/make/MakeAfterOrderDetailsActivity")
                        .withString("orderId", makeOrder.getOrderId())
                        .navigation();
            }
        });

    }

    /**
     * Receives the row button presses together with the row's order: type 0 for an after-sale
     * request, 1 for a refund, 2 for viewing details.
     */
    public interface Call {
        /**
         * 回调
         */
        void action(int type, MakeAfterOrder makeOrder);
    }
}
