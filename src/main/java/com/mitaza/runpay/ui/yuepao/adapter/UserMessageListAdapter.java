/*
 * Holds user message items for a list of user_message_item rows; setData appends the new items and
 * redraws, and close empties the list without a redraw. convert writes nothing, so every row shows
 * the layout as inflated.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.data.UserMessageData;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class UserMessageListAdapter extends CommonAdapter<UserMessageData> {
    private List<UserMessageData> datas;
    private Context context;

    public UserMessageListAdapter(Context context, List<UserMessageData> datas) {
        super(context, R.layout.user_message_item, datas);
        this.datas = datas;
        this.context = context;
    }

    public void setData(List<UserMessageData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserMessageData commentData, int i) {
    }
}
