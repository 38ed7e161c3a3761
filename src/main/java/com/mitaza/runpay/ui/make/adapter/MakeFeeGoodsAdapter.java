/*
 * Fills a grid of goods rows. The superclass inflates make_fee_goods_list for each row and calls
 * convert with the item. convert loads a rounded network image, the name, the price in a bundled
 * DIN font and a free-freight badge, and makes a tap open the details route. The list given to the
 * constructor is also passed to the superclass. setData appends to that list and close empties it,
 * and both then call notifyDataSetChanged.
 */
package com.mitaza.runpay.ui.make.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.make.data.MakeFeeGoods;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MakeFeeGoodsAdapter extends CommonAdapter<MakeFeeGoods> {

    private Context context;
    private List<MakeFeeGoods> datas;

    /**
     * typeface
     * 字体样式
     */
    private Typeface typeface;


    public MakeFeeGoodsAdapter(Context context, List<MakeFeeGoods> datas) {
        super(context, R.layout.make_fee_goods_list, datas);
        this.datas = datas;
        this.context = context;
        // The font is loaded only when context is non-null. With a null context, typeface stays
        // null and convert keeps the layout's default font.
        if (context != null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
        }
    }

    /**
     * Appends rather than replaces, so successive pages pile up. To start over, call close first.
     */
    public void setData(List<MakeFeeGoods> data) {
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    public  void close() {
        datas.clear();
        notifyDataSetChanged();
    }


    /**
     * The image and the freight flag come from datas.get(position), while the name and price come
     * from makeGoods.
     */
    @Override
    protected void convert(ViewHolder holder, final MakeFeeGoods makeGoods, final int position) {
        /*图片*/
        ImageUtils.setCircleImageTopFromNetwork5(context, OssFileValue.getNetUrl(datas.get(position).getOssAddress()), (ImageView) holder.getView(R.id.make_img));
        //商品名称 String goodsName
        holder.setText(R.id.goodsName, "" + makeGoods.getGoodsName());
        //现价 double sportPrice
        holder.setText(R.id.sportPrice, "" + DoubleUtils.to0Double(makeGoods.getSportPrice()));
        if (typeface != null) {
            holder.setTypeface(typeface,R.id.sportPrice);
        }

        // The badge is set on every bind because list rows are reused, and a badge left visible
        // from another item would otherwise stay shown.
        holder.getView(R.id.feeImg).setVisibility(View.GONE);
        if (datas.get(position).isFreeFreight()) {
            holder.getView(R.id.feeImg).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.feeImg).setVisibility(View.GONE);
        }
        /*进入做同款详情*/
        holder.getView(R.id.itemList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only goodsId is passed to the details page. makeGoods is final, so each row's
                // listener captures that row's item.
                ARouter.getInstance().build("/make/MakeDetailsActivity")
                        .withString("goodsId",makeGoods.getGoodsId())
                        .navigation();
            }
        });
    }


    /**
     * 保留两位
     */
    private double formatDouble2(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below 2.675, rounds HALF_UP to 2.67 and not to 2.68.
        BigDecimal bg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        return bg.doubleValue();
    }


    /**
     * 提示框
     *
     * @param msg 提示内容
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
