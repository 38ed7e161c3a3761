/*
 * Binds TaskData items into banner pages, each with an icon, name, description, progress bar and a
 * done/target pair in RT1 and RT2. Each bind first resets the fields that vary and then fills them
 * by sport type, as distance or steps. Next the task type id can show a bonus line, swap the icon
 * or replace the numbers. The progress bar is set from the rate last.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TaskBannerAdapter extends BannerAdapter<TaskData, TaskBannerAdapter.BannerViewHolder> {

    /**
     * Looks up the page's views once per holder, so each bind only has to set values.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView taskIcon;
        TextView taskName;
        TextView taskContent;
        ProgressBar progressBar;
        TextView RT1;
        TextView RT2;
        AutoLinearLayout taskBonusPriceLayout;
        TextView taskBonusPrice;

        public BannerViewHolder(View itemView) {
            super(itemView);
            taskIcon = (ImageView) itemView.findViewById(R.id.taskIcon);
            taskName = (TextView) itemView.findViewById(R.id.taskName);
            taskContent = (TextView) itemView.findViewById(R.id.taskContent);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            RT1 = (TextView) itemView.findViewById(R.id.RT1);
            RT2 = (TextView) itemView.findViewById(R.id.RT2);
            taskBonusPriceLayout = (AutoLinearLayout) itemView.findViewById(R.id.taskBonusPriceLayout);
            taskBonusPrice = (TextView) itemView.findViewById(R.id.taskBonusPrice);
        }
    }

    private Context context;
    protected LayoutInflater mInflater;
    /**
     * Loaded once in the constructor from an assets font file, and applied to the bonus price on
     * every bind.
     */
    private Typeface typeface;

    public TaskBannerAdapter(Context context, List<TaskData> taskDataList) {
        super(taskDataList);
        this.context = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
    }

    @Override
    public TaskBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.run_play_banner_view, parent, false);
        // Makes the page fill the banner in both directions, replacing the layout parameters
        // produced by the inflate call.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerViewHolder bannerViewHolder = new BannerViewHolder(itemView);
        return bannerViewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, TaskData item, int position, int n) {
        holder.taskBonusPrice.setTypeface(typeface);

        // Holders are reused across pages, so the bonus line, icon and both numbers are cleared
        // before the type-specific code sets only what applies.
        holder.taskBonusPriceLayout.setVisibility(View.GONE);
        holder.taskName.setText("" + item.getTaskName());
        holder.taskIcon.setImageDrawable(null);
        holder.RT1.setText("");
        holder.RT2.setText("");
        if (item.getSportType() == 1) {
            ImageUtils.setImageFromResources(R.mipmap.icon_run, holder.taskIcon);
            holder.RT1.setText("0km");
            // Quantities arrive as numeric strings and are scaled by 0.001 for display in km. For
            // example, done 2500 and target 4000 give 2.5 and 4.0, so RT1 shows the done value.
            // With done 5000, RT1 is capped at the target. A null or non-numeric string throws.
            double doRun = Double.parseDouble(item.getDoneQuantity()) * 0.001;
            double taskRun = Double.parseDouble(item.getTaskQuantity()) * 0.001;
            if (doRun < taskRun) {
                holder.RT1.setText(DoubleUtils.to1Double(doRun) + "km");
            } else {
                holder.RT1.setText(DoubleUtils.to1Double(taskRun) + "km");
            }
            holder.RT2.setText(DoubleUtils.to1Double(taskRun) + "km");
        } else if (item.getSportType() == 2) {
            ImageUtils.setImageFromResources(R.mipmap.icon_step, holder.taskIcon);
            // Step counts must parse as int, and as with distance, RT1 never shows more than the
            // target.
            int doStep = Integer.parseInt(item.getDoneQuantity());
            int taskStep = Integer.parseInt(item.getTaskQuantity());
            if (doStep < taskStep) {
                holder.RT1.setText(doStep + "步");
            } else {
                holder.RT1.setText(taskStep + "步");
            }
            holder.RT2.setText(taskStep + "步");
        }
        // A null type id skips this block, keeping the name, the hidden bonus line and the
        // sport-type numbers set above.
        if (item.getTaskTypeId() != null) {
            // Types 1, 2 and 10 show the bonus line as a plus sign followed by the deleteStr
            // result, and type 10 also replaces the sport icon.
            if (item.getTaskTypeId() == 1 || item.getTaskTypeId() == 2 || item.getTaskTypeId() == 10) {
                holder.taskName.setText(item.getTaskName());
                holder.taskBonusPriceLayout.setVisibility(View.VISIBLE);
                holder.taskBonusPrice.setText("+" + deleteStr("" + item.getBonusDescription()));
                if (item.getTaskTypeId() == 10) {
                    ImageUtils.setImageFromResources(R.mipmap.task_huoyue_icon, holder.taskIcon);
                }
            } else {
                holder.taskName.setText("" + item.getTaskName());
                holder.taskBonusPriceLayout.setVisibility(View.GONE);
            }
            // Type 7 loads a circle-cropped network icon when one is set, and replaces the
            // done/target numbers with the done and task counts.
            if (item.getTaskTypeId() == 7) {
                if (item.getTaskIcon() != null) {
                    ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl("" + item.getTaskIcon()), holder.taskIcon);
                }
                holder.RT1.setText("" + item.getDoneCount());
                holder.RT2.setText("" + item.getTaskCount());
            }
        }
        holder.taskContent.setText("" + item.getTaskDescription());
        // A rate of -1 or 100 fills the bar, other values are used as given, and a missing rate
        // shows an empty bar.
        if (item.getRate() != null) {
            holder.progressBar.setProgress(item.getRate());
            if (item.getRate() == -1 || item.getRate() == 100) {
                holder.progressBar.setProgress(100);
            }
        } else {
            holder.progressBar.setProgress(0);
        }
    }

    /**
     * Removes two fixed text fragments wherever they occur in the bonus description and returns
     * what remains.
     */
    private String deleteStr(String s) {
        s = s.replace("最高解封", "");
        s = s.replace("元", "");
        return s;
    }
}
