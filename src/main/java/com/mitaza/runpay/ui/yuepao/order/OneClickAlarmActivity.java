/*
 * Shows where the user is and sends an alarm call carrying that position. initData reads latitude
 * and longitude from the launching intent. When both are positive, it starts an asynchronous AMap
 * reverse-geocode, and onRegeocodeSearched stores the returned address text in formatAddress and
 * displays it. Tapping the alarm button posts formatAddress and the coordinates and shows a
 * submitting indicator until the reply or error arrives. It then shows a confirmation dialog on
 * code 200, or a toast otherwise. formatAddress is the state shared between the geocode callback
 * and the upload.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * This is an ARouter route, and the launcher supplies the extras "id", "latitude" and "longitude"
 * that initData reads.
 */
@Route(path = "/yuepao/OneClickAlarmActivity")
public class OneClickAlarmActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.locationAddress)
    TextView locationAddress;

    /**
     * Created in initData; getAddressByLatlng uses it, so initData has to run before any lookup.
     */
    private GeocodeSearch geocodeSearch;

    private String id = "";
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Stays empty until a reverse-geocode result arrives, and is sent as is if the alarm button is
     * tapped before then.
     */
    private String formatAddress = "";


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.one_click_alarm_view;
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

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        id = getIntent().getStringExtra("id");
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        // Missing extras default to 0.0, which fails this test, so no query is made; negative
        // coordinates are skipped the same way.
        if (latitude > 0 && longitude > 0){
            getAddressByLatlng(new LatLng(latitude, longitude));
        }
    }

    /**
     * 坐标转地址
     */
    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, "autonavi");

        // Returns at once; the result arrives later in onRegeocodeSearched because initData
        // registered this activity as the listener.
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        //解析result获取地址描述信息
        RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
        // rCode is not checked; a missing address leaves formatAddress empty.
        formatAddress = regeocodeAddress == null ? "" : regeocodeAddress.getFormatAddress();
        // The text shown here is the same formatAddress value that the alarm upload sends.
        locationAddress.setText(formatAddress);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @OnClick({R.id.bt_alarm})
    void upDateUserAlarmLocation(){
        // The indicator is keyed by the local class name; both the success and the error callback
        // close it through showContent.
        loading2();

        final String API_URL = "https://backend.example/api/v2/runtravel/1/sysPoliceMessage/";
        String path = "add";
        // Sends the last geocoded address together with the raw latitude and longitude taken from
        // the intent.
        mRxManage.add(mNetWorkDP.post(API_URL, path, ParamValue.getUserLocation2(formatAddress, latitude, longitude))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("定位上传", apiData.toString());
                    // Only code 200 counts as success; any other code shows the reply's message
                    // field as a toast.
                    int code = apiData.get("code").getAsInt();
                    if (code == 200){
                        final String msg = "跑付警情处理人员正加速出警，为了更好的处理您的困状，请尽量保持电话通畅。";
                        TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "呼叫成功", msg, R.style.dialog);
                        tipContentDialog.dialogShow();
                        // The button text is set after the dialog is shown, and its confirm
                        // listener only dismisses it.
                        tipContentDialog.setButtonText("好的");
                        tipContentDialog.setOnConfirmListener(listener->{
                            tipContentDialog.dialogDismiss();
                        });
                    }else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow("呼叫失败，请检查网络后重试");
                }));
    }

    /**
     * Each loading helper keys its indicator by the activity's local class name, which is the key
     * showContent closes.
     */
    private void loading(){LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());}
    private void loading2(){LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");}
    private void showContent(){LoadingUtils.closeLoading(getActivity().getLocalClassName());}
    private void toastShow(String msg){ ToastTool.showLongToast(msg); }
}
