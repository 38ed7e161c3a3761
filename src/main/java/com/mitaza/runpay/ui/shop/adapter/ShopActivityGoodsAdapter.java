/*
 * Shows activity goods in an AbsListView through CommonAdapter. Each row gets the item's first
 * icon, name, two prices and discount, and a row tap goes to the Call passed in. The same list
 * object is handed to the superclass and kept in datas, so setData and close change what is
 * displayed and then refresh it. setData also drops duplicates after appending. convert reads some
 * values from datas by position, which stays correct only while that shared list is the one being
 * shown.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.shop.data.ShopActivityData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ShopActivityGoodsAdapter extends CommonAdapter<ShopActivityData> {

    private List<ShopActivityData> datas;
    private Context context;
    private ShopActivityGoodsAdapter.Call call;
    private Typeface typeface;

    public ShopActivityGoodsAdapter(Context context, List<ShopActivityData> datas, ShopActivityGoodsAdapter.Call call) {
        super(context, R.layout.shop_actuvity_goods_list, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;

        // With a null context no typeface is loaded, and convert then leaves the layout's default
        // font on the prices.
        if (context != null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
        }

    }

    public void setData(List<ShopActivityData> datas) {
        this.datas.addAll(datas);
        removeDuplicate(this.datas);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first occurrence of each item as judged by equals, working in place on the list.
     * The inner loop walks backward, so a removal only shifts entries it has already checked.
     * Example: [A,B,A,C,B] loses the A at index 2 for i=0 and then the last B for i=1, giving
     * [A,B,C]. An empty or one-item list is left unchanged.
     */
    public static void removeDuplicate(List<ShopActivityData> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ShopActivityData activityData, int position) {
        // Only the first entry of the comma-separated icon string is loaded; a null icon string
        // makes split throw.
        String[] ImgArrays = datas.get(position).getGoodsIcon().split(",");
        ImageUtils.setCircleImageTopFromNetwork5(context,
                OssFileValue.getNetUrl(ImgArrays[0])
                , (ImageView) holder.getView(R.id.make_img));
        holder.setText(R.id.goodsName, "" + activityData.getGoodsName());
        // The price is a string, so non-numeric text makes parseDouble throw. A null value clears
        // the field.
        if (activityData.getActivityPrice() != null) {
            holder.setText(R.id.activityPrice, "" + DoubleUtils.to2Double(Double.parseDouble(activityData.getActivityPrice())));
        } else {
            holder.setText(R.id.activityPrice, "");
        }
        if (activityData.getGoodsPrice() != null) {
            holder.setText(R.id.goodsPrice, "¥ " + DoubleUtils.to2Double(Double.parseDouble(activityData.getGoodsPrice())));
        } else {
            holder.setText(R.id.goodsPrice, "");
        }
        if (activityData.getDiscount() != null) {
            holder.setText(R.id.discount, activityData.getDiscount() + "折");
        } else {
            holder.setText(R.id.discount, "");
        }
        if (typeface != null) {
            holder.setTypeface(typeface, R.id.activityPrice);
            holder.setTypeface(typeface, R.id.goodsPrice);
        }


        // Each bind replaces the row's handler, so a recycled row does not keep the handler from
        // its previous item.
        holder.getView(R.id.itemList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up by position when the click happens, not by the activityData
                // bound here.
                call.action(datas.get(position));

            }
        });

    }

    /**
     * BigDecimal takes the exact binary value of d, so 2.345, which is stored just below that,
     * rounds half-up to 2.34 rather than 2.35.
     */
    private double formatDouble2(double d) {

        BigDecimal bg = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);

        return bg.doubleValue();
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public interface Call {
        void action(ShopActivityData shopActivityData);
    }


}
