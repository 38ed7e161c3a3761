/*
 * Shows and edits the signed-in user's profile. Each onResume posts a userDetail request and fills
 * the rows from the returned UserData, or shows the empty panel with the server message or a
 * network error text. Tapping a row routes to another screen, copies the invite code, or opens a
 * picker (city, sex, height, weight, birthday) or the gallery. Each choice becomes a JSON body
 * built by ParamValue and is sent by changeUserInfo, which reloads the profile through
 * initUserData when the server accepts it. Sign carries the full signature between the load and
 * the sign editor, because the row itself shows only a shortened copy.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.UserData;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.CityUtils;
import com.mitaza.runpay.utils.general.DataPicerUtils;
import com.mitaza.runpay.utils.general.DateTransform;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.utils.picture.engine.GlideEngine;
import com.mitaza.runpay.widget.group.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

@Route(path = "/my/setPersonDataActivity")
public class PersonDataActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.userImg)
    ImageView userImg;

    @BindView(R.id.userCode)
    TextView userCode;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.userSex)
    TextView userSex;

    @BindView(R.id.userBirthday)
    TextView userBirthday;

    @BindView(R.id.userHeigh)
    TextView userHeigh;

    @BindView(R.id.userWeight)
    TextView userWeight;

    @BindView(R.id.userArea)
    TextView userArea;

    @BindView(R.id.userSign)
    TextView userSign;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Holds the untruncated signature from the last load so that the edit screen receives all of
     * it. It stays empty until a load returns a signature, and a later null signature leaves the
     * old value in place.
     */
    String Sign = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_data_view;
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
    }

    /**
     * True only before the first load and after a tap on the empty panel, so reloads from onResume
     * or after a successful edit run without the loading dialog.
     */
    private boolean isFirstLoading = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made on the name, sign or address screens appear
        // when the user comes back.
        initUserData();
    }


    @OnClick({R.id.userNameLayout, R.id.userSexLayout, R.id.userSignLayout
            , R.id.userShengRiLayout, R.id.userHeightLayout, R.id.userTizhongLayout, R.id.userAddressLayout, R.id.userImgLayout, R.id.addressLayout, R.id.userCodeLayout, R.id.empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressLayout:
                ARouter.getInstance()
                        .build("/my/setAddressActivity")
                        .navigation();
                break;
            // Retry from the empty panel: setting isFirstLoading again makes this load show the
            // loading dialog.
            case R.id.empty:
                isFirstLoading = true;
                initUserData();
                break;
            case R.id.userAddressLayout:
                selectCity();
                break;
            case R.id.userCodeLayout:
                // Copies the text currently shown in the userCode row, which is whatever the last
                // successful load wrote there.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("", userCode.getText().toString());
                cm.setPrimaryClip(mClipData);
                toastShow("邀请码已复制");
                break;
            case R.id.userHeightLayout:
                selectHeight();
                break;
            case R.id.userImgLayout:
                selectUserImg();
                break;
            // The current nickname is passed along so the edit screen can start from it.
            case R.id.userNameLayout:
                ARouter.getInstance()
                        .build("/my/setEditUserNameActivity")
                        .withString("name", userName.getText().toString())
                        .navigation();
                break;
            case R.id.userSexLayout:
                selectSex();
                break;
            case R.id.userShengRiLayout:
                selectYMDDate();
                break;
            // Sign is passed instead of the row text, because the row may hold only the first ten
            // characters followed by an ellipsis.
            case R.id.userSignLayout:
                ARouter.getInstance()
                        .build("/my/setEditUserSignActivity")
                        .withString("sign", Sign)
                        .navigation();
                break;
            case R.id.userTizhongLayout:
                selectWeight();
                break;
            default:
                break;
        }
    }

    private void selectUserImg() {
        // Opens the gallery for a single image with a 1:1 crop and compression enabled; the result
        // callback uploads only the first item of the returned list.
        PictureSelector.create(PersonDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .imageSpanCount(3)//每行显示个数
                .compressQuality(30)
                .minimumCompressSize(300)
                .isMultipleSkipCrop(true)
                .synOrAsy(true)//同步true或异步false 压缩
                .enableCrop(true)
                .compress(true)
                .isSingleDirectReturn(true)
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .selectionMode(PictureConfig.SINGLE)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadIcon(result.get(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    void uploadIcon(LocalMedia localMedia) {
        // The compressed file is the one uploaded, so this path depends on compress(true) being
        // set in selectUserImg. The object key is built from the local phone number and the picked
        // file's name.
        String path = localMedia.getCompressPath();

        String fileName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMedia.getFileName());
        // On success the returned key is saved as the avatar through changeUserInfo, and that call
        // then reloads the profile.
        OssFile.put(fileName, path, new OssFile.Callback() {
            @Override
            public void onSuccess(String s) {
                Log.e("上传图片", "---->http://oss.app.example/" + s);
                changeUserInfo(ParamValue.getUserAvtor(s));
            }

            @Override
            public void onFailure(String s) {
            }
        });
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        // Two-level picker: provinces and citys are parallel lists, and citys.get(i) holds the
        // cities that belong to provinces.get(i).
        List<String> provinces = CityUtils.getProvinces(getActivity());
        List<List<String>> citys = CityUtils.getCitys(getActivity());
        PicerListener picerListener = new PicerListener("请选择城市");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            // Example: the indexes (1, 3) give the province at index 1 and the fourth city under
            // it, joined as "Province-City". The third index is not used.
            String city = provinces.get(options1) + "-" + citys.get(options1).get(option2);
            Log.e("选择", city);

            changeUserInfo(ParamValue.setArea(city));
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15)
                .build();
        // The PicerListener is created before the picker it belongs to, so the built picker is
        // handed to it afterwards for the custom layout to use.
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(provinces, citys);
        pvOptions.show();
    }

    private void selectSex() {
        List<String> data = DataPicerUtils.getSex();
        PicerListener picerListener = new PicerListener("请选择性别");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            Log.e("选择", data.get(options1));
            // The value sent is 2 when the choice is 男 and 1 for anything else. This matches
            // initUserData, which shows 1 as 女 and any other value as 男.
            changeUserInfo(ParamValue.setSex(data.get(options1).equals("男") ? 2 : 1));
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15)
                .build();
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(data);
        pvOptions.show();
    }

    private void selectHeight() {
        List<String> data = DataPicerUtils.getHeight();
        PicerListener picerListener = new PicerListener("请选择身高");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            Log.e("选择", data.get(options1));
            // Each entry carries a CM suffix that is stripped before parsing, so "170CM" is sent
            // as 170.
            changeUserInfo(ParamValue.setHeight(Integer.parseInt(data.get(options1).replaceAll("CM", ""))));
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15)
                .build();
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(data);
        // Preselects index 80 of the height list, whatever height is currently saved.
        pvOptions.setSelectOptions(80);
        pvOptions.show();
    }

    private void selectWeight() {
        List<String> data = DataPicerUtils.getWeight();
        PicerListener picerListener = new PicerListener("请选择体重");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            Log.e("选择", data.get(options1));
            // The KG suffix is stripped the same way, so "60KG" is sent as 60.
            changeUserInfo(ParamValue.setWeight(Integer.parseInt(data.get(options1).replaceAll("KG", ""))));
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15)
                .build();
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(data);
        // Preselects index 35 of the weight list, independent of the saved weight.
        pvOptions.setSelectOptions(35);
        pvOptions.show();
    }

    private void selectYMDDate() {
        List<String> years = DateUtils.getYears();
        List<List<String>> months = DateUtils.getMonths();
        List<List<List<String>>> days = DateUtils.getDays();
        PicerListener picerListener = new PicerListener("请选择生日");
        // Three-level picker: months.get(y) lists the months for year y, and days.get(y).get(m)
        // lists the days for that month.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            String y = years.get(options1).replace("年", "");
            String m = months.get(options1).get(option2).replace("月", "");
            String d = days.get(options1).get(option2).get(options3).replace("日", "");
            // The 年, 月 and 日 suffixes are removed, and only the day goes through parseInt. For
            // example, "2000年", "5月" and "07日" give "2000-5-7", while the month keeps its text
            // exactly as listed.
            String date = y + "-" + m + "-" + Integer.parseInt(d);
            Log.e("选择", date);
            // If converting the date to a timestamp throws, the error is only printed and no
            // request is sent.
            try {
                changeUserInfo(ParamValue.setBirthday(DateTransform.dateToYMDStamp(date)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15)
                .build();
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(years, months, days);
        // Starts the year wheel 22 entries before the end of the list.
        pvOptions.setSelectOptions(years.size() - 22);
        pvOptions.show();
    }

    /**
     * Shows the loading dialog only while isFirstLoading is set, then clears the flag so later
     * calls reload quietly. Both result paths close the dialog through showContent before they
     * touch the views.
     */
    void initUserData() {
        if (isFirstLoading) {
            isFirstLoading = false;
            loading();
        }
        // The subscription is added to mRxManage together with the activity's other requests, and
        // the same endpoint is used for both reading and modifying the user.
        mRxManage.add(mNetWorkDP.post("https://api.app.example/api/v2/user/1/appUserDetail/", "userDetail", ParamValue.userId()).subscribe(apiData -> {
            showContent();
            Log.e("用户数据", String.valueOf(apiData.get("code")));
            // Only code 200 hides the empty panel. Any other code shows it with the server's
            // message text.
            if (apiData.get("code").getAsInt() == 200) {
                // If a parse or view error occurs, it is printed, the rows not yet reached keep
                // their old text, and the panel is still hidden below.
                try {
                    JsonObject data = apiData.getAsJsonObject("data");
                    UserData userData = new Gson().fromJson(data.toString(), UserData.class);
                    // Concatenating with an empty string means a null invite code or nickname is
                    // shown as the text "null" instead of throwing.
                    userCode.setText("" + userData.getInviteCode());
                    userName.setText("" + userData.getNick());
                    if (userData.getSex() == null) {
                        userSex.setText("未设置");
                    } else {
                        userSex.setText(userData.getSex() == 1 ? "女" : "男");
                    }
                    userHeigh.setText(userData.getHeight() + "CM");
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
                        // Signatures longer than 10 characters show their first 10 followed by
                        // "..."; for example, a 12-character signature shows 10 characters and the
                        // ellipsis. Sign keeps the whole text.
                        if (sign.length() > 10) {
                            userSign.setText(sign.substring(0, 10) + "...");
                        } else {
                            userSign.setText(sign);
                        }
                    }

                    // When the user has no avatar key, the bundled default head image is shown.
                    // Otherwise the key is turned into a full URL, loaded with a circle crop and
                    // cached under userIcon.
                    if (userData.getAvtor() == null) {
                        ImageUtils.setImageFromResources(R.mipmap.img_user_head, userImg);
                    } else {
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(userData.getAvtor()), userImg);
                        SharedSP.saveCache("userIcon", userData.getAvtor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            empty.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 上传用户信息
     */
    void changeUserInfo(String jsonData) {
        // Without a connection nothing is sent and only a toast is shown.
        if(!NetworkUtils.isConnected()){
            toastShow(Utils.getContext().getString(R.string.un_network2));
            return;
        }
        // On code 200 the profile is reloaded so the rows show the stored values. Any other code
        // toasts the server message, and a transport error toasts a generic text.
        mRxManage.add(mNetWorkDP.post("https://api.app.example/api/v2/user/1/appUserDetail/", "modifyUser", jsonData).subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("设置成功");
                initUserData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> toastShow(Utils.getContext().getString(R.string.txt_network_error))));
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * The loading dialog is keyed by the activity's local class name. showContent closes it with
     * that same key, so the two methods must keep using the same name.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {         //关闭提示进度框
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
