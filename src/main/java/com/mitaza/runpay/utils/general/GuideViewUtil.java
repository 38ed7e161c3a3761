/*
 * Shows tap-through onboarding overlays by inflating guide layouts and adding them on top of the
 * activity's content frame. Each constructor stores its vertical offsets and then calls
 * setGuideView, whose count picks the flow. Count 0 chains two steps and then routes to the
 * start-run screen. Count 2 chains two steps and then saves a cache flag. Counts 1 and 3 each show
 * one overlay, and count 4 shows one overlay and then routes to the start-run screen. Every
 * overlay removes itself from the frame when its step layout is tapped, and the offsets position
 * each pointer image through its top margin.
 */
package com.mitaza.runpay.utils.general;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.zhy.autolayout.AutoLinearLayout;

public class GuideViewUtil {

    /**
     * Only the five-argument constructor sets this; the count 2 flow and its follow-up step
     * inflate from it, so they need that constructor.
     */
    private Context context;
    private Activity mActivity;
    private int count;
    /**
     * Vertical offset for the pointer image in every step except the last step of the count 2
     * flow; steps that subtract the image height treat it as where the image's bottom edge should
     * land.
     */
    private int goLockMoneyMarginTop;
    /**
     * Read only by the final step of the count 2 flow.
     */
    private int goLockMoneyMarginTop2;

    //构造方法
    public GuideViewUtil(Activity mActivity, int count, int goLockMoneyMarginTop) {
        this.mActivity = mActivity;
        this.count = count;
        this.goLockMoneyMarginTop = goLockMoneyMarginTop;
        setGuideView(count);
    }

    //构造方法
    public GuideViewUtil(Activity mActivity, Context context, int count, int goLockMoneyMarginTop, int goLockMoneyMarginTop2) {
        this.mActivity = mActivity;
        this.context = context;
        this.count = count;
        this.goLockMoneyMarginTop = goLockMoneyMarginTop;
        this.goLockMoneyMarginTop2 = goLockMoneyMarginTop2;
        setGuideView(count);
    }

    //获取rootView
    public View getRootView() {
        return mActivity.findViewById(android.R.id.content);
    }

    //设置GuideView
    public void setGuideView(int count) {
        View view = getRootView();
        if (view == null) {
            return;
        }
        // The cast assumes the content container is a FrameLayout, so added children stack over
        // the existing screen.
        final FrameLayout frameLayout = (FrameLayout) view;
        final View step1View;
        // Values other than 0 to 4 add nothing.
        switch (count) {
            case 0: {
                // Inflated with a null parent, so the frame gives the overlay its default
                // match-parent params when it is added.
                step1View = LayoutInflater.from(mActivity).inflate(R.layout.guide_layout, null);
                AutoLinearLayout step1Layout = step1View.findViewById(R.id.step1Layout);
                final ImageView guide1Img = step1View.findViewById(R.id.guide1Img);
                // The tap removes this step before opening step two on the same frame, so the two
                // never show at once.
                step1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(step1View);
                        onShowStep2(frameLayout);
                    }
                });


                // Unspecified specs measure the image before it is attached or laid out, which
                // yields its natural height.
                int intw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int inth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                guide1Img.measure(intw, inth);
                int height = guide1Img.getMeasuredHeight();
                // The cast requires the image's parent in the inflated layout to be a
                // LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) guide1Img.getLayoutParams();
                // Lifts the image by its own height so its bottom sits at the offset: with an
                // offset of 600 and a height of 120, the top margin is 480.
                lp.setMargins(30, goLockMoneyMarginTop - height, 0, 0);
                guide1Img.setLayoutParams(lp);

