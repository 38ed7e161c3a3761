/*
 * Feeds a RecyclerView with referred-user rows, each showing an avatar, remarks, registration
 * time, partner and merchant counts, a verification badge, a level badge and combined bonus
 * earnings. Each item's tag doubles as its view type: tag 1 inflates a blank spacer, and any other
 * tag inflates a full user row that onBindViewHolder fills. The list is shared with the caller,
 * and every change redraws the whole list: setData appends and removes duplicates, close empties
 * it, and showBottomEmpty appends a spacer row. Taps on a row or on its edit button are reported
 * through Call as "item" or "edit".
 */
package com.mitaza.runpay.ui.my.extension.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ExtensionUserData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ExtensionUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, the same object the constructor receives, so changes made here are visible to
     * the caller and the other way round.
     */
    private List<ExtensionUserData> datas;
    /**
     * Receives row and edit-button taps from bound rows.
     */
    private Call call;
    private Activity activity;

    public ExtensionUserListAdapter(Activity activity, List<ExtensionUserData> datas, Call call) {
        this.datas = datas;
        this.call = call;
        this.activity = activity;
    }

    public void setData(List<ExtensionUserData> datas) {
        // New items go after the existing ones and duplicates are removed afterwards, so a page
        // that repeats rows already shown does not show them twice.
        this.datas.addAll(datas);
        removeDuplicate(this.datas);
        notifyDataSetChanged();
    }
    /**
     * Removes in place every element equal, by equals, to an earlier one, keeping the first
     * occurrence. The inner loop walks from the end down to i+1, so a removal never shifts an
     * index still to be visited. Example: for [A,B,A,C], i=0 checks C, then removes the A at index
     * 2, giving [A,B,C]; i=1 then finds nothing.
     */
    public static void removeDuplicate(List<ExtensionUserData> list){
        for ( int i = 0 ; i < list.size() - 1 ; i ++ ) {
            for ( int j = list.size() - 1 ; j > i; j -- ) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
    }
    /**
     * Empties the shared list and redraws it, leaving zero rows.
     */
    public void close(){
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 显示留白
     */
    public void showBottomEmpty(){
        // Only the spacer's tag matters: getItemViewType returns the tag, tag 1 maps to the blank
        // layout, and onBindViewHolder leaves that holder unbound.
        ExtensionUserData bottomSpacer = new ExtensionUserData();
        bottomSpacer.setTag(1);
        datas.add(datas.size(),bottomSpacer);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent and attachToRoot false; every view type other than 1 becomes
        // a user row.
        if (viewType == 1) {//创建空布局
            View view = LayoutInflater.from(activity).inflate(R.layout.empty_item_user_tip_view, null, false);
            return new EmptyHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.extension_user_item, null, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder  holder, final int position) {
        if (holder instanceof ListHolder) {
            // A null avatar falls back to the default head image; otherwise OssFileValue turns it
            // into a full URL, which is loaded circle-cropped.
            if (datas.get(position).getAvtor() != null) {
                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(datas.get(position).getAvtor()), ((ListHolder)holder).avtor);
            } else {
                ((ListHolder)holder).avtor.setImageResource(R.mipmap.img_user_head);
            }
            ((ListHolder)holder).nick.setText(""+datas.get(position).getOneLevelRemarks());//昵称
            ((ListHolder)holder).createTime.setText(""+datas.get(position).getCreateTime());//注册时间
            ((ListHolder)holder).shareUserCount.setText(""+datas.get(position).getShareUserCount());//伙伴数量
            ((ListHolder)holder).shareBusinessCount.setText(""+datas.get(position).getShareBusinessCount());//商家数量
            //认证信息
            if (datas.get(position).getStatus() == 0) {
                // Reached only for status 0; every other status value shows img_shiming instead.
                ImageUtils.setImageFromResources(R.mipmap.img_weishiming, ((ListHolder) holder).realImg);
            } else{
                ImageUtils.setImageFromResources(R.mipmap.img_shiming, ((ListHolder)holder).realImg);
            }

            // Levels 0 to 5 map to badges v0 to v5; a null level or any other value sets no image
            // here.
            if (datas.get(position).getUserLevel() != null) {
                int level = datas.get(position).getUserLevel();
                switch (level) {
                    case 0:
                        ImageUtils.setImageFromResources(R.mipmap.v0, ((ListHolder)holder).userLevel);
                        break;
                    case 1:
                        ImageUtils.setImageFromResources(R.mipmap.v1, ((ListHolder)holder).userLevel);
                        break;
                    case 2:
                        ImageUtils.setImageFromResources(R.mipmap.v2, ((ListHolder)holder).userLevel);
                        break;
                    case 3:
                        ImageUtils.setImageFromResources(R.mipmap.v3, ((ListHolder)holder).userLevel);
                        break;
                    case 4:
                        ImageUtils.setImageFromResources(R.mipmap.v4, ((ListHolder)holder).userLevel);
                        break;
                    case 5:
                        ImageUtils.setImageFromResources(R.mipmap.v5, ((ListHolder)holder).userLevel);
                        break;
                }
            }

            // Earnings are the one-level plus the two-level bonus, formatted by
            // DoubleUtils.to2Double, then wrapped in an HTML span that Html.fromHtml renders in
            // orange.
            String money = DoubleUtils.to2Double(datas.get(position).getOneLevelBonus() + datas.get(position).getTwoLevelBonus());
            String str = "总共为您赚取"+"<span style='color:#ff6010';>"+"收益"+money+"元"+"</span>";
            TextView status = ((ListHolder)holder).status;
            status.setText(Html.fromHtml(str));

            ((ListHolder)holder).bt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item at the bound position with type "edit"; the row click below
                    // reports it with type "item".
                    call.action("edit", datas.get(position));
                }
            });
            ((ListHolder)holder).list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call.action("item", datas.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's tag is its view type, so the spacer (tag 1) gets EmptyHolder and other tags
        // get ListHolder.
        return datas.get(position).getTag();
    }
    /**
     * Callback for user-row taps; type is "edit" for the edit button and "item" for the row
     * itself.
     */
    public interface Call {
        void action(String type, ExtensionUserData user);
    }


    /**
     * Caches the views of one user row, found once when the row is created rather than on every
     * bind.
     */
    static class ListHolder extends RecyclerView.ViewHolder{

        TextView nick;
        TextView createTime;
        TextView shareUserCount;
        TextView shareBusinessCount;
        TextView status;
        ImageView avtor;
        ImageView bt_edit;
        ImageView realImg;
        ImageView userLevel;
        AutoLinearLayout list_item;

        public ListHolder(View itemView) {
            super(itemView);

            nick = (TextView) itemView.findViewById(R.id.nick);
            createTime = (TextView) itemView.findViewById(R.id.createTime);
            shareUserCount = (TextView) itemView.findViewById(R.id.shareUserCount);
            shareBusinessCount = (TextView) itemView.findViewById(R.id.shareBusinessCount);
            status = (TextView) itemView.findViewById(R.id.status);
            avtor = (ImageView) itemView.findViewById(R.id.avtor);
            bt_edit = (ImageView) itemView.findViewById(R.id.bt_edit);
            realImg = (ImageView) itemView.findViewById(R.id.realImg);
            userLevel = (ImageView) itemView.findViewById(R.id.userLevel);
            list_item = (AutoLinearLayout) itemView.findViewById(R.id.list_item);
        }
    }

    /**
     * Holds the blank spacer view, which binds no data.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
