/*
 * Lets the user rate and review a purchased item. It reads the item name, image path, order id,
 * item id and any preselected images from the launch intent, then offers five stars (five selected
 * by default) and a grid of chosen images that the picker caps at six. On send it checks that a
 * rating and text exist, uploads the images one after another through OssFile while collecting
 * each returned address, and submits the review with the addresses joined by commas only after the
 * last upload. A 200 response broadcasts "orderFresh" and closes the screen, and the uploading
 * flag blocks a second send while uploads run.
 */
package com.mitaza.runpay.ui.make.order;

import android.app.Activity;
import android.content.Intent;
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

/**
 * 评论界面
 */
@Route(path = "/make/MakeOrderCommentsActivity")
public class MakeOrderCommentsActivity extends BaseActivity {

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

    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;

    /**
     * Holds the paths shown in the grid, newest first, plus a trailing "empty" placeholder while
     * fewer than six images are chosen; the image entries line up index for index with
     * localMediaList.
     */
    private List<String> listData = new ArrayList<>();
    SelectImgAdapter ImgAdapter;//适配器

    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Holds the images to upload, in the same order as listData's image entries; its size decides
     * whether send uploads first or submits directly.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();


    /**
     * The rating runs from 1 to 5 once initStar has run; it is 0 only before that, and the send
     * check rejects 0.
     */
    private int starNum = 0;

    private String name = "";

    private int pathIndex = 0;    //当前加载的图标索引

    /**
     * The flag is set when uploading starts and cleared either in the failure callback or in the
     * UI-thread runnable after the last upload.
     */
    private volatile boolean uploading = false;//图片是否正在上传

    private String orderId = "";//订单号

    private String goodsId = "";//商品的id

    //图片返回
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
        //获取商品名字
        name = getIntent().getStringExtra("goodsName");
        String img = getIntent().getStringExtra("goodsImg");
        orderId = getIntent().getStringExtra("orderId");
        goodsId = getIntent().getStringExtra("goodsId");

        // The intent supplies only the object path, and the host prefix is prepended here.
        ImageUtils.setImageNetwork("http://oss.sample-host.example/" + img, businessImg);

        //赋值
        shopName.setText(name);
        //初始化
        initStar();

