/*
 * Shows nearby users in an anonymised form using the near_play_user_info_view3 layout. The avatar
 * goes through the blurring circular image helper, and the nickname is replaced by asterisks. Rows
 * get an empty click listener. setData appends to the constructor's list and refreshes; close
 * empties it.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 附近的人用户列表适配器
 */
public class NearUserInfoListAdapter extends CommonAdapter<NearUserData> {
    private List<NearUserData> datas;
    private Context context;
    private Call call;

    public NearUserInfoListAdapter(Context context, List<NearUserData> data, Call call){
        super(context, R.layout.near_play_user_info_view3, data);
        this.datas = data;
        this.context = context;
        this.call = call;
    }

    //接口回调
    public interface Call {
        void action(NearUserData data);
    }

    public void setData(List<NearUserData> data){
        this.datas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void close(){
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, final NearUserData data, int position) {
        // 设置头像
        if(data.getAvtor() != null){
            // The avatar is blurred and cropped to a circle. A null avatar falls back to the local
            // placeholder instead.
            ImageUtils.setCircleCropImageFromNetworkBlur(OssFileValue.getNetUrl(data.getAvtor()+""),holder.getView(R.id.avtor));
        }else {
            holder.setImageResource(R.id.avtor,R.mipmap.img_user_head);
        }
        // 设置昵称，用 * 遮挡
        if(data.getNick() != null){
            String s = "";
            // One asterisk is produced per character of the nick, so "Tom" becomes "***" and an
            // empty nick gives an empty string.
            for (int i = 0; i < data.getNick().length() ; i++) {
                s = s + "*";
            }
            holder.setText(R.id.nick,s);
        }else {
            holder.setText(R.id.nick,"");
        }
        // 列表点击不做处理
        holder.getView(R.id.itemList).setOnClickListener(v->{
        });
    }


}
