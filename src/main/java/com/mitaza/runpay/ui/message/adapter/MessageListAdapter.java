/*
 * Binds MessageData rows to the message_list_item layout for a RecyclerView, one row per message
 * category. The list given to the constructor is the same object handed to the base CommonAdapter,
 * so setData and close change what is displayed by changing that list in place. convert fills each
 * row with the type label, a round image, an unread badge and a description, then attaches a tap
 * handler that routes by the category's type number.
 */
package com.mitaza.runpay.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageData> {

    private List<MessageData> datas;
    private Call call;

    public interface Call{
        void action(String type,MessageData messageData);
    }

    public MessageListAdapter(Context context, List<MessageData> datas, Call call){
        super(context, R.layout.message_list_item,datas);
        this.datas=datas;
        this.call=call;
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows those rows twice;
     * notifyDataSetChanged then redraws every row.
     */
    public void setData(List<MessageData> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place; unlike setData it sends no change notification.
     */
    public void close(){
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, MessageData messageData, int position) {
        holder.setText(R.id.messageTip,messageData.getMessageType());
        // Prefixing with an empty string turns a null URL into the text "null" instead of passing
        // null to the loader.
        ImageUtils.setCircleImageFromNetwork_bg(""+messageData.getImgUrl(),(ImageView)holder.getView(R.id.messageImg));
        // The badge text is capped: a count of 150 shows "99+", while 99 shows "99".
        if(messageData.getMessageCount()>99){
            holder.setText(R.id.messageCount,"99+");
        }else {
            holder.setText(R.id.messageCount,""+messageData.getMessageCount());
        }
        holder.setText(R.id.messageContent,""+messageData.getMessageDesc());
        // A count of zero or less hides the badge rather than showing "0".
        if(messageData.getMessageCount()>0){
            holder.getView(R.id.messageCount).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.messageCount).setVisibility(View.GONE);
        }
        holder.getView(R.id.listItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the message category page matching the type number
                switch (messageData.getMessageTypeNum()){
                    // Type numbers other than 1 to 4 match no case, so tapping such a row does
                    // nothing.
                    case 1:
                        ARouter.getInstance().build("/message/AssetsChangeActivity").navigation();
                        break;
                    case 2:
                        ARouter.getInstance().build("/message/MessageDetailsActivity").navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/message/TransactionActivity").navigation();
                        break;
                    case 4:
                        ARouter.getInstance().build("/message/MessageMakeActivity").navigation();
                        break;
                }
            }
        });
    }
}