        initImgAdapter();
        editComment.setHint("写写你的感受吧！一不小心你的评论就变成优质评论了。让更多小伙伴感受你的文采飞扬吧！！！");
    }


    @OnClick({R.id.bt_back, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_send:

                //如果星级为0就提示
                if (starNum == 0) {
                    toastShow("请为你此次评价打个分呗");
                    return;
                }

                if (editComment.getText().toString().isEmpty()) {
                    toastShow("评价内容不能为空");
                    return;
                }


                // A tap is ignored while an upload chain is running, so the same images are not
                // uploaded and submitted twice.
                if (uploading) {
                    return;
                }

                //提交评论
                pathIndex = 0;
                // pathIndex was reset just before, so every send restarts from the first image.
                // The address list is rebuilt so that addresses from an earlier failed attempt are
                // not sent.
                if (localMediaList.size() > 0) {
                    //如果有图片就先上传
                    appraiseImageVOList = new ArrayList<>();
                    uploading = true;
                    uploadIcon();
                } else {
                    //不用上传直接调提交接口
                    submitComment(editComment.getText().toString());
                }

                break;
        }
    }

    /**
     * 初始化多星
     */
    private void initStar() {
        imageViews.add(star1);
        imageViews.add(star2);
        imageViews.add(star3);
        imageViews.add(star4);
        imageViews.add(star5);

        for (int i = 0; i < imageViews.size(); i++) {
            // The index is copied into a final local so that each lambda captures its own star
            // position.
            final int index = i;
            imageViews.get(i).setOnClickListener(v -> selectStar(index));
        }

        //默认选中五星
        selectStar(4);
    }

    /**
     * 选中对应的多星
     *
     * @param index 星星下标，从0开始
     */
    private void selectStar(int index) {
        // Example: tapping the third star gives index 2, so starNum is 3, stars 0 to 2 show
        // collect_true, the other two show collect_false, and the label reads 良好.
        starNum = index + 1;
        for (int i = 0; i < imageViews.size(); i++) {

            if (i <= index) {
                imageViews.get(i).setImageResource(R.mipmap.collect_true);
            } else {
                imageViews.get(i).setImageResource(R.mipmap.collect_false);
            }
        }

        //赋值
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

    /**
     * 初始化适配器
     */
    private void initImgAdapter() {
        //获取传进来的图片数据
        List<LocalMedia> localMediaArrayList = getIntent().getParcelableArrayListExtra("imgList");
        if (localMediaArrayList != null) {
            if (localMediaArrayList.size() > 0) {
                //添加数据
                for (int i = 0; i < localMediaArrayList.size(); i++) {
                    // Inserting at the front reverses the intent's order, so [A, B] becomes [B,
                    // A]. Both lists are inserted the same way, so their indexes stay paired.
                    listData.add(0, localMediaArrayList.get(i).getCompressPath());
                    localMediaList.add(0, localMediaArrayList.get(i));
                }
            }
        }

        //最后加一个空位置
        listData.add("empty");//空占位占位
        // The adapter receives 6 as a count. Its callback passes an action type, "edit" to add
        // images or "close" to remove the entry at position.
        ImgAdapter = new SelectImgAdapter(getActivity(), listData, 6, (type, position) -> {
            //获取操作的状态
            if (type.equals("edit")) {
                //选择图片

                if (listData.size() > 6) {
                    // listData counts the placeholder, so a size above 6 means six images are
                    // already chosen and the placeholder has been dropped.
                    toastShow("最多只能上传6张图片");
                    return;
                }

                //开始选择选择
                PhoneUtils.initPictureSelector(getActivity(), (7 - listData.size()), new OnResultCallbackListener<LocalMedia>() {
                    // Results arrive from a picker limited to 7 minus listData.size() items; for
                    // example, two images plus the placeholder allow four more, which brings the
                    // total to six.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //将得到的图片添加到显示
                        for (LocalMedia localMedia : result) {
                            String imgPath = localMedia.getCompressPath();
                            listData.add(0, imgPath);
                            localMediaList.add(0, localMedia);
                        }

                        // Once six images plus the placeholder make seven entries, the placeholder
                        // is removed so that no add tile remains.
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
            } else if (type.equals("close")) {
                try {
                    //移除数据
                    listData.remove(position);
                    // The same position indexes both lists because the image entries stay paired.
                    localMediaList.remove(position);
                    Log.e("选择删除", "**********" + position);
                    //重置空位置
                    listData.remove("empty");
                    // Dropping and re-adding the placeholder keeps it last, and present only while
                    // fewer than six images remain.
                    if (listData.size() < 6) listData.add("empty");

                    //选择删除后刷新一下
                    Thread.sleep(100);
                    ImgAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //设置适配器
        gridViewLayout.setAdapter(ImgAdapter);
        ImgAdapter.notifyDataSetChanged();
    }

    /**
     * 逐张上传图片
     */
    private void uploadIcon() {
        //遍历图片上传
        if (localMediaList.size() > 0) {

            // Uploads the image at pathIndex. The success callback advances pathIndex and calls
            // this method again for the next image, so images go up one at a time in list order.
            String path = localMediaList.get(pathIndex).getCompressPath();
            // The object name is built by OssFileValue from the local phone number and the image's
            // file name.
            String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMediaList.get(pathIndex).getFileName());

            OssFile.put(fileName, path, new OssFile.Callback() {
                @Override
                public void onSuccess(String fileUrl) {

                    //上传成功
                    Log.e("上传图片", "---->http://oss.sample-host.example/" + fileUrl);
                    Map<String, String> map = new HashMap<>();
                    map.put("ossAddress", fileUrl);
                    //存入数据
                    appraiseImageVOList.add(map);

                    pathIndex += 1;//加载次数+1
                    // Example with three images: after the second success pathIndex is 2, so the
                    // third upload starts, and the submit check below stays false until the third
                    // address is added.
                    if (pathIndex < localMediaList.size()) {
                        uploadIcon();
                    }

                    //如果此时的图片的数量等于选择的图片数量，进行提交
                    if (appraiseImageVOList.size() == localMediaList.size()) {
                        // The runnable moves the flag reset and the submission onto the UI thread,
                        // where submitComment reads the EditText and shows the loading dialog.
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
                    // 停在失败的这张，不再重试同一张；再点发送会从第一张重新上传
                    uploading = false;
                    toastShow("图片上传失败，请重新发送");
                }
            });
        }

    }

    /**
     * 提交评论
     *
     * @param appraiseDetail    评论内容
     */
    private void submitComment(String appraiseDetail) {

        // The loading dialog is keyed by this activity's class name, and showContent closes it
        // with the same key in both result branches.
        loading();

        //获取图片
        String appraisePictureUrl = "";

        if (appraiseImageVOList.size() > 0) {
            for (int i = 0; i < appraiseImageVOList.size(); i++) {
                // Joins the addresses with commas in upload order, so a then b gives "a,b"; with
                // no images the field is sent as an empty string.
                if (i == 0) {
                    appraisePictureUrl = appraiseImageVOList.get(0).get("ossAddress");
                } else {
                    appraisePictureUrl += "," + appraiseImageVOList.get(i).get("ossAddress");
                }
            }
        }

        // ParamValue.setMakeComment builds the request body from the order id, item id, text,
        // rating, joined image addresses and local IP address.
        mRxManage.add(mNetWorkDP.post("https://api.sample-host.example/api/v2/earninggoods/1/", "appraiseGoodsOrder",
                ParamValue.setMakeComment(orderId,goodsId, appraiseDetail, starNum,appraisePictureUrl, ActivityUtil.getLocalIpAddress(getActivity())))
                .subscribe(apiData -> {

                    showContent();

                    Log.e("评论数据", apiData.toString());
                    // Only code 200 counts as success. Any other code shows the server's message
                    // and leaves the screen open so the user can send again.
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("评论成功");
                        //刷新
                        setBroadcastRefresh();
                        finish();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    // With no connection the offline text is shown; any other error shows the
                    // generic network error text.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    /**
     * 发送刷新广播
     */
    private void setBroadcastRefresh() {
        // Sends the action "orderFresh" with no extras to receivers registered for that action.
        getActivity().sendBroadcast(new Intent().setAction("orderFresh"));
    }


    /**
     * 显示加载
     */
    private void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * 显示提示
     *
     * @param msg 提示内容
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * 关闭加载
     */
    private void showContent() {

        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

}
