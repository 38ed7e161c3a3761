/*
 * Binds a list of task-center items to a RecyclerView. Each item's task type id picks one of five
 * row layouts, which are then filled with name, bonus, description, progress, icons and button
 * state. getItemViewType passes the type id (or -1 when it is null) to onCreateViewHolder, which
 * maps ids 1–2, 3/4/8, 5–6, 0/7 and 10 to holder classes and anything else to an empty row.
 * onBindViewHolder then dispatches on the holder class, so the two methods must agree on that
 * mapping. Every tap is forwarded to the Call given at construction with the item and an action
 * code, and all rows share one typeface loaded from the app assets.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/***
 * 任务中心 content
 */
public class TaskCenterContentAdapter extends RecyclerView.Adapter {

    /**
     * Used as the inflation context for every row and to resolve colors during binding.
     */
    private Activity mActivity;
    /**
     * Backing list. It may be null, in which case getItemCount reports zero and nothing is bound;
     * setData replaces the reference as a whole.
     */
    private List<TaskCenterItemData> taskCenterItemData;
    /**
     * Receives every click from every row type; it is not null-checked, so a null Call only fails
     * when a row is tapped.
     */
    private Call call;
    /**
     * Condensed font applied to names, bonus amounts and prices in all row types; created once
     * here so binding reuses the same instance.
     */
    private Typeface typeface;
    
    /**
     * The font is loaded eagerly from the asset path before any row is bound.
     */
    public TaskCenterContentAdapter(Activity activity, List<TaskCenterItemData> taskCenterItemData, Call call){
        mActivity = activity;
        this.taskCenterItemData = taskCenterItemData;
        this.call = call;
        typeface = Typeface.createFromAsset(mActivity.getAssets(),
                "fonts/DINCond-Black.otf");
    }

