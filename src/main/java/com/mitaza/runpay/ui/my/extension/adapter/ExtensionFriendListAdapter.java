/*
 * Feeds OrderFriendsData items into order_friends_item rows. setData appends to the list given at
 * construction and refreshes the view; close empties that same list.
 */
package com.mitaza.runpay.ui.my.extension.adapter;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.OrderFriendsData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExtensionFriendListAdapter extends CommonAdapter<OrderFriendsData> {

    private List<OrderFriendsData> datas;
    private Call call;

    public ExtensionFriendListAdapter(Context context, List<OrderFriendsData> orderFriendsDatas, Call call) {
        super(context, R.layout.order_friends_item, orderFriendsDatas);

        this.datas = orderFriendsDatas;
        this.call = call;
    }

    public void setData(List<OrderFriendsData> addDatas) {
        datas.addAll(addDatas);

        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this does not call notifyDataSetChanged, so rows stay on screen until
     * something else refreshes the adapter.
     */
    public void close() {
        datas.clear();
    }

    /**
     * Callback for row actions; it receives an int id together with the row's data.
     */
    public interface Call {
        void action(int id, OrderFriendsData data);
    }

    @Override
    protected void convert(ViewHolder holder, OrderFriendsData data, int position) {

        holder.setText(R.id.itemContent, "2020-12-01 09:30:12");
    }
}
