/*
 * Shows message records as message_details_item rows with create time, title and content. An
 * amount appears only for branch 22, and an image only when img is non-null. Tapping a row opens
 * MessageDetailsNextActivity and passes the whole record as the Parcelable extra "data". setData
 * adds new items at the end and redraws, and close empties the list without redrawing.
 */
package com.mitaza.runpay.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageDetailsListAdapter extends CommonAdapter<MessageListData> {
    public interface Call {
        void action(MessageListData data);
    }

    private List<MessageListData> datas;
    private Call call;
    public MessageDetailsListAdapter(Context context, List<MessageListData> datas,Call call) {
        super(context, R.layout.message_details_item, datas);
        this.datas = datas;
        this.call = call;
    }

    /**
     * Appends the batch after the existing items, unlike AssetsChangeListAdapter, which prepends.
     */
    public void setData(List<MessageListData> data){
        datas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void close(){
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, final MessageListData messageListData, int position) {
        holder.setText(R.id.createTime, ""+messageListData.getCreateTime());
        holder.setText(R.id.title, ""+messageListData.getTitle());
        holder.setText(R.id.content, ""+messageListData.getContent());


        // Comparing with == 22 unboxes the branch, so a null getMessageTypeBranch throws here. For
        // branch 22, money "15" parses to 15.0, goes through DoubleUtils.to0Double, and has 元
        // appended.
        if(messageListData.getMessageTypeBranch() == 22){
            holder.getView(R.id.money).setVisibility(View.VISIBLE);
            double money = Double.parseDouble(messageListData.getMoney());
            holder.setText(R.id.money, DoubleUtils.to0Double(money)+"元");
        }else{
            holder.getView(R.id.money).setVisibility(View.GONE);
        }

        // img is passed to ImageUtils exactly as stored, without the OssFileValue URL resolution
        // used in the asset list.
        if(messageListData.getImg() != null){
            holder.getView(R.id.img).setVisibility(View.VISIBLE);
            ImageUtils.setImageFromNetwork(messageListData.getImg(),(ImageView) holder.getView(R.id.img));
        }else{
            holder.getView(R.id.img).setVisibility(View.GONE);
        }

        // withParcelable needs MessageListData to implement Parcelable, and the detail screen
        // reads the record from the "data" key.
        holder.getView(R.id.itemListLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/message/MessageDetailsNextActivity")
                        .withParcelable("data", messageListData)
                        .navigation();
            }
        });

    }
}
