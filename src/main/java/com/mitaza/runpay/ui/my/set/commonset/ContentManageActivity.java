/*
 * Shows one switch for personalized content recommendation and keeps its state in shared
 * preferences under the key "switch", where true means recommendation is turned off. initData
 * first draws the switch from the stored value. After that, each click reads the value again and
 * either asks for confirmation before turning recommendation off or turns it back on at once.
 */
package com.mitaza.runpay.ui.my.set.commonset;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.iielse.switchbutton.SwitchView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Description:
 *
 * @Detail 内容管理
 *
 */
@Route(path = "/my/setContentManageActivity")
public class ContentManageActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.bt_switch)
    SwitchView bt_switch;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_manage_set_view;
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

        // isClose is true once the user has confirmed turning recommendation off, so the switch is
        // drawn opened only while the stored value is false.
        boolean isClose = SharedSP.getSPBoolean("CACHE","switch");
        if (!isClose){
            bt_switch.setOpened(true);
        }else{
            bt_switch.setOpened(false);
        }

        bt_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads storage, not the switch's drawn state, so the saved value alone
                // decides which branch runs.
                boolean isClick = SharedSP.getSPBoolean("CACHE","switch");
                if (!isClick){
                    // Keeps the switch on while the dialog is open, because it goes off only in
                    // the confirm callback; closing the dialog with the keep-as-is button leaves
                    // both the switch and storage unchanged.
                    bt_switch.setOpened(true);
                    ToastTitleDialog dialog = ToastDialogUtils.commonTitleToast(getActivity(),false,"关闭个性化内容推荐","关闭个性化内容推荐后，我们会基于内容热度等非个性化因素向你展示内容，你可能会看到你不感兴趣甚至不喜欢的内容，你的使用体验可能受到影响。","确认关闭","保持现状");
                    dialog.setOnConfirmListener(v -> {
                        dialog.dialogDismiss();
                        bt_switch.setOpened(false);
                        SharedSP.saveCache("switch",true);
                    });
                }else{
                    // Turning recommendation back on needs no confirmation, and the switch and the
                    // stored flag change together.
                    bt_switch.setOpened(true);
                    SharedSP.saveCache("switch",false);
                }
            }
        });
    }
}
