/*
 * List adapter for goods rows using the make_goods_list layout. It keeps the caller's list, which
 * is also passed to the superclass. setData appends to that list and refreshes, and close empties
 * it in place. convert leaves each row as inflated.
 */
package com.mitaza.runpay.ui.make.adapter;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MakeGoodsAdapter extends CommonAdapter<MakeGoods> {


  private Context context;
  private List<MakeGoods> datas;

  public MakeGoodsAdapter(Context context, List<MakeGoods> datas) {
    super(context, R.layout.make_goods_list, datas);
    this.datas = datas;
    this.context = context;
  }


  /**
   * Adds dataList to the end of the existing items, then refreshes the whole list.
   */
  public void setData(List<MakeGoods> dataList) {
    datas.addAll(dataList);
    notifyDataSetChanged();
  }


  public void close() {
    datas.clear();
  }

  @Override
  protected void convert(ViewHolder holder, MakeGoods makeGoods, final int position) {
  }


  /**
   * 保留两位
   */
  private double formatDouble2(double d) {
    // new BigDecimal(d) keeps the exact binary value, so 1.005, which is stored just under 1.005,
    // rounds HALF_UP to 1.0.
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
