/*
 * Renders shop entries for either a first-level or a second-level referral list, chosen by the
 * type given at construction (1 or 2, per the field's note). type decides which remark, bonus
 * total and user-nick line convert shows. The rest of the row (avatar, join time, settlement
 * status and grade badge) is bound the same way for both types. setData appends a page, removes
 * duplicates and refreshes; close empties the shared list without refreshing. The edit button
 * reports "edit" and the row's data through Call.
 */
package com.mitaza.runpay.ui.my.extension.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ExtensionShopData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 商铺列表
 */
public class ExtensionShopFragmentListAdapter2 extends CommonAdapter<ExtensionShopData> {

    private List<ExtensionShopData> datas;
    /**
     * Fixed for the adapter's lifetime, so every row in one list goes through the same branch of
     * convert.
     */
    private int type;
    private Call call;

    public ExtensionShopFragmentListAdapter2(Context context, int type, List<ExtensionShopData> datas, Call call) {
        super(context, R.layout.extension_shop_info_item, datas);

        this.datas = datas;
        this.call = call;
        this.type = type;//1一级 2二级
    }

    public void setData(List<ExtensionShopData> addDatas) {
        datas.addAll(addDatas);
        ExtensionShopFragmentListAdapter2.removeDuplicate(datas);
        notifyDataSetChanged();
    }

    /**
     * 去除重复数据
     */
    public static void removeDuplicate(List<ExtensionShopData> list) {
        // Keeps each item's first occurrence, judged by equals. Walking j downward from the end to
        // i+1 means a removal only shifts items already checked. For example, [A,A,A] loses index
        // 2 and then index 1 at i=0, leaving [A].
        for  ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )
        {
            for  ( int  j  =  list.size()  -   1 ; j  >  i; j -- )
            {
                if  (list.get(j).equals(list.get(i)))
                {
                    list.remove(j);
                }
            }
        }
    }

    public void close() {
        datas.clear();
    }

    public interface Call {
        void action(String action, ExtensionShopData data);
    }

    @Override
    protected void convert(ViewHolder holder, final ExtensionShopData data, int position) {

        // A null avatar falls back to the built-in head image, so a recycled row doesn't keep an
        // old picture.
        if(data.getAvtor() != null){
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.getAvtor()), (ImageView) holder.getView(R.id.avtor));
        }else{
            holder.setImageResource(R.id.avtor, R.mipmap.img_user_head);
        }

        // Type 1 shows the first-level remark and the sum of both bonuses, e.g. 2.5 + 1.0 shows
        // 3.50. A type other than 1 or 2 sets neither name nor amount.
        if(type == 1){
            holder.setText(R.id.nick, "" + data.getOneLevelRemarks());

            double money;
            money = data.getOneLevelBonus() + data.getTwoLevelBonus();

            String money_html = "总共为您赚取<span style='color:#ff6010';>" + "收益"
                    + DoubleUtils.to2Double(money) + "元" + "</span>";
            TextView money_tv = (TextView)holder.getView(R.id.money);
            money_tv.setText(Html.fromHtml(money_html));

            // Set to empty so a first-level row shows no user-nick line.
            holder.setText(R.id.userNick, "" );
        }else if(type == 2){
            holder.setText(R.id.nick, "" + data.getTwoLevelRemarks());

            double money;
            money = data.getTwoLevelBonus();

            // Unlike the type 1 branch, the amount is inserted unformatted, so 1.5 shows as "1.5".
            String money_html = "总共为您赚取<span style='color:#ff6010';>" + "收益"
                    + money + "元" + "</span>";
            TextView money_tv = (TextView)holder.getView(R.id.money);
            money_tv.setText(Html.fromHtml(money_html));

            // Second-level rows show the user's nick followed by the first-level merchant tag; a
            // null nick appears as "null".
            holder.setText(R.id.userNick, "" + data.getUserNick() + " [一级商家]");
        }

        holder.setText(R.id.createTime, "" + data.getCreateTime() != null ? data.getCreateTime() : "");

        // Reset before the status switch so that only status 4 with grade 2 or 3 makes the badge
        // visible.
        holder.getView(R.id.busGradeLayout).setVisibility(View.GONE);

        // Statuses 0 and 1 share the not-applied label. Any value outside 0 to 5 leaves the status
        // text from the reused view.
        switch (data.getStatus()){
            case 0:
            case 1:
                holder.setText(R.id.status, "[未申请入驻]");
                break;
            case 2:
                holder.setText(R.id.status, "[未缴纳保证金]");
                break;
            case 3:
                holder.setText(R.id.status, "[审核中]");
                break;
            case 4:
                holder.setText(R.id.status, "[入驻成功]");
                if(data.getBusGrade() != null){
                    switch (data.getBusGrade()){
                        case 1:
                            holder.getView(R.id.busGradeLayout).setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.getView(R.id.busGradeLayout).setVisibility(View.VISIBLE);
                            ImageUtils.setImageFromResources(R.mipmap.icon_shop_youzhi, (ImageView) holder.getView(R.id.busGradeIcon));
                            holder.setText(R.id.busGradeName, "优质商家");
                            break;
                        case 3:
                            holder.getView(R.id.busGradeLayout).setVisibility(View.VISIBLE);
                            ImageUtils.setImageFromResources(R.mipmap.icon_shop_hot, (ImageView) holder.getView(R.id.busGradeIcon));
                            holder.setText(R.id.busGradeName, "热门商家");
                            break;
                    }
                }
                break;
            case 5:
                holder.setText(R.id.status, "[入驻失败]");
                break;
        }


        // Rebound on every bind with the current data captured, so a recycled row reports the item
        // it now shows.
        holder.getView(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.action("edit", data);
            }
        });
    }
}
