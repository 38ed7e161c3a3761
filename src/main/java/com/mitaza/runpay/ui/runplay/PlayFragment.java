/*
 * Hosts a two-page pager under two text tabs and keeps the tab styling in step with whichever page
 * is shown, whether it was reached by tapping a tab or by swiping. initData builds the pager,
 * selects the first tab and registers a broadcast receiver on the application context, which
 * onDestroy later unregisters. Each time the fragment becomes visible after its first appearance,
 * it broadcasts a "refresh" action and checks battery optimization, offering a dialog that opens
 * the system exemption request. The scan button first needs camera permission, then an
 * account-status request decides between opening the scanner and prompting for identity
 * verification.
 */
package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment{
    @BindView(R.id.tab1Text)
    TextView tab1Text;
    @BindView(R.id.tab2Text)
    TextView tab2Text;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private Typeface typeface;

    /**
     * Tab labels in page order: selectTab indexes into this list, so entry i must be the label for
     * pager page i.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private BaseFragmentPagerAdapter adapter;
    private List<Fragment> fragmentList;

    /**
     * Stays true until the first visible hint arrives, so setUserVisibleHint skips the refresh
     * broadcast and the battery check on that first appearance only.
     */
    private boolean isFirst = true;

    /**
     * Becomes non-null only in initReceiver, right before runReceiver is registered, so onDestroy
     * uses it to tell whether there is a receiver to unregister.
     */
    private IntentFilter intentFilter;
    private mainBroadcastReceiver runReceiver;
    /**
     * Set to true by runReceiver when a "TaskHide" broadcast arrives; nothing in this class resets
     * it to false.
     */
    private boolean isHide = false;

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment;
    }

    @Override
    public void initData() {

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        // tab1Text becomes index 0 and tab2Text index 1, matching the page order added below.
        textViewList.add(tab1Text);
        textViewList.add(tab2Text);

        // Page 0 is RunPlayFragment2 and page 1 is RunPlayFragment1, so the first tab shows
        // RunPlayFragment2.
        fragmentList = new ArrayList<>();
        fragmentList.add(new RunPlayFragment2());
        fragmentList.add(new RunPlayFragment1());

        // Uses the child fragment manager, so the pages live and die with this fragment rather
        // than with the activity.
        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so the unselected page keeps its view while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    selectTab(0);
                }else if (position == 1){
                    selectTab(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on page 0 with the first tab already styled as selected.
        tab1OnClick();

        initReceiver();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (!isFirst){
                // Sent through the application context, reaching any receiver registered for the
                // "refresh" action.
                getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("refresh"));
                checkBatteryOptimization();
            }
            if (isFirst){
                isFirst = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (intentFilter != null){
            getActivity().getApplicationContext().unregisterReceiver(runReceiver);
        }
    }

    /**
     * Registered on the application context rather than the activity, so onDestroy must unregister
     * on that same application context.
     */
    private void initReceiver(){
        intentFilter = new IntentFilter();
        intentFilter.addAction("TaskHide");
        runReceiver = new mainBroadcastReceiver();
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);
    }

    /**
     * One handler serves four ids; a click on bt_No matches no case and has no effect here.
     */
    @OnClick({R.id.bt_No, R.id.tab1, R.id.tab2, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                tab1OnClick();
                break;
            case R.id.tab2:
                tab2OnClick();
                break;
            case R.id.scan:
                // Without camera permission it asks for it with request code 1 and shows a toast
                // prompting the user to grant it; the scan is not continued after the grant, so
                // the user taps again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                    toastShow("请去授权手机摄像头的权限");
                }else{
                    initAccount();
                }
                break;
        }
    }

    private void tab1OnClick(){
        selectTab(0);
        viewPager.setCurrentItem(0, true);
    }

    private void tab2OnClick(){
        selectTab(1);
        viewPager.setCurrentItem(1, true);
    }

    /**
     * Resets every tab to 14dip normal text in color_666666, then styles tab i as 18dip bold in
     * color_FF6010. i must be 0 or 1, the size of textViewList.
     */
    private void selectTab(int i){
        for (int j = 0; j < textViewList.size(); j++){
            textViewList.get(j).setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            textViewList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            textViewList.get(j).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        textViewList.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6010));
        textViewList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Shows the loading indicator, posts the auth-status request and closes the indicator on both
     * the success and the error path before acting. The subscription goes into mRxManage with the
     * fragment's other requests.
     */
    private void initAccount() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/","isStatus","")
                .subscribe(apiData -> {
                    showContent();
                    // On code 200, data.isCertify picks the path: true opens the scanner route,
                    // false shows a dialog whose confirm button opens identity verification. Any
                    // other code toasts the server's message field.
                    if (apiData.get("code").getAsInt() == 200){
                        if (apiData.getAsJsonObject("data").get("isCertify").getAsBoolean()){
                            ARouter.getInstance().build("/code/ZxingScanActivity").navigation();
                        }else {
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                            // Dismisses the dialog before navigating, so it is not left on screen
                            // behind the verification page.
                            toastDialog.setOnConfirmListener(view1 -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        }
                    }else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * The dialog appears only while the package is still under battery optimization; it can be
     * cancelled, and confirming dismisses it and opens the system request.
     */
    private void checkBatteryOptimization() {
        if (!isIgnoringBatteryOptimizations()) {
            TipContentDialog tipContentDialog3 = new TipContentDialog(getActivity(),"设置提示",  "为了保证长时间记录您的运动轨迹，需要把应用加入到白名单，请手动设置开启！", R.style.dialog);
            tipContentDialog3.dialogShow();
            tipContentDialog3.setCancelable(true);
            tipContentDialog3.setButtonText("去设置");
            tipContentDialog3.setOnConfirmListener(v -> {
                tipContentDialog3.dialogDismiss();
                requestIgnoreBatteryOptimizations();
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getActivity().getPackageName());
        }
        return isIgnoring;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            // Opens the system dialog for this package through a "package:" URI; an exception from
            // startActivity, such as no activity handling the action, is caught and its stack
            // trace printed.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loading(){
        // Keys the indicator by the activity's local class name, the same key showContent passes
        // to close it.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    private class mainBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter carries only "TaskHide", and this check sets isHide for that action
            // alone.
            if ("TaskHide".equals(intent.getAction())){
                isHide = true;
            }
        }
    }

}
