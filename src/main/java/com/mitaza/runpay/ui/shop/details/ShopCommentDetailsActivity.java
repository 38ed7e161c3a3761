/*
 * Shows a single shop comment passed in through the intent, together with a summary of the shop it
 * belongs to, and lets the user collect or uncollect that shop. initData wires the back button and
 * gathers the two rows of five star views. It then fills the comment section from the parcelled
 * data and starts two requests: one for the shop's icon, name and rating, and one asking whether
 * the shop is already collected. A tap on the collect icon sends an add or a cancel depending on
 * isCollect. Each successful add or cancel re-runs the collected check, which is the only code
 * that changes isCollect and the icon.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.common.CommonListImgAdapter;
import com.mitaza.runpay.ui.shop.data.ShopCommentData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/shop/ShopCommentDetailsActivity")
public class ShopCommentDetailsActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.userNick)
    TextView userNick;
    @BindView(R.id.appraiseDetail)
    TextView appraiseDetail;
    @BindView(R.id.userAvatar)
    ImageView userAvatar;

    @BindView(R.id.commentGridview)
    MyGridView commentGridview;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.start1)
    ImageView start1;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    @BindView(R.id.businessIcon)
    ImageView businessIcon;
    @BindView(R.id.businessName)
    TextView businessName;
    @BindView(R.id.shopAppraiseLevel)
    TextView shopAppraiseLevel;
    @BindView(R.id.bt_collect)
    ImageView bt_collect;


    /**
     * Starts empty but is replaced in initData by the intent extra, which is null if the caller
     * did not supply one.
     */
    private String businessShopId ="";//商家的id
    /**
     * Filled in the order start1 to start5, so index i is star i+1 and selectStar can light the
     * first n entries.
     */
    private List<ImageView> imageViewList = new ArrayList<>();//评论的星星
    private List<ImageView> imageViewList2 = new ArrayList<>();//商家评分的星星

    /**
     * Stays false until the first checkCollect reply arrives, so a tap before that reply sends an
     * add.
     */
    boolean isCollect = false;//是否收藏此商家

    @BindView(R.id.start11)
    ImageView start11;
    @BindView(R.id.start22)
    ImageView start22;
    @BindView(R.id.start33)
    ImageView start33;
    @BindView(R.id.start44)
    ImageView start44;
    @BindView(R.id.start55)
    ImageView start55;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_comment_details_view;
    }

    @Override
    protected void initData() {
        // The "data" extra is required: the log line below and showView both call methods on it
        // without a null check.
        ShopCommentData shopCommentData = getIntent().getParcelableExtra("data");
        businessShopId =getIntent().getStringExtra("businessShopId");
        Log.e("接受",shopCommentData.getUserNick()+"*****"+ businessShopId);

        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The lists must be filled before showView and the shop request run, because both star
        // helpers loop over them.
        imageViewList.add(start1);
        imageViewList.add(start2);
        imageViewList.add(start3);
        imageViewList.add(start4);
        imageViewList.add(start5);

        imageViewList2.add(start11);
        imageViewList2.add(start22);
        imageViewList2.add(start33);
        imageViewList2.add(start44);
        imageViewList2.add(start55);

        showView(shopCommentData);
        initShopData(businessShopId);

        // Runs alongside initShopData without waiting for it; the two replies may arrive in either
        // order.
        checkCollect(businessShopId);
    }

    /**
     * Fills the comment section, substituting a fixed anonymous label, an empty text or the
     * default avatar for any missing value.
     */
    private void showView(ShopCommentData shopCommentData) {
        //用户名
        if (shopCommentData.getUserNick() != null) {
            userNick.setText(shopCommentData.getUserNick() + "");
        } else {
            userNick.setText("匿名用户");
        }
        //评论内容
        if (shopCommentData.getAppraiseDetail() != null) {
            appraiseDetail.setText(shopCommentData.getAppraiseDetail() + "");
        } else {
            appraiseDetail.setText("");
        }

        //用户头像
        if (shopCommentData.getUserAvatar() != null) {
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(shopCommentData.getUserAvatar()), userAvatar, R.mipmap.img_user_head);
        } else {
            userAvatar.setImageResource(R.mipmap.img_user_head);
        }

        //附图
        if (shopCommentData.getImageList() != null) {
            // Only a null image list hides the grid; a non-null but empty list leaves its
            // visibility as the layout set it.
            if (shopCommentData.getImageList().size() > 0) {
                CommonListImgAdapter imgAdater = new CommonListImgAdapter(getActivity(), shopCommentData.getImageList());//小图显示
                commentGridview.setAdapter(imgAdater);
                commentGridview.setVisibility(View.VISIBLE);
            }
        } else {
            commentGridview.setVisibility(View.GONE);
        }


        //时间
        if (shopCommentData.getCreateTime() != null) {
            createTime.setText(shopCommentData.getCreateTime() + "");
        } else {
            createTime.setText("");
        }

        //评分
        int level = (int) shopCommentData.getAppraiseLevel();
        // The rating is truncated to an int, so 4.8 gives 4 stars. Any value outside 1 to 5 leaves
        // all five stars as the layout drew them.
        if (level == 1) {
            selectStar(1);
        } else if (level == 2) {
            selectStar(2);
        } else if (level == 3) {
            selectStar(3);
        } else if (level == 4) {
            selectStar(4);
        } else if (level == 5) {
            selectStar(5);
        }

    }

    //评价星星处理
    private void selectStar(int level) {
        // Example: level 3 sets indices 0 to 2 to the filled icon and indices 3 and 4 to the empty
        // icon.
        for (int i = 0; i < imageViewList.size(); i++) {
            if (i < level) {
                imageViewList.get(i).setImageResource(R.mipmap.collect_true);
            } else {
                imageViewList.get(i).setImageResource(R.mipmap.collect_false);
            }
        }
    }
    //商家的评分
    private void selectStar2(int level) {
        // Works the same as selectStar but on the shop's star row. A level of 0 or below empties
        // every star, and a level above 5 fills them all.
        for (int i = 0; i < imageViewList2.size(); i++) {
            if (i < level) {
                imageViewList2.get(i).setImageResource(R.mipmap.collect_true);
            } else {
                imageViewList2.get(i).setImageResource(R.mipmap.collect_false);
            }
        }
    }

    /**
     * Requests the shop's brief info and fills the icon, name, star row and rating text from the
     * reply's data object.
     */
    void initShopData(String businessShopId) {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/nearbusiness/1/", "getMerchantBriefInfo",
                ParamValue.setShopId(businessShopId)).subscribe(apiData -> {
            showContent();
            Log.e("获取商家数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // Gson prints a JSON null as the text "null", so this check skips filling the
                // views when the server returns no data object.
                if (!apiData.get("data").toString().equals("null")) {
                    try {
                        JsonObject jsonObject = apiData.getAsJsonObject("data");
                        // Converting to org.json means a missing key throws JSONException, which
                        // the catch below logs. Any views already set before the failing key keep
                        // their new values.
                        JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
                        ImageUtils.setImageNetwork(OssFileValue.getNetUrl(jsonObject2.getString("businessIcon")), businessIcon);
                        businessName.setText(jsonObject2.get("businessName") + "");
                        //商家的评分
                        selectStar2((int)(jsonObject2.getDouble("shopAppraiseLevel")));
                        // The stars use the truncated rating, while this text shows the full
                        // double passed through DoubleUtils with the 分 suffix appended.
                        shopAppraiseLevel.setText( DoubleUtils.to1Double(jsonObject2.getDouble("shopAppraiseLevel"))+"分");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    /**
     * The branch uses the state from the most recent checkCollect reply, not a value toggled
     * locally.
     */
    @OnClick(R.id.bt_collect)
    void onCollect() {
        if (isCollect) {
            cancelCollect(businessShopId);
        } else {
            addCollect(businessShopId);
        }
    }

    //收藏店面的功能
    void addCollect(String businessId) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "add",
                ParamValue.addShopCollect(businessId)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("收藏成功");
                // Re-querying, rather than setting isCollect directly, lets both the flag and the
                // icon follow the server's state.
                checkCollect(businessId);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(NetworkUtils.isConnected() ? R.string.network_error : R.string.un_network));
        }));
    }

    //取消收藏店铺功能
    void cancelCollect(String businessId) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "cancelByBusinessId",
                ParamValue.getBusinessId(businessId)).subscribe(apiData -> {
            showContent();
            Log.e("取消收藏数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("已取消收藏");
                checkCollect(businessId);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(NetworkUtils.isConnected() ? R.string.network_error : R.string.un_network));
        }));
    }


    //查询是否已收藏此商家
    void checkCollect(String businessId) {
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "isCollect",
                ParamValue.getBusinessId(businessId)).subscribe(apiData -> {
            showContent();
            Log.e("判断是否收藏数据", apiData.toString());
            // Code 200 means collected and 100 means not collected. Any other code shows the
            // server's message and leaves isCollect and the icon unchanged.
            if (apiData.get("code").getAsInt() == 200) {
                isCollect = true;
                bt_collect.setImageResource(R.mipmap.collect_true);
            } else if (apiData.get("code").getAsInt() == 100) {
                isCollect = false;
                bt_collect.setImageResource(R.mipmap.collect_false);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> showContent()));
    }


    /**
     * The indicator is keyed by the local class name, so showContent closes the same one.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * Closes whatever indicator is open under this activity's key, no matter which request opened
     * it.
     */
    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String content) {
        ToastTool.showLongToast(content);
    }


}
