/*
 * Full-screen viewer for a list of image paths passed in the "listImg" extra, opening on the page
 * given by "index" (default 1). The Banner pages through the images with ImagePictureAdapter. A
 * label shows "n / total" and is updated on each page selection. Auto-loop is turned off, so pages
 * change only when swiped.
 */
package com.mitaza.runpay.ui.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

@Route(path = "/common/PictureActivity")
public class PictureActivity extends BaseActivity {

    @BindView(R.id.pic_banner)
    Banner banner;
    @BindView(R.id.bannerIndex)
    TextView bannerIndex;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // The layout draws behind a transparent status bar; API levels below 21 lack
        // setStatusBarColor and skip this block.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.picture_view;
    }

    @Override
    protected void initData() {
        banner.isAutoLoop(false);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Reassigns the banner's current layout params unchanged, which requests a new layout
        // pass.
        banner.setLayoutParams(lp);

        // The caller must supply listImg, because its size is read below without a null check.
        final List<String> urlsList = getIntent().getStringArrayListExtra("listImg");
        final int index = getIntent().getIntExtra("index", 1);
        banner.setAdapter(new ImagePictureAdapter(urlsList));

        // Jumps straight to the page without a scroll animation.
        banner.setCurrentItem(index, false);
        // The first label shows index as received; for example, index 2 with five images shows "2
        // / 5".
        bannerIndex.setText(index + " / " + urlsList.size());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selected positions are 0-based, so position 0 shows "1 / 5" for five images.
                bannerIndex.setText((position + 1) + " / " + urlsList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }
}
