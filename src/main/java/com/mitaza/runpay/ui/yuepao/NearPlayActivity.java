/*
 * Hosts the nearby-play list as the single NearPlayFragment page of a NoScrollViewPager. It
 * forwards every activity result to the fragments it created. The search-select button opens a
 * YuePaoUserSelectDialog. The intent that dialog returns is kept in intentContent2 and passed back
 * in the next time the dialog opens.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.dialog.YuePaoUserSelectDialog;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yuepao/NearPlayActivity")
public class NearPlayActivity extends BaseActivity {

    /**
     * Holds the pager's pages; onActivityResult also uses it to reach them.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private BaseFragmentPagerAdapter adapter;

    @BindView(R.id.viewPager)
    NoScrollViewPager vp;
    private Intent intentContent2 = new Intent();


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.near_play_view;
    }

    @Override
    protected void initData() {

        fragmentList.add(new NearPlayFragment());

        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        vp.setNoScroll(false);
    }

    /**
     * 上线发布路线（4000）由本页面发起，结果交给列表页刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment in the list receives every result, whatever its requestCode.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.bt_search_select)
    void onSelect(){
        // The first time the dialog opens it receives an empty Intent. Later openings receive the
        // intent returned by the dialog's last callback.
        YuePaoUserSelectDialog dialog = new YuePaoUserSelectDialog(getActivity(), intentContent2, R.style.dialog, new YuePaoUserSelectDialog.Call() {
            @Override
            public void action(Intent content) {

                intentContent2 = content;

            }
        });
        dialog.dialogShow();

    }
}
