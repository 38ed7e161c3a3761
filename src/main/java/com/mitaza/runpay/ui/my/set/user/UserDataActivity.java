/*
 * Shows the user's profile page and photo album. initData binds the views, sets up a three-column
 * album grid over imageDataList, shows the loading dialog and starts two independent requests.
 * initUserData fills the header, body stats, job, area and hobby tags, and initPictureData refills
 * the album. The title's right button and any album photo both open the edit screen with request
 * code 101, and onActivityResult reruns both requests when that screen returns.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.UserData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的主页：头像、昵称、性别年龄、签名、相册、身高体重、职业、地区、个人标签；标题右侧"编辑"进入编辑资料
 */
@Route(path = "/my/setUserDataActivity")
public class UserDataActivity extends BaseActivity {

    private ImageView userImg;
    private TextView userNick;
    private TextView userSexAge;
    private TextView userSign;
    private TextView userHeigh;
    private TextView userWeight;
    private TextView userJob;
    private TextView userArea;
    private TagFlowLayout tabLayout;
    /**
     * This list is shared with the adapter and changed in place before notifying it, so the same
     * instance must be kept.
     */
    private final List<ImageData> imageDataList = new ArrayList<>();
    private CommonAdapter<ImageData> adapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_data_view;
    }

    @Override
    protected void initData() {
        userImg = findViewById(R.id.userImg);
        userNick = findViewById(R.id.userNick);
        userSexAge = findViewById(R.id.userSexAge);
        userSign = findViewById(R.id.userSign);
        userHeigh = findViewById(R.id.userHeigh);
        userWeight = findViewById(R.id.userWeight);
        userJob = findViewById(R.id.userJob);
        userArea = findViewById(R.id.userArea);
        tabLayout = findViewById(R.id.tabLayout);
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //编辑资料
                ARouter.getInstance().build("/my/setEditUserDataActivity").navigation(getActivity(), 101);
            }
        });
        // Each cell loads its photo from the URL built by OssFileValue and opens the same edit
        // screen as the title button.
        adapter = new CommonAdapter<ImageData>(getActivity(), R.layout.user_data_img_item, imageDataList) {
            @Override
            protected void convert(ViewHolder holder, ImageData imageData, int position) {
                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(imageData.getPhotoUrl()), (ImageView) holder.getView(R.id.img));
                holder.getView(R.id.img).setOnClickListener(v -> ARouter.getInstance().build("/my/setEditUserDataActivity").navigation(getActivity(), 101));
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns, so seven photos lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // One loading dialog covers both requests, and whichever callback runs first closes it.
        loading();
        initUserData();
        initPictureData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //编辑返回后刷新
        if (requestCode == 101) {
            initUserData();
            initPictureData();
        }
    }

    //获取用户数据
    void initUserData() {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserDetail/", "userDetail", "").subscribe(apiData -> {
            showContent();
            Log.e("用户数据", String.valueOf(apiData.get("code")));
            if (apiData.get("code").getAsInt() == 200) {
                // The data object is turned back into a string and parsed into UserData with Gson.
                UserData userData = new Gson().fromJson(apiData.getAsJsonObject("data").toString(), UserData.class);
                // A null or empty avatar falls back to the bundled head image; otherwise the
                // network image is circle-cropped, with the same image as its placeholder.
                if (userData.getAvtor() == null || userData.getAvtor().isEmpty()) {
                    ImageUtils.setImageFromResources(R.mipmap.img_user_head, userImg);
                } else {
                    ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(userData.getAvtor()), userImg, R.mipmap.img_user_head);
                }
                userNick.setText(userData.getNick() == null ? "" : userData.getNick());
                // realSex 1 picks one label and any other value the other; null gives an empty
                // string.
                String sexAge = userData.getRealSex() == null ? "" : (userData.getRealSex() == 1 ? "女" : "男");
                int age = age(userData.getBirthday());
                // A negative age means the birthday is missing or unparsable, so it is left out.
                // The separator appears only when both parts exist: a null sex with age 30 shows
                // just the age and its suffix.
                if (age >= 0) {
                    sexAge += (sexAge.isEmpty() ? "" : " / ") + age + "岁";
                }
                userSexAge.setText(sexAge);
                if (userData.getPersonalSignature() == null || userData.getPersonalSignature().isEmpty()) {
                    userSign.setText("这个人很懒，什么都没有留下~");
                } else {
                    userSign.setText(userData.getPersonalSignature());
                }
                // A height or weight of zero or less shows the unset label instead of a number.
                userHeigh.setText(userData.getHeight() > 0 ? userData.getHeight() + "CM" : "未设置");
                userWeight.setText(userData.getWeight() > 0 ? DoubleUtils.to0Double(userData.getWeight()) + "KG" : "未设置");
                userJob.setText(userData.getJob() == null ? "未设置" : userData.getJob());
                userArea.setText(userData.getAddress() == null ? "未设置" : userData.getAddress());
                // For example, hobbyTag "run,,swim" splits into "run", "" and "swim"; the empty
                // piece is skipped, leaving two tags.
                List<String> tags = new ArrayList<>();
                if (userData.getHobbyTag() != null) {
                    for (String tag : userData.getHobbyTag().split(",")) {
                        if (!tag.isEmpty()) tags.add(tag);
                    }
                }
                setUserTab(tags);
            } else {
                // On a non-200 code the views keep their previous values and the server message is
                // shown.
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            // Connectivity decides which error text is shown: offline or a general network error.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    //获取相册
    private void initPictureData() {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserAddress/", "userAlbumUrlEcho", "").subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                // The list is cleared only on a 200 response, so an error leaves the old album
                // showing.
                imageDataList.clear();
                // A JSON null data field prints as "null"; this check avoids reading it as an
                // array and leaves the album empty.
                if (!apiData.get("data").toString().equals("null")) {
                    List<ImageData> list = new Gson().fromJson(apiData.getAsJsonArray("data").toString(), new TypeToken<List<ImageData>>() {
                    }.getType());
                    imageDataList.addAll(list);
                }
                // The empty-album hint is visible exactly when the list ended up empty.
                findViewById(R.id.albumEmpty).setVisibility(imageDataList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> showContent()));
    }

    private void setUserTab(List<String> tags) {
        // A new adapter is built on every call, so each refresh replaces all the tags.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // Each tag view is inflated without a parent and scaled by AutoUtils before its
                // text is set.
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.tag_item2, null);
                AutoUtils.auto(tv);
                tv.setText(tag);
                return tv;
            }
        };
        tabLayout.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    /**
     * 周岁，birthday 为 yyyy-MM-dd；未设置或格式不对时为 -1
     */
    private static int age(String birthday) {
        if (birthday == null) {
            return -1;
        }
        try {
            // Locale.CHINA keeps parsing independent of the device locale. A string that does not
            // match throws and is caught below; the default lenient parser rolls out-of-range
            // fields over instead of failing.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
            Calendar born = Calendar.getInstance();
            born.setTime(date);
            Calendar now = Calendar.getInstance();
            // One year is taken off if this year's birthday has not come yet, checking the month
            // first and then the day. With a 30-year gap, a current month before the birth month
            // gives 29, and the same month with an earlier day also gives 29; on the birthday
            // itself it stays 30. A future date gives a negative value, which the caller hides.
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return age;
        } catch (Exception e) {
            return -1;
        }
    }

    private void loading() {
        // Shares its key with showContent, so the two calls always pair up.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
