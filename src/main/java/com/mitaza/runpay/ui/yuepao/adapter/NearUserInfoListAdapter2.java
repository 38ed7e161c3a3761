/*
 * Binds nearby users to the near_play_user_info_view2 layout, showing avatar, nick, signature, sex
 * and age, and score. Tapping the row opens the user detail route through ARouter with the user's
 * id. The bt_select button reports the user back through the caller's Call. setData appends to the
 * constructor's list and refreshes; close empties it.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 附近的人用户列表适配器
 */
public class NearUserInfoListAdapter2 extends CommonAdapter<NearUserData> {
    private List<NearUserData> datas;
    private Context context;
    private Call call;

    public NearUserInfoListAdapter2(Context context, List<NearUserData> data, Call call){
        super(context, R.layout.near_play_user_info_view2, data);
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
        holder.setImageResource(R.id.avtor,R.mipmap.img_user_head);
        // The placeholder is set before the network load, so a recycled row whose item has no
        // avatar does not keep the old image.
        if(data.getAvtor() != null){
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.getAvtor()),holder.getView(R.id.avtor));
        }
        // 昵称、性别、年龄
        holder.setText(R.id.nick,data.getNick() == null ? "" : data.getNick() + "");

        // 个性签名
        holder.setText(R.id.sign,data.getPersonalSignature() == null ? "这个人很懒，什么都没有留下~" : data.getPersonalSignature() + "");

        String sexAge = "";
        if(data.getSex() != null){
            // Sex drives both the label and the button text: "1" gives 女 and 就她了, and any other
            // number gives 男 and 就他了. A non-numeric sex makes parseInt throw.
            if(Integer.parseInt(data.getSex()) == 1){
                sexAge = "女";
                holder.setText(R.id.bt_select,"就她了");
            }else {
                sexAge = "男";
                holder.setText(R.id.bt_select,"就他了");
            }
        }
        if(data.getAge() != null){
            sexAge =sexAge + " / " + data.getAge()+"岁";
        }
        holder.setText(R.id.sexAge,sexAge);
        // 信用积分

        if(data.getScore() != null){
            // score must be a numeric string, otherwise parseDouble throws. A null score shows
            // 0.0.
            holder.setText(R.id.score,DoubleUtils.to1Double(Double.parseDouble(data.getScore())));
        }else {
            holder.setText(R.id.score,"0.0");
        }

        // 列表选中，打开用户详情
        holder.getView(R.id.itemList).setOnClickListener(v->{
            // Only the userId extra is passed to the detail route.
            ARouter.getInstance().build("/yuepao/UserInfoActivity")
                    .withString("userId", data.getUserId())
                    .navigation();
        });

        // 选择按钮
        holder.getView(R.id.bt_select).setOnClickListener(v->{
            // The button has its own listener separate from the row's, so choosing a user goes to
            // the callback rather than to the detail screen.
            call.action(data);
        });
    }


}
