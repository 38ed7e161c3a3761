/*
 * Static screen showing the extension_introduce_view layout. Its only behaviour is closing when
 * the title bar's back button is tapped, and the right title button does nothing.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/my/extensionExtensionIntroduceActivity")
public class ExtensionIntroduceActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extension_introduce_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
