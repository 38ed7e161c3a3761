/*
 * Shows goods cells with a name and the first picture in an AbsListView through CommonAdapter, and
 * passes the bound item to the Call on a tap. setData appends to the list shared with the
 * superclass and close clears it, each followed by a full refresh.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.shop.data.ShopGoodsData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShopGoodsAdapter extends CommonAdapter<ShopGoodsData> {

    private List<ShopGoodsData> datas;
    private Context context;
    private Call call;

    public ShopGoodsAdapter(Context context, List<ShopGoodsData> datas, Call call) {
        super(context, R.layout.shop_details_tuijian_goods_item_view, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
    }

    public void setData(List<ShopGoodsData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShopGoodsData goodsData, int position) {

        // Each bind sets a new handler that captures this goodsData, so a recycled row reports its
        // current item.
        viewHolder.getView(R.id.itemList).setOnClickListener(view -> call.action(goodsData));

        viewHolder.setText(R.id.goodsName, "" + goodsData.getGoodsName());
        // Only the first comma-separated picture is shown; a null picture string throws in split.
        ImageUtils.setImageNetwork(OssFileValue.getNetUrl(goodsData.getGoodsPicture().split(",")[0]), (ImageView) viewHolder.getView(R.id.goodsPicture));
    }

    public interface Call {
        void action(ShopGoodsData shopData);
    }

}