    /**
     * Swaps in the new list reference and rebinds every row via notifyDataSetChanged, with no
     * diffing. Passing null is allowed and shows zero rows through getItemCount.
     */
    public void setData(List<TaskCenterItemData> taskCenterItemData){
        this.taskCenterItemData = taskCenterItemData;
        notifyDataSetChanged();
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder. Example: an item with type
     * id 8 inflates the consume layout. An item with a null id arrives as -1, and any id not
     * listed (such as 9) falls through the switch to the empty row. Every inflate passes
     * attachToRoot false, as RecyclerView attaches the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            //运动 行运步数 每日任务
            case 1:
            case 2:
                return new TaskPlayViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_content_play_item_view, parent, false));
            //消费任务 去消费
            case 3:
            case 4:
            case 8:
                return new TaskConsumeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_content_consume_item_view, parent, false));
            //邀请任务
            case 5:
            case 6:
                return new TaskInviteViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_content_invite_item_view, parent, false));
            //长期 周期 单次 帮成任务
            case 7:
            case 0:
                return new TaskMakeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_content_make_item_view, parent, false));
            // Type 10 gets its own holder, which adds a nick line to the sport-progress layout.
            case 10:
                return new TaskLimitViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_content_limit_item_view, parent, false));
        }
        // Fallback for -1 and unmapped ids. EmptyViewHolder matches none of the instanceof
        // branches in onBindViewHolder, so these rows stay as inflated.
        return new EmptyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.empt_item_view, parent, false));
    }

    /**
     * Fills a reused holder for the item at position. Branches test the holder class rather than
     * the view type, so the mapping in onCreateViewHolder decides which fields get set. Any view
     * property set only under a condition (visibility, icon, button text, listener) keeps what the
     * holder's previous binding left when the condition does not hold.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //运动任务
        if (holder instanceof TaskPlayViewHolder) {
            // Sport rows (types 1 and 2). Everything except the click listener depends on
            // sportType being non-null; with a null sportType the row shows only what the layout
            // or the previous binding left.
            TaskPlayViewHolder taskPlayViewHolder = (TaskPlayViewHolder)holder;

            if(taskCenterItemData.get(position).getSportType()!=null){
                int sportType = taskCenterItemData.get(position).getSportType();

                taskPlayViewHolder.taskName.setTypeface(typeface);
                taskPlayViewHolder.taskName.setText(taskCenterItemData.get(position).getTaskName());
                taskPlayViewHolder.taskBonusPrice.setTypeface(typeface);
                taskPlayViewHolder.taskBonusPrice.setText("+"+taskCenterItemData.get(position).getBonusDescription());
                taskPlayViewHolder.taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");

                // Type 1 always gets the new-task icon regardless of sport. Type 2 picks the icon
                // from sportType 1 (run) or 2 (step), and any other sportType keeps the current
                // icon.
                if(taskCenterItemData.get(position).getTaskTypeId()!=null) {
                    int taskType = taskCenterItemData.get(position).getTaskTypeId();
                    if(taskType == 1){
                        ImageUtils.setImageFromResources(R.mipmap.task_new_icon, taskPlayViewHolder.taskIcon);
                    }else {
                        if (sportType == 1) {
                            ImageUtils.setImageFromResources(R.mipmap.task_run_icon, taskPlayViewHolder.taskIcon);
                        }
                        if (sportType == 2) {
                            ImageUtils.setImageFromResources(R.mipmap.task_step_icon, taskPlayViewHolder.taskIcon);
                        }
                    }
                }

                // Both quantities arrive as strings. Once non-null they must parse as numbers,
                // since Double.parseDouble throws NumberFormatException on other text and that
                // would abort the bind.
                String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                String doneQuantity = taskCenterItemData.get(position).getDoneQuantity();

                if(taskQuantity!=null && doneQuantity!=null) {
                    double taskQ = Double.parseDouble(taskQuantity);
                    double doneQ = Double.parseDouble(doneQuantity);

                        // The done figure turns orange as soon as any progress exists, and grey at
                        // zero or below.
                        if (doneQ > 0) {
                            taskPlayViewHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF6010));
                        } else {
                            taskPlayViewHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                        }
                        // Sport type 1 scales quantities by 0.001 and labels the target 公里, with
                        // the done value capped at the target. Example: done "3200" and target
                        // "5000" give 3200*0.001 = 3.2 for the done text and 5.0 plus 公里 for the
                        // target, each passed through DoubleUtils.to2Double. A done value of
                        // "6000" would show the target's 5.0 instead.
                        if (sportType == 1) {
                            if (doneQ < taskQ) {
                                taskPlayViewHolder.taskContent1.setText(DoubleUtils.to2Double(doneQ * 0.001) + "");
                            } else {
                                taskPlayViewHolder.taskContent1.setText(DoubleUtils.to2Double(taskQ * 0.001) + "");
                            }
                            taskPlayViewHolder.taskContent2.setText(DoubleUtils.to2Double(taskQ * 0.001) + "公里");

                        } else if (sportType == 2) {
                            // Sport type 2 shows the raw strings unscaled, with 步 on the target.
                            // The comparison uses the parsed values, so done "12000" against
                            // target "10000" displays "10000" and "10000步".
                            if (doneQ < taskQ) {
                                taskPlayViewHolder.taskContent1.setText(doneQuantity + "");
                            } else {
                                taskPlayViewHolder.taskContent1.setText(taskQuantity + "");
                            }

                            taskPlayViewHolder.taskContent2.setText(taskQuantity + "步");
                        }
                }

                // Progress is set from rate first, then forced to 100 for the value -1 or anything
                // at or above 100. For example, 40 stays 40, while 150 and -1 both show a full
                // bar; other values go to setProgress unchanged.
                Integer rate = taskCenterItemData.get(position).getRate();
                if (rate != null) {
                    taskPlayViewHolder.progress_bar.setProgress(rate);
                    if(rate == -1 || rate >=100){
                        taskPlayViewHolder.progress_bar.setProgress(100);
                    }
                }

                // Status 2 shows a grey background and 已完成; every other non-null status shows the
                // orange gradient and 去完成. A null status leaves both as they were.
                Integer finishStatus = taskCenterItemData.get(position).getTaskProgressStatus();
                if(finishStatus!=null){
                    if(finishStatus == 2){
                        taskPlayViewHolder.onClickLayout.setBackgroundResource(R.drawable.draw_4_round_bg_eeeeee_10);
                        taskPlayViewHolder.bt_onClickTip.setText("已完成");
                    }else{
                        taskPlayViewHolder.onClickLayout.setBackgroundResource(R.drawable.shape_gradient_round10_ff6010);
                        taskPlayViewHolder.bt_onClickTip.setText("去完成");
                    }
                }

            }
            // Action code 0 is the main-button tap for every row type. The lambda captures
            // position at bind time and reads the list when clicked, so it passes whatever item is
            // at that index at click time.
            taskPlayViewHolder.onClickLayout.setOnClickListener(v -> call.action(taskCenterItemData.get(position),0));

        }

        // This test stands apart from the sport-row if above and starts the if/else chain for the
        // other holder types. The holder classes are distinct, so at most one branch runs per
        // bind.
        if (holder instanceof TaskLimitViewHolder) {
            TaskLimitViewHolder taskLimitViewHolder = (TaskLimitViewHolder)holder;

            // Type 10 rows follow the sport-row logic with four differences: they always use the
            // new-task icon, add the item's nick in taskDetailsContent, skip the bonus text when
            // it is null, and have no finish-status styling.
            if(taskCenterItemData.get(position).getSportType()!=null){
                int sportType = taskCenterItemData.get(position).getSportType();

                taskLimitViewHolder.taskName.setTypeface(typeface);
                taskLimitViewHolder.taskName.setText(taskCenterItemData.get(position).getTaskName());
                taskLimitViewHolder.taskBonusPrice.setTypeface(typeface);

                if(taskCenterItemData.get(position).getBonusDescription()!=null){
                taskLimitViewHolder.taskBonusPrice.setText("+"+taskCenterItemData.get(position).getBonusDescription());
                }

                // Concatenating "" turns a null nick into the text "null" rather than passing null
                // to setText.
                taskLimitViewHolder.taskDetailsContent.setText(taskCenterItemData.get(position).getNick() + "");
                taskLimitViewHolder.taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");

                    ImageUtils.setImageFromResources(R.mipmap.task_new_icon, taskLimitViewHolder.taskIcon);

                String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                String doneQuantity = taskCenterItemData.get(position).getDoneQuantity();

                if(taskQuantity!=null && doneQuantity!=null) {
                    double taskQ = Double.parseDouble(taskQuantity);
                    double doneQ = Double.parseDouble(doneQuantity);

                    if (doneQ > 0) {
                        taskLimitViewHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF6010));
                    } else {
                        taskLimitViewHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                    }
                    if (sportType == 1) {
                        if (doneQ < taskQ) {
                            taskLimitViewHolder.taskContent1.setText(DoubleUtils.to2Double(doneQ * 0.001) + "");
                        } else {
                            taskLimitViewHolder.taskContent1.setText(DoubleUtils.to2Double(taskQ * 0.001) + "");
                        }
                        taskLimitViewHolder.taskContent2.setText(DoubleUtils.to2Double(taskQ * 0.001) + "公里");

                    } else if (sportType == 2) {
                        if (doneQ < taskQ) {
                            taskLimitViewHolder.taskContent1.setText(doneQuantity  + "");
                        } else {
                            taskLimitViewHolder.taskContent1.setText(taskQuantity  + "");
                        }

                        taskLimitViewHolder.taskContent2.setText(taskQuantity + "步");
                    }
                }

                Integer rate = taskCenterItemData.get(position).getRate();
                if (rate != null) {
                    taskLimitViewHolder.progress_bar.setProgress(rate);
                    if(rate == -1 || rate >=100){
                        taskLimitViewHolder.progress_bar.setProgress(100);
                    }
                }

            }
            taskLimitViewHolder.onClickLayout.setOnClickListener(v -> call.action(taskCenterItemData.get(position),0));

        }else if (holder instanceof TaskInviteViewHolder) {
            // Invite rows (types 5 and 6). The invite code shown comes from the "inviteCode" key
            // of the "CACHE" store in SharedSP, not from the item.
            TaskInviteViewHolder taskInviteViewHolder = (TaskInviteViewHolder)holder;
            taskInviteViewHolder.taskName.setTypeface(typeface);
            taskInviteViewHolder.taskName.setText(taskCenterItemData.get(position).getTaskName()+"");
            taskInviteViewHolder.taskBonusPrice.setTypeface(typeface);
            taskInviteViewHolder.taskBonusPrice.setText("+"+taskCenterItemData.get(position).getBonusDescription());
            taskInviteViewHolder.taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");
            taskInviteViewHolder.inviteCodeTip.setTypeface(typeface);

            String inviteCode =  SharedSP.getSPStr("CACHE","inviteCode");
            taskInviteViewHolder.inviteCode.setText(inviteCode);

            // This holder is only created for ids 5 and 6, which differ here only in icon. Both
            // wire share (code 1), WeChat share (code 2) and copy (code 3) to the Call.
            if(taskCenterItemData.get(position).getTaskTypeId()!=null) {
                int taskType = taskCenterItemData.get(position).getTaskTypeId();
                if (taskType == 5) {
                    ImageUtils.setImageFromResources(R.mipmap.task_invit_friend_icon, taskInviteViewHolder.taskIcon);
                    //分享
                    taskInviteViewHolder.inviteCodeShare.setOnClickListener(v -> call.action(taskCenterItemData.get(position),1));
                    //微信
                    taskInviteViewHolder.inviteWxShare.setOnClickListener(v -> call.action(taskCenterItemData.get(position),2));
                    //复制
                    taskInviteViewHolder.inviteCodeCopy.setOnClickListener(v -> call.action(taskCenterItemData.get(position),3));
                }
                if (taskType == 6) {
                    ImageUtils.setImageFromResources(R.mipmap.task_invit_stop_icon, taskInviteViewHolder.taskIcon);
                    //分享
                    taskInviteViewHolder.inviteCodeShare.setOnClickListener(v -> call.action(taskCenterItemData.get(position),1));
                    //微信
                    taskInviteViewHolder.inviteWxShare.setOnClickListener(v -> call.action(taskCenterItemData.get(position),2));
                    //复制
                    taskInviteViewHolder.inviteCodeCopy.setOnClickListener(v -> call.action(taskCenterItemData.get(position),3));
                }
            }
            taskInviteViewHolder.onClickLayout.setOnClickListener(v -> call.action(taskCenterItemData.get(position),0));
        }else if (holder instanceof TaskConsumeViewHolder) {
            // Consume rows (types 3, 4 and 8): the type id picks both the button label and the
            // icon. The main tap still passes code 0, so the Call must tell these types apart from
            // the item itself.
            TaskConsumeViewHolder taskConsumeViewHolder = (TaskConsumeViewHolder)holder;
            taskConsumeViewHolder.taskName.setTypeface(typeface);
            taskConsumeViewHolder.taskName.setText(taskCenterItemData.get(position).getTaskName()+"");
            taskConsumeViewHolder.taskBonusPrice.setTypeface(typeface);
            taskConsumeViewHolder.taskBonusPrice.setText("+"+taskCenterItemData.get(position).getBonusDescription());
            taskConsumeViewHolder.taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");
            taskConsumeViewHolder.taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");

            if(taskCenterItemData.get(position).getTaskTypeId() != null){
                int taskType = taskCenterItemData.get(position).getTaskTypeId();
                if(taskType == 3){
                    taskConsumeViewHolder.bt_onClickTip.setText("去购物");
                    ImageUtils.setImageFromResources(R.mipmap.task_pay_icon, taskConsumeViewHolder.taskIcon);
                }
                else if(taskType == 4){
                    taskConsumeViewHolder.bt_onClickTip.setText("去商家");
                    ImageUtils.setImageFromResources(R.mipmap.task_stop_icon, taskConsumeViewHolder.taskIcon);
                }else if(taskType == 8){
                    taskConsumeViewHolder.bt_onClickTip.setText("去实名");
                    ImageUtils.setImageFromResources(R.mipmap.shiming_icon, taskConsumeViewHolder.taskIcon);
                }
            }
            taskConsumeViewHolder.onClickLayout.setOnClickListener(v -> call.action(taskCenterItemData.get(position),0));
        }else if (holder instanceof TaskMakeViewHolder) {
            // Rows for types 0 and 7 share one layout whose sections are shown or hidden per type.
            // The help section is hidden on every bind before the type-specific settings run.
            TaskMakeViewHolder taskMakeViewHolder = (TaskMakeViewHolder)holder;
            taskMakeViewHolder.taskName.setTypeface(typeface);
            taskMakeViewHolder.taskName.setText(taskCenterItemData.get(position).getTaskName()+"");
            taskMakeViewHolder.taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");
            taskMakeViewHolder.taskBonusPrice.setTypeface(typeface);

            // The icon follows sportType 1 or 2, and a null sportType falls back to the run icon.
            // Other values keep the current icon.
            if(taskCenterItemData.get(position).getSportType()!=null){
                int sportType = taskCenterItemData.get(position).getSportType();
                if (sportType == 1) {
                    ImageUtils.setImageFromResources(R.mipmap.task_run_icon, taskMakeViewHolder.taskIcon);
                }
                if (sportType == 2) {
                    ImageUtils.setImageFromResources(R.mipmap.task_step_icon, taskMakeViewHolder.taskIcon);
                }
            }else {
                ImageUtils.setImageFromResources(R.mipmap.task_run_icon, taskMakeViewHolder.taskIcon);
            }

            taskMakeViewHolder.onClickLayout.setOnClickListener(v -> call.action(taskCenterItemData.get(position), 0));

            taskMakeViewHolder.helpNameTip.setTypeface(typeface);
            taskMakeViewHolder.TaskPrice.setTypeface(typeface);
            taskMakeViewHolder.sportPrice.setTypeface(typeface);
            taskMakeViewHolder.goodsPrice.setTypeface(typeface);

            taskMakeViewHolder.helpLayout.setVisibility(View.GONE);

            if(taskCenterItemData.get(position).getTaskTypeId() != null){
                int taskType = taskCenterItemData.get(position).getTaskTypeId();
                // Type 7 shows the goods, price and progress sections and hides the user section.
                // Market price and sport price must be non-null numeric strings:
                // Double.parseDouble throws NullPointerException on null and NumberFormatException
                // on other text.
                if(taskType == 7){

                    taskMakeViewHolder.goodsLayout.setVisibility(View.VISIBLE);
                    taskMakeViewHolder.goodsPriceLayout.setVisibility(View.VISIBLE);
                    taskMakeViewHolder.onClickLayout.setVisibility(View.VISIBLE);
                    taskMakeViewHolder.progressLayout.setVisibility(View.VISIBLE);
                    taskMakeViewHolder.userLayout.setVisibility(View.GONE);
                    taskMakeViewHolder.goodsPrice.setVisibility(View.GONE);
                    taskMakeViewHolder.statusTip.setVisibility(View.GONE);
                    taskMakeViewHolder.bt_onClickTip.setText("去完成");

                    taskMakeViewHolder.TaskPrice.setText("¥ "+DoubleUtils.to2Double(Double.parseDouble(taskCenterItemData.get(position).getMarketPrice())));

                    taskMakeViewHolder.TaskPrice.getPaint().setAntiAlias(true);

                    // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags crosses out the market
                    // price while keeping anti-aliasing and any other flags already on the paint.
                    taskMakeViewHolder.TaskPrice.getPaint().setFlags(taskMakeViewHolder.TaskPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    taskMakeViewHolder.sportPrice.setText( "¥ "+ DoubleUtils.to2Double(Double.parseDouble(taskCenterItemData.get(position).getSportPrice())));
                    // goodsPrice receives the same sport price, although it was hidden just above.
                    taskMakeViewHolder.goodsPrice.setText( "¥ "+ DoubleUtils.to2Double(Double.parseDouble(taskCenterItemData.get(position).getSportPrice())));

                    // Picture and avatar paths are turned into full URLs by
                    // OssFileValue.getNetUrl. Because of the + "" concatenation, a null path is
                    // passed as the text "null".
                    ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl(taskCenterItemData.get(position).getGoodsPictureUrl()+""), taskMakeViewHolder.goodsIcon);

                    taskMakeViewHolder.userName.setText(taskCenterItemData.get(position).getNick()+"");
                    ImageUtils.setCircleCropImageUserFromNetwork(OssFileValue.getNetUrl(taskCenterItemData.get(position).getAvtor()+""), taskMakeViewHolder.userIcon);

                    String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                    String doneQuantity = taskCenterItemData.get(position).getDoneQuantity()+"";

                    Integer taskCount = taskCenterItemData.get(position).getTaskCount();
                    Integer doCount = taskCenterItemData.get(position).getDoneCount();

                    // The count display uses taskCount and doneCount; taskQuantity only gates the
                    // block. With doneCount above 0, the shown count is capped at taskCount in
                    // orange, so 5 done of 3 shows 3. Zero or below shows a grey "0". A null
                    // doneCount leaves that text untouched while the total still updates.
                    if(taskQuantity!=null && taskCount !=null) {

                        if(doCount !=null){
                            if(doCount>0){
                                if(doCount<taskCount){
                                    taskMakeViewHolder.taskContent1.setText(doCount+"");
                                }else {
                                    taskMakeViewHolder.taskContent1.setText(taskCount+"");
                                }
                                taskMakeViewHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF6010));
                            }else {
                                taskMakeViewHolder.taskContent1.setText("0");
                                taskMakeViewHolder.taskContent1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                            }
                        }

                        taskMakeViewHolder.taskContent2.setText(taskCount + "");

                    }

                    Integer rate = taskCenterItemData.get(position).getRate();
                    if (rate != null) {
                        taskMakeViewHolder.progress_bar.setProgress(rate);
                        if(rate == -1 || rate >=100){
                            taskMakeViewHolder.progress_bar.setProgress(100);
                        }
                    }

                    // A non-null, non-zero parent task id switches the row to the help variant:
                    // user section shown, goods-price section hidden, button labelled 去帮忙, and the
                    // help image reporting action code 1. It runs after the default type-7 setup,
                    // so its visibilities override those.
                    Integer parentId = taskCenterItemData.get(position).getParentTaskId();
                    if (parentId != null && parentId != 0) {

                        taskMakeViewHolder.goodsLayout.setVisibility(View.VISIBLE);
                        taskMakeViewHolder.userLayout.setVisibility(View.VISIBLE);
                        taskMakeViewHolder.onClickLayout.setVisibility(View.VISIBLE);
                        taskMakeViewHolder.progressLayout.setVisibility(View.VISIBLE);

                        taskMakeViewHolder.goodsPriceLayout.setVisibility(View.GONE);
                        taskMakeViewHolder.goodsPrice.setVisibility(View.GONE);
                        taskMakeViewHolder.statusTip.setVisibility(View.GONE);
                        taskMakeViewHolder.bt_onClickTip.setText("去帮忙");
                        taskMakeViewHolder.bt_help_img.setOnClickListener(v -> call.action(taskCenterItemData.get(position), 1));
                    }

                }else if(taskType == 0){
                    taskMakeViewHolder.onClickLayout.setVisibility(View.VISIBLE);
                    taskMakeViewHolder.goodsPriceLayout.setVisibility(View.VISIBLE);
                    taskMakeViewHolder.goodsLayout.setVisibility(View.GONE);
                    taskMakeViewHolder.userLayout.setVisibility(View.GONE);

                    taskMakeViewHolder.bt_onClickTip.setText("去完成");
                    taskMakeViewHolder.TaskPrice.setText("¥ 0.00");

                    taskMakeViewHolder.TaskPrice.getPaint().setAntiAlias(true);

                    taskMakeViewHolder.TaskPrice.getPaint().setFlags(taskMakeViewHolder.TaskPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    taskMakeViewHolder.sportPrice.setText("¥ ?");
                }

                // Finish status is applied after the type-specific text, so it can override the
                // label. Status 2 gives grey and 已完成, and status 4 gives grey but 去完成. Any other
                // non-null value keeps the label chosen above (去完成 or 去帮忙) on the orange gradient.
                Integer finishStatus = taskCenterItemData.get(position).getTaskProgressStatus();
                if(finishStatus!=null){

                    if(finishStatus == 2){
                        taskMakeViewHolder.onClickLayout.setBackgroundResource(R.drawable.draw_4_round_bg_eeeeee_10);
                        taskMakeViewHolder.bt_onClickTip.setText("已完成");
                    }else if(finishStatus == 4){
                        taskMakeViewHolder.onClickLayout.setBackgroundResource(R.drawable.draw_4_round_bg_eeeeee_10);
                        taskMakeViewHolder.bt_onClickTip.setText("去完成");
                    }else {
                        taskMakeViewHolder.onClickLayout.setBackgroundResource(R.drawable.shape_gradient_round10_ff6010);
                    }


                }
            }
        }

    }

    /**
     * A null list counts as zero rows, so RecyclerView never asks this adapter for view types or
     * bindings.
     */
    @Override
    public int getItemCount() {
        return taskCenterItemData!= null ? taskCenterItemData.size():0;
    }

    /**
     * The task type id doubles as the view type; a null id becomes -1, which onCreateViewHolder
     * treats as unknown and maps to the empty row.
     */
    @Override
    public int getItemViewType(int position) {
        return taskCenterItemData.get(position).getTaskTypeId()==null? -1:taskCenterItemData.get(position).getTaskTypeId();
    }

    //运动任务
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

        /**
         * Looks up each child view once when the holder is created, so binding only touches cached
         * references. The casts assume the play layout uses these widget types for these ids.
         */
        public TaskPlayViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            taskBonusTip = (TextView) view.findViewById(R.id.taskBonusTip);
            taskBonusPrice = (TextView) view.findViewById(R.id.taskBonusPrice);
            taskContent = (TextView) view.findViewById(R.id.taskContent);
            taskContent1 = (TextView) view.findViewById(R.id.taskContent1);
            taskContent2 = (TextView) view.findViewById(R.id.taskContent2);
            taskIcon = (ImageView) view.findViewById(R.id.taskIcon);
            onClickLayout = (AutoLinearLayout) view.findViewById(R.id.onClickLayout);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            bt_onClickTip = (TextView) view.findViewById(R.id.bt_onClickTip);
        }
    }

    /**
     * Holder for type 10: the same ids as the sport holder plus taskDetailsContent, which shows
     * the nick.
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
        TextView taskDetailsContent;

        public TaskLimitViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            taskBonusTip = (TextView) view.findViewById(R.id.taskBonusTip);
            taskBonusPrice = (TextView) view.findViewById(R.id.taskBonusPrice);
            taskContent = (TextView) view.findViewById(R.id.taskContent);
            taskContent1 = (TextView) view.findViewById(R.id.taskContent1);
            taskContent2 = (TextView) view.findViewById(R.id.taskContent2);
            taskIcon = (ImageView) view.findViewById(R.id.taskIcon);
            onClickLayout = (AutoLinearLayout) view.findViewById(R.id.onClickLayout);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            bt_onClickTip = (TextView) view.findViewById(R.id.bt_onClickTip);
            taskDetailsContent = (TextView) view.findViewById(R.id.taskDetailsContent);
        }
    }

    //消费任务 去消费
    static class TaskConsumeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views for consume rows. No progress views are looked up, because binding only sets name,
         * bonus, description, icon, button label and click.
         */
        TextView taskName;
        TextView taskBonusPrice;
        TextView taskContent;
        ImageView taskIcon;
        TextView bt_onClickTip;
        AutoLinearLayout onClickLayout;

        public TaskConsumeViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            taskBonusPrice = (TextView) view.findViewById(R.id.taskBonusPrice);
            taskContent = (TextView) view.findViewById(R.id.taskContent);
            taskIcon = (ImageView) view.findViewById(R.id.taskIcon);
            bt_onClickTip = (TextView) view.findViewById(R.id.bt_onClickTip);
            onClickLayout = (AutoLinearLayout) view.findViewById(R.id.onClickLayout);

        }
    }

    //邀请任务
    static class TaskInviteViewHolder extends RecyclerView.ViewHolder {

        TextView taskName;
        TextView taskBonusPrice;
        TextView taskContent;
        ImageView taskIcon;
        AutoLinearLayout onClickLayout;
        TextView bt_onClickTip;

        /**
         * The share, WeChat and copy controls each report their own action code from
         * onBindViewHolder.
         */
        LinearLayout inviteCodeShare;
        LinearLayout inviteWxShare;
        TextView inviteCodeTip;
        TextView inviteCode;
        ImageView inviteCodeCopy;

        public TaskInviteViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            taskBonusPrice = (TextView) view.findViewById(R.id.taskBonusPrice);
            taskContent = (TextView) view.findViewById(R.id.taskContent);
            taskIcon = (ImageView) view.findViewById(R.id.taskIcon);
            onClickLayout = (AutoLinearLayout) view.findViewById(R.id.onClickLayout);
            bt_onClickTip = (TextView) view.findViewById(R.id.bt_onClickTip);

            inviteCodeShare = (LinearLayout) view.findViewById(R.id.inviteCodeShare);
            inviteWxShare = (LinearLayout) view.findViewById(R.id.inviteWxShare);
            inviteCodeTip = (TextView) view.findViewById(R.id.inviteCodeTip);
            inviteCode = (TextView) view.findViewById(R.id.inviteCode);
            inviteCodeCopy = (ImageView) view.findViewById(R.id.inviteCodeCopy);

        }
    }

    //长期 周期 单次 帮成任务
    static class TaskMakeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for types 0 and 7. Binding toggles the layout sections below per type and per
         * parent task id.
         */
        TextView taskName;
        TextView taskBonusPrice;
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

        /**
         * helpLayout is hidden on every bind. bt_help_img only gets a listener on type-7 rows that
         * have a parent task.
         */
        AutoLinearLayout helpLayout;
        TextView helpNameTip;
        ImageView bt_help_img;

        public TaskMakeViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            taskBonusPrice = (TextView) view.findViewById(R.id.taskBonusPrice);
            taskContent = (TextView) view.findViewById(R.id.taskContent);
            taskIcon = (ImageView) view.findViewById(R.id.taskIcon);
            onClickLayout = (AutoLinearLayout) view.findViewById(R.id.onClickLayout);
            goodsLayout = (AutoLinearLayout) view.findViewById(R.id.goodsLayout);
            userLayout = (AutoLinearLayout) view.findViewById(R.id.userLayout);
            goodsPriceLayout = (AutoLinearLayout) view.findViewById(R.id.goodsPriceLayout);
            progressLayout = (AutoLinearLayout) view.findViewById(R.id.progressLayout);

            goodsPrice = (TextView) view.findViewById(R.id.goodsPrice);
            statusTip = (TextView) view.findViewById(R.id.statusTip);
            bt_onClickTip = (TextView) view.findViewById(R.id.bt_onClickTip);
            TaskPrice = (TextView) view.findViewById(R.id.TaskPrice);
            sportPrice = (TextView) view.findViewById(R.id.sportPrice);
            goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
            userIcon = (ImageView) view.findViewById(R.id.userIcon);
            userName = (TextView) view.findViewById(R.id.userName);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            taskContent1 = (TextView) view.findViewById(R.id.taskContent1);
            taskContent2 = (TextView) view.findViewById(R.id.taskContent2);
            helpLayout = (AutoLinearLayout) view.findViewById(R.id.helpLayout);
            helpNameTip = (TextView) view.findViewById(R.id.helpNameTip);
            bt_help_img = (ImageView) view.findViewById(R.id.bt_help_img);
        }
    }

    /**
     * Used for -1 and unmapped ids. It holds no views, so binding leaves it as inflated.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Callback for every tap; type is the action code. 0 is the main button of any row, and 1 is
     * share on invite rows but the help image on type-7 help rows. 2 is WeChat share and 3 is
     * copy, both on invite rows. Because code 1 means different things, receivers must also check
     * the item's type.
     */
    public interface Call{
        void action(TaskCenterItemData taskCenterItemData, int type);
    }

}
