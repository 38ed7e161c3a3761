/*
 * Shows a list of task center records in a RecyclerView, picking one of five row layouts for each
 * record by its task type id. getItemViewType passes that id (or -1 when it is missing) to
 * onCreateViewHolder, which inflates the matching layout and wraps it in a holder class.
 * onBindViewHolder then branches on the holder class, not on the id, to fill in names, bonuses,
 * icons, prices, avatars, visibility and progress text. Every bind reads the same list the adapter
 * holds and the one typeface loaded in the constructor. Rows are recycled, so several branches
 * clear or hide views explicitly so that a reused row does not keep an earlier record's content.
 */
package com.mitaza.runpay.ui.runplay.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.runplay.data.InvitedBusinessListData;
import com.mitaza.runpay.ui.runplay.data.InvitedUserListData;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onCreateViewHolder and onBindViewHolder work with the
 * base ViewHolder and cast to the concrete holders with instanceof.
 */
public class TaskCenterRecordContentAdapter extends RecyclerView.Adapter {
    /**
     * The constructor assigns the caller's list directly, and every method here indexes into it by
     * position. Changes the caller makes to the list show up on the next bind, and the list's
     * positions must match what RecyclerView was last told.
     */
    private List<TaskCenterItemData> taskCenterItemData;
    /**
     * Used both as the LayoutInflater source for every row and for the asset manager when the
     * typeface is loaded.
     */
    private Activity mActivity;
    private Call call;
    /**
     * Loaded once in the constructor and then applied to the title and bonus text of every row
     * type, plus the price fields of type 7 rows.
     */
    private Typeface typeface;

    /**
     * Callback type that receives a single task record. The adapter stores an instance of it from
     * the constructor.
     */
    public interface Call {
        void action(TaskCenterItemData data);
    }

