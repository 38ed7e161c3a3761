/*
 * Renders referred users as extension_user_info_item rows showing the avatar, second-level remark,
 * join time, a level badge, a real-name mark and the second-level bonus. setData appends a page,
 * removes duplicates with removeDuplicate and refreshes. close empties the list given at
 * construction without refreshing. The edit button sends "edit" and the row's data to the Call
 * passed in.
 */
package com.mitaza.runpay.ui.my.extension.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ExtensionUserData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 用户列表
 */
public class ExtensionUserFragmentListAdapter extends CommonAdapter<ExtensionUserData> {

    private List<ExtensionUserData> datas;
    private Call call;

    public ExtensionUserFragmentListAdapter(Context context, List<ExtensionUserData> datas, Call call) {
        super(context, R.layout.extension_user_info_item, datas);

        this.datas = datas;
        this.call = call;
    }

    public void setData(List<ExtensionUserData> addDatas) {
        datas.addAll(addDatas);
        ExtensionUserFragmentListAdapter.removeDuplicate(datas);
        notifyDataSetChanged();
    }

    /**
     * 去除重复数据
     */
    public static void removeDuplicate(List<ExtensionUserData> list) {
        // Removes later copies by equals and keeps the first. Scanning j from the end toward i+1
        // keeps unchecked indices stable after a removal. For example, [A,B,B] loses index 2 at
        // i=1, leaving [A,B].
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
        void action(String action, ExtensionUserData data);
    }

    @Override
    protected void convert(ViewHolder holder, final ExtensionUserData data, int position) {


        // Without an avatar path the default head image is set, so a recycled row loses the
        // previous row's picture.
        if(data.getAvtor() != null){
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.getAvtor()), (ImageView) holder.getView(R.id.avtor));
        }else{
            holder.setImageResource(R.id.avtor, R.mipmap.img_user_head);
        }

        holder.setText(R.id.nick, "" + data.getTwoLevelRemarks());

        holder.setText(R.id.createTime, "" + data.getCreateTime());

        // Levels 0 to 5 map to badges v0 to v5. A null or any other level sets nothing, so the
        // reused view keeps its previous badge.
        if(data.getUserLevel() != null){
            switch (data.getUserLevel()){
                case 0:
                    ImageUtils.setImageFromResources(R.mipmap.v0, (ImageView) holder.getView(R.id.userLevel));
                    break;
                case 1:
                    ImageUtils.setImageFromResources(R.mipmap.v1, (ImageView) holder.getView(R.id.userLevel));
                    break;
                case 2:
                    ImageUtils.setImageFromResources(R.mipmap.v2, (ImageView) holder.getView(R.id.userLevel));
                    break;
                case 3:
                    ImageUtils.setImageFromResources(R.mipmap.v3, (ImageView) holder.getView(R.id.userLevel));
                    break;
                case 4:
                    ImageUtils.setImageFromResources(R.mipmap.v4, (ImageView) holder.getView(R.id.userLevel));
                    break;
                case 5:
                    ImageUtils.setImageFromResources(R.mipmap.v5, (ImageView) holder.getView(R.id.userLevel));
                    break;
            }
        }

        // Only status 0 shows the not-verified mark; every other value shows the verified one.
        if(data.getStatus() == 0){
            ImageUtils.setImageFromResources(R.mipmap.img_weishiming, (ImageView) holder.getView(R.id.realImg));
        }else{
            ImageUtils.setImageFromResources(R.mipmap.img_shiming, (ImageView) holder.getView(R.id.realImg));
        }

        double money;
        money = data.getTwoLevelBonus();

        String money_html = "总共为您赚取<span style='color:#ff6010';>" + "收益"
                + DoubleUtils.to2Double(money) + "元" + "</span>";
        // In this layout the bonus line goes into the view with id status, not into a money view.
        TextView money_tv = (TextView)holder.getView(R.id.status);
        money_tv.setText(Html.fromHtml(money_html));

        // Rebound on every bind with this row's data captured, so a reused view reports its
        // current item.
        holder.getView(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.action("edit", data);
            }
        });
    }
}
