/*
 * Lets the user rate a shop from one to five stars, write a review and attach up to six photos,
 * then posts the review. The shop name, image and id arrive as intent extras, and any preselected
 * photos arrive in imgList. On send, each photo in localMediaList is uploaded in turn through
 * OssFile and its returned address is collected in appraiseImageVOList. Only after the last upload
 * succeeds does submitComment send the review; without photos it is sent at once. A successful
 * post returns RESULT_OK and closes the screen, and the uploading flag blocks repeat sends and
 * grid edits while photos go up.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.order.adapter.SelectImgAdapter;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shop/PostCommentsActivity")
public class  PostCommentsActivity extends BaseActivity {
    @BindView(R.id.gridViewLayout)
    MyGridView gridViewLayout;
    @BindView(R.id.businessImg)
    ImageView businessImg;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.starLabel)
    TextView starLabel;
    @BindView(R.id.editComment)
    EditText editComment;
    SelectImgAdapter ImgAdapter;
    /**
     * Paths shown in the grid. Image paths come first, in the same order as localMediaList, and an
     * "empty" entry follows them while fewer than six images are held.
     */
    private List<String> listData = new ArrayList<>();
    private ImageView star1, star2, star3, star4, star5;
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Media behind each grid image. Index i here matches index i of listData, so a close action
     * can remove the same position from both lists.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Rating from 1 to 5, set by selectStar. It starts at 5 because initStar preselects the fifth
     * star.
     */
    private int starNum = 0;
    private String name = "";
    /**
     * Index of the photo uploadIcon is uploading. It is reset to 0 on each send.
     */
    private int pathIndex = 0;
    /**
     * Set when a photo upload run starts and cleared when every upload succeeds or one fails.
     * While it is set, send taps and grid actions are ignored.
     */
    private volatile boolean uploading = false;
    private String businessShopId = "";
    /**
     * Holds one map per uploaded photo, with its address under "ossAddress". It is sent to the
     * server as the review's image list.
     */
    private List<Map<String, String>> appraiseImageVOList = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.post_comment_view;
    }

    @Override
    protected void initData() {
        // Extras read here are shopName, businessImg and businessShopId; initImgAdapter reads
        // imgList separately.
        name = getIntent().getStringExtra("shopName");
        String img = getIntent().getStringExtra("businessImg");
        businessShopId = getIntent().getStringExtra("businessShopId");
        ImageUtils.setImageNetwork(img, businessImg);
        shopName.setText(name);
        initStar();
        initImgAdapter();
        editComment.setHint("来对商家的服务，环境，商品来一一点评吧。 \n上传三张以上照片并写下30字评论，有机会成为优质 评论。");

    }

    @OnClick({R.id.bt_back, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_send:
                if (starNum == 0) {
                    toastShow("请为你此次评价打个分呗");
                    return;
                } else if (editComment.getText().toString().isEmpty()) {
                    toastShow("评价内容不能为空");
                } else {
                    // A send tap during an upload run is dropped, so the photos are not uploaded
                    // or submitted twice.
                    if (uploading) {
                        return;
                    }
                    pathIndex = 0;
                    if (localMediaList.size() > 0) {
                        // A fresh list per run keeps addresses from an earlier failed run out of
                        // this submission.
                        appraiseImageVOList = new ArrayList<>();
                        uploading = true;
                        uploadIcon();
                    } else {
                        submitComment(editComment.getText().toString());
                    }
                }
                break;
        }
    }

    private void initStar() {
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
        imageViews.add(star1);
        imageViews.add(star2);
        imageViews.add(star3);
        imageViews.add(star4);
        imageViews.add(star5);
        for (int i = 0; i < imageViews.size(); i++) {
            // Copied to a final local so each listener keeps its own star index.
            final int index = i;
            imageViews.get(i).setOnClickListener(v -> {
                // Logs starNum before selectStar changes it, so it shows the previous rating.
                Log.e("message", "评分=" + starNum);
                selectStar(index);
            });
        }
        // Preselects all five stars, so a review starts at a rating of 5.
        selectStar(4);
    }

    /**
     * Tapping star index i fills stars 0 through i and clears the rest. For example, index 2 gives
     * starNum 3, three filled stars and the third label.
     */
    private void selectStar(int index) {
        starNum = index + 1;
        for (int i = 0; i < imageViews.size(); i++) {
            if (i <= index) {
                imageViews.get(i).setImageResource(R.mipmap.collect_true);
            } else {
                imageViews.get(i).setImageResource(R.mipmap.collect_false);
            }
        }
        if (starNum == 1) {
            starLabel.setText("差");
        } else if (starNum == 2) {
            starLabel.setText("较差");
        } else if (starNum == 3) {
            starLabel.setText("良好");
        } else if (starNum == 4) {
            starLabel.setText("好");
        } else if (starNum == 5) {
            starLabel.setText("非常好");
        }
    }

    private void initImgAdapter() {
        List<LocalMedia> list = getIntent().getParcelableArrayListExtra("imgList");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Inserting each item at index 0 reverses the incoming order. Both lists are
                // filled the same way, so their indices stay aligned.
                listData.add(0, list.get(i).getCompressPath());
                localMediaList.add(0, list.get(i));
            }
        }
        // Appended after the images, so the "empty" entry sits at the end of listData.
        listData.add("empty");
        ImgAdapter = new SelectImgAdapter(getActivity(), listData, 6, new SelectImgAdapter.Call() {
            @Override
            public void action(String type, int position) {
                // Grid actions are ignored during an upload run, so the lists uploadIcon walks do
                // not change under it.
                if (uploading) {
                    return;
                }
                if (type.equals("edit")) {
                    if (listData.size() > 6) {
                        toastShow("最多只能上传6张图片");
                    } else {
                        // The picker may add 7 minus the list size. With two photos plus the
                        // "empty" entry the size is 3, so up to 4 more can be picked, reaching
                        // six.
                        PhoneUtils.initPictureSelector(getActivity(), 7 - listData.size(), new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                for (LocalMedia localMedia : result) {
                                    String imgPath = localMedia.getCompressPath();
                                    listData.add(0, imgPath);
                                    localMediaList.add(0, localMedia);
                                }
                                // Once six photos are held, the "empty" entry is dropped; six
                                // photos plus that entry make 7 items.
                                if (listData.size() > 6) {
                                    listData.remove("empty");
                                }
                                Log.e("数据", listData.toString());
                                ImgAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else if (type.equals("close")) {
                    try {
                        // Removing the same position from both lists keeps them aligned. The
                        // "empty" entry is then removed and re-added at the end while fewer than
                        // six items remain, which also brings it back after a full grid of six
                        // loses a photo.
                        listData.remove(position);
                        localMediaList.remove(position);
                        Log.e("选择删除", "**********" + position);
                        listData.remove("empty");
                        if (listData.size() < 6) {
                            listData.add("empty");
                        }
                        Thread.sleep(100);
                        ImgAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        gridViewLayout.setAdapter(ImgAdapter);
        ImgAdapter.notifyDataSetChanged();
    }

    // Uploads the selected images one after another and submits the comment once all are uploaded
    void uploadIcon() {
        if (localMediaList.size() > 0) {
            Log.e("message", "***" + pathIndex);
            // Uploads the photo at pathIndex under a name built from the local phone value and the
            // media's file name.
            String path = localMediaList.get(pathIndex).getCompressPath();
            String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMediaList.get(pathIndex).getFileName());
            OssFile.put(fileName, path, new OssFile.Callback() {
                @Override
                public void onSuccess(String fileUrl) {
                    Log.e("上传图片", "---->http://oss.service.example/" + fileUrl);
                    Map<String, String> map = new HashMap<>();
                    map.put("ossAddress", fileUrl);
                    appraiseImageVOList.add(map);
                    // The next upload starts only from this success callback, so photos go up one
                    // at a time in list order.
                    pathIndex++;
                    if (pathIndex < localMediaList.size()) {
                        uploadIcon();
                    }
                    // Submission fires when the collected address count reaches the photo count.
                    // With 3 photos, the third success brings both counts to 3.
                    if (appraiseImageVOList.size() == localMediaList.size()) {
                        // The flag reset and submit run on the main thread, where the click
                        // handlers read the flag and the views are touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploading = false;
                                submitComment(editComment.getText().toString());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failure ends the run without submitting. pathIndex and the address list
                    // are reset on the next send tap.
                    runOnUiThread(() -> {
                        uploading = false;
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    });
                }
            });
        }
    }

    void submitComment(String appraiseDetail) {
        // The loader shown here is closed by showContent on both the success and error paths.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/nearbusiness/1/",
                "publishAppraise",
                ParamValue.setShopComment(businessShopId,
                        appraiseDetail,
                        appraiseImageVOList,
                        starNum,
                        ActivityUtil.getDeviceInfo(),
                        ActivityUtil.getLocalIpAddress(getActivity()),
                        ActivityUtil.getUserIcon(),
                        ActivityUtil.getUserName()))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("评论数据", apiData.toString());
                    // Only code 200 closes the screen with RESULT_OK. Any other code just hides
                    // the loader and leaves the form for another try.
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("提交成功，审核预计1-2天");
                        setResult(RESULT_OK);
                        finish();
                    }
                }, throwable -> {
                    showContent();
                    // The toast tells apart no connectivity from other request failures.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    public void loading() {
        // The loader is keyed by the local class name, and showContent closes it with the same
        // key.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(),"提交中");
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
