/*
 * Shows and edits the user's profile: a detail request fills the text rows and hobby tags, and an
 * album request fills a three-column photo grid. Tapping a row opens a picker, a dialog or a
 * routed editor. Pickers and the job dialog send one field to modifyUserDetail and then reload the
 * details; routed editors come back with request code 101, which reloads both the album and the
 * details. New photos upload to OSS one at a time and are appended to the grid, can be reordered
 * by long-press drag, and are saved in grid order from the title's right button. Every network
 * callback closes the loading overlay through showContent.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.UserData;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.JobSelectDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.CityUtils;
import com.mitaza.runpay.utils.general.DataPicerUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.widget.group.TitleView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Route(path = "/my/setEditUserDataActivity")
public class EditUserDataActivity extends BaseActivity {


    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.userSex)
    TextView userSex;
    @BindView(R.id.userNick)
    TextView userNick;
    @BindView(R.id.userHeigh)
    TextView userHeigh;
    @BindView(R.id.userWeight)
    TextView userWeight;
    @BindView(R.id.userBirthday)
    TextView userBirthday;
    @BindView(R.id.userArea)
    TextView userArea;
    @BindView(R.id.userSign)
    TextView userSign;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.tabLayout)
    TagFlowLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Grid adapter built over the imageData list; the touch helper, the album callbacks and the
     * upload callback all go through this field.
     */
    private UserImageRecycleAdapter adapter;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_user_data_view;
    }

    private List<ImageData> imageDataList = new ArrayList<>();
    /**
     * Media returned by the last picker session; uploadIcon walks it by pathIndex, so it is
     * cleared and refilled before each upload run.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Only entries with a URL are sent, so the placeholder slot, which has no URL, is
                // left out; the list follows the adapter's current order, which is how a drag
                // reorder gets saved.
                if (adapter.getDatas().size() > 0) {
                    List<String> photoUrlList = new ArrayList<>();
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (adapter.getDatas().get(i).getPhotoUrl() != null) {
                            photoUrlList.add(adapter.getDatas().get(i).getPhotoUrl());
                        }
                    }
                    if (photoUrlList.size() > 0) {
                        upDateImage(ParamValue.getUserPicture(1, photoUrlList));
                    } else {
                        toastShow("请上传头像");
                    }

                } else {
                    toastShow("请上传头像");
                }
            }
        });
        // One overlay is shown for both requests, and whichever response arrives first closes it.
        loading();
        initPictureData();
        initUserData();
        initAdapter();
    }


    private void initAdapter() {
        // Action type 1 removes the tapped item, and type 2 opens the picker only when the
        // placeholder is tapped; the 6 passed to remove is the same cap that upload and album
        // loading use.
        adapter = new UserImageRecycleAdapter(getActivity(), imageData, new UserImageRecycleAdapter.Call() {
            @Override
            public void action(ImageData data, int position, int type) {
                if (type == 1) {//删除
                    adapter.remove(position, 6);
                } else if (type == 2) {
                    if (data.isEmpty()) {
                        selectUserImg();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Attaching the helper is what enables long-press drag reordering in the grid.
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code given to the nickname, signature and tag editors, so returning
        // from any of them reloads both the album and the profile.
        if (requestCode == 101) {//编辑返回后刷新数据
            initPictureData();
            initUserData();
        }
    }


    /**
     * Replaces the whole tag strip with one inflated tag_item4 TextView per string, in list order.
     */
    void setTagAdapterData(List<String> recordDataList) {
        TagAdapter<String> adapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String recordData) {
                TextView tv = (TextView) View.inflate(
                        getActivity(), R.layout.tag_item4, null);
                //使用库封装的工具类对view适配
                AutoUtils.auto(tv);
                tv.setText(recordData);
                return tv;
            }
        };

        tabLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
    }


    /**
     * Full signature and raw comma-separated hobby tags from the last detail load, passed to the
     * signature and tag editors; each keeps its old value when the server returns null for that
     * field.
     */
    private String Sign = "";
    private String Tabs = "";

    @OnClick({R.id.layoutSelect8, R.id.layoutSelect1, R.id.layoutSelect9, R.id.layoutSelect2, R.id.layoutSelect3,
            R.id.layoutSelect7, R.id.layoutSelect6, R.id.layoutSelect5, R.id.layoutSelect4})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layoutSelect1://修改昵称
                ARouter.getInstance().build("/my/setEditUserNameActivity").withString("name", userNick.getText().toString())
                        .navigation(getActivity(), 101);
                break;
            case R.id.layoutSelect4://身高

                selectHeight();
                break;
            case R.id.layoutSelect5://体重
                selectWeight();

                break;

            case R.id.layoutSelect6://地区
                selectCity();
                break;

            case R.id.layoutSelect7://职业
                selectJob();
                break;
            case R.id.layoutSelect8://签名
                ARouter.getInstance().build("/my/setEditUserSignActivity").withString("sign", Sign)
                        .navigation(getActivity(), 101);
                break;
            // The tag editor gets the raw comma-separated string, not the split list.
            case R.id.layoutSelect9:
                ARouter.getInstance().build("/my/setUserTapActivity").withString("tabs", Tabs)
                        .navigation(getActivity(), 101);
                break;
        }
    }

    private void selectHeight() {
        List<String> data = DataPicerUtils.getHeight();
        PicerListener picerListener = new PicerListener("请选择身高");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            Log.e("选择", data.get(options1));
            // Each entry carries a CM suffix that is stripped before parsing, e.g. "175CM" becomes
            // 175; any other non-digit text left over would make parseInt throw inside the
            // callback.
            upDateUserData(ParamValue.setHeight(Integer.parseInt(data.get(options1).replaceAll("CM", ""))));

        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener).setLineSpacingMultiplier(2.5f).setContentTextSize(15).setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15).build();
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(data);//一级选择器
        // 80 is the row index selected when the picker opens, not a height in centimetres.
        pvOptions.setSelectOptions(80);
        pvOptions.show();
    }


    private void selectCity() {
        List<String> provinces = CityUtils.getProvinces(getActivity());
        List<List<String>> citys = CityUtils.getCitys(getActivity());
        PicerListener picerListener = new PicerListener("请选择城市");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            // citys is indexed by province first, so option2 is a position inside the chosen
            // province's list; the saved area takes the form "province-city".
            String city = provinces.get(options1) + "-" + citys.get(options1).get(option2);
            Log.e("选择", city);
            upDateUserData(ParamValue.setArea(city));
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener).setLineSpacingMultiplier(2.5f).setContentTextSize(15).setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15).build();
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(provinces, citys);//省市二级选择器
        pvOptions.show();
    }


    private void selectWeight() {
        List<String> data = DataPicerUtils.getWeight();
        PicerListener picerListener = new PicerListener("请选择体重");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            Log.e("选择", data.get(options1));
            // Same handling as height, with the KG suffix stripped, e.g. "60KG" becomes 60.
            upDateUserData(ParamValue.setWeight(Integer.parseInt(data.get(options1).replaceAll("KG", ""))));
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener).setLineSpacingMultiplier(2.5f).setContentTextSize(15).setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15).build();
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(data);//一级选择器
        // Row index 35 is selected when the picker opens.
        pvOptions.setSelectOptions(35);
        pvOptions.show();
    }

    private void selectJob() {
        JobSelectDialog dialog = new JobSelectDialog(getActivity(), R.style.dialog, "请选择职业", new JobSelectDialog.Call() {
            @Override
            public void action(String content) {
                // An empty choice sends no request, so the job row keeps its value.
                if (!content.equals("")) {
                    upDateUserData(ParamValue.setJobs(content));
                }
            }
        });
        dialog.dialogShow();
    }

    private void selectUserImg() {
        // The selection limit is 7 minus the current number of entries in imageData, e.g. 4
        // entries allow 3 more picks.
        PhoneUtils.initPictureSelector(getActivity(), 7 - imageData.size(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                localMediaList.clear();
                for (LocalMedia localMedia : result) {
                    localMediaList.add(localMedia);
                }
                // A new run resets the upload cursor and the collected URLs, so URLs from an
                // earlier run are never mixed into this batch.
                if (localMediaList.size() > 0) {
                    pathIndex = 0;
                    listImgs.clear();
                    loading2();
                    uploadIcon();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Cursor into localMediaList for the upload in progress; listImgs collects the returned OSS
     * URLs in upload order, and imageData is the list that drag moves reorder.
     */
    private int pathIndex = 0;
    List<String> listImgs = new ArrayList<>();
    List<ImageData> imageData = new ArrayList<>();

    /**
     * Uploads the compressed file at pathIndex under a key built from the local phone number and
     * the original file name. Uploads run strictly one after another, because the next one starts
     * only from the previous one's success callback.
     */
    private void uploadIcon() {
        if (localMediaList.size() > 0) {
            String path = localMediaList.get(pathIndex).getCompressPath();
            String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMediaList.get(pathIndex).getFileName());
            OssFile.put(fileName, path, new OssFile.Callback() {
                @Override
                public void onSuccess(String fileUrl) {
                    Log.e("上传图片", "---->http://oss.example/" + fileUrl);
                    listImgs.add(fileUrl);
                    pathIndex++;
                    if (pathIndex < localMediaList.size()) {
                        uploadIcon();
                    }
                    // The batch is finished once every selected file has a URL, e.g. with 3 files
                    // this is true only after the third success. The whole batch is then added
                    // under the cap of 6 on the UI thread, because the adapter changes views.
                    if (listImgs.size() == localMediaList.size()) {
                        showContent();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.add(listImgs, 6);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failure ends the chain: later files are not tried and listImgs never
                    // reaches the batch size, so nothing from this batch reaches the grid.
                    showContent();
                    runOnUiThread(() -> toastShow(msg));
                }
            });
        }
    }

    //3保存相簿
    private void upDateImage(Map<String, Object> jsonData) {
        // A 200 reply reloads the album, so the grid then shows the order the server saved.
        loading();
        //网络请求
        mRxManage.add(mNetWorkDP.getOther2("https://api.example/api/v2/user/1/paofuUserAddress/", "modifyUserAlbumUrl", jsonData).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("保存成功");
                initPictureData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext()
                    .getString(R.string.network_error));
        }));
    }

    //2获取相簿数据
    private void initPictureData() {
        //网络请求
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserAddress/", "userAlbumUrlEcho", "").subscribe(apiData -> {
            showContent();
            Log.e("相册数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // A JSON null data field prints as "null", which is what this checks; a null data
                // field, an empty array and an empty parsed list all fall back to a single
                // placeholder.
                if (!apiData.get("data").toString().equals("null")) {
                    JsonArray data = apiData.getAsJsonArray("data");
                    if (data.size() > 0) {
                        final Gson gson = new Gson();
                        final java.lang.reflect.Type type = new TypeToken<List<ImageData>>() {
                        }.getType();
                        List<ImageData> imageDataList = gson.fromJson(data.toString(), type);
                        if (imageDataList.size() > 0) {
                            // The adapter is closed before the new list is set, and the first
                            // photo's URL is cached under the userIcon key.
                            adapter.close();
                            SharedSP.saveCache("userIcon", imageDataList.get(0).getPhotoUrl());
                            // Fewer than six photos get a trailing placeholder slot, e.g. 4 photos
                            // give 5 items, while 6 photos give no slot and so nothing to tap to
                            // add more.
                            if (imageDataList.size() < 6) {
                                ImageData imageData = new ImageData();
                                imageData.setEmpty(true);
                                imageDataList.add(imageData);
                            }
                            adapter.setData(imageDataList);
                        } else {
                            addEmptyImg();
                        }
                    } else {
                        addEmptyImg();
                    }
                } else {
                    addEmptyImg();
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            // A failed request only closes the overlay and shows no message, unlike upDateImage
            // and upDateUserData.
            showContent();
        }));
    }

    /**
     * Resets the grid to a lone placeholder so the first photo can still be added by tapping it.
     */
    private void addEmptyImg() {
        List<ImageData> listImageData = new ArrayList<>();
        ImageData imageData = new ImageData();
        imageData.setEmpty(true);
        listImageData.add(imageData);
        adapter.setData(listImageData);
    }

    //1获取用户数据
    void initUserData() {
        //网络请求
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserDetail/", "userDetail", "").subscribe(apiData -> {
            showContent();
            Log.e("用户数据", String.valueOf(apiData.get("code")));
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    // Parsing and filling sit in one try block, so a step that throws leaves every
                    // row after it unchanged and only prints the stack trace.
                    JsonObject data = apiData.getAsJsonObject("data");
                    final Gson gson = new Gson();
                    UserData userData = gson.fromJson(data.toString(), UserData.class);
                    userNick.setText(userData.getNick() + "");
                    if (userData.getRealSex() == null) {
                        userSex.setText("未设置");
                    } else {
                        // realSex 1 shows 女, and any other non-null value shows 男.
                        userSex.setText(userData.getRealSex() == 1 ? "女" : "男");
                    }
                    userHeigh.setText(userData.getHeight() + "CM");
                    // Weight goes through DoubleUtils.to0Double before the KG suffix is added,
                    // while height is shown as is.
                    userWeight.setText(DoubleUtils.to0Double(userData.getWeight()) + "KG");
                    if (userData.getBirthday() != null) {
                        userBirthday.setText(userData.getBirthday());
                    } else {
                        userBirthday.setText("未设置");
                    }
                    userArea.setText(userData.getAddress() == null ? "未设置" : userData.getAddress());
                    if (userData.getPersonalSignature() == null) {
                        userSign.setText("未设置");
                    } else {
                        String sign = userData.getPersonalSignature();
                        Sign = sign;
                        // Signatures longer than 10 characters show their first 10 plus "...",
                        // e.g. a 14-character one loses its last 4; Sign keeps the full text for
                        // the editor.
                        if (sign.length() > 10) {
                            userSign.setText(sign.substring(0, 10) + "...");
                        } else {
                            userSign.setText(sign);
                        }
                    }

                    // A null job leaves the row showing whatever it already had.
                    if (userData.getJob() != null) {
                        userJob.setText(userData.getJob());
                    }
                    if (userData.getHobbyTag() != null) {
                        // Stores the raw tag string in Tabs and renders it in one step.
                        setUserTab(Tabs = userData.getHobbyTag());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
        }));
    }

    /**
     * Splits on commas, e.g. "run,swim" gives two tags. Java's split drops trailing empty strings,
     * so a string made only of commas yields no parts and the tags already shown stay.
     */
    private void setUserTab(String tabs) {
        List<String> list = new ArrayList<>();
        String[] arrs = tabs.split(",");
        if (arrs.length > 0) {
            for (int i = 0; i < arrs.length; i++) {
                list.add(arrs[i]);
            }
            setTagAdapterData(list);
        }
    }

    //更新用户数据
    private void upDateUserData(String jsonData) {
        // Used by the pickers and the job dialog with a single field. A 200 reply triggers a full
        // detail reload, so the rows show the values the server stored rather than the picked
        // ones.
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserDetail/", "modifyUserDetail", jsonData).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                initUserData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext()
                    .getString(R.string.network_error));
        }));
    }


    /**
     * Touch helper for drag only: swipe flags are always 0, and drag starts on long press.
     */
    private ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlg;
            // A grid allows moves in all four directions, a linear list only up and down, and any
            // other layout manager none.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlg = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlg = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlg = 0;
            }
            return makeMovementFlags(dragFlg, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Refusing a move from or onto the placeholder keeps the add slot in place.
            if (imageData.get(fromPosition).isEmpty()) {
                return false;
            }
            if (imageData.get(toPosition).isEmpty()) {
                return false;
            }

            // Adjacent swaps shift the run between the two positions, e.g. moving 0 to 2 swaps 0
            // with 1 and then 1 with 2, so the dragged item lands at 2 and the other two move back
            // one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(imageData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(imageData, i, i - 1);
                }
            }
            // The list edited above is imageData, and the adapter is told only about the move
            // itself.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Vibrates for 70 ms when an item is picked up; going back to idle does not vibrate.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // After the drop, the item's background is set to 0, which is fully transparent, and
            // the whole grid is rebound.
            viewHolder.itemView.setBackgroundColor(0);
            adapter.notifyDataSetChanged();
        }
    });

    /**
     * loading, loading2 and showContent all pass the activity's local class name as the key, so
     * showContent closes the overlay opened by either one.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "图片处理中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
