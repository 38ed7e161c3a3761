/*
 * Binds OrderFriendsData rows to a friends list, showing a round-cropped avatar or the default
 * head image, the nickname and a fixed completed label. The list given to the constructor is the
 * same one CommonAdapter renders, so setData appends to it and notifies, while close empties it
 * without a refresh.
 */
package com.mitaza.runpay.ui.make.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeOrder;
import com.mitaza.runpay.entity.OrderFriendsData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MakeOrderProgressFriendsListAdapter extends CommonAdapter<OrderFriendsData> {
    private List<OrderFriendsData> datas;
    private Call call;
    public interface Call {
        public void action(int index, MakeOrder order);
    }
    public MakeOrderProgressFriendsListAdapter(Context context, List<OrderFriendsData> datas, Call call) {
        super(context, R.layout.order_friends_item, datas);
        this.datas = datas;
        this.call = call;
    }

    public void setData(List<OrderFriendsData> datas) {
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public void close() {
        this.datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, OrderFriendsData orderFriends, int position) {

        // With an icon, the network image is circle-cropped and the default head resource is
        // passed along; with no icon, that default head is set directly so the row never shows an
        // empty image.
        if(orderFriends.getClientIcon() != null){
            ImageUtils.setCircleCropImageFromNetwork(
                    OssFileValue.getNetUrl(orderFriends.getClientIcon()),
                    (ImageView) holder.getView(R.id.itemImg), R.mipmap.img_user_head);
        }else{
            ImageUtils.setImageFromResources(R.mipmap.img_user_head, (ImageView) holder.getView(R.id.itemImg));
        }

        holder.setText(R.id.itemName, ""+orderFriends.getClientNick());
        // Every row shows the same completed label, regardless of the data.
        holder.setText(R.id.itemContent, "已完成" );
    }

}
