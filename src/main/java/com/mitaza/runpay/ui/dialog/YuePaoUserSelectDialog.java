/*
 * Bottom-sheet filter for nearby people, where each choice updates a field on this dialog. The
 * user picks one of three sex options, one of three star levels, an age range on a seek bar and
 * one of six days. The selection methods repaint their row so only the tapped view is orange, then
 * store the value, while the seek bar writes minAge and maxAge directly. Confirm packs sex, the
 * age bounds, score and startTime into an Intent with action "nearPlay", broadcasts it, passes the
 * same Intent to Call.action and closes. Only sex is read from the incoming Intent; everything
 * else starts from its field default.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.custom.SeekBarProgress;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择附近的人
 */
public class YuePaoUserSelectDialog extends BaseDialog {
    private ImageView cancel;
    /**
     * The six day buttons in on-screen order; index i maps to entry i of DateUtils.get7date().
     */
    private List<TextView> textViewList = new ArrayList<>();
    private AutoLinearLayout confirm;
    /**
     * Set to true when a seek bar drag begins and to false when it ends.
     */
    private boolean isScreen = true;
    private Call call;
    private Context context;
    /**
     * Source of the initial sex selection, read once at the end of initData.
     */
    private Intent intentContent;

    private List<TextView> sexList = new ArrayList<>();
    private List<TextView> starList = new ArrayList<>();

    /**
     * Index into sexList (0 to 2), also sent as the "sex" extra.
     */
    private int sex = 0;
    private TextView sex1;
    private TextView sex2;
    private TextView sex3;

    private SeekBarProgress seekBarPressures;

    public YuePaoUserSelectDialog(Context context, Intent intent, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
        this.intentContent = intent;
    }

    public interface Call {
        void action(Intent intent);
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_user_select_dialog;
    }

