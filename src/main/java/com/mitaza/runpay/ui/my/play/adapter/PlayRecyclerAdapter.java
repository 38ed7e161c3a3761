/*
 * Feeds a list of PlayData records into a RecyclerView with two row kinds, chosen by each record's
 * tag: tag 11 gives a title row and anything else a content row. getItemViewType reads the tag,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills only
 * content rows with the route picture, the date and sport label, a large headline number and a
 * summary line. Walking records (sportType 2) headline the step count, and every other type
 * headlines distance in kilometres. Tapping a content row opens the share map route with the
 * record's sport id and type.
 */
package com.mitaza.runpay.ui.my.play.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.PlayData;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * Description: 作品适配器
 */

public class PlayRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate row layouts and to load the headline font from assets.
     */
    private Activity mActivity;
    /**
     * Held by reference, not copied; every position the adapter receives indexes straight into
     * this list, so changes to it must go with the matching notify calls.
     */
    private List<PlayData> playDataList;
    /**
     * Callback taking a row position and its record; the constructor stores one in call.
     */
    public interface Call {
         void action(int position,PlayData data);
    }

    private Call call;

    public PlayRecyclerAdapter(Activity mActivity, List<PlayData> playDataList,Call call) {
        this.mActivity = mActivity;
        this.playDataList = playDataList;
        this.call = call;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the record's tag from getItemViewType; only 11 switches to the title layout
        // and TitleHolder, and any other value falls through to the content layout.
        int layoutId = R.layout.play_content_item_view;
        //11 为标题类型
        if (viewType == 11) {
            layoutId = R.layout.play_top_item_view;
            return new TitleHolder(LayoutInflater.from(mActivity).inflate(layoutId, viewGroup, false));
        }
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(layoutId, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title rows are skipped, so a TitleHolder shows only what its layout inflates with.
        if (holder instanceof ViewHolder) {
            //显示内容
            //防止有的http前缀不一致 ，重复请求头
            ImageUtils.setImageFromNetwork("http://oss.sportsite.example/" + playDataList.get(position).getWayPicture().replace("http://oss.sportsite.example/",""),((ViewHolder) holder).wayPicture);
            Typeface fontType = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");
            ((ViewHolder) holder).distance.setTypeface(fontType);

            // sportType 2 gets the walking label, and every other value gets the running label.
            String content = DateUtils.getYM(playDataList.get(position).getCreateTime()) + "      " + ((playDataList.get(position).getSportType() == 2) ? "户外行走" : "户外跑");
            ((ViewHolder) holder).timeType.setText(content);

            //如果是步行
            if (playDataList.get(position).getSportType() == 2) {
                //显示步数
                ((ViewHolder) holder).distance.setText(playDataList.get(position).getPaceOrWalks() + "");
                ((ViewHolder) holder).distanceTip.setText("步数");
                //转换距离
                String distanceKm = "0";
                // Distance is a numeric string divided by 1000 for the kilometre label, e.g. 5230
                // becomes 5.23 before DoubleUtils.to2Double formats it; a null distance keeps 0.
                if (playDataList.get(position).getDistance() != null) {
                    distanceKm = DoubleUtils.to2Double((Double.parseDouble(playDataList.get(position).getDistance()) / 1000));
                }
                // Walking summary: duration from getHMS, then kilometres, then energy; getTime
                // must parse as a number or this throws.
                String runData = DateUtils.getHMS(Double.parseDouble(playDataList.get(position).getTime())) + "      " + distanceKm + "公里" + "      " + playDataList.get(position).getEnergy() + "千卡";
                ((ViewHolder) holder).runData.setText(runData);

            } else {
                //显示距离
                if (playDataList.get(position).getDistance() != null) {
                    ((ViewHolder) holder).distance.setText(DoubleUtils.to2Double((Double.parseDouble(playDataList.get(position).getDistance()) / 1000)));
                } else {
                    ((ViewHolder) holder).distance.setText("0");
                }
                ((ViewHolder) holder).distanceTip.setText("公里");
                // Running summary puts getPaceOrWalks in the middle slot, because distance already
                // fills the headline.
                String runData = DateUtils.getHMS(Double.parseDouble(playDataList.get(position).getTime())) + "      " + playDataList.get(position).getPaceOrWalks() + "      " + playDataList.get(position).getEnergy() + "千卡";
                ((ViewHolder) holder).runData.setText(runData);
            }
            ((ViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                // Uses the position captured when the row was bound to pick the record.
                @Override
                public void onClick(View v) {
                    //跳转到运动分享地图页
                    ARouter.getInstance().build("/my/playShareMapActivity")
                            .withString("sportId", playDataList.get(position).getSportId())
                            .withInt("sportType", playDataList.get(position).getSportType())
                            .navigation();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return (playDataList != null ? playDataList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The list itself decides which rows are titles.
        return playDataList.get(position).getTag();
    }

    /**
     * Caches the content row's views; the false view tag marks content rows, while TitleHolder
     * sets true.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout itemLayout;
        ImageView wayPicture;
        TextView timeType, distance, runData, distanceTip;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            wayPicture = itemView.findViewById(R.id.wayPicture);
            timeType = itemView.findViewById(R.id.timeType);
            distance = itemView.findViewById(R.id.distance);
            runData = itemView.findViewById(R.id.runData);
            distanceTip = itemView.findViewById(R.id.distanceTip);
            itemView.setTag(false);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView dateTime;

        public TitleHolder(View itemView) {
            super(itemView);
            itemView.setTag(true);
        }
    }

}
