/*
 * Bottom-anchored filter dialog that picks a sex from three options, an age range from a range
 * seek bar and an online-time window from four options. The choices live in the fields sex,
 * minAge, maxAge and onlineTime. Click and seek listeners write these fields, and the confirm
 * listener reads them into an Intent. That Intent is broadcast with action "nearUser" and also
 * handed to Call. initData needs the views found in initView, and it preselects the sex stored in
 * the Intent given to the constructor.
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

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.custom.SeekBarProgress;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class YuePaoNearSelectDialog extends BaseDialog {
    private Call call;
    private ImageView cancel;
    private AutoLinearLayout confirm;
    private SeekBarProgress seekBarPressures;
    private TextView sex1,sex2,sex3;
    private TextView Time1,Time2,Time3,Time4;
    private List<TextView> sexList=new ArrayList<>();
    private List<TextView> timeList=new ArrayList<>();
    private JsonObject reasionConetent = new JsonObject();
    private Context context;
    /**
     * These defaults are what confirm sends if the user never touches a control: sex 0, ages 18 to
     * 100 and onlineTime 0. No time option is highlighted at first, even though onlineTime starts
     * at 0.
     */
    private int sex =0;
    private int minAge =18;
    JsonObject data;
    private int maxAge = 100;
    private int onlineTime = 0;
    private Intent intentContent;
    //是否可以滑屏
    boolean isScreen = true;

    /**
     * intentContent must be non-null because initData reads its "sex" extra, which falls back to 0
     * when absent.
     */
    public YuePaoNearSelectDialog(Context context, Intent intentContent, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
        this.intentContent = intentContent;

    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_near_select_dialog;
    }

    @Override
    protected void initView() {
        cancel = (ImageView)findViewById(R.id.bt_close);
        confirm = (AutoLinearLayout) findViewById(R.id.bt_confirm);
        sex1 = (TextView)findViewById(R.id.sex1);
        sex2 = (TextView)findViewById(R.id.sex2);
        sex3 = (TextView)findViewById(R.id.sex3);
        Time1 = (TextView)findViewById(R.id.Time1);
        Time2 = (TextView)findViewById(R.id.Time2);
        Time3 = (TextView)findViewById(R.id.Time3);
        Time4 = (TextView)findViewById(R.id.Time4);

    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        // List order fixes the index each view reports: sex1 is 0, sex2 is 1, sex3 is 2, and Time1
        // to Time4 are 0 to 3.
        sexList.add(sex1);sexList.add(sex2);sexList.add(sex3);
        timeList.add(Time1);timeList.add(Time2);timeList.add(Time3);timeList.add(Time4);
        cancel.setOnClickListener(v->{
            dialogDismiss();
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same Intent object is sent to any receiver registered for "nearUser" and
                // then passed to Call, so both see identical extras.
                Intent intent = new Intent();
                intent.setAction("nearUser");
                intent.putExtra("sex",sex);
                intent.putExtra("minAge",minAge);
                intent.putExtra("maxAge",maxAge);
                intent.putExtra("onlineTime",onlineTime);
                context.sendBroadcast(intent);

                call.action(intent);
                dialogDismiss();
            }
        });
        // The seek bar is looked up here rather than in initView, and its listener is attached
        // before any drag can happen.
        seekBarPressures = (SeekBarProgress)findViewById(R.id.seekBar);
        seekBarPressures.setOnSeekBarChangeListener(new SeekBarProgress.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                isScreen = true;
            }

            @Override
            public void onProgressChanged(SeekBarProgress seekBar, double progressLow, double progressHigh) {
                // The casts truncate the slider's doubles, so a low thumb at 25.8 gives minAge 25.
                minAge = (int) progressLow;
                maxAge = (int) progressHigh;

            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
            }
        });
        for (int i = 0;i<sexList.size();i++){
            // finalI copies the loop variable because the lambda can only capture an effectively
            // final value.
            int finalI = i;
            sexList.get(i).setOnClickListener(view -> {
                selectSex(finalI);
            });
        }
        for (int i = 0;i<timeList.size();i++){
            int finalI = i;
            timeList.get(i).setOnClickListener(view -> {
                selectTime(finalI);
            });
        }
        // Restores the previously chosen sex. The value must be 0 to 2, otherwise sexList.get
        // throws IndexOutOfBoundsException.
        sex = intentContent.getIntExtra("sex",0);
        selectSex(sex);

    }


    /**
     * Stores the index itself as the sex code. It then resets every option to grey and highlights
     * only the chosen one, so exactly one option looks selected.
     */
    private void selectSex(int index){
        sex = index;
        for (int i = 0;i<sexList.size();i++){
            sexList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            sexList.get(i).setBackgroundResource(R.drawable.draw_50_round_f5f5f5);
        }
        sexList.get(index).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        sexList.get(index).setBackgroundResource(R.drawable.draw_4_round_ff6010_0_edge);
    }

    /**
     * Unlike selectSex, the index is not stored. It only selects the onlineTime value: indices 0
     * to 3 give 0, 30, 60 and 240, so tapping Time3 (index 2) sets 60.
     */
    private void selectTime(int index){
        for (int i = 0;i<timeList.size();i++){
            timeList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            timeList.get(i).setBackgroundResource(R.drawable.draw_50_round_f5f5f5);
        }
        timeList.get(index).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        timeList.get(index).setBackgroundResource(R.drawable.draw_4_round_ff6010_0_edge);
        if (index ==0) {
            onlineTime = 0;
        }else if (index ==1){
            onlineTime = 30;
        }else if (index == 2){
            onlineTime = 60;
        }else if (index == 3){
            onlineTime = 240;
        }
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // Full screen width combined with Gravity.BOTTOM docks the dialog along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setAttributes(p);
    }

    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }
    public interface Call {
        void action(Intent intent);
    }
}
