/*
 * Shows one user's details from intent extras: avatar, nickname, a verification image and the
 * amount earned. Two tabs below, backed by a non-swiping pager, host ExtensionUserFragment and
 * ExtensionShopFragment for the same userId. The screen is reachable through its ARouter path.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Activity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推广-用户详情
 * */

@Route(path = "/my/extensionExtensionUserInfoActivity")
public class ExtensionUserInfoActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.list_tablayout)
    EnhanceTabLayout listTablayout;
    @BindView(R.id.list_vp)
    NoScrollViewPager listVp;
    @BindView(R.id.avtor)
    ImageView avtorImg;
    @BindView(R.id.nick)
    TextView nickName;
    @BindView(R.id.money)
    TextView AllMoney;
    @BindView(R.id.status)
    ImageView statusType;

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.extension_user_info_view;
    }

    @Override
    protected void initData() {
        // Concatenating with "" turns a missing extra into the text "null". The fragments
        // therefore always get a non-null id.
        String userId =  "" + getIntent().getStringExtra("userId");
        String avtor = getIntent().getStringExtra("avtor");
        String nick = getIntent().getStringExtra("nick");
        int status = getIntent().getIntExtra("status", 0);
        double money = getIntent().getDoubleExtra("money", 0);
        String shareUserCount = getIntent().getStringExtra("shareUserCount");
        String shareBusinessCount = getIntent().getStringExtra("shareBusinessCount");
        // A status of 1 shows the verified image. Any other value, including the default 0 when
        // the extra is absent, shows the other image.
        if (status == 1){
            ImageUtils.setImageFromResources(R.mipmap.img_shiming, statusType);
        }else {
            ImageUtils.setImageFromResources(R.mipmap.img_weishiming, statusType);
        }
        // The avatar extra is compared against the literal text "null". It must be present,
        // because equals is called on it.
        if (!avtor.equals("null")){
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(avtor), avtorImg);
        }else{
            avtorImg.setImageResource(R.mipmap.img_user_head);
        }
        nickName.setText("" + nick);
        // The amount is formatted by DoubleUtils.to2Double and wrapped in an HTML span.
        // Html.fromHtml renders it into styled text.
        String moneyString = "总共为您赚取<span style='color:#ff6010';>收益" + DoubleUtils.to2Double(money) + "元</span>";
        AllMoney.setText(Html.fromHtml(moneyString));
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        List<Fragment> fragmentList = new ArrayList<>();
        // Both fragments get the same userId. Their order must match the tab labels added below.
        fragmentList.add(new ExtensionUserFragment(userId));
        fragmentList.add(new ExtensionShopFragment(userId));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // A limit of 1 keeps both pages alive, because there are only two.
        listVp.setOffscreenPageLimit(1);
        // The listener keeps the selected tab in step with the current page. setupWithViewPager
        // links the tab layout to the pager.
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setupWithViewPager(listVp);
        listTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab labels are built from count extras. An absent count shows as null inside the
        // parentheses.
        listTablayout.addTab("邀请用户(" + shareUserCount + ")");
        listTablayout.addTab("邀请商家(" + shareBusinessCount + ")");
    }
}
