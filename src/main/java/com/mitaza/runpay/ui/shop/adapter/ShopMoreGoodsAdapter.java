/*
 * Lists goods with picture, name, description, price and like count in an AbsListView through
 * CommonAdapter. The like button and the whole row both report to one Call, told apart by an int
 * type, and each handler captures the bound goods object. setData appends to the list shared with
 * the superclass and close clears it, each followed by a full refresh.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.shop.data.ShopGoodsData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShopMoreGoodsAdapter extends CommonAdapter<ShopGoodsData> {

    private List<ShopGoodsData> datas;
    private Context context;
    private ShopMoreGoodsAdapter.Call call;

    public ShopMoreGoodsAdapter(Context context, List<ShopGoodsData> datas, ShopMoreGoodsAdapter.Call call) {
        super(context, R.layout.shop_more_goods_item, datas);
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
        // Only the first comma-separated picture is loaded; a null picture string throws in split.
        ImageUtils.setImageNetwork(OssFileValue.getNetUrl(goodsData.getGoodsPicture().split(",")[0]), (ImageView) viewHolder.getView(R.id.goodsPicture));

        viewHolder.setText(R.id.goodsName, "" + goodsData.getGoodsName());

        // A null description clears the text, so a recycled row does not show the previous one.
        if (goodsData.getGoodsDescription() != null) {
            viewHolder.setText(R.id.goodsDescription, "" + goodsData.getGoodsDescription());
        } else {
            viewHolder.setText(R.id.goodsDescription, "");
        }

        viewHolder.setText(R.id.goodsPrice, "¥" + DoubleUtils.to2Double(goodsData.getGoodsPrice()));

        viewHolder.setText(R.id.goodsPraise, "" + goodsData.getGoodsPraise());

        // type 1: like button, type 2: item click
        viewHolder.getView(R.id.bt_zan).setOnClickListener(view -> call.action(goodsData, 1));

        viewHolder.getView(R.id.itemList).setOnClickListener(view -> call.action(goodsData, 2));
    }

    /**
     * The type values sent by this adapter are 1 and 2, as set in convert.
     */
    public interface Call {
        void action(ShopGoodsData shopGoodsData, int type);
    }

}
