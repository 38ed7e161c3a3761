/*
 * Bottom-anchored dialog for rating an order with one to five stars plus toggleable tags, returned
 * through Call on submit. Tapping a star redraws the stars, shows the matching tip, clears the
 * picked tags and swaps the tag set: tabs1 for five stars, tabs2 for fewer. Picked tags are kept
 * in stringList. addTab toggles entries in that list when a tag is clicked, and the tag adapter
 * reads it to colour each tag. The dialog starts at starIndex 4 with tabs1 shown, which matches a
 * five-star rating.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class YuePaoOrderCommentDialog extends BaseDialog {
    private TagFlowLayout tabLayout;
    private TextView tip;
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Zero-based star position from 0 to 4; it is reported as starIndex + 1.
     */
    private int starIndex = 4;
    private String tabContent = "";
    private String tabs1[] ={"非常准时","活地图","态度好","很耐心","跑步专业","穿着整洁"};
    private String tabs2[] ={"迟到","衣着不整","对方吸烟","态度差","打电话玩手机","长相不符"};
    /**
     * tips has one entry per star position, indexed by starIndex.
     */
    private String tips[] ={"非常不满意","不满意","一般","比较满意","非常满意，无可挑剔"};
    private List<ImageView> starImg = new ArrayList<>();
    /**
     * Picked tags in click order; selectStar replaces the list, so picks never carry over between
     * tag sets.
     */
    private List<String> stringList = new ArrayList<>();
    private Call call;

    public YuePaoOrderCommentDialog(Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_order_comment_dialog;
    }

    @Override
    protected void initView() {
        TextView bt_submit = (TextView) findViewById(R.id.bt_submit);
        ImageView bt_close = (ImageView) findViewById(R.id.bt_close);
        tabLayout = (TagFlowLayout) findViewById(R.id.tabLayout);
        tip = (TextView) findViewById(R.id.tip);
        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);
        bt_submit.setOnClickListener(v -> {
            // Joins the picks with commas in click order. For example, picks A then B give "A,B",
            // and no picks give an empty string.
            tabContent="";
            for (int i=0;i<stringList.size();i++){
                if (i==0){
                    tabContent = stringList.get(0);
                }else {
                    tabContent = tabContent + ","+ stringList.get(i);
                }
            }
            // The star count is one-based, so the fifth star sends 5.
            call.action(starIndex + 1, tabContent);
            dialogDismiss();
        });
        bt_close.setOnClickListener(view -> {
            dialogDismiss();
        });
        // 保存imageview
        starImg.add(star1);
        starImg.add(star2);
        starImg.add(star3);
        starImg.add(star4);
        starImg.add(star5);
        // 点击imageview
        for (int i = 0; i < starImg.size(); i++) {
            // finalI captures the loop index so that each star's listener selects its own
            // position.
            int finalI = i;
            starImg.get(i).setOnClickListener(v -> {
                selectStar(finalI);
            });
        }
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        // The first tag set matches the default starIndex of 4.
        selectTab1();
    }

    /**
     * Fills stars 0 through index and empties the rest. For example, index 2 fills three stars and
     * shows tips[2]. Clearing stringList here drops tags picked from the previous set.
     */
    private void selectStar(int index) {
        for (int i = 0; i < starImg.size(); i++) {
            if (i <= index) {
                starImg.get(i).setImageResource(R.mipmap.collect_true);
            } else {
                starImg.get(i).setImageResource(R.mipmap.collect_false);
            }
        }
        starIndex = index;
        tip.setText(tips[index]);
        stringList =new ArrayList<>();
        // Indices 0 to 3 (one to four stars) show tabs2; only index 4 shows tabs1.
        if (index<4){
            selectTab2();
        }else {
            selectTab1();
        }

    }
    private void selectTab1(){
        List<String> list = new ArrayList<>();
        for (int i = 0;i<tabs1.length;i++){
            list.add(tabs1[i]);
        }
        setAdapterTabData(list);
    }
    private void selectTab2(){
        List<String> list = new ArrayList<>();

        for (int i = 0;i<tabs2.length;i++){
            list.add(tabs2[i]);
        }
        setAdapterTabData(list);
    }
    /**
     * Toggles a tag: an existing entry is removed, and an absent one is appended at the end.
     */
    private void addTab(String tab) {
        boolean isTrue = false;
        for (int i = 0; i < stringList.size(); i++) {
            String content = stringList.get(i);
            if (content.equals(tab)) {
                stringList.remove(i);
                isTrue = true;
            }
        }
        if (!isTrue) {
            stringList.add(tab);
        }
    }
    /**
     * Builds a new adapter for each tag set. getView colours a tag as selected when stringList
     * contains its text. The click listener captures recordDataList, so position maps to the set
     * currently shown; the click toggles the tag and notifyDataChanged redraws the colours.
     */
    void setAdapterTabData(List<String> recordDataList){
        TagAdapter adapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String recordData) {
                TextView tv = (TextView) View.inflate(getContext(), R.layout.tag_item2, null);
                AutoUtils.auto(tv);

                String content = recordData;
                boolean isTrue = false;
                for (int i = 0; i < stringList.size(); i++) {
                    String content1 = stringList.get(i);
                    if (content1.equals(content)) {
                        isTrue = true;
                    }
                }
                if (isTrue) {
                    tv.setBackgroundResource(R.drawable.draw_50_round_ff6010);
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
                } else {
                    tv.setBackgroundResource(R.drawable.draw_50_line_66666);
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                }
                tv.setText(content);
                return tv;
            }
        };
        tabLayout.setAdapter(adapter);

        tabLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                addTab(recordDataList.get(position));
                adapter.notifyDataChanged();
                return true;
            }
        });
        adapter.notifyDataChanged();
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // Full width with Gravity.BOTTOM docks the sheet to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setAttributes(p);
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public interface Call {
        void action(int number, String content);
    }
}