    /**
     * The typeface is created from the activity's assets here, so the named font file must be
     * present in the app's assets when the adapter is built.
     */
    public TaskCenterRecordContentAdapter(Activity mActivity, List<TaskCenterItemData> taskCenterItemData, Call call) {
        this.mActivity = mActivity;
        this.taskCenterItemData = taskCenterItemData;
        this.call = call;
        // Creating the typeface once here means each bind only calls setTypeface and does not read
        // the asset file again.
        typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder class. Types 1 and 2 get the
     * play layout, 3 and 4 the consume layout, 5 and 6 the invite layout, and 7 the make layout.
     * Types 8 and 9, -1 (no type id) and any other value all fall through to the common layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //3付费4驿站5邀请好友6邀请入驻7公益制作8实名激活9注册
        if (viewType == 1 || viewType == 2) {//走、跑
            // Walking and running tasks share one layout. The holder does not record which sport
            // it is; onBindViewHolder reads the sport type from the record again.
            return new TaskPlayViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_content_play_item_view, parent, false));
        }
        // Paid and station tasks share the consume layout, which has goods price and goods image
        // views.
        if (viewType == 3 || viewType == 4) {
            return new TaskConsumeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_content_consume_item_view, parent, false));
        }
        // Friend invitations and business invitations share one layout. onBindViewHolder chooses
        // the user list or the business list by task type id.
        if (viewType == 5 || viewType == 6) {
            return new TaskInviteViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_content_invite_item_view, parent, false));
        }
        // Only type 7 uses the make layout. It has the most optional sections, and
        // onBindViewHolder toggles their visibility for each record.
        if (viewType == 7) {
            return new TaskMakeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_content_make_item_view, parent, false));
        }
        // Same result as the fallback below, since 8 and 9 use the same common layout.
        if (viewType == 8||viewType == 9) {//实名激活、注册
            return new TaskCommonViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_common_item, parent, false));
        }
        // Covers -1 from getItemViewType and any unlisted id, so every record gets a row even when
        // its type is unknown.
        return new TaskCommonViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_common_item, parent, false));
    }

    /**
     * Dispatches on the concrete holder class created in onCreateViewHolder. Each branch reads the
     * record at position directly from the list, so the list must still hold that index when
     * RecyclerView binds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Play rows show the bonus with a plus sign. The icon and the target label appear only
        // when the record has a sport type; if it is null, the icon, target text and progress bar
        // are not touched in this bind.
        if (holder instanceof TaskPlayViewHolder) {
            ((TaskPlayViewHolder) holder).taskName.setTypeface(typeface);
            ((TaskPlayViewHolder) holder).taskBonus.setTypeface(typeface);

            //标题
            ((TaskPlayViewHolder) holder).taskName.setText(taskCenterItemData.get(position).getTaskName() + "");
            //用户获得的
            ((TaskPlayViewHolder) holder).taskBonus.setText("+" + taskCenterItemData.get(position).getTaskBonus());
            //下边1行描述
            ((TaskPlayViewHolder) holder).taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");

            //走跑图标任务
            if (taskCenterItemData.get(position).getSportType() != null) {
                // Unboxing is safe here only because the null check above passed. Sport type 1
                // means running, measured in meters, and 2 means walking, measured in steps.
                int type = taskCenterItemData.get(position).getSportType();//1跑步2步行

                // When the task type id is null, no icon is set, so the view keeps whatever image
                // it already shows.
                if (taskCenterItemData.get(position).getTaskTypeId() != null) {
                    int id = taskCenterItemData.get(position).getTaskTypeId();
                    // Type id 1 takes precedence over sport type: it always gets the new-user
                    // icon, even for a running or walking task.
                    if (id == 1) {//新手
                        ImageUtils.setImageFromResources(R.mipmap.task_new_icon, ((TaskPlayViewHolder) holder).taskIcon);
                    } else {
                        // A sport type other than 1 or 2 sets no icon in this branch.
                        if (type == 1) {
                            ImageUtils.setImageFromResources(R.mipmap.task_run_icon, ((TaskPlayViewHolder) holder).taskIcon);
                        }
                        if (type == 2) {
                            ImageUtils.setImageFromResources(R.mipmap.task_step_icon, ((TaskPlayViewHolder) holder).taskIcon);
                        }
                    }
                }

                //进度等底部
                String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                // The target label is written only when both the target and the done quantity
                // strings are present. Otherwise the label keeps its earlier text.
                String doneQuantity = taskCenterItemData.get(position).getDoneQuantity();
                if (taskQuantity != null && doneQuantity != null) {
                    // Double.parseDouble throws NumberFormatException on text that is not a
                    // number, so both strings must be numeric whenever they are non-null.
                    double actTotal = Double.parseDouble(taskQuantity);//目标数量单位米
                    double actDoneQuantity = Double.parseDouble(doneQuantity);//已经完成数量单位米
                    // Running targets are converted from meters to kilometers: a target of "5000"
                    // gives 5000 × 0.001 = 5.0, which is formatted by DoubleUtils.to2Double and
                    // suffixed with the kilometer unit. Walking targets show the original string
                    // with the step unit, with no conversion.
                    if (type == 1) {//是米 要转换为公里
                        ((TaskPlayViewHolder) holder).taskContent2.setText(DoubleUtils.to2Double(actTotal * 0.001) + "公里");
                    } else if (type == 2) {//步数
                        ((TaskPlayViewHolder) holder).taskContent2.setText(taskQuantity + "步");
                    }

                }
                ((TaskPlayViewHolder) holder).progress_bar.setProgress(100);
            }

        } else if (holder instanceof TaskInviteViewHolder) {
            ((TaskInviteViewHolder) holder).taskName.setTypeface(typeface);
            ((TaskInviteViewHolder) holder).taskBonus.setTypeface(typeface);
            //标题
            ((TaskInviteViewHolder) holder).taskName.setText(taskCenterItemData.get(position).getTaskName() + "");
            //用户获得的

            if (taskCenterItemData.get(position).getTaskBonus() == null) {
                // When there is no numeric bonus, the bonus description is used instead. Two fixed
                // substrings are stripped out before the plus sign is added, so the description
                // must be non-null in this case.
                String decs = taskCenterItemData.get(position).getBonusDescription();
                decs = decs.replace("解封", "");
                decs = decs.replace("元", "");
                ((TaskInviteViewHolder) holder).taskBonus.setText("+" + decs);
            } else {
                ((TaskInviteViewHolder) holder).taskBonus.setText("+" + taskCenterItemData.get(position).getTaskBonus());
            }
            //下边1行描述
            ((TaskInviteViewHolder) holder).taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");
            if (taskCenterItemData.get(position).getTaskTypeId() != null) {
                int type = taskCenterItemData.get(position).getTaskTypeId();//类型
                // Friend invites show the first invited user's nickname with a verified suffix and
                // a circular cropped avatar. Business invites use the business list instead.
                if (type == 5) {//邀请好友
                    ImageUtils.setImageFromResources(R.mipmap.task_invit_friend_icon, ((TaskInviteViewHolder) holder).taskIcon);
                    List<InvitedUserListData> invitedUserListData = taskCenterItemData.get(position).getInvitedUserList();
                    // Only the first invited user is shown. With a null or empty list, the name
                    // and avatar are cleared.
                    if (invitedUserListData != null && invitedUserListData.size() > 0) {
                        // A missing nickname clears the text rather than showing the suffix alone.
                        if (invitedUserListData.get(0).getNickName() != null) {
                            ((TaskInviteViewHolder) holder).nick.setText(invitedUserListData.get(0).getNickName() + " （已实名）");
                        } else {
                            ((TaskInviteViewHolder) holder).nick.setText("");
                        }
                        // The icon path is concatenated with an empty string before
                        // OssFileValue.getNetUrl builds the image address, so a null path reaches
                        // it as the text "null".
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(invitedUserListData.get(0).getAvtorIcon() + ""), ((TaskInviteViewHolder) holder).avtor);
                    } else {
                        ((TaskInviteViewHolder) holder).nick.setText("");
                        ((TaskInviteViewHolder) holder).avtor.setImageDrawable(null);
                    }
                } else if (type == 6) {//邀请入驻
                    // Same pattern as type 5, but it reads the invited business list, uses a
                    // joined suffix and loads the image through setCircleImageFromNetwork10
                    // instead of the circle-crop loader.
                    ImageUtils.setImageFromResources(R.mipmap.task_invit_stop_icon, ((TaskInviteViewHolder) holder).taskIcon);
                    List<InvitedBusinessListData> invitedBusinessListData = taskCenterItemData.get(position).getInvitedBusinessList();
                    if (invitedBusinessListData != null && invitedBusinessListData.size() > 0) {
                        if (invitedBusinessListData.get(0).getNickName() != null) {
                            ((TaskInviteViewHolder) holder).nick.setText(invitedBusinessListData.get(0).getNickName() + " （已入驻）");
                        } else {
                            ((TaskInviteViewHolder) holder).nick.setText("");
                        }

                        // If the type id is neither 5 nor 6, or is null, neither the nick nor the
                        // avatar is set in this bind.
                        ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl(invitedBusinessListData.get(0).getAvtorIcon() + ""), ((TaskInviteViewHolder) holder).avtor);

                    } else {
                        ((TaskInviteViewHolder) holder).nick.setText("");
                        ((TaskInviteViewHolder) holder).avtor.setImageDrawable(null);
                    }
                }
            }

        } else if (holder instanceof TaskConsumeViewHolder) {
            ((TaskConsumeViewHolder) holder).taskName.setTypeface(typeface);
            ((TaskConsumeViewHolder) holder).taskBonus.setTypeface(typeface);
            //标题
            ((TaskConsumeViewHolder) holder).taskName.setText(taskCenterItemData.get(position).getTaskName() + "");
            //用户获得的

            if (taskCenterItemData.get(position).getTaskBonus() == null) {
                // Same fallback as in invite rows: a null bonus uses the description with the two
                // substrings removed, so the description must be present.
                String decs = taskCenterItemData.get(position).getBonusDescription();
                decs = decs.replace("解封", "");
                decs = decs.replace("元", "");
                ((TaskConsumeViewHolder) holder).taskBonus.setText("+" + decs);
            } else {
                ((TaskConsumeViewHolder) holder).taskBonus.setText("+" + taskCenterItemData.get(position).getTaskBonus());
            }

            //下边1行描述
            ((TaskConsumeViewHolder) holder).taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");
            //商品信息
            ((TaskConsumeViewHolder) holder).goodsPrice.setText("¥ " + taskCenterItemData.get(position).getSportPrice());
            // The goods image and the price are set for every consume row whatever the type id,
            // and only the type icon depends on it.
            ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl(taskCenterItemData.get(position).getGoodsPictureUrl() + ""), ((TaskConsumeViewHolder) holder).goodsIcon);

            // Type 3 gets the pay icon and type 4 the station icon. A null id or any other id
            // leaves the icon unchanged.
            if (taskCenterItemData.get(position).getTaskTypeId() != null) {
                int type = taskCenterItemData.get(position).getTaskTypeId();//类型
                if (type == 3) {//付费
                    ImageUtils.setImageFromResources(R.mipmap.task_pay_icon, ((TaskConsumeViewHolder) holder).taskIcon);
                }
                if (type == 4) {//驿站
                    ImageUtils.setImageFromResources(R.mipmap.task_stop_icon, ((TaskConsumeViewHolder) holder).taskIcon);
                }
            }

        } else if (holder instanceof TaskMakeViewHolder) {
            ((TaskMakeViewHolder) holder).taskName.setTypeface(typeface);
            ((TaskMakeViewHolder) holder).taskBonus.setTypeface(typeface);
            //标题
            ((TaskMakeViewHolder) holder).taskName.setText(taskCenterItemData.get(position).getTaskName() + "");
            //下边1行描述
            ((TaskMakeViewHolder) holder).taskContent.setText(taskCenterItemData.get(position).getTaskDescription() + "");
            ((TaskMakeViewHolder) holder).taskBonusLayout.setVisibility(View.GONE);
            //用户获得的
            if (taskCenterItemData.get(position).getTaskBonus() != null) {
                ((TaskMakeViewHolder) holder).taskBonus.setText(taskCenterItemData.get(position).getTaskBonus() + "");
            }


            //图标--走跑
            if (taskCenterItemData.get(position).getSportType() != null) {
                // For make rows the icon comes only from the sport type, with no new-user override
                // as in play rows.
                int type = taskCenterItemData.get(position).getSportType();//1跑步2步行
                if (type == 1) {
                    ImageUtils.setImageFromResources(R.mipmap.task_run_icon, ((TaskMakeViewHolder) holder).taskIcon);
                }
                if (type == 2) {
                    ImageUtils.setImageFromResources(R.mipmap.task_step_icon, ((TaskMakeViewHolder) holder).taskIcon);
                }
            }

            // All goods, price, merchant and progress handling below runs only for type id 7. The
            // bonus layout was already hidden above and stays hidden unless the parent id check
            // re-shows it.
            if (taskCenterItemData.get(position).getTaskTypeId() != null) {
                int type = taskCenterItemData.get(position).getTaskTypeId();//类型
                if (type == 7) {//公益制作
                    ((TaskMakeViewHolder) holder).goodsLayout.setVisibility(View.VISIBLE);//商品
                    ((TaskMakeViewHolder) holder).goodsPriceLayout.setVisibility(View.VISIBLE);//蓝色文字
                    ((TaskMakeViewHolder) holder).progressLayout.setVisibility(View.VISIBLE);//进度
                    ((TaskMakeViewHolder) holder).userLayout.setVisibility(View.GONE);//用户上边

                    ((TaskMakeViewHolder) holder).goodsPrice.setVisibility(View.GONE);//商家价格上边

                    ((TaskMakeViewHolder) holder).TaskPrice.setTypeface(typeface);
                    ((TaskMakeViewHolder) holder).goodsPrice.setTypeface(typeface);
                    ((TaskMakeViewHolder) holder).sportPrice.setTypeface(typeface);
                    //商品划线
                    ((TaskMakeViewHolder) holder).TaskPrice.setText("¥ " + taskCenterItemData.get(position).getMarketPrice());
                    ((TaskMakeViewHolder) holder).TaskPrice.getPaint().setAntiAlias(true);//抗锯齿
                    ((TaskMakeViewHolder) holder).TaskPrice.getPaint().setFlags(((TaskMakeViewHolder) holder).TaskPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    //商品
                    ((TaskMakeViewHolder) holder).sportPrice.setText("¥ " + taskCenterItemData.get(position).getSportPrice());
                    //蓝色字
                    ((TaskMakeViewHolder) holder).goodsPrice.setText("¥ " + taskCenterItemData.get(position).getSportPrice());
                    // The goods image and the struck-through market price are set even when the
                    // parent id check later hides the blue price layout.
                    ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl(taskCenterItemData.get(position).getGoodsPictureUrl() + ""), ((TaskMakeViewHolder) holder).goodsIcon);
                    //商家
                    ((TaskMakeViewHolder) holder).userName.setText(taskCenterItemData.get(position).getNick() + "");
                    // The merchant avatar uses the circle-crop loader, like invited users, while
                    // goods images use setCircleImageFromNetwork10.
                    ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(taskCenterItemData.get(position).getAvtor() + ""), ((TaskMakeViewHolder) holder).userIcon);

                    // All three of the target, the done quantity and the repeat count must be
                    // non-null before the target label is written.
                    String taskQuantity = taskCenterItemData.get(position).getTaskQuantity();
                    String doneQuantity = taskCenterItemData.get(position).getDoneQuantity();
                    Integer taskCount = taskCenterItemData.get(position).getTaskCount();
                    if (taskQuantity != null && doneQuantity != null && taskCount != null) {
                        // The target is the repeat count times the per-task quantity, truncated to
                        // an int. For example, count 3 and quantity "2500.5" give 7501.5, which
                        // becomes 7501. Note that this differs from play rows, where the quantity
                        // is used as parsed.
                        int actTotal = (int) (taskCount * Double.parseDouble(taskQuantity));//目标数量单位米,次数*数量

                        // The sport type is read again as a boxed Integer so that a null value
                        // simply skips the label instead of failing to unbox.
                        Integer sportType = taskCenterItemData.get(position).getSportType();//当前任务的运动类型，1跑步  2步行
                        if (sportType != null) {
                            if (sportType == 1) {
                                //公里
                                ((TaskMakeViewHolder) holder).taskContent2.setText(DoubleUtils.to2Double(actTotal * 0.001) + "公里");
                            } else if (sportType == 2) {//步数
                                ((TaskMakeViewHolder) holder).taskContent2.setText(actTotal + "步");
                            }
                        }
                    }
                    ((TaskMakeViewHolder) holder).progress_bar.setProgress(100);


                    //区分领取的和自主起的
                    Integer parentId = taskCenterItemData.get(position).getParentTaskId();//父任务id，是公益id
                    // The parent id decides the final visibility. A non-zero id shows the goods,
                    // merchant, progress and bonus sections and hides the blue price layout and
                    // the merchant price text. Zero or null keeps the type 7 defaults set above
                    // with the bonus layout hidden.
                    if (parentId != null) {
                        // This overrides the defaults set at the start of the type 7 block, so the
                        // order matters: the visibility defaults must come first and this check
                        // last.
                        if (parentId != 0) {//自从起的
                            ((TaskMakeViewHolder) holder).goodsLayout.setVisibility(View.VISIBLE);//商品
                            ((TaskMakeViewHolder) holder).userLayout.setVisibility(View.VISIBLE);//用户上边
                            ((TaskMakeViewHolder) holder).progressLayout.setVisibility(View.VISIBLE);//进度
                            ((TaskMakeViewHolder) holder).goodsPriceLayout.setVisibility(View.GONE);//蓝色文字
                            ((TaskMakeViewHolder) holder).goodsPrice.setVisibility(View.GONE);//商家价格
                            ((TaskMakeViewHolder) holder).taskBonusLayout.setVisibility(View.VISIBLE);//完成获得+1

                        } else {//领取的
                            ((TaskMakeViewHolder) holder).taskBonusLayout.setVisibility(View.GONE);//完成获得日步
                        }
                    } else {
                        ((TaskMakeViewHolder) holder).taskBonusLayout.setVisibility(View.GONE);//完成获得日步
                    }


                }
            }

        } else if (holder instanceof TaskCommonViewHolder) {
            //  8和9，都用这种样式

            Integer type = taskCenterItemData.get(position).getTaskTypeId();//类型
            // Type 8 gets the real-name icon and type 9 the new-user icon. Other ids, including -1
            // rows that also use this layout, keep the current icon.
            if (type != null && type == 8) {
                ImageUtils.setImageFromResources(R.mipmap.shiming_icon, ((TaskCommonViewHolder) holder).taskIcon);
            } else if (type != null && type == 9) {
                ImageUtils.setImageFromResources(R.mipmap.task_new_icon, ((TaskCommonViewHolder) holder).taskIcon);
            }
            ((TaskCommonViewHolder) holder).taskName.setTypeface(typeface);
            ((TaskCommonViewHolder) holder).taskBonus.setTypeface(typeface);
            //标题
            ((TaskCommonViewHolder) holder).taskName.setText(taskCenterItemData.get(position).getTaskName() + "");
            ((TaskCommonViewHolder) holder).taskBonus.setText(taskCenterItemData.get(position).getTaskBonus() + "");

        }


    }

    /**
     * RecyclerView calls this to size the list. A null list reports zero rows, so no other method
     * is called with a position.
     */
    @Override
    public int getItemCount() {
        return taskCenterItemData != null ? taskCenterItemData.size() : 0;
    }


    /**
     * Holds the views of the walking and running layout. findViewById runs once per holder, not on
     * every bind.
     */
    static class TaskPlayViewHolder extends RecyclerView.ViewHolder {
        TextView taskName, taskBonus, taskContent, taskContent2;
        ImageView taskIcon;
        ProgressBar progress_bar;

        /**
         * Each id must exist in the play layout. A missing id leaves that field null, and the bind
         * would then fail when it uses it.
         */
        public TaskPlayViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskName);//标题
            taskBonus = view.findViewById(R.id.taskBonus);//用户获得的
            taskContent = view.findViewById(R.id.taskContent);//这里显示的，任务类型如：邀请好友
            taskContent2 = view.findViewById(R.id.taskContent2);
            taskIcon = view.findViewById(R.id.taskIcon);//类型图片
            progress_bar = view.findViewById(R.id.progress_bar);

        }
    }

    /**
     * Holds the views of the paid and station layout, including the goods price text and goods
     * image.
     */
    static class TaskConsumeViewHolder extends RecyclerView.ViewHolder {
        TextView taskName, taskBonus, taskContent, goodsPrice;
        ImageView taskIcon, goodsIcon;
        public TaskConsumeViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskName);//标题
            taskBonus = view.findViewById(R.id.taskBonus);//用户获得的
            taskContent = view.findViewById(R.id.taskContent);//这里显示的，任务类型如：邀请好友
            taskIcon = view.findViewById(R.id.taskIcon);//类型图片

            goodsPrice = view.findViewById(R.id.goodsPrice);
            goodsIcon = view.findViewById(R.id.goodsIcon);

        }
    }

    /**
     * Holds the views of the invitation layout. The avatar and nick fields show the first invited
     * user or business.
     */
    static class TaskInviteViewHolder extends RecyclerView.ViewHolder {
        TextView taskName, taskBonus, taskContent, nick;
        ImageView taskIcon, avtor;
        public TaskInviteViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskName);//标题
            taskBonus = view.findViewById(R.id.taskBonus);//用户获得的
            taskContent = view.findViewById(R.id.taskContent);//这里显示的，任务类型如：邀请好友
            taskIcon = view.findViewById(R.id.taskIcon);//类型图片
            avtor = view.findViewById(R.id.avtor);//被邀请用户头像

            nick = view.findViewById(R.id.nick);//被邀请用户名称

        }
    }

    /**
     * Holds the minimal layout used for types 8, 9 and any unmatched type: an icon, a title and a
     * bonus.
     */
    static class TaskCommonViewHolder extends RecyclerView.ViewHolder {
        TextView taskName, taskBonus;
        ImageView taskIcon;
        public TaskCommonViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskName);//标题
            taskIcon = view.findViewById(R.id.taskIcon);//类型图片
            taskBonus = view.findViewById(R.id.taskBonus);//用户获得的

        }
    }

    /**
     * Holds the views of the type 7 layout. The five AutoLinearLayout sections are shown or hidden
     * for each record in onBindViewHolder.
     */
    static class TaskMakeViewHolder extends RecyclerView.ViewHolder {
        TextView taskName, taskBonus, taskContent;
        ImageView taskIcon, goodsIcon, userIcon;

        TextView goodsPrice, TaskPrice, sportPrice;
        TextView userName;

        ProgressBar progress_bar;

        TextView taskContent2;
        /**
         * Its visibility is reset to GONE at the start of every make-row bind, then shown again
         * only for type 7 with a non-zero parent id.
         */
        AutoLinearLayout taskBonusLayout;
        AutoLinearLayout goodsLayout;
        AutoLinearLayout userLayout;
        AutoLinearLayout goodsPriceLayout;
        AutoLinearLayout progressLayout;


        /**
         * Looks up every view of the make layout once. All of these ids must exist in it, because
         * the bind uses them without null checks.
         */
        public TaskMakeViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskName);//标题
            taskBonus = view.findViewById(R.id.taskBonus);//用户获得的
            taskBonusLayout = view.findViewById(R.id.taskBonusLayout);//用户获得的
            taskContent = view.findViewById(R.id.taskContent);//这里显示的，任务类型如：邀请好友
            taskIcon = view.findViewById(R.id.taskIcon);//类型图片

            goodsLayout = view.findViewById(R.id.goodsLayout);//商品
            userLayout = view.findViewById(R.id.userLayout);//用户上边
            goodsPriceLayout = view.findViewById(R.id.goodsPriceLayout);//蓝色文字
            progressLayout = view.findViewById(R.id.progressLayout);//进度



            goodsPrice = view.findViewById(R.id.goodsPrice);//商家
            TaskPrice = view.findViewById(R.id.TaskPrice);//TaskPrice
            sportPrice = view.findViewById(R.id.sportPrice);//商品
            goodsIcon = view.findViewById(R.id.goodsIcon);

            userIcon = view.findViewById(R.id.userIcon);//商家
            userName = view.findViewById(R.id.userName);

            progress_bar = view.findViewById(R.id.progress_bar);

            taskContent2 = view.findViewById(R.id.taskContent2);//任务进度

        }
    }

    /**
     * Wraps a view without keeping references to any of its children.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns the task type id as the view type, or -1 when it is missing. onCreateViewHolder
     * sends -1 to the common layout.
     */
    @Override
    public int getItemViewType(int position) {
        // Indexes the list without a null check, so it relies on getItemCount having reported a
        // non-zero size from a non-null list.
        if (taskCenterItemData.get(position).getTaskTypeId() == null) {
            return -1;
        } else {
            return taskCenterItemData.get(position).getTaskTypeId();
        }


    }

}
