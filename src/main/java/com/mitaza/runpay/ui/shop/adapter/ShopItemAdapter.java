/*
 * Lists shops in an AbsListView through CommonAdapter, showing icon, name, rating, up to two tag
 * badges and distance in kilometres, and reports taps to the Call passed in. setData appends to
 * the list shared with the superclass and close clears it, each followed by a full refresh.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.shop.data.ShopData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShopItemAdapter extends CommonAdapter<ShopData> {

    private List<ShopData> datas;
    private Context context;
    private Call call;

    public ShopItemAdapter(Context context, List<ShopData> datas, Call call) {
        super(context, R.layout.shop_goods_list2, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
    }

    public void setData(List<ShopData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShopData shopData, int position) {
        // Reads from datas by position rather than the shopData parameter, so datas must be the
        // list being displayed.
        ImageUtils.setCircleImageFromNetwork5(OssFileValue.getNetUrl(datas.get(position).getBusinessIcon()), (ImageView) viewHolder.getView(R.id.businessIcon));

        viewHolder.setText(R.id.businessShopName, "" + datas.get(position).getBusinessShopName());

        // The rating is printed as given, followed by the 分 suffix.
        viewHolder.setText(R.id.shopAppraiseLevel, datas.get(position).getShopAppraiseLevel() + "分");

        // Both badges are hidden first, so a recycled row never keeps one. Tag 2 then shows the
        // first badge, tag 3 shows both, and any other value shows none.
        viewHolder.getView(R.id.businessShopTag1).setVisibility(View.GONE);
        viewHolder.getView(R.id.businessShopTag2).setVisibility(View.GONE);

        if (datas.get(position).getBusinessShopTag() == 2)
            viewHolder.getView(R.id.businessShopTag1).setVisibility(View.VISIBLE);
        if (datas.get(position).getBusinessShopTag() == 3) {
            viewHolder.getView(R.id.businessShopTag1).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.businessShopTag2).setVisibility(View.VISIBLE);
        }

        // Distance is divided by 1000 before formatting, so 1530 becomes 1.53 and is shown with
        // the km suffix.
        viewHolder.setText(R.id.distance, DoubleUtils.to2Double(datas.get(position).getDistance() / 1000d) + "km");

        // At click time the handler reads datas at the position from this bind.
        viewHolder.getView(R.id.itemList).setOnClickListener(view -> call.action(datas.get(position)));
    }

    public interface Call {
        void action(ShopData shopData);
    }
}
