/*
 * Feeds nearby users to a RecyclerView. The type passed to the constructor fixes one layout for
 * every row: near_user_item2 when it is 1, near_user_item otherwise. Each inflated row caches its
 * child views in MyViewHolder, and onBindViewHolder fills them from the item at that position.
 * Taps on the row and on the invite button both go to the caller's Call, with a kind code telling
 * them apart. The list given at construction is the one counted, appended to by setData, and
 * cleared by close.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 附近的人适配器  type= 1 时使用 near_user_item2 布局
 */
public class NearUserListAdapter  extends RecyclerView.Adapter {
    /**
     * Read only in onCreateViewHolder, where 1 selects near_user_item2.
     */
    private int type = 0;
    private List<NearUserData> datas;
    private Context context;
    private Call call;
    /**
     * Loaded once per adapter and applied to the nick on every bind.
     */
    private Typeface typeface;

    public NearUserListAdapter(Context context, int type, List<NearUserData> data, Call call){
        this.datas = data;
        this.type = type;
        this.context = context;
        this.call = call;
        this.typeface =Typeface.createFromAsset(context.getAssets(),"fonts/DINCond-Black.otf");
    }

    //接口回调
    public interface Call {
        /**
         * kind is 1 for a tap on the whole row and 2 for the invite button.
         */
        void action(NearUserData data, int kind);
    }

    /**
     * Appends to the backing list and redraws every row; getItemCount reflects the new size
     * immediately.
     */
    public void setData(List<NearUserData> data){
        this.datas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Clears the backing list without calling notifyDataSetChanged.
     */
    public void close(){
        datas.clear();
    }

    /**
     * 创建列表项视图
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so all rows share the layout chosen by type. Passing
        // attachToRoot false lets RecyclerView add the row itself.
        View itemView = LayoutInflater.from(context).inflate( type == 1 ? R.layout.near_user_item2 : R.layout.near_user_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MyViewHolder instances, so this check always passes for
        // holders from this adapter.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myholder = (MyViewHolder) holder;
            // 设置头像
            ImageUtils.setCircleCropImageUserFromNetwork(OssFileValue.getNetUrl(datas.get(position).getAvtor()+""),myholder.avtor);

            // 昵称
            myholder.nick.setTypeface(typeface);
            myholder.nick.setText(datas.get(position).getNick() == null ? "" : datas.get(position).getNick() + "");

            // 头像真实度
            if(datas.get(position).getAvtorAuthenticity() != null){
                // Authenticity must be an integer string. A positive value such as "85" shows
                // "头像真实度:85％", while zero, a negative value or null hides the label. Both branches
                // set visibility because rows are recycled.
                if(Integer.parseInt(datas.get(position).getAvtorAuthenticity())>0){
                    myholder.avtorAuthenticity.setText("头像真实度:"+datas.get(position).getAvtorAuthenticity()+"％");
                    myholder.avtorAuthenticity.setVisibility(View.VISIBLE);
                }else {
                    myholder.avtorAuthenticity.setVisibility(View.GONE);
                }
            }else {
                myholder.avtorAuthenticity.setVisibility(View.GONE);
            }


            // 个性签名
            if(datas.get(position)
                    .getPersonalSignature() == null || datas.get(position).getPersonalSignature().equals("") ){
                // A null or empty signature shows the default text; NearUserInfoListAdapter2
                // checks only for null.
                myholder.sign.setText("这个人很懒，什么都没有留下~");
            }else {
                myholder.sign.setText(datas.get(position).getPersonalSignature() + "");
            }

            // 距离
            String distanceText = "";
            if(datas.get(position).getDistance() != null){
                // 距离展示
                double distance = Double.parseDouble(datas.get(position).getDistance());
                // Distance is in metres and grouped into bands. For example, 350 gives
                // to0Double(350)+"m", 2500 gives to2Double(2.5)+"km", 7000 gives 10km以内, and 20000
                // gives 100km以内. A null distance sets empty text, which also clears a recycled
                // row.
                if(distance < 1000){
                    distanceText = DoubleUtils.to0Double(distance) + "m";
                }else if(distance >= 1000 && distance <= 5000){
                    distanceText = DoubleUtils.to2Double(distance/1000) + "km";
                }else if(distance >5000 && distance <= 10000 ){
                    distanceText = "10km以内";
                }else if(distance >10000){
                    distanceText = "100km以内";
                }
            }
            myholder.disTime.setText(distanceText);

            // 性别
            if(datas.get(position).getSex() == null){
                // The icon is hidden for a null sex. Otherwise 1 picks women_icon and any other
                // number picks man_icon; a non-numeric value makes parseInt throw.
                myholder.sexIcon.setVisibility(View.GONE);
            }else {
                myholder.sexIcon.setVisibility(View.VISIBLE);
                if(Integer.parseInt(datas.get(position).getSex()) == 1){
                    myholder.sexIcon.setImageResource(R.mipmap.women_icon);
                }else {
                    myholder.sexIcon.setImageResource(R.mipmap.man_icon);
                }
            }

            // 年龄
            if(datas.get(position).getAge() != null){
                // The sex view holds the age text, and a null age clears it.
                myholder.sex.setText(datas.get(position).getAge() + "");
            }else {
                myholder.sex.setText("");
            }

            // 列表选中
            myholder.itemList.setOnClickListener(v->{
                // The lambda captures the position given to this bind and reads the item from
                // datas only when the click happens.
                call.action(datas.get(position),1);
            });

            // 邀请悦跑选中
            myholder.bt_invite.setOnClickListener(v->{
                call.action(datas.get(position),2);
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so setData and close change it directly.
        return datas.size();
    }

    /**
     * Looks up the child views once when a row is inflated, so later binds avoid repeated
     * findViewById calls. Any id missing from the chosen layout leaves its field null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView nick;
        ImageView avtor;
        TextView avtorAuthenticity;
        TextView sign;
        TextView disTime;
        ImageView sexIcon;
        TextView sex;
        AutoLinearLayout itemList;
        TextView bt_invite;

        public MyViewHolder(View itemView) {
            super(itemView);
            nick = itemView.findViewById(R.id.nick);
            avtor = itemView.findViewById(R.id.avtor);
            avtorAuthenticity = itemView.findViewById(R.id.avtorAuthenticity);
            sign = itemView.findViewById(R.id.sign);
            disTime = itemView.findViewById(R.id.disTime);
            sexIcon = itemView.findViewById(R.id.sexIcon);
            sex = itemView.findViewById(R.id.sex);
            itemList = itemView.findViewById(R.id.itemList);
            bt_invite = itemView.findViewById(R.id.bt_invite);
        }
    }

}
