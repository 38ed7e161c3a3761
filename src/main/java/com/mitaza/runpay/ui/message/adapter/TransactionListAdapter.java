/*
 * Binds MessageListData rows to the transaction_item layout, showing the creation time, title,
 * content and an image resolved through OssFileValue.getNetUrl. The constructor's list is shared
 * with the base CommonAdapter, so setData appends to it and redraws, and close clears it without
 * notification. Tapping a row opens a single order route.
 */
package com.mitaza.runpay.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TransactionListAdapter extends CommonAdapter<MessageListData> {

    private List<MessageListData> datas;
    private Call call;

    public interface Call{
        void action(MessageListData messageListData);
    }

    public TransactionListAdapter(Context context, List<MessageListData> datas, Call call){
        super(context, R.layout.transaction_item,datas);
        this.datas=datas;
        this.call=call;
    }

    public void setData(List<MessageListData> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close(){
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, MessageListData messageListData, int position) {
        // String concatenation turns any null field into the visible text "null".
        holder.setText(R.id.createTime,""+messageListData.getCreateTime());
        holder.setText(R.id.title,""+messageListData.getTitle());
        holder.setText(R.id.content,""+messageListData.getContent());

        // A null image path reaches getNetUrl as the string "null".
        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(""+messageListData.getImg()),(ImageView)holder.getView(R.id.img));

        holder.getView(R.id.itemListLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row goes to the same route whatever its status, passing detailId unchecked
                // as "orderId".
                ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity")
                        .withString("orderId",messageListData.getDetailId())
                        .navigation();

            }
        });
    }
}
