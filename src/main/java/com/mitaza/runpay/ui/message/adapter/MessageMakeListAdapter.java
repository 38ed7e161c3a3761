/*
 * Binds MessageListData rows to the message_make_list_view layout. As in the other message
 * adapters, the constructor's list is the one the base CommonAdapter renders, so setData appends
 * to it and close clears it in place. convert builds an HTML sentence from the client nick and
 * content, sets a prompt from the task status, and loads the image through OssFileValue.getNetUrl.
 * It also wires a tap that opens one of two order screens keyed by detailId.
 */
package com.mitaza.runpay.ui.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageMakeListAdapter extends CommonAdapter<MessageListData> {

    private List<MessageListData> datas;
    private Call call;

    public interface Call{
        void action(MessageListData messageListData);
    }

    public MessageMakeListAdapter(Context context, List<MessageListData> datas, Call call){
        super(context, R.layout.message_make_list_view,datas);
        this.datas=datas;
        this.call=call;
    }

    /**
     * Appends to the existing rows and redraws them all; it does not replace the list.
     */
    public void setData(List<MessageListData> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list without notifying the adapter.
     */
    public void close(){
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, MessageListData messageListData, int position) {
        holder.setText(R.id.createTime,""+messageListData.getCreateTime());
        holder.setText(R.id.goodsName,""+messageListData.getGoodsName());

        String clientNick;
        // A missing nick becomes an empty string, so the highlighted part is blank rather than the
        // text "null".
        if(messageListData.getClientNick() == null){
            clientNick = "";
        }else {
            // The nick is HTML-escaped so characters such as < or & in a name show literally
            // instead of being parsed as markup. The content is appended unescaped, so any markup
            // in it is rendered.
            clientNick = TextUtils.htmlEncode(messageListData.getClientNick());
        }
        String text = "您的好友 <font color='#FF6010'>" + clientNick + "</font> " + messageListData.getContent();
        TextView textView = holder.getView(R.id.content);
        textView.setText(Html.fromHtml(text));
        // Without this, links produced by fromHtml would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The status is a nullable wrapper, so the null check has to come first; comparing null
        // with 1 would throw when unboxed. Only 1 and 2 set a prompt.
        if(messageListData.getTaskStatus() != null){
            if(messageListData.getTaskStatus() == 1){
                holder.setText(R.id.detailsTip,"邀请其他朋友");
            }else if(messageListData.getTaskStatus() == 2){
                holder.setText(R.id.detailsTip,"查看订单");

            }
        }

        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(""+messageListData.getImg()),(ImageView)holder.getView(R.id.img));

        holder.getView(R.id.itemListLayout).setOnClickListener( (View view) -> {
            Log.e("点击","****"+messageListData.getDetailId());
            // Rows without a detailId or task status cannot open an order, so the tap is ignored.
            if(messageListData.getDetailId() == null || messageListData.getTaskStatus() == null){
                return;
            }
            // Status 1 opens the progress screen and status 2 the details screen, both given
            // detailId as "orderId"; any other status does nothing.
            if(messageListData.getTaskStatus() == 1){
                ARouter.getInstance().build("/make/MakeOrderProgressActivity")
                        .withString("orderId",messageListData.getDetailId())
                        .navigation();

            }else if(messageListData.getTaskStatus() == 2){
                ARouter.getInstance().build("/make/MakeOrderDetalisActivity")
                        .withString("orderId",messageListData.getDetailId())
                        .navigation();

            }
        });
    }
}
