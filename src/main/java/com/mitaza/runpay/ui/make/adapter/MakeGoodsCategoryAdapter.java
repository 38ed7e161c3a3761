/*
 * Category tab list. Each row shows a category name in bold 16dp color_333333 with a color_FF6010
 * underline when its flag is set, and in normal 14dp color_999999 otherwise. A tap calls onSelect,
 * which clears every flag, sets the tapped one and refreshes, and then passes the category to the
 * Call given in the constructor. After any tap exactly one item is flagged, though the initial
 * list may carry any flags.
 */
package com.mitaza.runpay.ui.make.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.make.data.MakeGoodsCategory;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MakeGoodsCategoryAdapter extends CommonAdapter<MakeGoodsCategory> {


  private Context context;
  private List<MakeGoodsCategory> datas;
  /**
   * The click handler calls this with no null check, so it must be supplied.
   */
  private Call call;

  public MakeGoodsCategoryAdapter(Context context, List<MakeGoodsCategory> datas ,Call call ) {
    super(context, R.layout.make_category_item, datas);
    this.datas = datas;
    this.context = context;
    this.call = call;
  }

  public void setData(List<MakeGoodsCategory> data) {
    this.datas.addAll(data);
    notifyDataSetChanged();
  }


  public  void close() {
    datas.clear();
  }



  /**
   * position must index into datas, or get throws IndexOutOfBoundsException. Example: flags [true,
   * false, false] followed by onSelect(2) give [false, false, true].
   */
  public void onSelect(int position) {
    for (MakeGoodsCategory  g : datas) {
      g.setFlag(false);
    }
    datas.get(position).setFlag(true);
    notifyDataSetChanged();
  }


  @Override
  protected void convert(ViewHolder holder, final MakeGoodsCategory makeGoodsCategory, final int position) {
    //分类名称
    holder.setText(R.id.tapTitle, ""+ makeGoodsCategory.getCategoryName());
    final TextView tapTitle = holder.getView(R.id.tapTitle);
    //当前状态 Flag is true
    //其他状态 Flag is false

    if (makeGoodsCategory.getFlag()) {
      holder.setTextColorRes(R.id.tapTitle,R.color.color_333333);
      tapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      tapTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
      holder.getView(R.id.tapLine).setBackgroundResource(R.color.color_FF6010);

    } else {
      holder.setTextColorRes(R.id.tapTitle,R.color.color_999999);
      holder.getView(R.id.tapLine).setBackgroundResource(R.color.color_F9F9F9);

      tapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      tapTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }


    holder.getView(R.id.tabLayout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // onSelect runs before the callback, so the list already shows the new selection when
        // action runs. position is the one captured at bind time.
        onSelect(position);
        call.action(makeGoodsCategory);
      }
    });

  }



  /**
   * 提示框
   *
   * @param msg 提示内容
   */
  public void toastShow(String msg) {
    ToastTool.showLongToast(msg);
  }


  /**
   * Implemented by the caller to learn which category was tapped.
   */
  public interface Call {
    void action(MakeGoodsCategory gc);
  }




}
