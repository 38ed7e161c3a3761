/*
 * Lets the user pick up to six hobby tags for their profile and save them. Two flow layouts share
 * the screen: tabLayout shows the chosen tags from listTags, each with a close icon, and
 * tabLayout2 shows every tag fetched from the server into listRecordTags. Startup reads the
 * current tags from the "tabs" intent extra and then loads the full tag list. Tapping a server tag
 * adds it to the selection, and the title bar's right button joins the selection with commas and
 * submits it. Adding a new tag through the dialog posts it and then reloads the server list, and
 * each request shows a loading overlay that closes on success and on error.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.UserTagDialog;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/setUserTapActivity")
public class UserTapActivity extends BaseActivity {


    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.tabLayout)
    TagFlowLayout tabLayout;

    @BindView(R.id.tabLayout2)
    TagFlowLayout tabLayout2;

    @BindView(R.id.tagNumber)
    TextView tagNumber;

    /**
     * Tags the user has chosen, in the order picked; selectTab caps this list at six entries and
     * rejects duplicates.
     */
    private List<String> listTags = new ArrayList<>();
    /**
     * Names of all tags from the server, indexed the same way as the chips in tabLayout2.
     */
    private List<String> listRecordTags = new ArrayList<>();


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_tap_view;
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

                // Builds a comma-separated string from the selection, so [run, swim] becomes
                // "run,swim". With nothing chosen it only shows a toast asking for a tag and sends
                // nothing.
                if(listTags.size() > 0){
                    String tags = "";
                    for (int i = 0; i < listTags.size(); i++) {
                        if(i == 0){
                            tags = listTags.get(0);
                        }else{
                            tags = tags + "," + listTags.get(i);
                        }
                    }
                    upDateUserData(tags);
                }else{
                    toastShow("请选择标签");
                }

            }
        });
        // Expects the extra to be present, because setUserTab calls split on it directly.
        String tabs = getIntent().getStringExtra("tabs");
        // The chosen tags are drawn before the server list is requested; initTag only fills
        // tabLayout2 and never changes listTags.
        setUserTab(tabs);
        initTag();

    }


    private void setUserTab(String tabs) {

        listTags.clear();
        String[] arrs = tabs.split(",");
        if (arrs.length > 0) {
            // An extra with no tags splits into one empty element, so the method returns with an
            // empty selection and without updating the counter.
            if(arrs[0].equals("")){
                return;
            }
            for (int i = 0; i < arrs.length; i++) {
                listTags.add(arrs[i]);
            }
            setSelectedTagAdapter(listTags);
            showNumber();
        }
    }

    /**
     * Removes by index and rebuilds the adapter, so each close icon's captured position matches
     * the list again.
     */
    private void cleanTag(int index) {
        listTags.remove(index);
        setSelectedTagAdapter(listTags);
        showNumber();
    }

    private void showNumber() {
        // Shows the count against the cap; three chosen tags read "3/ 6".
        tagNumber.setText(listTags.size() + "/ 6");
    }

    private void selectTab(String tab) {

        // The cap check runs before the duplicate check, so at six tags even an already chosen tag
        // produces the limit toast.
        if (listTags.size() >= 6) {
            toastShow("最多选择6个标签");
            return;
        }

        for (int i = 0; i < listTags.size(); i++) {
            if (tab.equals(listTags.get(i))) {
                return;
            }
        }

        listTags.add(tab);
        setSelectedTagAdapter(listTags);
        showNumber();

    }


    @OnClick(R.id.bt_add)
    void onAdd() {
        UserTagDialog userTagDialog = new UserTagDialog(getActivity(), R.style.dialog, new UserTagDialog.Call() {
            @Override
            public void action(String content) {
                addTag(content);
            }
        });
        userTagDialog.dialogShow();
    }


    /**
     * Sends the dialog's text as a new tag. On code 200 it reloads the full list through initTag
     * so the new tag appears in tabLayout2. Any other code shows the server message, and a failed
     * request only closes the overlay.
     */
    void addTag(String name) {
        loading();
        mRxManage.add(
                mNetWorkDP.getOther2(
                        "https://service.example/api/v2/user/1/paofuUserHobbyTag/",
                        "add",
                        ParamValue.setTag(name)
                )
                        .subscribe(
                                (apiData) -> {
                                    showContent();
                                    Log.e("添加数据", apiData.toString());
                                    if (apiData.get("code").getAsInt() == 200) {
                                        initTag();
                                    } else {
                                        toastShow(apiData.get("message").getAsString());
                                    }

                                },
                                (throwable) -> {
                                    showContent();
                                }
                        )
        );
    }


    /**
     * Requests page 1 with a page size of 1000 and copies each record's name into listRecordTags.
     */
    void initTag() {
        loading();
        mRxManage.add(
                mNetWorkDP.post(
                        "https://service.example/api/v2/user/1/paofuUserHobbyTag/",
                        "searchHobbyTagByPage",
                        ParamValue.getPage(1, 1000)
                )
                        .subscribe(
                                (apiData) -> {
                                    showContent();
                                    Log.e("添加数据", apiData.toString());
                                    if (apiData.get("code").getAsInt() == 200) {
                                        JsonArray jsonArray = apiData.getAsJsonObject("data").getAsJsonArray("records");
                                        // An empty records array leaves the previous list and
                                        // chips as they were instead of clearing them.
                                        if (jsonArray.size() > 0) {
                                            listRecordTags.clear();
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                listRecordTags.add(jsonArray.get(i).getAsJsonObject().get("name").getAsString());
                                            }
                                            setAllTagAdapter(listRecordTags);
                                        }
                                    } else {
                                        toastShow(apiData.get("message").getAsString());
                                    }

                                },
                                (throwable) -> {
                                    showContent();
                                }
                        )
        );
    }


    /**
     * Saves the joined tag string. On success it shows a confirmation toast and closes the screen;
     * otherwise the screen stays open and shows the server message.
     */
    private void upDateUserData(String tags) {
        loading();
        mRxManage.add(
                mNetWorkDP.post(
                        "https://service.example/api/v2/user/1/paofuUserDetail/",
                        "modifyUserDetail",
                        ParamValue.setTags(tags)
                )
                        .subscribe(
                                (apiData) -> {
                                    showContent();
                                    Log.e("修改用户", apiData.toString());
                                    if (apiData.get("code").getAsInt() == 200) {
                                        toastShow("标签修改成功");
                                        finish();
                                    } else {
                                        toastShow(apiData.get("message").getAsString());
                                    }
                                },
                                (throwable) -> {
                                    showContent();
                                }
                        )
        );
    }


    /**
     * Builds a new adapter over the given list each time, so every change to the selection calls
     * this again to redraw the chosen chips.
     */
    void setSelectedTagAdapter(List<String> recordDataList) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String recordData) {
                final AutoLinearLayout view = (AutoLinearLayout) View.inflate(getActivity(), R.layout.tag_item3, null);
                AutoUtils.auto(view);
                TextView tv = (TextView) view.findViewById(R.id.tagTip);
                tv.setText(recordData);
                tv.setTextColor(getActivity().getResources().getColor(R.color.color_FFFFFF));
                tv.setBackgroundResource(R.drawable.draw_50_round_ff6010);
                ImageView closeImg = (ImageView) view.findViewById(R.id.closeImg);
                // position is the chip's index at the moment this adapter was built, which
                // cleanTag relies on.
                closeImg.setOnClickListener(v -> {
                    cleanTag(position);
                });
                return view;
            }
        };
        tabLayout.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }


    void setAllTagAdapter(List<String> recordDataList) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String recordData) {
                final TextView tv = (TextView) View.inflate(getActivity(), R.layout.tag_item2, null);
                AutoUtils.auto(tv);
                tv.setText(recordData);
                return tv;
            }
        };
        tabLayout2.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();

        // Maps the tapped chip's position back to its name in listRecordTags and passes that name
        // to selectTab.
        tabLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                selectTab(listRecordTags.get(position));
                return false;
            }


        });
    }


    /**
     * The overlay is keyed by this activity's local class name, which showContent uses to close
     * the same overlay.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