                // The overlay is added after the margin is set, so the first layout pass already
                // uses it.
                frameLayout.addView(step1View);
            }
            break;
            case 1: {
                onShowWalletStep(frameLayout);
            }
            break;
            case 2: {
                final View step1View2 = LayoutInflater.from(context).inflate(R.layout.guide_step_layout1, null);
                AutoLinearLayout step1Layout2 = step1View2.findViewById(R.id.step1Layout2);
                final ImageView guide1Img2 = step1View2.findViewById(R.id.guide1Img);
                // The tap removes this step and opens the last step of this flow.
                step1Layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(step1View2);
                        onShowStep3(frameLayout);
                    }
                });


                int intw2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int inth2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                guide1Img2.measure(intw2, inth2);
                int height2 = guide1Img2.getMeasuredHeight();
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) guide1Img2.getLayoutParams();
                // Unlike count 0, the offset is used directly as the top margin with no height
                // subtracted, plus a right margin of 20.
                lp2.setMargins(0, goLockMoneyMarginTop, 20, 0);
                guide1Img2.setLayoutParams(lp2);
                frameLayout.addView(step1View2);
            }
            break;
            case 3: {
                showTaskStep(frameLayout);
            }
            break;
            case 4: {
                showTaskCenterStep(frameLayout);
            }
            break;
        }
    }

    //显示任务引导
    private void showTaskCenterStep(final FrameLayout frameLayout) {

        // The task-center overlay; a tap removes it and navigates through ARouter to the start-run
        // route, with no further guide step.
        final View step1View = LayoutInflater.from(mActivity).inflate(R.layout.guide_task_center_view, null);
        AutoLinearLayout step1Layout = step1View.findViewById(R.id.step1Layout);
        final ImageView guide1Img = step1View.findViewById(R.id.guide1Img);
        step1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(step1View);
                ARouter.getInstance().build("/runplay/StartRunActivity")
                        .navigation();

            }
        });


        int intw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int inth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        guide1Img.measure(intw, inth);
        int height = guide1Img.getMeasuredHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) guide1Img.getLayoutParams();
        // The offset is applied directly as the top margin; the measured height is not used here.
        lp.setMargins(0, goLockMoneyMarginTop, 0, 0);
        guide1Img.setLayoutParams(lp);

        frameLayout.addView(step1View);
    }

    //显示任务引导
    private void showTaskStep(final FrameLayout frameLayout) {
        // A single overlay with no image positioning; a tap only removes it.
        final View step1View = LayoutInflater.from(mActivity).inflate(R.layout.guide_task_view, null);
        AutoLinearLayout step1Layout = step1View.findViewById(R.id.step1Layout);


        step1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(step1View);
            }
        });

        frameLayout.addView(step1View);
    }


    void onShowStep2(final FrameLayout frameLayout) {
        // Second step of the count 0 flow, reached only from step one's tap.
        final View step2View = LayoutInflater.from(mActivity).inflate(R.layout.guide_layout2, null);
        AutoLinearLayout step1Layout = step2View.findViewById(R.id.step1Layout);
        final ImageView guide1Img = step2View.findViewById(R.id.guide1Img);

        step1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(step2View);
                // Ending the flow opens the start-run route rather than another overlay.
                ARouter.getInstance().build("/runplay/StartRunActivity")
                        .navigation();
            }
        });

        int intw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int inth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        guide1Img.measure(intw, inth);
        int height = guide1Img.getMeasuredHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) guide1Img.getLayoutParams();
        // Same lift as step one, but with a right margin instead of a left one.
        lp.setMargins(0, goLockMoneyMarginTop - height, 30, 0);
        guide1Img.setLayoutParams(lp);

        frameLayout.addView(step2View);
    }


    void onShowStep3(final FrameLayout frameLayout) {
        // Final step of the count 2 flow.
        final View step3View = LayoutInflater.from(context).inflate(R.layout.guide_step_layout2, null);
        AutoLinearLayout step1Layout2 = step3View.findViewById(R.id.step1Layout2);
        final ImageView guide1Img2 = step3View.findViewById(R.id.guide1Img);

        step1Layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(step3View);
                // Persists the completion flag after the overlay is gone; only this flow writes
                // it.
                SharedSP.saveCache("NEW_GUIDE_TASK", true);
            }
        });


        int intw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int inth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        guide1Img2.measure(intw, inth);
        int height = guide1Img2.getMeasuredHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) guide1Img2.getLayoutParams();
        // Uses the second offset, lifted by the image height: an offset of 900 and a height of 150
        // give a top margin of 750.
        lp.setMargins(35, goLockMoneyMarginTop2 - height, 0, 0);
        guide1Img2.setLayoutParams(lp);

        frameLayout.addView(step3View);
    }

    void onShowWalletStep(final FrameLayout frameLayout) {
        // The single wallet overlay for count 1; a tap only removes it and writes no flag.
        final View step1View = LayoutInflater.from(mActivity).inflate(R.layout.guide_wallect_layout, null);
        AutoLinearLayout step1Layout = step1View.findViewById(R.id.step1Layout);
        final ImageView guide1Img = step1View.findViewById(R.id.guide1Img);

        step1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(step1View);
            }
        });

        int intw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int inth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        guide1Img.measure(intw, inth);
        int height = guide1Img.getMeasuredHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) guide1Img.getLayoutParams();
        // Lifted by the image height like step one, with no side margins.
        lp.setMargins(0, goLockMoneyMarginTop - height, 0, 0);
        guide1Img.setLayoutParams(lp);

        frameLayout.addView(step1View);
    }

}
