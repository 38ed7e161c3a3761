/*
 * Course detail screen, opened by route path with an "id" extra. It fetches one course by that id,
 * fills the header texts and cover poster, and lists chapters with their sections through
 * VideoAdapter. It loads the first section into the JzvdStd player without starting it. Playback
 * can start from the cover overlay, from a section tap, or from the player's start button, and
 * each path checks a lock flag and shows a no-permission toast when the section is locked.
 * playVideoId records the chosen section, and playVideo marks it in the list. Static Jzvd calls
 * pause and release the player with the activity lifecycle.
 */
package com.mitaza.runpay.ui.playvideo;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.playvideo.adapter.VideoAdapter;
import com.mitaza.runpay.ui.playvideo.data.VideoData;
import com.mitaza.runpay.ui.playvideo.data.VideoItem2Data;
import com.mitaza.runpay.ui.playvideo.data.VideoItemData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/playvideo/VideoActivity")
public class VideoActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.JsVideo)
    JzvdStd JsVideo;
    @BindView(R.id.countOfSections)
    TextView countOfSections;
    @BindView(R.id.lengthInMinutes)
    TextView lengthInMinutes;
    @BindView(R.id.coursePermission)
    TextView coursePermission;
    @BindView(R.id.videoTips)
    TextView videoTips;
    @BindView(R.id.videoDetails)
    TextView videoDetails;
    @BindView(R.id.playVideoView)
    View playVideoView;

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    private VideoAdapter commonAdapter;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    private List<VideoItemData> commonDataList = new ArrayList<>();

    /**
     * Id comes from the "id" extra and is sent through ParamValue.getVideoId. type comes from the
     * "type" extra, defaults to 0, and a value of 1 keeps the purchase view hidden.
     */
    private String Id = "";
    private int type = 0;
    /**
     * The id of the selected section, which playVideo compares against every section's id.
     */
    private String playVideoId = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_view;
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
        // Hidden until a response with non-empty permission text shows it.
        coursePermission.setVisibility(View.GONE);
        playVideoView.setOnClickListener(v -> {
            // isRock starts true, so this tap only shows the toast until onStartVideo runs with
            // isPlay false and an unlocked section.
            if (isRock) {
                videoToast();
            } else {
                playVideoView.setVisibility(View.GONE);
                JsVideo.startVideo();
                playVideo();
            }
        });
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        Id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        initAdapter();
        initListData();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        loading();
        initListData();
    }

    /**
     * 前往购买
     */
    @OnClick(R.id.coursePermission)
    void onGotoBuy() {
        // Routes to the recharge screen with no extras.
        ARouter.getInstance().build("/wallet/DeLockRechargeActivity")
                .navigation();
    }

    private void initAdapter() {
        commonAdapter = new VideoAdapter(this, commonDataList, new VideoAdapter.Call() {
            @Override
            public void action(VideoItem2Data listData, String sectionName) {
                String videoUrl = listData.getVideoUrl();
                // A flag of 1 blocks playback. Any other value plays the section at once, because
                // isPlay is true.
                if (listData.getSectionLockedFlag() == 1) {
                    videoToast();
                } else {
                    playVideoId = listData.getId();
                    onStartVideo(videoUrl, true, listData.getSectionLockedFlag());
                }
            }
        });

        item_recycler.setFocusable(false);
        item_recycler.setAdapter(commonAdapter);
    }


    /**
     * Clears the play flag on every section of every chapter, sets it on each section whose id
     * equals playVideoId, and then redraws the whole list.
     */
    private void playVideo() {
        for (VideoItemData item : commonDataList) {
            List<VideoItem2Data> data = item.getPaofuCourseSectionDtoList();
            for (VideoItem2Data item2 : data) {
                item2.setPlay(false);
                if (playVideoId.equals(item2.getId())) {
                    item2.setPlay(true);
                }
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Read only by the cover overlay's click handler. onStartVideo sets it from the lock flag only
     * when isPlay is false.
     */
    private boolean isRock = true;

    /**
     * Loads the URL with an empty title and hides the player's back, battery and time widgets.
     * When isPlay is true, it hides the overlay, starts playback and marks the row. Otherwise it
     * shows the overlay and records the lock in isRock. Each call replaces the start button
     * listener, which captures this section's lockType.
     */
    private void onStartVideo(String videoUrl, boolean isPlay, int lockType) {
        JsVideo.setUp(videoUrl, "");
        JsVideo.backButton.setVisibility(View.GONE);
        JsVideo.batteryLevel.setVisibility(View.GONE);
        JsVideo.batteryTimeLayout.setVisibility(View.GONE);
        if (isPlay) {
            playVideoView.setVisibility(View.GONE);
            JsVideo.startVideo();
            playVideo();
        } else {
            playVideoView.setVisibility(View.VISIBLE);
            if (lockType == 1) {
                isRock = true;
            } else {
                isRock = false;
            }
        }
        JsVideo.startButton.setOnClickListener(view -> {
            if (lockType == 1) {
                videoToast();
            } else {
                playVideo();
                // 按播放器当前状态切换开始、暂停与继续播放
                if (JsVideo.state == Jzvd.STATE_NORMAL) {
                    JsVideo.startVideo();
                } else if (JsVideo.state == Jzvd.STATE_PLAYING) {
                    // The media is paused first and then onStatePause updates the player UI. For
                    // example, tapping while playing pauses, and tapping again takes the
                    // STATE_PAUSE branch and resumes. Other states only refresh the list marks.
                    JsVideo.mediaInterface.pause();
                    JsVideo.onStatePause();
                } else if (JsVideo.state == Jzvd.STATE_PAUSE) {
                    JsVideo.mediaInterface.start();
                    JsVideo.onStatePlaying();
                } else if (JsVideo.state == Jzvd.STATE_AUTO_COMPLETE) {
                    JsVideo.startVideo();
                }
            }
        });
    }

    private void videoToast() {
        toastShow("暂无权限观看此视频，请开通服务后再观看");
    }

    private void setVideoImg(String url) {
        // FIT_XY stretches the cover to fill the poster view's bounds.
        JsVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.setImageNetwork("" + url, JsVideo.posterImageView);
    }

    private void initListData() {
        // Every call shows the loading dialog, which showContent closes in either callback.
        loading();
        String uri = "https://api.course-host.example/api/v2/fitnesscourse/1/course/";
        // Requests the "getCourseMappingById" action with the course id from the intent.
        mRxManage.add(mNetWorkDP.getOther(uri, "getCourseMappingById", ParamValue.getVideoId(Id)).subscribe(data -> {
            showContent();
            if (data.get("code").getAsInt() == 200) {
                if (commonDataList.size() > 0) {
                    commonDataList.clear();
                }
                JsonObject dataJson = data.getAsJsonObject("data");
                Gson gson = new Gson();
                VideoData video = gson.fromJson(dataJson.toString(), VideoData.class);
                // For example, 12 sections and 30 minutes display as "12节课" and "共30分钟".
                countOfSections.setText("" + video.getCountOfSections() + "节课");
                lengthInMinutes.setText("共" + video.getLengthInMinutes() + "分钟");
                // The view is shown only for non-empty permission text when type is not 1. Empty
                // text leaves its current visibility unchanged.
                if (!video.getCoursePermission().isEmpty()) {
                    coursePermission.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        coursePermission.setVisibility(View.GONE);
                    }
                }
                coursePermission.setText("" + video.getCoursePermission());
                bt_back.setTitle("" + video.getCourseName());
                videoTips.setText("" + video.getCourseName());
                videoDetails.setText("" + video.getCourseRemark());
                if (video.getCoverPictureUrl() != null) {
                    setVideoImg("" + video.getCoverPictureUrl());
                }
                List<VideoItemData> data2 = video.getCourseChapterDtoList();
                // With at least one chapter, the first section of the first chapter becomes
                // playVideoId and is loaded paused behind the overlay, with its lock flag copied
                // into isRock.
                if (data2.size() > 0) {
                    commonAdapter.setData(data2);
                    String catalog = data2.get(0).getChapterName();
                    String title = data2.get(0).getPaofuCourseSectionDtoList().get(0).getSectionName();
                    String videoUrl = data2.get(0).getPaofuCourseSectionDtoList().get(0).getVideoUrl();
                    int lockType = data2.get(0).getPaofuCourseSectionDtoList().get(0).getSectionLockedFlag();
                    playVideoId = data2.get(0).getPaofuCourseSectionDtoList().get(0).getId();
                    onStartVideo(videoUrl, false, lockType);
                }
                // Any 200 response hides the empty panel, even one with no chapters.
                empty.setVisibility(View.GONE);
            } else {
                showErrorMessage(data.get("message").getAsString());
            }
        }, t -> {
            showContent();
            // Passing an empty message makes showErrorMessage choose its text from connectivity.
            showErrorMessage("");

        }));
    }

    /**
     * A non-empty message uses icon_empty_order. An empty one becomes un_network (offline) or
     * network_error (online), each with its own icon, and the panel is then shown.
     */
    private void showErrorMessage(String message) {
        int res = 0;
        if (!message.isEmpty()) {
            res = R.mipmap.icon_empty_order;
        } else {
            if (!NetworkUtils.isConnected()) {
                message = Utils.getContext().getString(R.string.un_network);
                res = R.mipmap.un_network_empty;
            } else {
                message = Utils.getContext().getString(R.string.network_error);
                res = R.mipmap.un_network;
            }
        }

        empty_icon.setImageResource(res);
        tv_empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current Jzvd player when the activity leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player so no playback continues after the screen is gone.
        Jzvd.releaseAllVideos();
    }

    private void loading() {
        // loading and showContent both use this activity's local class name as the key, which
        // pairs each close with its show.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String str) {
        ToastTool.showLongToast(str);
    }
}
