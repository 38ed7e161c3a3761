/*
 * Fills each row of a list of run invitations from nearby users. convert maps one NearPlayData
 * onto the near_play_item layout, turns numeric strings into formatted text, and substitutes
 * placeholders for null fields. Tapping a row passes that row's data to the Call supplied by the
 * caller. setData appends to the list given at construction and refreshes; close empties that same
 * list.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.yuepao.data.NearPlayData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 附近的人悦跑列表适配器
 */
public class NearPlayListAdapter extends CommonAdapter<NearPlayData> {
    /**
     * This is the same list object passed to the base adapter constructor; setData and close
     * change it in place.
     */
    private List<NearPlayData> datas;
    private Context context;
    private Call call;
    private Typeface typeface;

    public NearPlayListAdapter(Context context, List<NearPlayData> data, Call call){
        super(context, R.layout.near_play_item, data);
        this.datas = data;
        this.context = context;
        this.call = call;
        // Loaded once per adapter and applied to the runIncome text on every bind. createFromAsset
        // throws if the font asset is missing.
        this.typeface =Typeface.createFromAsset(context.getAssets(),"fonts/DINCond-Black.otf");
    }

    //接口回调
    public interface Call {
        void action(NearPlayData data);
    }

    public void setData(List<NearPlayData> data){
        // Appends rather than replaces, so repeated calls accumulate rows.
        this.datas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void close(){
        // Empties the list without calling notifyDataSetChanged.
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, final NearPlayData data, int position) {
        // 设置头像
        holder.setImageResource(R.id.avtor,R.mipmap.img_user_head);
        // The placeholder is set first, so a recycled row with a null avatar shows the default
        // image instead of the previous item's picture.
        if(data.getAvtor() != null){
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.getAvtor()),holder.getView(R.id.avtor));
        }
        // 昵称、性别、年龄
        holder.setText(R.id.nick,data.getNick() == null ? "" : data.getNick() + "");

        TextView text = holder.getView(R.id.runIncome);
        text.setTypeface(typeface);
        String sexAge = "";
        if(data.getSex() != null){
            // sex must parse as an integer, otherwise parseInt throws. A value of 1 gives 女 and
            // any other number gives 男.
            if(Integer.parseInt(data.getSex()) == 1){
                sexAge = "女";
            }else {
                sexAge = "男";
            }
        }
        if(data.getAge() != null){
            // Age is appended after the sex text. For example, sex "1" with age "25" gives "女 /
            // 25岁", while a null sex with age 25 gives " / 25岁".
            sexAge =sexAge + " / " + data.getAge()+"岁";
        }
        holder.setText(R.id.sexAge,sexAge);
        // 信用积分
        if(data.getScore() != null){
            // score arrives as a string and must parse as a double before to1Double formats it.
            holder.setText(R.id.score,DoubleUtils.to1Double(Double.parseDouble(data.getScore())));
        }else {
            holder.setText(R.id.score,"0.0");
        }
        // 发起跑步时间
        if(data.getStartTime() != null){
            holder.setText(R.id.startTime,data.getStartTime());
        }else {
            holder.setText(R.id.startTime,"");
        }
        // 跑步收入
        if(data.getRunIncome() != null){
            // For example, "12.5" is parsed, passed to to2Double, and then prefixed with ¥. A null
            // income shows ¥0.00.
            holder.setText(R.id.runIncome,"¥"+DoubleUtils.to2Double(Double.parseDouble(data.getRunIncome())));
        }else {
            holder.setText(R.id.runIncome,"¥0.00");
        }
        // 当前用户参与人数
        if(data.getUserCount() != null){
            // The count is parsed as an int. "3" gives "有3位跑友报名", while "0" and a null count both
            // give "暂无跑友报名".
            if(Integer.parseInt(data.getUserCount()) > 0){
                holder.setText(R.id.userCount,"有"+data.getUserCount()+"位跑友报名");
            }else {
                holder.setText(R.id.userCount,"暂无跑友报名");
            }
        }else {
            holder.setText(R.id.userCount,"暂无跑友报名");
        }
        // 发起跑步起点
        if(data.getOrigin() != null){
            holder.setText(R.id.origin,data.getOrigin()+"");
        }else {
            holder.setText(R.id.origin,"");
        }
        // 发起跑步终点
        if(data.getDestination() != null){
            holder.setText(R.id.destination,data.getDestination()+"");
        }else {
            holder.setText(R.id.destination,"");
        }
        // 跑步距离
        if(data.getRunDistance() != null){
            // runDistance is treated as metres and shown in kilometres. For example, "3200"
            // becomes to2Double(3.2) followed by 公里.
            holder.setText(R.id.runDistance,DoubleUtils.to2Double(Double.parseDouble(data.getRunDistance())/1000)+"公里");
        }else {
            holder.setText(R.id.runDistance,"0.00公里");
        }
        // 列表选中
        holder.getView(R.id.itemList).setOnClickListener(v->{
            // data is the final parameter captured at this bind, so the callback receives the item
            // this row was bound to.
            call.action(data);
        });
    }
}
