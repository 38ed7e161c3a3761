/*
 * Runs the shop registration form: it loads any saved application, lets the user fill in contact,
 * address, category and image fields, and submits them as one request. Images are uploaded to
 * object storage as soon as they are picked, and only the returned storage keys are kept in fields
 * and lists. checkEmpty validates the form and copies field values into the shared infoData, which
 * the location result and the category pickers also fill and which submitInfo sends. The showcase
 * grid is rebuilt from listImgData into listData, adding an "empty" add-slot while fewer than
 * three images are held.
 */
package com.mitaza.runpay.ui.shop.register;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.location.ShopMapLocationActivity;
import com.mitaza.runpay.ui.shop.register.adapter.SelectUrlImgAdapter;
import com.mitaza.runpay.ui.shop.register.data.CategoryData;
import com.mitaza.runpay.ui.shop.register.data.InfoData;
import com.mitaza.runpay.utils.edit.LimitInputTextWatcher;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.utils.picture.engine.GlideEngine;
import com.mitaza.runpay.widget.group.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter at this path, so other screens open it by route; the category and submit
 * flows in turn open other screens by route.
 */
@Route(path = "/shop/ShopRegisterInfoActivity")
public class ShopRegisterInfoActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.businessIcon)
    ImageView businessIconImg;
    @BindView(R.id.contactMan)
    EditText contactMan;
    @BindView(R.id.contactPhone)
    EditText contactPhone;
    @BindView(R.id.businessName)
    EditText businessName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressDetails)
    EditText addressDetails;
    @BindView(R.id.facePicture)
    ImageView facePictureImg;
    @BindView(R.id.insidePicture)
    ImageView insidePictureImg;
    @BindView(R.id.shopType)
    TextView shopType;
    @BindView(R.id.gridViewLayout)
    GridView gridViewLayout;

    /**
     * Grid adapter for showcase images; its "edit" and "close" callbacks drive picking, uploading
     * and removing those images.
     */
    private SelectUrlImgAdapter ImgAdapter;
    /**
     * Adapter's backing list: every key from listImgData in the same order, then one "empty"
     * add-slot when fewer than three entries are present.
     */
    private List<String> listData = new ArrayList<>();
    /**
     * Storage keys of the uploaded showcase images. The "close" handler, uploads and initInfo
     * change this list, and listData is rebuilt from it; checkEmpty joins it for submission.
     */
    private List<String> listImgData = new ArrayList<>();

    /**
     * Position in the current multi-image batch that uploadIcon(List) is uploading; reset to 0
     * before each new batch.
     */
    private int pathIndex = 0;
    /**
     * Request body for submission, filled from several places: the server response in initInfo,
     * the map result, the second-level category picker and checkEmpty.
     */
    private InfoData infoData = new InfoData();
    /**
     * Storage keys for the three single images; the empty string means "not uploaded yet", which
     * checkEmpty rejects.
     */
    private String businessIcon = "";
    private String facePicture = "";
    private String insidePicture = "";
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_register_info_view;
    }

    /**
     * Wires the title bar and the showcase grid, then loads any saved application so the form
     * starts pre-filled.
     */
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

        contactMan.addTextChangedListener(new LimitInputTextWatcher(contactMan));
        // "empty" marks the add-image slot in the grid
        listData.add("empty");
        ImgAdapter = new SelectUrlImgAdapter(getActivity(), listData, 3, new SelectUrlImgAdapter.Call() {
            @Override
            public void action(String type, int position) {
                // "edit" comes from the add-slot; listData counts that slot, so listData.size()
                // exceeding 3 means three images and no slot remain.
                if (type.equals("edit")) {
                    if (listData.size() > 3){
                        toastShow("最多只能上传3张图片");
                    }else {
                        // Lets the user pick only as many images as still fit: with just the
                        // add-slot (size 1) up to 3 may be chosen, with two images plus the slot
                        // (size 3) only 1.
                        PhoneUtils.initPictureSelector2(getActivity(), (4-listData.size()), new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                ImgAdapter.close();
                                // The new batch starts at its first file; uploadIcon(List)
                                // advances pathIndex after each successful upload.
                                pathIndex = 0;
                                uploadIcon(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                } else if (type.equals("close")) {
                    try {
                        // Grid positions line up with listImgData indexes because listData is
                        // always rebuilt from listImgData in order, with the add-slot placed last.
                        listImgData.remove(position);
                        Log.e("选择删除","**********"+position);
                        ImgAdapter.close();
                        // Rebuilds listData from the remaining keys, then restores the add-slot if
                        // there is room for another image.
                        for(int i=0;i<listImgData.size();i++){
                            listData.add(listImgData.get(i));
                        }
                        if(listData.size()<3){
                            listData.add("empty");
                        }
                        ImgAdapter.setData(listData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The adapter must be attached before initInfo, because the server response calls setData
        // on it.
        gridViewLayout.setAdapter(ImgAdapter);
        ImgAdapter.notifyDataSetChanged();
        initInfo();
    }

    /**
     * The three example buttons all open the same example screen; the image buttons map to upload
     * types 1 (icon), 2 (face) and 3 (inside).
     */
    @OnClick({R.id.businessIcon, R.id.addressLayout, R.id.sumbit, R.id.showExample1, R.id.showExample2, R.id.showExample3, R.id.facePicture, R.id.insidePicture, R.id.shopCategoryLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.businessIcon:
                selectUserImg(1);
                break;
            case R.id.addressLayout:
                // Started for a result, so the chosen location comes back through onActivityResult
                // with this request code.
                ARouter.getInstance().build("/location/ShopMapLocationActivity").navigation(getActivity(),ShopMapLocationActivity.MAPLOCATION_CODE);
                break;
            case R.id.sumbit:
                // checkEmpty returns true when a field is missing and has already shown a toast,
                // so submission stops there.
                if(checkEmpty()){
                    return;
                }
                submitInfo();
                break;
            case R.id.showExample1:
                ARouter.getInstance().build("/shop/ShopRegisterExampleActivity").navigation();
                break;
            case R.id.showExample2:
                ARouter.getInstance().build("/shop/ShopRegisterExampleActivity").navigation();
                break;
            case R.id.showExample3:
                ARouter.getInstance().build("/shop/ShopRegisterExampleActivity").navigation();
                break;
            case R.id.facePicture:
                selectUserImg(2);
                break;
            case R.id.insidePicture:
                selectUserImg(3);
                break;
            case R.id.shopCategoryLayout:
                getOneCategory();
                break;
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first missing one, showing one toast
     * for it and returning true. Each field that passes is written into infoData before the next
     * check runs, so a failed call can leave infoData partly updated.
     */
    private boolean checkEmpty(){
        if (businessIcon.equals("")) {
            toastShow("请上传店铺头像");
            return true;
        }
        infoData.setBusinessIcon(businessIcon);

        if (contactMan.getText().toString().isEmpty()) {
            toastShow("请填写联系人姓名");
            return true;
        }
        infoData.setContactMan(contactMan.getText().toString());

        if (contactPhone.getText().toString().isEmpty()) {
            toastShow("请填写联系电话");
            return true;
        } else if (!ActivityUtil.isMobileNO(contactPhone.getText().toString())) {
            toastShow("请输入正确的手机号码");
            return true;
        }
        infoData.setContactPhone(contactPhone.getText().toString());

        if (businessName.getText().toString().isEmpty()) {
            toastShow("请填写店铺名称");
            return true;
        }
        infoData.setBusinessName(businessName.getText().toString());

        // The coordinates are set only by the map result or by the loaded application; a
        // non-positive value counts as "no location chosen", even when address text is present.
        if (address.getText().toString().isEmpty() || infoData.getLatitude() <= 0 || infoData.getLongitude() <= 0) {
            toastShow("请选择店铺地址");
            return true;
        }

        if (addressDetails.getText().toString().isEmpty()) {
            toastShow("请填写店铺详细地址");
            return true;
        }
        infoData.setBusinessAddress(addressDetails.getText().toString());

        // Only the displayed text is checked; the category id itself is written to infoData by the
        // second-level picker.
        if (shopType.getText().toString().isEmpty()) {
            toastShow("请选择经营品类");
            return true;
        }
        if (facePicture.equals("")) {
            toastShow("请上传店铺门脸照");
            return true;
        }
        infoData.setFacePicture(facePicture);

        if (insidePicture.equals("")) {
            toastShow("请上传店铺内部环境照");
            return true;
        }
        infoData.setInsidePicture(insidePicture);

        if (listImgData.size() == 0) {
            toastShow("请上传店铺展示图");
            return true;
        }
        // Joins the keys with commas, so ["a","b","c"] becomes "a,b,c"; initInfo splits that same
        // format when loading.
        String showPicture = "";
        for (int i = 0; i < listImgData.size(); i++) {
            if (i == 0) {
                showPicture = listImgData.get(i);
            } else {
                showPicture = showPicture +","+listImgData.get(i);
            }
        }
        infoData.setShowPicture(showPicture);
        return false;
    }

    /**
     * Uploads localMediaList[pathIndex], and each success starts the next upload, so files go up
     * strictly in sequence. A failure stops the chain: files after it are not uploaded and the
     * grid is rebuilt from the keys already added to listImgData.
     */
    void uploadIcon(List<LocalMedia> localMediaList) {
        // An empty selection starts no upload and leaves the grid unchanged.
        if(localMediaList.size() > 0) {
            String path = localMediaList.get(pathIndex).getCompressPath();
            String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMediaList.get(pathIndex).getFileName());
            OssFile.put(fileName, path, new OssFile.Callback() {
                @Override
                public void onSuccess(String url) {
                    try {
                        Log.e("上传图片", "---->http://oss.shop.example/"+url);
                        // Each key is inserted at the front, so uploading A, B, then C leaves [C,
                        // B, A] ahead of any earlier images.
                        listImgData.add(0,url);
                        pathIndex++;
                        // Recursion from inside the success callback is what makes the next upload
                        // wait for the current one.
                        if(pathIndex < localMediaList.size()){
                            uploadIcon(localMediaList);
                        }else{
                            // The adapter is only touched inside runOnUiThread, and only once the
                            // whole batch has finished or an upload has failed.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    for(int i=0;i<listImgData.size();i++){
                                        listData.add(listImgData.get(i));
                                    }
                                    if(listData.size()<3){
                                        listData.add("empty");
                                    }
                                    ImgAdapter.setData(listData);
                                    Log.e("上传", "结束了");
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    Log.e("上传失败", message);
                    // The grid is rebuilt from listImgData, so images uploaded earlier in the
                    // batch still appear after a failure.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            for(int i=0;i<listImgData.size();i++){
                                listData.add(listImgData.get(i));
                            }
                            if(listData.size()<3){
                                listData.add("empty");
                            }
                            ImgAdapter.setData(listData);
                            toastShow("图片上传失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the gallery for a single image, cropped to a square and compressed; the chosen file is
     * uploaded under the given type: 1 for the shop icon, 2 for the face photo, 3 for the interior
     * photo.
     */
    private void selectUserImg(int type) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .imageSpanCount(3)
                .compressQuality(30)
                .minimumCompressSize(300)
                .isMultipleSkipCrop(true)
                .synOrAsy(true)
                .enableCrop(true)
                .compress(true)
                .isSingleDirectReturn(true)
                .withAspectRatio(1, 1)
                .selectionMode(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // With single selection and direct return, the result holds the chosen
                        // image at index 0.
                        uploadIcon(type, result.get(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uploads one compressed image and, on success, stores the returned key in the field that
     * matches type and shows it in the matching ImageView. Any other type value uploads the file
     * but stores nothing.
     */
    void uploadIcon(int type, LocalMedia localMedia) {
        String path = localMedia.getCompressPath();
        String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMedia.getFileName());
        OssFile.put(fileName, path, new OssFile.Callback() {

            @Override
            public void onSuccess(String url) {
                Log.e("上传图片", "---->http://oss.shop.example/"+url);
                // The key is stored before the view is posted to the UI thread, so checkEmpty sees
                // it even if the image has not been drawn yet.
                if(type == 1){
                    businessIcon = url;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(url), businessIconImg);
                        }
                    });
                }else if(type == 2){
                    facePicture = url;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(url), facePictureImg);
                        }
                    });
                }else if(type == 3){
                    insidePicture = url;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(url), insidePictureImg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the previous key for that type stays in place, and only a toast is
                // shown.
                runOnUiThread(new Runnable() {
                    public void run() {
                        toastShow("图片上传失败");
                    }
                });
            }
        });
    }

    /**
     * Fetches the user's saved application and copies its text fields, address, category, the
     * three single images and the showcase list into the form and its backing fields. Non-200
     * codes show the server message, and request errors show a network toast.
     */
    void initInfo() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/paofuBusinessSettledUser/", "getBusinessCertificationStatusUser", "").subscribe(apiData -> {
            showContent();
            Log.e("申请入驻状态数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // Replacing infoData here discards anything set on the earlier instance, including
                // a location chosen before this response arrived.
                infoData = new Gson().fromJson(data.toString(), InfoData.class);
                contactMan.setText(""+infoData.getContactMan() == null ? "" : infoData.getContactMan());
                contactPhone.setText(""+infoData.getContactPhone() == null ? "" : infoData.getContactPhone());
                businessName.setText(""+infoData.getBusinessName() == null ? "" : infoData.getBusinessName());

                // The region line is the province, city, district and town joined with no
                // separator, with null parts dropped; onActivityResult builds the same kind of
                // line.
                String Address = ""+(infoData.getProvince() == null ? "" : infoData.getProvince())+(infoData.getCity() == null ? "" : infoData.getCity())+(infoData.getDistrict() == null ? "" : infoData.getDistrict())+(infoData.getTown() == null ? "" : infoData.getTown());
                address.setText(Address);
                addressDetails.setText(""+infoData.getBusinessAddress() == null ? "" : infoData.getBusinessAddress());

                shopType.setText(""+infoData.getBusinessCategoryName() != null ? infoData.getBusinessCategoryName() : "");
                // Each key is copied into its field only when present, so checkEmpty then accepts
                // the saved image without a new upload.
                if (infoData.getBusinessIcon() != null) {
                    businessIcon = infoData.getBusinessIcon();
                    ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(infoData.getBusinessIcon()), businessIconImg);
                }
                if (infoData.getFacePicture() != null) {
                    facePicture = infoData.getFacePicture();
                    ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(infoData.getFacePicture()), facePictureImg);
                }
                if (infoData.getInsidePicture() != null) {
                    insidePicture = infoData.getInsidePicture();
                    ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(infoData.getInsidePicture()), insidePictureImg);
                }

                if (infoData.getShowPicture() != null) {
                    listImgData.clear();
                    listData.clear();
                    // A saved value "a,b" yields listImgData [a, b] and listData [a, b, empty];
                    // three saved keys leave no add-slot.
                    String[] listImgs = infoData.getShowPicture().split(",");
                    for(int n=0;n<listImgs.length;n++){
                        listImgData.add(listImgs[n]);
                    }
                    for(int i=0;i<listImgData.size();i++){
                        listData.add(listImgData.get(i));
                    }
                    if(listData.size()<3){
                        listData.add("empty");
                    }
                    ImgAdapter.setData(listData);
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
     * First step of the category choice: loads the top-level categories, shows them in a picker
     * and passes the chosen one's name and id to getTwoCategory. Failed requests only close the
     * loading dialog.
     */
    void getOneCategory() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/paofuBusinessSettledUser/", "selectOneLevelBusinessCategorys", ParamValue.getBusinessIdEmpty()).subscribe(apiData -> {
            showContent();
            Log.e("一级分类数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                List<CategoryData> categoryData = new Gson().fromJson(records.toString(), new TypeToken<List<CategoryData>>() {
                }.getType());
                List<String> list = new ArrayList<>();
                for (int i = 0; i < categoryData.size(); i++) {
                    // Each label adds the category's service fee ratio, e.g. a ratio of 5 renders
                    // as the name followed by "（服务费5%）".
                    list.add(categoryData.get(i).getCatName()+" （服务费"+categoryData.get(i).getServiceFeeRatio()+"%）");
                }

                PicerListener picerListener = new PicerListener("请选择主营类目");
                // options1 indexes into categoryData because the labels were built in the same
                // order.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                    Log.e("选择", categoryData.get(options1).getParentId());
                    getTwoCategory(categoryData.get(options1).getCatName(), categoryData.get(options1).getCatId());
                }).setLayoutRes(R.layout.pickerview_custom_option, picerListener).setLineSpacingMultiplier(2.5f).setContentTextSize(15).setTextColorCenter(getResources().getColor(R.color.color_FF6010)).setTitleSize(15).build();
                picerListener.setOptionsPickerView(pvOptions);
                pvOptions.setPicker(list);//一级选择器
                pvOptions.show();
            }
        }, throwable -> {
            showContent();
        }));
    }

    /**
     * Second step of the category choice: loads subcategories of catId and, on selection, stores
     * the combined name and the subcategory id in infoData and shows that name.
     */
    void getTwoCategory(String catName, String catId){
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/paofuBusinessSettledUser/", "selectTwoLevelCategorysByParentId", ParamValue.getParentId(catId)).subscribe(apiData -> {
            showContent();
            Log.e("二级分类数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                List<CategoryData> categoryData = new Gson().fromJson(records.toString(), new TypeToken<List<CategoryData>>() {
                }.getType());
                List<String> list = new ArrayList<>();
                for (int i = 0; i < categoryData.size(); i++) {
                    list.add(categoryData.get(i).getCatName());
                }

                PicerListener picerListener = new PicerListener("请选择二级类目");
                OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                    Log.e("选择", categoryData.get(options1).getCatId());
                    // The stored name is "parent;child", while the stored id is the child's only.
                    infoData.setBusinessCategoryName(catName+";"+categoryData.get(options1).getCatName());
                    infoData.setBusinessCategoryId(categoryData.get(options1).getCatId());
                    shopType.setText(infoData.getBusinessCategoryName());
                    Log.e("选择类型", infoData.getBusinessCategoryName()+"***"+infoData.getBusinessCategoryId());
                }).setLayoutRes(R.layout.pickerview_custom_option, picerListener).setLineSpacingMultiplier(2.5f).setContentTextSize(15).setTextColorCenter(getResources().getColor(R.color.color_FF6010)).setTitleSize(15).build();
                picerListener.setOptionsPickerView(pvOptions);
                pvOptions.setPicker(list);
                pvOptions.show();
            }
        }, throwable -> {
            showContent();
        }));
    }

    /**
     * Sends infoData as filled by checkEmpty and routes by the certification status loaded in
     * initInfo. Status 2 opens the payment screen and keeps this one open, 0 or 1 opens it and
     * closes this one, and any other value shows the status screen with status 3.
     */
    void submitInfo(){
        loading2();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/paofuBusinessSettledUser/", "businessSettledUser", ParamValue.getShopInfo(infoData)).subscribe(apiData -> {
            showContent();
            Log.e("提交申请数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("提交资料成功");
                if(infoData.getCertificationStatus() == 2){
                    ARouter.getInstance().build("/shop/ShopRegisterPayActivity").navigation();
                }else if(infoData.getCertificationStatus() == 0 || infoData.getCertificationStatus() == 1){
                    ARouter.getInstance().build("/shop/ShopRegisterPayActivity").navigation();
                    finish();
                }else{
                    ARouter.getInstance().build("/shop/ShopRegisterStatusActivity").withInt("status", 3).withString("message", "").navigation();
                    finish();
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
     * Applies the map picker's result: the region line goes to the address view, and the region
     * parts and coordinates go into infoData, where checkEmpty's address check reads them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==ShopMapLocationActivity.MAPLOCATION_CODE){
            if(resultCode== Activity.RESULT_OK){
                String addressName = data.getStringExtra("addressName");
                // The coordinates arrive as string extras and are parsed here into the double
                // values stored in infoData.
                double latitude = Double.parseDouble(data.getStringExtra("latitude"));
                double longitude = Double.parseDouble(data.getStringExtra("longitude"));

                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String district = data.getStringExtra("district");
                String town = data.getStringExtra("town");

                Log.e("地址", addressName);
                address.setText(province+city+district+town);
                if(infoData!=null){
                    infoData.setProvince(province);
                    infoData.setCity(city);
                    infoData.setDistrict(district);
                    infoData.setTown(town);

                    infoData.setLatitude(latitude);
                    infoData.setLongitude(longitude);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loading dialogs are keyed by this activity's local class name; showContent closes the dialog
     * with the same key.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    /**
     * Same dialog as loading but with submit-progress text, used only by submitInfo.
     */
    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * Called first in every success and error handler so the dialog opened before each request is
     * always closed.
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
