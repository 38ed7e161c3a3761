/*
 * Lets the user pick a running route's start and end on an AMap map, plans a walking route between
 * them, and then either returns the route to the caller or publishes it with a paid commission.
 * initData reads the two endpoints from the launching intent, and onActivityResult replaces either
 * one after the address picker returns. Each complete pair goes to drawRoute, whose asynchronous
 * walk search fills distance and draws the polyline. The confirm button branches on type: type 2
 * returns coordinates and distance as the result, and any other type runs a chain of time picker,
 * three amount dialogs and a password dialog that ends in submit. The wallet balance from
 * checkMoney and the chosen start time are shared state that this chain reads.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.YuePaoPayPwdDialog;
import com.mitaza.runpay.ui.dialog.YuePaoSettingMoney1Dialog;
import com.mitaza.runpay.ui.dialog.YuePaoSettingMoney2Dialog;
import com.mitaza.runpay.ui.dialog.YuePaoSettingMoney3Dialog;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.utils.listener.PicerListener;

import java.util.ArrayList;
import java.util.List;

//用户设置跑步路程界面
@Route(path = "/yuepao/UserSettingLineActivity")
public class UserSettingLineActivity extends BaseActivity {

    /**
     * Bound by ButterKnife. The activity's onResume, onPause and onDestroy forward to this view,
     * and initData calls its onCreate.
     */
    @BindView(R.id.mapView)
    MapView mMapView = null;

    //地图
    private AMap aMap;
    //路线规划
    private RouteSearch routeSearch;

    @BindView(R.id.bt_sureLine)
    TextView bt_sureLine;

    @BindView(R.id.startAddress)
    TextView startAddress;

    @BindView(R.id.endAddress)
    TextView endAddress;

    @BindView(R.id.lineType)
    TextView lineType;

    private Marker startMarker = null;

    /**
     * Read from the intent extra "type", default 1. A value of 2 makes the confirm button return
     * the route to the caller instead of publishing it, and the value is passed on to the
     * system-line screen.
     */
    private int type = 1;

    @Override
    protected Activity getActivity() {
        return UserSettingLineActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_setting_line_view;
    }

    //地图缩放等级
    private int layerIndex = 16;

    //开始位置
    private String startAddressName = "";
    //结束位置
    private String endAddressName = "";

    /**
     * Both endpoints must be non-null before a route is drawn or confirmed. The address picker
     * results replace each one on its own.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;
    //距离
    private double distance = 0;

    //路线计算后所需钱
    private double Price = 0.00;

    /**
     * Holds the weekday label plus the time chosen in the picker and is shown in the second amount
     * dialog. It is cleared to empty when the picked time slot is empty.
     */
    private String dateTime = "";

    /**
     * Set only by the time picker, as date, a space, the time and ":00". submit derives endTime
     * from it, so submit relies on a time having been picked first.
     */
    private String startTime = "";
    private String endTime = "";

    //钱包金额
    private String unBlockMoney = "0";

    @Override
    protected void initData() {
        // Order matters here. The MapView needs onCreate before setMap fetches its map, and setMap
        // creates routeSearch, which the drawRoute call further down uses.
        mMapView.onCreate(savedInstanceState);

        lineType.setText("系统路线");

        setMap();

        //位置
        onLocation();

        //检查钱包
        checkMoney();

        type = getIntent().getIntExtra("type", 1);
        if (type==2){

            //隐藏切换路线按钮
            lineType.setVisibility(View.GONE);
        }

        lineType.setVisibility(View.GONE);

        // Any exception while reading the extras is only printed, and the screen keeps whatever
        // fields were set before it.
        try {
            startAddressName = getIntent().getStringExtra("startAddressName");
            endAddressName = getIntent().getStringExtra("endAddressName");
            double startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
            double startLongitude = getIntent().getDoubleExtra("startLongitude", 0);

            double endLatitude = getIntent().getDoubleExtra("endLatitude", 0);
            double endLongitude = getIntent().getDoubleExtra("endLongitude", 0);

            // A missing extra reads as 0, so both endpoints stay null unless both latitudes are
            // positive. For example, a start latitude of 0 leaves the map without a route and the
            // button grey.
            if (startLatitude > 0 && endLatitude > 0) {
                startLatLng = new LatLng(startLatitude, startLongitude);
                endLatLng = new LatLng(endLatitude, endLongitude);

                if (startLatLng != null && endLatLng != null) {
                    // An orange background marks the confirm button as ready. Grey is used while
                    // an endpoint is missing.
                    bt_sureLine.setBackgroundResource(R.color.color_FF6010);
                    drawRoute(startLatLng, endLatLng);
                } else {
                    bt_sureLine.setBackgroundResource(R.color.color_e5e5e5);
                }
            }

            //设置开始位置
            startAddress.setText(startAddressName);
            //设置结束位置
            endAddress.setText(endAddressName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes 1001 and 1002 come back to onActivityResult to update the start and end
     * address.
     */
    @OnClick({R.id.bt_No, R.id.bt_back,R.id.userLocation,
            R.id.bt_sureLine,R.id.startAddress,R.id.endAddress,
            R.id.lineType
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_No:
                // This button only writes an empty log entry.
                Log.e("message", "");
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.userLocation://定位
                onLocation();
                break;
            case R.id.lineType://系统路线
                // Opens the system-line screen with request code 2001 and finishes this screen
                // right after, so the route choice goes on there.
                ARouter.getInstance()
                        .build("/yuepao/SystemLineActivity")
                        .withInt("type",type)
                        .navigation(getActivity(), 2001);
                finish();
                break;
            case R.id.endAddress:
                // Type 2 tells the address picker it is choosing the end point. Request code 1002
                // routes its reply to the end branch of onActivityResult.
                ARouter.getInstance()
                        .build("/yuepao/AddressMapLocationActivity")
                        .withInt("type",2)
                        .navigation(getActivity(), 1002);
                break;
            case R.id.startAddress:
                // Type 1 marks a start-point choice, answered under request code 1001.
                ARouter.getInstance()
                        .build("/yuepao/AddressMapLocationActivity")
                        .withInt("type",1)
                        .navigation(getActivity(), 1001);
                break;
            case R.id.bt_sureLine://开始匹配
                // Needs both endpoints. distance can still be 0 if the walk search has not
                // answered yet.
                if (startLatLng != null && endLatLng != null) {

                    if (type==2){

                        // The route goes back to the caller using the same extra keys initData
                        // reads, plus the planned distance.
                        Intent intent = new Intent();
                        intent.putExtra("startAddressName", startAddressName);
                        intent.putExtra("endAddressName", endAddressName);
                        intent.putExtra("startLatitude", startLatLng.latitude);
                        intent.putExtra("startLongitude", startLatLng.longitude);
                        intent.putExtra("endLatitude", endLatLng.latitude);
                        intent.putExtra("endLongitude", endLatLng.longitude);
                        intent.putExtra("distance", distance);

                        setResult(RESULT_OK, intent);
                        finish();
                    }else {

                        PicerListener picerListener = new PicerListener("请选择到达起点时间");
                        // The first picker column is the day index into get7week2 and get7date.
                        // The second is the time index within that day's list from getAllTime.
                        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
                            //返回的分别是三个级别的选中位置
                            String T1 = DateUtils.getAllTime().get(options1).get(option2);
                            // An empty time entry counts as no choice: dateTime is cleared and the
                            // chain stops. Otherwise startTime and dateTime are filled and the
                            // amount dialogs start.
                            if (!T1.isEmpty()) {
                                startTime = DateUtils.get7date().get(options1) + " " + DateUtils.getAllTime().get(options1).get(option2)+":00";
                                Log.e("选择", DateUtils.get7date().get(options1) + " " + DateUtils.getAllTime().get(options1).get(option2));

                                String T2 = DateUtils.get7week2().get(options1);
                                String T3 = DateUtils.getAllTime().get(options1).get(option2);
                                dateTime = T2 + " " + T3;

                                showMoney1();
                            } else {
                                dateTime = "";
                                toastShow("请选择到达起点时间");
                            }
                        }).setLayoutRes(R.layout.yuepao_time_select_view, picerListener)
                                .setLineSpacingMultiplier(2.5F)
                                .setContentTextSize(15)
                                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                                .setTitleSize(15)
                                .build();
                        // Links the custom layout's listener to the picker it controls.
                        picerListener.setOptionsPickerView(pvOptions); //添加自定义布局
                        pvOptions.setPicker(DateUtils.get7week2(), DateUtils.getAllTime());
                        // Preselects the first day and its first time.
                        pvOptions.setSelectOptions(0, 0);
                        pvOptions.show();
                    }
                } else {
                    toastShow("请设置跑步路线");
                }
                break;
        }
    }

    //输入价格
    void showMoney1() {
        // First step of the amount chain. The entered text is parsed into Price and passed on as a
        // two-decimal string. Double.parseDouble needs numeric text.
        YuePaoSettingMoney1Dialog dialog = new YuePaoSettingMoney1Dialog(getActivity(), R.style.dialog,
                new YuePaoSettingMoney1Dialog.Call() {
                    @Override
                    public void action(String money) {
                        Price = Double.parseDouble(money);
                        showMoney2(DoubleUtils.to2Double(Double.parseDouble(money)));
                    }
                });
        dialog.dialogShow();
    }

    //匹配价格
    void showMoney2(String money) {
        String timeStr = "";
        // Uses integer division after casting distance to int. With distance 5000: hour = 5000 /
        // 3600 = 1, minute = (5000 / 60 = 83) % 60 = 23, and km = 5.0, so the text uses the
        // hours-and-minutes form.
        int hour = (int) distance / 3600;
        int minute = (int) (distance / 60) % 60;
        double km = distance / 1000;

        // Below a full hour, the text gives minutes only. For example, 1800 gives 0 hours and 30
        // minutes.
        if (hour > 0) {
            timeStr = "全程大约" + DoubleUtils.to2Double(km) + "公里，跑步预计" + hour + "小时" + minute + "分钟";
        } else {
            timeStr = "全程大约" + DoubleUtils.to2Double(km) + "公里，跑步预计" + minute + "分钟";
        }
        // Confirming this dialog moves on to showMoney3 with the same two-decimal amount string.
        YuePaoSettingMoney2Dialog dialog = new YuePaoSettingMoney2Dialog(getActivity(), R.style.dialog,
                timeStr, money, dateTime,
                new YuePaoSettingMoney2Dialog.Call() {
                    @Override
                    public void action() {
                        showMoney3(money);
                    }
                });
        dialog.dialogShow();
    }

    /**
     * Keeps the balance dialog from showMoney3 so submit can dismiss it after a successful
     * publish. Inside showMoney3 the password dialog is a separate local variable with the same
     * name.
     */
    YuePaoSettingMoney3Dialog dialog = null;

    //匹配价格
    void showMoney3(String money) {
        // Shows the wallet balance unBlockMoney against the amount. Confirming opens the password
        // dialog, and the entered password is hashed with Md5Algorithm before submit gets it.
        dialog = new YuePaoSettingMoney3Dialog(getActivity(), R.style.dialog,
                unBlockMoney, money,
                new YuePaoSettingMoney3Dialog.Call() {
                    @Override
                    public void action() {
                        YuePaoPayPwdDialog dialog = new YuePaoPayPwdDialog(getActivity(), R.style.dialog,
                                money, unBlockMoney,
                                "约跑-跑步佣金",
                                new YuePaoPayPwdDialog.Call() {
                                    @Override
                                    public void getPwd(String pwd) {
                                        // money is the two-decimal string from showMoney1, parsed
                                        // back to a double for the request.
                                        submit(Double.parseDouble(money), Md5Algorithm.getInstance().getMD5Str(pwd));
                                    }
                                });
                        dialog.dialogShow();
                    }
                });
        dialog.dialogShow();
    }

    /**
     * Fetches wallet detail once from initData. unBlockMoney stays "0" until the reply arrives, so
     * a balance dialog opened earlier shows that default.
     */
    void checkMoney() {
        mRxManage.add(mNetWorkDP
                .post("https://api.example/api/v2/user/1/paofuUserWallet/", "detail", "")
                .subscribe(apiData -> {
                            showContent();
                            Log.e("钱包数据", apiData.toString());
                            if (apiData.get("code").getAsInt() == 200) {
                                // The data element is compared by its JSON text, so a JSON null
                                // gives "0.00" instead of reading unBlockMoney from it.
                                if (!apiData.get("data").toString().equals("null")) {
                                    unBlockMoney = DoubleUtils.to2Double(apiData.getAsJsonObject("data").get("unBlockMoney").getAsDouble());
                                } else {
                                    unBlockMoney = "0.00";
                                }
                            } else {
                                toastShow(apiData.get("message").getAsString());
                            }
                        }
                        ,
                        throwable -> {
                            // A failed request only closes the loading view, and unBlockMoney
                            // keeps its previous value.
                            showContent();
                        })
        );
    }

    /**
     * Pays the commission and publishes the route in one request. It needs startTime from the
     * picker and both endpoints, and it sends distance truncated to an int.
     */
    void submit(double money, String password) {

        try {
            // Shows the "submitting" loading view. Both the success and error handlers below close
            // it with showContent.
            loading2();

            // endTime comes from DateUtils using startTime and the whole-number distance. An
            // exception here or while building the request is caught below and only printed.
            endTime = DateUtils.dateToStamp(startTime, (int) distance);

            mRxManage.add(mNetWorkDP
                    .post("https://api.example/api/v2/runtravel/1/paofuNearSport/", "payCommissionAndPublishRoute",
                            ParamValue.getpaofuRunTravel(1, startTime, endTime,
                                    startAddressName, startLatLng.latitude, startLatLng.longitude,
                                    endAddressName, endLatLng.latitude, endLatLng.longitude,
                                    money, (int) distance, password))
                    .subscribe(apiData -> {
                                showContent();
                                Log.e("提交数据", apiData.toString());
                                if (apiData.get("code").getAsInt() == 200) {

                                    // Closes the balance dialog stored in the field by showMoney3.
                                    if (dialog != null) {
                                        dialog.dialogDismiss();
                                    }


                                    toastShow("路线发布成功");

                                    // Waits 1500 ms so the success toast stays visible, then
                                    // returns RESULT_OK with an empty intent and closes.
                                    DelayUtils.interval(1500)
                                            .subscribe(aLong -> {
                                                setResult(RESULT_OK, new Intent());
                                                finish();
                                            });
                                } else {
                                    toastShow(apiData.get("message").getAsString());
                                }
                            }
                            ,
                            throwable -> {
                                showContent();

                                // Shows the no-network message when offline and a general network
                                // error otherwise.
                                if (!NetworkUtils.isConnected()) {
                                    toastShow(Utils.getContext().getString(R.string.un_network));
                                } else {
                                    toastShow(Utils.getContext().getString(R.string.network_error));
                                }
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setMap() {
        // Zoom is limited to levels 10 to 19. The camera starts at layerIndex 16, and the built-in
        // location layer, zoom buttons, compass and scale bar are all turned off.
        aMap = mMapView.getMap();//初始化地图控制器对象

        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        //最小缩放等级
        aMap.setMinZoomLevel(10);
        //最大缩放等级
        aMap.setMaxZoomLevel(19);

        //缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(layerIndex));

        // 设置地图 缩放按钮是否显示 以及其他
        UiSettings mUiSettings = aMap.getUiSettings();
        // 设置比例尺是否显示
        mUiSettings.setScaleControlsEnabled(false);

        // 设置地图 缩放按钮是否显示 以及其他
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);


        // routeSearch is created here, so any drawRoute call must come after setMap.
        onInitRoute();
    }

    void onInitRoute() {
        // Of the four route callbacks, only the walking one does anything.
        routeSearch = new RouteSearch(UserSettingLineActivity.this);

        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                // Results with a code other than 1000, or with no path, are ignored, which leaves
                // distance and the map unchanged.
                if (i != 1000 || walkRouteResult == null
                        || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }

                List<LatLng> mOriginListData = new ArrayList<>();
                // Only the first path is used, for both its polyline points and distance. The
                // length is truncated to a whole number before it is stored, so 1234.7 becomes
                // 1234.
                List<LatLonPoint> mOriginList = walkRouteResult.getPaths().get(0).getPolyline();

                //总路程
                distance = (int) walkRouteResult.getPaths().get(0).getDistance();

                Log.e("路线", "总距离=" + distance);

                // Converts the search service's LatLonPoint into the map's LatLng for drawing.
                for (LatLonPoint point : mOriginList) {
                    mOriginListData.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                if (mOriginListData.size() > 0) {
                    drawLine(mOriginListData);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
    }

    //位置
    void onLocation() {

        LocationManagement.getOneLocation(UserSettingLineActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix with a non-zero error code is dropped, so the current coordinates keep
                // their previous values. Those are 0.0 before the first fix.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                currentLongitude = aMapLocation.getLongitude();//经度
                currentLatitude = aMapLocation.getLatitude();//纬度
                currentAddress = aMapLocation.getAddress();//地址

                Log.e("定位", currentLatitude + "*********" + currentLongitude);
                // Recentres on the device at layerIndex, which moveLayer may already have changed
                // to fit a route.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), layerIndex));

                // With a route shown, the marker that drawRoute created is only moved. Otherwise
                // the marker is created on the first fix and moved on later fixes.
                if (startLatLng != null && endLatLng != null) {
                    bt_sureLine.setBackgroundResource(R.color.color_FF6010);


                    if (locationMarker != null) {
                        locationMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
                    }
                } else {
                    bt_sureLine.setBackgroundResource(R.color.color_e5e5e5);

                    View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.shop_map_marker2, mMapView, false);


                    if (locationMarker != null) {
                        locationMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
                    } else {
                        locationMarker = aMap.addMarker(new MarkerOptions()
                                .position(new LatLng(currentLatitude, currentLongitude))
                                .icon(BitmapDescriptorFactory.fromView(markerView))
                                .anchor(0.5f, 0.5f));
                    }
                }
            }
        });
    }

    //位置
    private double currentLongitude;//经度
    private double currentLatitude;//纬度
    private String currentAddress;//地址

    //位置
    private Marker locationMarker = null;

    //路线规划
    void drawRoute(LatLng startLatLng, LatLng endLatLng) {

        // Clears everything on the map, including earlier routes and markers. That is why the
        // location marker reference is reset and rebuilt at the last known position.
        aMap.clear();

        locationMarker = null;

        View markerView = LayoutInflater.from(UserSettingLineActivity.this).inflate(R.layout.shop_map_marker2, mMapView, false);
        View startMarkerView = LayoutInflater.from(UserSettingLineActivity.this).inflate(R.layout.marker_line_start, mMapView, false);
        View endtMarkerView = LayoutInflater.from(UserSettingLineActivity.this).inflate(R.layout.marker_line_end, mMapView, false);

        // Uses the current coordinates as they are now, which are 0.0 if no fix has arrived yet.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(currentLatitude, currentLongitude))
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5f, 0.5f));


        // Markers and the walk query are sent only for a complete pair. The polyline itself is
        // drawn later by onWalkRouteSearched.
        if (startLatLng != null && endLatLng != null) {
            //开始标记
            aMap.addMarker(new MarkerOptions()
                    .position(startLatLng)
                    .icon(BitmapDescriptorFactory.fromView(startMarkerView))
                    .anchor(0.5f, 0.5f));
            //结束标记
            aMap.addMarker(new MarkerOptions()
                    .position(endLatLng)
                    .icon(BitmapDescriptorFactory.fromView(endtMarkerView))
                    .anchor(0.5f, 0.5f));

            //起点终点设置

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startLatLng.latitude, startLatLng.longitude)
                    , new LatLonPoint(endLatLng.latitude, endLatLng.longitude));

            // 第一个参数表示路径规划的起点和终点，第二个参数表示路径规划的模式
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);

            // 发送请求，得到路径规划结果
            routeSearch.calculateWalkRouteAsyn(query);

            // The camera is fitted to the endpoints right away, before the route search answers.
            moveLayer(startLatLng, endLatLng);
        }
    }

    //设置缩放等级
    private void moveLayer(LatLng startLatLng, LatLng endLatLng) {
        // Zoom comes from MapUtils based on the straight-line distance. It is stored in layerIndex
        // so later location updates keep the same zoom.
        double distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
        layerIndex = MapUtils.getLatLngZoom(distance);

        //纬度
        double latitude;
        if (startLatLng.latitude < endLatLng.latitude) {
            latitude = startLatLng.latitude;
        } else {
            latitude = endLatLng.latitude;
        }

        //经度
        double longitude;
        if (startLatLng.longitude < endLatLng.longitude) {
            longitude = startLatLng.longitude;
        } else {
            longitude = endLatLng.longitude;
        }

        // The centre is the smaller coordinate plus half the difference, which is the midpoint.
        // For example, latitudes 30.0 and 30.2 give 30.1.
        latitude = latitude + (Math.abs(startLatLng.latitude - endLatLng.latitude) / 2);
        longitude = longitude + (Math.abs(startLatLng.longitude - endLatLng.longitude) / 2);

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), layerIndex));
    }

    //绘制路程
    void drawLine(List<LatLng> mOriginList) {

        // The line width depends on screen width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int lineWeight = 18;

        // Screens narrower than 1080 px get a 12 px line, so a width of 720 gives 12. Widths of
        // 1080 and above get 18.
        if (size.x < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }

        // drawRoute clears the map before each search, so only the newest route line stays on
        // screen.
        if (mOriginList.size() > 0) {
            aMap.addPolyline(new PolylineOptions()
                    .zIndex(200)
                    .addAll(mOriginList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));
        }
    }

    /**
     * The address picker returns latitude and longitude as strings, which are parsed here. The
     * route is redrawn whenever both endpoints are known, so changing one endpoint keeps the
     * other.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //起点地址选择结果回调
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            double startLatitude = Double.parseDouble(data.getStringExtra("latitude"));
            double startLongitude = Double.parseDouble(data.getStringExtra("longitude"));
            startAddressName = data.getStringExtra("addressName");

            startAddress.setText(startAddressName);

            startLatLng = new LatLng(startLatitude, startLongitude);


            if (startLatLng != null && endLatLng != null) {
                bt_sureLine.setBackgroundResource(R.color.color_FF6010);
                drawRoute(startLatLng, endLatLng);
            } else {
                bt_sureLine.setBackgroundResource(R.color.color_e5e5e5);
            }
        }

        //终点地址选择结果回调
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            double endLatitude = Double.parseDouble(data.getStringExtra("latitude"));
            double endLongitude = Double.parseDouble(data.getStringExtra("longitude"));
            endAddressName = data.getStringExtra("addressName");

            endAddress.setText(endAddressName);

            endLatLng = new LatLng(endLatitude, endLongitude);

            if (startLatLng != null && endLatLng != null) {
                bt_sureLine.setBackgroundResource(R.color.color_FF6010);
                drawRoute(startLatLng, endLatLng);
            } else {
                bt_sureLine.setBackgroundResource(R.color.color_e5e5e5);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }


    //通用模块
    //显示加载
    public void loading() {
        // The loading views are keyed by this activity's local class name.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    //显示加载2
    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    //关闭加载
    public void showContent() {
        // Closes the loading view shown under the same class-name key that loading and loading2
        // use.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    //显示提示
    public void toastShow(String msg) {
        // Every message from this screen is shown as a long toast.
        ToastTool.showLongToast(msg);
    }
    //通用模块
}
