/*
 * Shows task items in a RecyclerView and picks one of four row layouts from each item's task type
 * id: 1 and 2 get the play layout, 7 the make layout, 10 the limit layout, and any other or
 * missing id an empty row. onBindViewHolder fills the chosen layout from the item: the name and
 * bonus in a font loaded once in the constructor, done-versus-target text, a progress bar and a
 * status button. Each non-empty row's click layout hands its item to the Call callback. setData
 * swaps the whole list and redraws every row.
 */
package com.mitaza.runpay.ui.device.step.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TaskOrderContentAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<TaskCenterItemData> taskCenterItemData;
    /**
     * Receives tapped items. It is called without a null check, so it must be non-null for any
     * list that has non-empty rows.
     */
    private Call call;

    /**
     * Loaded once per adapter from the app assets and reused for task names, bonuses and prices,
     * so binding doesn't reload the font.
     */
    private Typeface typeface;

    public TaskOrderContentAdapter(Activity activity, List<TaskCenterItemData> taskCenterItemData, Call call) {
        this.mActivity = activity;
        this.taskCenterItemData = taskCenterItemData;
        this.call = call;
        // Typeface.createFromAsset throws if the font asset is missing, so the adapter cannot be
        // built without it.
        typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * Callback for a row tap. Every call in this adapter passes 0 as the type.
     */
    public interface Call {
        void action(TaskCenterItemData itemData, int type);
    }

    /**
     * Replaces the list reference and redraws all rows. Passing null shows an empty list, because
     * getItemCount treats null as zero.
     */
    public void setData(List<TaskCenterItemData> taskCenterItemData) {
        this.taskCenterItemData = taskCenterItemData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's task type id from getItemViewType, or -1 when the id is missing.
        // Only 1, 2, 7 and 10 get a real layout; for example, 5 or -1 falls through to the empty
        // row.
        if (viewType == 1 || viewType == 2) {
            return new TaskPlayViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_content_play_item_view2, parent, false));
        } else if (viewType == 7) {
            return new TaskMakeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_content_make_item_view2, parent, false));
        } else if (viewType == 10) {
            return new TaskLimitViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_content_limit_item_view2, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.empt_item_view, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // An empty row matches none of the branches and keeps its view as inflated. Each branch
        // reads the item at this position again for every field.
        if (holder instanceof TaskPlayViewHolder) {
            TaskPlayViewHolder playHolder = (TaskPlayViewHolder) holder;
            // Without a sport type, none of the name, icon, progress or button state is set for
            // this row, but the click is still wired below.
            if (taskCenterItemData.get(position).getSportType() != null) {
                int sportType = taskCenterItemData.get(position).getSportType();
                playHolder.taskName.setTypeface(typeface);
                playHolder.taskName.setText(taskCenterItemData.get(position).getTaskName());

                playHolder.taskBonusPrice.setTypeface(typeface);
                playHolder.taskBonusPrice.setText("+" + taskCenterItemData.get(position).getBonusDescription());

                playHolder.taskContent.setText("" + taskCenterItemData.get(position).getTaskDescription());
                if (taskCenterItemData.get(position).getTaskTypeId() != null) {
                    int taskType = taskCenterItemData.get(position).getTaskTypeId();
                    // Type id 1 always shows the new-task icon. Other ids choose the icon by sport
                    // type, and a sport type other than 1 or 2 sets no icon at all.
                    if (taskType == 1) {
                        ImageUtils.setImageFromResources(R.mipmap.task_new_icon, playHolder.taskIcon);
                    } else {
                        if (sportType == 1) {
                            ImageUtils.setImageFromResources(R.mipmap.task_run_icon, playHolder.taskIcon);
                        }
                        if (sportType == 2) {
                            ImageUtils.setImageFromResources(R.mipmap.task_step_icon, playHolder.taskIcon);
                        }
                    }
                }


                String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                String doneQuantity = taskCenterItemData.get(position).getDoneQuantity();


                // Both quantities arrive as numeric strings. Double.parseDouble throws
                // NumberFormatException on text that is not a number, so such an item stops
                // binding here.
                if (taskQuantity != null && doneQuantity != null) {
                    double taskQ = Double.parseDouble(taskQuantity);

                    double doneQ = Double.parseDouble(doneQuantity);
                    // Any progress above zero draws the done value in color_FF6010. Zero or less
                    // draws it in color_999999.
                    if (doneQ > 0) {
                        playHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF6010));
                    } else {
                        playHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                    }
                    // For sport type 1 the quantities are metres. Both are scaled by 0.001 and
                    // passed through to2Double, and the done value is capped at the target. For
                    // example, 3500 done of 5000 becomes 3.5 against a target of 5 kilometres.
                    if (sportType == 1) {
                        if (doneQ < taskQ) {
                            playHolder.taskContent1.setText("" + DoubleUtils.to2Double((doneQ) * 0.001));
                        } else {
                            playHolder.taskContent1.setText("" + DoubleUtils.to2Double(taskQ * 0.001));
                        }
                        playHolder.taskContent2.setText(DoubleUtils.to2Double(taskQ * 0.001) + "公里");
                    } else if (sportType == 2) {
                        if (doneQ < taskQ) {
                            playHolder.taskContent1.setText("" + doneQuantity);
                        } else {
                            playHolder.taskContent1.setText("" + taskQuantity);
                        }
                        playHolder.taskContent2.setText(taskQuantity + "步");
                    }
                }


                // The bar first takes the rate as given, and then -1 or any value of 100 and up is
                // drawn full. For example, 45 shows 45, while 130 or -1 shows 100. Any other
                // negative is clamped by the ProgressBar to its minimum.
                Integer rate = taskCenterItemData.get(position).getRate();
                if (rate != null) {
                    playHolder.progress_bar.setProgress(rate);
                    if (rate == -1 || rate >= 100) {
                        playHolder.progress_bar.setProgress(100);
                    }
                }

                // Status 2 gives the grey background and the label 已完成 ("completed"). Every other
                // non-null value gives the orange gradient and the label 去完成 ("go complete"). A
                // null status leaves the recycled holder's previous look.
                Integer finishStatus = taskCenterItemData.get(position).getTaskProgressStatus();
                if (finishStatus != null) {
                    if (finishStatus == 2) {
                        playHolder.onClickLayout.setBackgroundResource(R.drawable.draw_4_round_bg_eeeeee_10);
                        playHolder.bt_onClickTip.setText("已完成");
                    } else {
                        playHolder.onClickLayout.setBackgroundResource(R.drawable.shape_gradient_round10_ff6010);
                        playHolder.bt_onClickTip.setText("去完成");
                    }
                }


            }
            // Wired outside the sport-type check, so even a row whose fields were skipped stays
            // tappable. It reports the position captured at bind time.
            playHolder.onClickLayout.setOnClickListener(v -> {
                call.action(taskCenterItemData.get(position), 0);
            });
        }

        // This is a plain if, not an else-if, but a holder has only one of these types, so at most
        // one branch runs per bind.
        if (holder instanceof TaskLimitViewHolder) {
            TaskLimitViewHolder limitHolder = (TaskLimitViewHolder) holder;
            if (taskCenterItemData.get(position).getSportType() != null) {
                int sportType = taskCenterItemData.get(position).getSportType();
                limitHolder.taskName.setTypeface(typeface);
                limitHolder.taskName.setText(taskCenterItemData.get(position).getTaskName());

                limitHolder.taskBonusPrice.setTypeface(typeface);
                // Unlike the play row, a null bonus description sets no text, so the holder keeps
                // whatever it showed before.
                if (taskCenterItemData.get(position).getBonusDescription() != null) {
                    limitHolder.taskBonusPrice.setText("+" + taskCenterItemData.get(position).getBonusDescription());
                }

                limitHolder.taskDetailsContent.setText("" + taskCenterItemData.get(position).getNick());

                limitHolder.taskContent.setText("" + taskCenterItemData.get(position).getTaskDescription());


                // Limit rows always use the new-task icon, whatever the sport type.
                ImageUtils.setImageFromResources(R.mipmap.task_new_icon, limitHolder.taskIcon);


                String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                String doneQuantity = taskCenterItemData.get(position).getDoneQuantity();


                // Same formatting as the play row. For sport type 1, metres are scaled to
                // kilometres; for type 2, the raw step strings are shown. In both, the done value
                // is capped at the target and coloured by whether it is above zero.
                if (taskQuantity != null && doneQuantity != null) {
                    double taskQ = Double.parseDouble(taskQuantity);
                    double doneQ = Double.parseDouble(doneQuantity);

                    if (doneQ > 0) {
                        limitHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF6010));
                    } else {
                        limitHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                    }
                    if (sportType == 1) {
                        if (doneQ < taskQ) {
                            limitHolder.taskContent1.setText("" + DoubleUtils.to2Double((doneQ) * 0.001));
                        } else {
                            limitHolder.taskContent1.setText("" + DoubleUtils.to2Double(taskQ * 0.001));
                        }
                        limitHolder.taskContent2.setText(DoubleUtils.to2Double(taskQ * 0.001) + "公里");
                    } else if (sportType == 2) {
                        if (doneQ < taskQ) {
                            limitHolder.taskContent1.setText("" + doneQuantity);
                        } else {
                            limitHolder.taskContent1.setText("" + taskQuantity);
                        }
                        limitHolder.taskContent2.setText(taskQuantity + "步");
                    }
                }

                // Same clamping as the play row: -1 or 100 and above draws a full bar.
                Integer rate = taskCenterItemData.get(position).getRate();

                if (rate != null) {
                    limitHolder.progress_bar.setProgress(rate);
                    if (rate == -1 || rate >= 100) {
                        limitHolder.progress_bar.setProgress(100);
                    }
                }
            }

            // Limit rows set no button label or background from the progress status; only the tap
            // is wired.
            limitHolder.onClickLayout.setOnClickListener(v -> {
                call.action(taskCenterItemData.get(position), 0);
            });
        } else if (holder instanceof TaskMakeViewHolder) {
            TaskMakeViewHolder makeHolder = (TaskMakeViewHolder) holder;

            // The name and description are set before any null check, so they update on every bind
            // of a make row.
            makeHolder.taskName.setTypeface(typeface);
            makeHolder.taskName.setText("" + taskCenterItemData.get(position).getTaskName());

            makeHolder.taskContent.setText("" + taskCenterItemData.get(position).getTaskDescription());

            // A missing sport type falls back to the run icon. Type 2 gets the step icon, and any
            // other value sets no icon.
            if (taskCenterItemData.get(position).getSportType() != null) {
                int sportType = taskCenterItemData.get(position).getSportType();
                if (sportType == 1) {
                    ImageUtils.setImageFromResources(R.mipmap.task_run_icon, makeHolder.taskIcon);
                }
                if (sportType == 2) {
                    ImageUtils.setImageFromResources(R.mipmap.task_step_icon, makeHolder.taskIcon);
                }
            } else {
                ImageUtils.setImageFromResources(R.mipmap.task_run_icon, makeHolder.taskIcon);
            }


            // Wired before the type-id checks, so every make row is tappable whatever its data.
            makeHolder.onClickLayout.setOnClickListener(v -> {
                call.action(taskCenterItemData.get(position), 0);
            });

            makeHolder.TaskPrice.setTypeface(typeface);
            makeHolder.sportPrice.setTypeface(typeface);
            makeHolder.goodsPrice.setTypeface(typeface);


            if (taskCenterItemData.get(position).getTaskTypeId() != null) {
                int taskTypeId = taskCenterItemData.get(position).getTaskTypeId();
                // Only type id 7 fills the goods, price, user and progress parts.
                // onCreateViewHolder gives this layout only to view type 7, which is the item's
                // type id, so this branch runs for the make rows it builds.
                if (taskTypeId == 7) {
                    makeHolder.goodsLayout.setVisibility(View.VISIBLE);
                    makeHolder.goodsPriceLayout.setVisibility(View.VISIBLE);
                    makeHolder.onClickLayout.setVisibility(View.VISIBLE);
                    makeHolder.progressLayout.setVisibility(View.VISIBLE);

                    // Hidden for this type: the user block, the second goods price and the status
                    // tip.
                    makeHolder.userLayout.setVisibility(View.GONE);
                    makeHolder.goodsPrice.setVisibility(View.GONE);
                    makeHolder.statusTip.setVisibility(View.GONE);

                    // Default label. The status check below replaces it with 已完成 ("completed")
                    // when the status is 2.
                    makeHolder.bt_onClickTip.setText("去完成");

                    // The market and sport prices must be numeric strings. Double.parseDouble
                    // throws NullPointerException on null and NumberFormatException on other text.
                    makeHolder.TaskPrice.setText("¥ " + DoubleUtils.to2Double(Double.parseDouble(taskCenterItemData.get(position).getMarketPrice())));
                    makeHolder.TaskPrice.getPaint().setAntiAlias(true);//抗锯齿
                    // ORs the strike-through flag into the existing paint flags, so the
                    // anti-aliasing set just above is kept.
                    makeHolder.TaskPrice.getPaint().setFlags(makeHolder.TaskPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                    makeHolder.sportPrice.setText(
                            "¥ " + DoubleUtils.to2Double(Double.parseDouble(taskCenterItemData.get(position).getSportPrice())));

                    makeHolder.goodsPrice.setText(
                            "¥ " + DoubleUtils.to2Double(Double.parseDouble(taskCenterItemData.get(position).getSportPrice())));

                    ImageUtils.setCircleImageFromNetwork10(
                            OssFileValue.getNetUrl("" + taskCenterItemData.get(position).getGoodsPictureUrl()), makeHolder.goodsIcon);

                    makeHolder.userName.setText("" + taskCenterItemData.get(position).getNick());

                    ImageUtils.setCircleCropImageUserFromNetwork(OssFileValue.getNetUrl("" + taskCenterItemData.get(position).getAvtor()), makeHolder.userIcon);


                    String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                    String doneQuantity = "" + taskCenterItemData.get(position).getDoneQuantity();

                    Integer taskCount = taskCenterItemData.get(position).getTaskCount();
                    Integer doCount = taskCenterItemData.get(position).getDoneCount();

                    // Make rows show counts, not quantities. The done count is capped at the
                    // target count: 3 of 5 shows 3, 7 of 5 shows 5, and 0 or a negative count
                    // shows 0 in grey. A null done count leaves the previous text in place.
                    if (taskQuantity != null && taskCount != null) {
                        if (doCount != null) {
                            if (doCount > 0) {

                                if (doCount < taskCount) {
                                    makeHolder.taskContent1.setText("" + doCount);
                                } else {
                                    makeHolder.taskContent1.setText("" + taskCount);
                                }
                                makeHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF6010));
                            } else {
                                makeHolder.taskContent1.setText("0");
                                makeHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                            }
                        }
                        // The target count is shown whenever taskQuantity and taskCount are both
                        // present, even if the done count is null.
                        makeHolder.taskContent2.setText("" + taskCount);
                    }
                    // Same clamping as the other rows: -1 or 100 and above fills the bar.
                    Integer rate = taskCenterItemData.get(position).getRate();
                    if (rate != null) {
                        makeHolder.progress_bar.setProgress(rate);
                        if (rate == -1 || rate >= 100) {
                            makeHolder.progress_bar.setProgress(100);
                        }
                    }
                }


                // Read for any non-null type id. Status 2 gives grey and 已完成 ("completed"). Status
                // 4 gives grey and 去完成 ("go complete"). Any other value gives the orange gradient
                // and keeps the label already set.
                Integer finishStatus = taskCenterItemData.get(position).getTaskProgressStatus();
                if (finishStatus != null) {
                    if (finishStatus == 2) {
                        makeHolder.onClickLayout.setBackgroundResource(R.drawable.draw_4_round_bg_eeeeee_10);
                        makeHolder.bt_onClickTip.setText("已完成");
                    } else if (finishStatus == 4) {
                        makeHolder.onClickLayout.setBackgroundResource(R.drawable.draw_4_round_bg_eeeeee_10);
                        makeHolder.bt_onClickTip.setText("去完成");
                    } else {
                        makeHolder.onClickLayout.setBackgroundResource(R.drawable.shape_gradient_round10_ff6010);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are never asked
        // about a position.
        return taskCenterItemData != null ? taskCenterItemData.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {

        // The task type id is used directly as the view type, so the branches in
        // onCreateViewHolder depend on these id values. A missing id maps to -1, which gets the
        // empty row.
        Integer taskTypeId = taskCenterItemData.get(position).getTaskTypeId();
        if (taskTypeId == null) {
            return -1;
        } else {
            return taskCenterItemData.get(position).getTaskTypeId();
        }
    }


    /**
     * Views of the play row, each looked up once when the holder is created so that binding does
     * no further view searches.
     */
    static class TaskPlayViewHolder extends RecyclerView.ViewHolder {
        TextView taskName;
        TextView taskBonusTip;
        TextView taskBonusPrice;
        TextView taskContent;

        TextView taskContent1;
        TextView taskContent2;
        ImageView taskIcon;
        AutoLinearLayout onClickLayout;

        ProgressBar progress_bar;
        TextView bt_onClickTip;

        public TaskPlayViewHolder(View view) {
            super(view);
            this.taskName = view.findViewById(R.id.taskName);
            this.taskBonusTip = view.findViewById(R.id.taskBonusTip);
            this.taskBonusPrice = view.findViewById(R.id.taskBonusPrice);
            this.taskContent = view.findViewById(R.id.taskContent);

            this.taskContent1 = view.findViewById(R.id.taskContent1);
            this.taskContent2 = view.findViewById(R.id.taskContent2);
            this.taskIcon = view.findViewById(R.id.taskIcon);
            this.onClickLayout = view.findViewById(R.id.onClickLayout);

            this.progress_bar = view.findViewById(R.id.progress_bar);
            this.bt_onClickTip = view.findViewById(R.id.bt_onClickTip);
        }
    }

    /**
     * Views of the make row. onBindViewHolder shows or hides the goods, user, price and progress
     * groups per item.
     */
    static class TaskMakeViewHolder extends RecyclerView.ViewHolder {
        TextView taskName;
        TextView taskContent;

        ImageView taskIcon;
        AutoLinearLayout onClickLayout;

        AutoLinearLayout goodsLayout;

        AutoLinearLayout userLayout;
        AutoLinearLayout goodsPriceLayout;
        AutoLinearLayout progressLayout;
        TextView goodsPrice;

        TextView statusTip;

        TextView bt_onClickTip;

        TextView TaskPrice;
        TextView sportPrice;

        ImageView goodsIcon;
        ImageView userIcon;

        TextView userName;

        ProgressBar progress_bar;

        TextView taskContent1;
        TextView taskContent2;

        public TaskMakeViewHolder(View view) {
            super(view);
            this.taskName = view.findViewById(R.id.taskName);
            this.taskContent = view.findViewById(R.id.taskContent);

            this.taskIcon = view.findViewById(R.id.taskIcon);
            this.onClickLayout = view.findViewById(R.id.onClickLayout);

            this.goodsLayout = view.findViewById(R.id.goodsLayout);

            this.userLayout = view.findViewById(R.id.userLayout);
            this.goodsPriceLayout = view.findViewById(R.id.goodsPriceLayout);
            this.progressLayout = view.findViewById(R.id.progressLayout);
            this.goodsPrice = view.findViewById(R.id.goodsPrice);
            this.statusTip = view.findViewById(R.id.statusTip);
            this.bt_onClickTip = view.findViewById(R.id.bt_onClickTip);

            this.TaskPrice = view.findViewById(R.id.TaskPrice);
            this.sportPrice = view.findViewById(R.id.sportPrice);

            this.goodsIcon = view.findViewById(R.id.goodsIcon);
            this.userIcon = view.findViewById(R.id.userIcon);

            this.userName = view.findViewById(R.id.userName);

            this.progress_bar = view.findViewById(R.id.progress_bar);

            this.taskContent1 = view.findViewById(R.id.taskContent1);
            this.taskContent2 = view.findViewById(R.id.taskContent2);
        }
    }

    /**
     * The same views as the play row plus a details line, which onBindViewHolder fills with the
     * item's nick.
     */
    static class TaskLimitViewHolder extends RecyclerView.ViewHolder {
        TextView taskName;
        TextView taskBonusTip;
        TextView taskBonusPrice;
        TextView taskContent;

        TextView taskContent1;
        TextView taskContent2;
        ImageView taskIcon;
        AutoLinearLayout onClickLayout;

        ProgressBar progress_bar;
        TextView bt_onClickTip;
        private TextView taskDetailsContent;

        public TaskLimitViewHolder(View view) {
            super(view);
            this.taskName = view.findViewById(R.id.taskName);
            this.taskBonusTip = view.findViewById(R.id.taskBonusTip);
            this.taskBonusPrice = view.findViewById(R.id.taskBonusPrice);
            this.taskContent = view.findViewById(R.id.taskContent);

            this.taskContent1 = view.findViewById(R.id.taskContent1);
            this.taskContent2 = view.findViewById(R.id.taskContent2);
            this.taskIcon = view.findViewById(R.id.taskIcon);
            this.onClickLayout = view.findViewById(R.id.onClickLayout);


            this.progress_bar = view.findViewById(R.id.progress_bar);
            this.bt_onClickTip = view.findViewById(R.id.bt_onClickTip);
            this.taskDetailsContent = view.findViewById(R.id.taskDetailsContent);
        }
    }

    /**
     * Row for any type id without its own layout, including a missing id. It holds no views and no
     * branch of onBindViewHolder fills it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