    @Override
    protected void initView() {
        this.cancel = (ImageView) findViewById(R.id.bt_close);
        this.confirm = (AutoLinearLayout) findViewById(R.id.bt_confirm);

        this.sex1 = (TextView) findViewById(R.id.sex1);
        this.sex2 = (TextView) findViewById(R.id.sex2);
        this.sex3 = (TextView) findViewById(R.id.sex3);

        this.star3 = (TextView) findViewById(R.id.star3);
        this.star4 = (TextView) findViewById(R.id.star4);
        this.star5 = (TextView) findViewById(R.id.star5);

        // List order fixes the index each option reports: sex1 is 0, sex2 is 1 and sex3 is 2, and
        // star3 to star5 become 0 to 2 for selectStar.
        sexList.add(sex1);
        sexList.add(sex2);
        sexList.add(sex3);
        starList.add(star3);
        starList.add(star4);
        starList.add(star5);

        TextView dateTime1 = (TextView) findViewById(R.id.dateTime1);
        TextView dateTime2 = (TextView) findViewById(R.id.dateTime2);
        TextView dateTime3 = (TextView) findViewById(R.id.dateTime3);
        TextView dateTime4 = (TextView) findViewById(R.id.dateTime4);
        TextView dateTime5 = (TextView) findViewById(R.id.dateTime5);
        TextView dateTime6 = (TextView) findViewById(R.id.dateTime6);

        textViewList.add(dateTime1);
        textViewList.add(dateTime2);
        textViewList.add(dateTime3);
        textViewList.add(dateTime4);
        textViewList.add(dateTime5);
        textViewList.add(dateTime6);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        // Unlike the payment and commission sheets, back and outside taps close this one, which
        // drops the choices without a broadcast.
        setCancelable(true);
        this.cancel.setOnClickListener(v -> dialogDismiss());
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("nearPlay");
                intent.putExtra("sex", sex);
                intent.putExtra("minAge", minAge);
                intent.putExtra("maxAge", maxAge);
                intent.putExtra("score", score);
                intent.putExtra("startTime", startTime);
                // The broadcast goes out before the callback, so receivers of "nearPlay" and the
                // caller get the same Intent and extras.
                context.sendBroadcast(intent);
                call.action(intent);
                dialogDismiss();
            }
        });

        this.seekBarPressures = (SeekBarProgress) findViewById(R.id.seekBar);
        this.seekBarPressures.setOnSeekBarChangeListener(new SeekBarProgress.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                isScreen = true;
            }

            @Override
            public void onProgressChanged(SeekBarProgress seekBar, double progressLow, double progressHigh) {
                // Progress values are truncated toward zero, so 25.9 becomes age 25.
                minAge = (int) progressLow;
                maxAge = (int) progressHigh;
            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
            }
        });

        DateUtils.get7week();

        for (int i = 0; i < textViewList.size(); i++) {
            if (i == 0) {
                // The first three days get labels meaning today, tomorrow and the day after. The
                // rest use the weekday at the same index from get7week, so both lists need at
                // least six entries.
                textViewList.get(i).setText(DateUtils.get7date().get(i) + "\n" + "今天");

            } else if (i == 1) {
                textViewList.get(i).setText(DateUtils.get7date().get(i) + "\n" + "明天");

            } else if (i == 2) {
                textViewList.get(i).setText(DateUtils.get7date().get(i) + "\n" + "后天");

            } else {
                textViewList.get(i).setText(DateUtils.get7date().get(i) + "\n" + DateUtils.get7week().get(i));

            }
        }

        for (int i = 0; i < sexList.size(); i++) {
            int finalI = i;
            sexList.get(i).setOnClickListener(view -> selectSex(finalI));
        }

        for (int i = 0; i < starList.size(); i++) {
            int finalI = i;
            starList.get(i).setOnClickListener(view -> selectStar(finalI));
        }

        for (int i = 0; i < textViewList.size(); i++) {
            int finalI = i;
            textViewList.get(i).setOnClickListener(view -> selectTime(finalI));
        }

        // A missing extra falls back to 0. The value must be 0, 1 or 2 because selectSex indexes
        // sexList directly.
        sex = intentContent.getIntExtra("sex", 0);
        selectSex(sex);
    }

    /**
     * These ages are sent if the seek bar is never touched: 18 to 100.
     */
    private int minAge = 18;
    private int maxAge = 100;
    /**
     * 0 means no star level was tapped; selectStar replaces it with 3, 4 or 5.
     */
    private int score = 0;

    /**
     * Resets all six day buttons to grey, highlights the tapped one and sets startTime to that day
     * at midnight. For example, index 2 gives the third get7date entry followed by " 00:00:00".
     */
    private void selectTime(int i) {
        for (int j = 0; j < textViewList.size(); j++) {
            textViewList.get(j).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            textViewList.get(j).setBackgroundResource(R.drawable.draw_4_round_f5f5f5_p10);
        }
        textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        textViewList.get(i).setBackgroundResource(R.drawable.draw_10_round_ff6010);

        startTime = DateUtils.get7date().get(i) + " 00:00:00";
    }

    /**
     * Stores the index first, then repaints the row so exactly one option is highlighted.
     */
    private void selectSex(int i) {
        sex = i;
        for (int j = 0; j < sexList.size(); j++) {
            sexList.get(j).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            sexList.get(j).setBackgroundResource(R.drawable.draw_50_round_f5f5f5);
        }

        sexList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        sexList.get(i).setBackgroundResource(R.drawable.draw_4_round_ff6010_0_edge);
    }

    /**
     * Maps the button index to a star score: 0 gives 3, 1 gives 4 and 2 gives 5, matching the
     * star3 to star5 views.
     */
    private void selectStar(int i) {
        for (int j = 0; j < starList.size(); j++) {
            starList.get(j).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            starList.get(j).setBackgroundResource(R.drawable.draw_50_round_f5f5f5);
        }

        starList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        starList.get(i).setBackgroundResource(R.drawable.draw_4_round_ff6010_0_edge);

        if (i == 0) {
            score = 3;
        } else if (i == 1) {
            score = 4;
        } else if (i == 2) {
            score = 5;
        }
    }

    /**
     * Stays empty when no day is tapped, and that empty string is what gets broadcast.
     */
    private String startTime = "";

    private TextView star3;
    private TextView star4;
    private TextView star5;

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
