/*
 * Runs the live-tracking screen for one group-run order, drawing the planned walking route, the
 * runner's track and the running stats on an AMap view. initData fetches the order details, whose
 * start and destination coordinates feed an asynchronous walking-route search whose callback draws
 * the planned line. Starting the run is deferred until the start dialog is dismissed, which
 * launches RunPlayService. That service publishes its state in SharedSPValue.RunYuePaoSaveData and
 * signals "time" and "location" broadcasts, which refresh the stats and track and replace
 * locationSaveList. The finish button and the alarm button read that list, and finishing posts the
 * track and cached stats to the server.
 */
package com.mitaza.runpay.ui.yuepao.order.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.dataSave.SharedSPValue;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.RunStartDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.ui.runplay.PathSmoothTool;
import com.mitaza.runpay.ui.runplay.data.LocationSaveData;
import com.mitaza.runpay.ui.runplay.data.MapRule;
import com.mitaza.runpay.ui.runplay.data.RunData;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 约跑-去跑步。
 */
@Route(path = "/yuepao/GoPlayActivity")
public class GoPlayActivity extends BaseActivity {

    //控件---------------------------------------------------------------------------------------------------------------
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.sexAge)
    TextView sexAge;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.runTime)
    TextView runTime;
    /**
     * Each stat has a pair of views (runTime/runTime2, distance/distance2, speed/speed2) that
     * setViewData fills with identical text, so both layouts always show the same values.
     */
    @BindView(R.id.runTime2)
    TextView runTime2;
    @BindView(R.id.distance)
    TextView runDistance;
    @BindView(R.id.distance2)
    TextView runDistance2;
    @BindView(R.id.speed)
    TextView runSpeed;
    @BindView(R.id.speed2)
    TextView runSpeed2;
    @BindView(R.id.layout1)
    AutoLinearLayout layout1;
    @BindView(R.id.layout2)
    AutoLinearLayout layout2;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.gpsImg)
    ImageView gpsImg;
    @BindView(R.id.avtor)
    ImageView avtor;
    /**
     * Overlay shown while the screen is locked; initData gives it a touch listener that consumes
     * every touch, blocking the map and buttons underneath.
     */
    @BindView(R.id.rockCloseLayout)
    AutoRelativeLayout rockCloseLayout;
    //地图-----------------------------------------------------------------------------------------------------------------
    private AMap aMap;
    /**
     * Marker for the current position, created by drawMaker at the start point and moved by
     * drawLine2 to the newest smoothed track point; reset to null whenever drawMaker clears the
     * map.
     */
    private Marker locationMarker = null;
    /**
     * Zoom level overwritten by moveLayer from the start-to-destination distance.
     */
    private int layerIndex = 16;
    /**
     * Start and destination are parsed from the details response and stay null until it succeeds;
     * onResume and the finish check depend on them.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;
    /**
     * Both come from intent extras; they are compared as strings and parsed to long for requests,
     * and category "1"/"2" selects the publisher finish call while "3"/"4" selects the participant
     * one.
     */
    private String travelId = "";
    private String category = "";

    //数据缓存-------------------------------------------------------------------------------------------------------------
    private List<LocationSaveData> locationSaveList = new ArrayList<>();

    /**
     * Stays null until the start dialog is dismissed, so stopRunService does nothing before the
     * run has started.
     */
    private Intent serviceIntent = null;
    /**
     * True while the lock overlay is shown; a back press then only unlocks instead of offering to
     * exit.
     */
    private boolean isLock = false;
    /**
     * Raw JSON of the order details, handed unchanged to the customer-center screen.
     */
    private String detailsJsonData = "";

    //-------------------------------广播接收-------------------------------------
    private reFreshBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;

    //上传数据----------------------------------------------------------------------
    private String distance = "";
    /**
     * Stats cached by setViewData and sent by both arriveEndPoint requests; sportType is always
     * sent as 1.
     */
    private String energy = "";
    private String paceOrWalks = "";
    private int sportType = 1;
    private String time = "";
    /**
     * Filled from the first record returned by initUserData and used for the finish upload and for
     * opening the chat.
     */
    private String userId = "";
    private String userPhone = "";
    private String userAvtor = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.go_paly_view;
    }

    private Typeface typeface;


    /**
     * Planned walking-route points; the route callback appends to it and only onInitRoute clears
     * it, and onResume redraws it.
     */
    List<LatLng> mOriginListData = new ArrayList<>();

    @Override
    protected void initData() {
        // The MapView must get onCreate before setMap reads its map.
        mMapView.onCreate(savedInstanceState);
        isLock = false;

        initDataView();

        openAndroidLStyle();
        getStatusBarHeight();
        // onInitRoute runs before initDetailsData so routeSearch already exists when the
        // asynchronous details response calls drawRoute.
        setMap();
        onInitRoute();
        //广播注册
        intentFilter = new IntentFilter();
        intentFilter.addAction("location");
        intentFilter.addAction("time");
        runReceiver = new reFreshBroadcastReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(runReceiver, intentFilter);//记得注销
        travelId = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");
        // 订单id
        if (!travelId.equals("") && !category.equals("")) {

            initDetailsData(Long.parseLong(category), Long.parseLong(travelId));
            initUserData(Long.parseLong(category), Long.parseLong(travelId));
        }
        // The tracking service starts only when this dialog is dismissed.
        showRunStartDialog();

        try {
            // 清理缓存
            String jsonData = SharedSP.getSPStr("CACHE", "runData2");
            if (!jsonData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (!travelId.equals(jsonObject.getString("taskId"))) {
                    // 清理
                    clearRunData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rockCloseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // layout1 and layout2 consume their touches so they do not fall through to the map.
        layout1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        layout2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Dispatches each bound button to its action by view id.
     */
    @OnClick({R.id.setting, R.id.bt_send, R.id.bt_help, R.id.bt_Alarm, R.id.bt_finish, R.id.bt_back, R.id.closeLock, R.id.openLock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back://返回
                showTip();
                break;
            case R.id.closeLock://锁定
                isLock = true;
                rockCloseLayout.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.GONE);
                break;
            case R.id.openLock://解锁
                isLock = false;
                rockCloseLayout.setVisibility(View.GONE);
                bt_back.setVisibility(View.VISIBLE);
                break;
            case R.id.setting://设置
                ARouter.getInstance()
                        .build("/my/setStartRunSettingActivity")
                        .navigation();
                break;
            case R.id.bt_Alarm://一键报警
                // Runs only after at least one location has been recorded, and passes the newest
                // point as the alarm position.
                if (locationSaveList.size() > 0)
                ARouter.getInstance()
                        .build("/yuepao/OneClickAlarmActivity")
                        .withString("id", travelId)
                        .withDouble("latitude", locationSaveList.get(locationSaveList.size() - 1).latitude)
                        .withDouble("longitude", locationSaveList.get(locationSaveList.size() - 1).longitude)
                        .navigation();
                break;
            case R.id.bt_help://客服中心
                ARouter.getInstance()
                        .build("/yuepao/CustomerCenterActivity")
                        .withString("data", detailsJsonData)
                        .navigation();
                break;
            case R.id.bt_send://聊天
                InitImUtils.chat(nick.getText().toString(), userPhone, userAvtor);
                break;
            case R.id.bt_finish://完成
                // Measures from the newest recorded point to endLatLng; under 100 (metres, per the
                // message) asks for confirmation, e.g. 80 opens the dialog while 150 shows the
                // "still some distance" toast. With no recorded points nothing happens.
                if (locationSaveList.size() > 0) {
                    double m = MapRule.getDistance(new LatLng(
                                    locationSaveList.get(locationSaveList.size() - 1).latitude
                                    , locationSaveList.get(locationSaveList.size() - 1).longitude
                            )
                            , endLatLng);
                    Log.e("定位", "两者距离：" + m);
                    if (m < 100) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示", "你已经到达终点范围内，是否确定到达终点？", "确定");
                        toastDialog.setOnConfirmListener(v -> {
                            toastDialog.dialogDismiss();
                            // Categories other than 1–4 do nothing after confirmation.
                            if (category.equals("1") || category.equals("2")) {
                                // 发布者
                                PublisherEndPoint();
                            } else if (category.equals("3") || category.equals("4")) {
                                // 参与者
                                ParticipantsEndPoint();
                            }
                        });
                    } else {
                        toastShow("你离终点还有段距离喔！");
                    }
                }
                break;
        }
    }


    private void initDataView() {
        // Loads the condensed digit font from assets and applies it to all six stat views.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        runSpeed.setTypeface(typeface);
        runTime.setTypeface(typeface);
        runDistance.setTypeface(typeface);
        runSpeed2.setTypeface(typeface);
        runTime2.setTypeface(typeface);
        runDistance2.setTypeface(typeface);
    }


    /**
     * On API 21+ makes the status bar transparent and lets content draw under it; on API 19–20 it
     * uses the translucent-status flag instead.
     */
    public void openAndroidLStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 内容延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT); //设置颜色为透明
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection and converts it to
     * pixels; returns 0 if any step throws.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 显示开跑动画
     */
    private void showRunStartDialog() {
        RunStartDialog dialog = new RunStartDialog(getActivity(), R.style.dialog2, RunStartDialog.Run_TYPE_RUN);
        dialog.dialogShow();
        dialog.setOnDismissListener(dialog1 -> {
            startRunService();
        });
    }

    @SuppressLint("SetTextI18n")
    private void setViewData(String stepCount, String distance, String energy, String time, String speed) {

        runSpeed.setText(speed);
        runDistance.setText(distance);
        runTime.setText(time);

        runSpeed2.setText(speed);
        runDistance2.setText(distance);
        runTime2.setText(time);

        this.distance = distance;
        this.energy = energy;
        this.paceOrWalks = speed;
        this.time = time;
    }


    private void setMap() {
        aMap = mMapView.getMap();
        // The built-in location dot stays off; position comes from the service's broadcasts
        // instead.
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Zoom is limited to 10–19 and starts at 17.
        aMap.setMinZoomLevel(10);
        aMap.setMaxZoomLevel(19);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
    }

    private RouteSearch routeSearch;

    /**
     * Only the walking callback does anything: the first path's polyline points are appended to
     * mOriginListData and drawn.
     */
    private void onInitRoute() {
        mOriginListData.clear();
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // Missing or empty results return silently, leaving no planned route on the map.
                if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                List<LatLonPoint> points = walkRouteResult.getPaths().get(0).getPolyline();
                // The route length is only logged.
                int distance = (int) walkRouteResult.getPaths().get(0).getDistance();
                android.util.Log.e("路线", "总距离=" + distance);
                for (LatLonPoint latLonPoint : points) {
                    mOriginListData.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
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

    /**
     * Starts an asynchronous walking-route query (mode 0) and moves the camera at once, without
     * waiting for the result.
     */
    private void drawRoute(LatLng latLng1, LatLng latLng2) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(latLng1.latitude, latLng1.longitude),
                new LatLonPoint(latLng2.latitude, latLng2.longitude)
        );
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);
        moveLayer(latLng1, latLng2);

    }

    /**
     * 添加标记
     */
    private void drawMaker() {
        // clear() removes every overlay, including markers and polylines, which is why
        // locationMarker is reset before being recreated.
        aMap.clear();
        locationMarker = null;
        View markerView = LayoutInflater.from(GoPlayActivity.this).inflate(R.layout.shop_map_marker2, mMapView, false);
        View markerStart = LayoutInflater.from(GoPlayActivity.this).inflate(R.layout.marker_line_start, mMapView, false);
        View markerEnd = LayoutInflater.from(GoPlayActivity.this).inflate(R.layout.marker_line_end, mMapView, false);
        // The position marker starts at the start point and is later moved by drawLine2.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(startLatLng)
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5f, 0.5f));
        if (startLatLng != null && endLatLng != null) {
            aMap.addMarker(new MarkerOptions()
                    .position(startLatLng)
                    .icon(BitmapDescriptorFactory.fromView(markerStart))
                    .anchor(0.5f, 0.5f));
            aMap.addMarker(new MarkerOptions()
                    .position(endLatLng)
                    .icon(BitmapDescriptorFactory.fromView(markerEnd))
                    .anchor(0.5f, 0.5f));
        }
    }

    /**
     * 移动地图视图
     */
    private void moveLayer(LatLng latLng1
            , LatLng latLng2) {
        // Picks a zoom via MapUtils from the straight-line distance and centres on the midpoint
        // (smaller value plus half the difference); e.g. latitudes 30.0 and 30.2 give 30.1.
        double distance = AMapUtils.calculateLineDistance(
                latLng1,
                latLng2
        );
        layerIndex = MapUtils.getLatLngZoom(distance);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(
                        (latLng1.latitude < latLng2.latitude ? latLng1.latitude : latLng2.latitude)
                                + Math.abs(latLng1.latitude - latLng2.latitude) / 2,
                        (latLng1.longitude < latLng2.longitude ? latLng1.longitude : latLng2.longitude)
                                + Math.abs(latLng1.longitude - latLng2.longitude) / 2)
                , layerIndex));
    }

    /**
     * 绘制轨迹列线条
     */
    void drawLine(List<LatLng> mOriginList) {
        // Redraws the markers first, which clears the map, then draws the planned route: width 12
        // on screens narrower than 1080 px, otherwise 18.
        drawMaker();
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int lineWeight = 12;
        if (point.x < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }
        if (mOriginList.size() > 0) {
            PolylineOptions routeOptions = new PolylineOptions().zIndex(200)
                    .addAll(mOriginList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color_333333));
            aMap.addPolyline(routeOptions);
        }
    }


    private Polyline trackLine;

    /**
     * Rebuilds the live track: converts saved points to LatLng, removes the previous track line,
     * smooths with PathSmoothTool at intensity 3, draws the result and moves the position marker
     * to its last point.
     */
    void drawLine2(List<LocationSaveData> locationData) {
        List<LatLng> mOriginList = new ArrayList<>();
        for (LocationSaveData data : locationData) {
            mOriginList.add(new LatLng(data.latitude, data.longitude));
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int lineWeight = 12;
        if (point.x < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }
        if (trackLine != null) {
            trackLine.remove();
            trackLine = null;
        }
        PathSmoothTool mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(3);
        List<LatLng> pathoptimizeList = mpathSmoothTool.pathOptimize(mOriginList);
        if (pathoptimizeList.size() > 0) {
            PolylineOptions trackOptions = new PolylineOptions().zIndex(200)
                    .addAll(pathoptimizeList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color_FC0853));
            trackLine = aMap.addPolyline(trackOptions);
            if (locationMarker != null)
                locationMarker.setPosition(pathoptimizeList.get(pathoptimizeList.size() - 1));
        }

    }

    /**
     * Posts the order-details request; on code 200 it keeps the raw JSON, parses both coordinates
     * and starts the route drawing, otherwise it shows the server message.
     */
    private void initDetailsData(long category, long travelId) {
        loading();
        mRxManage.add(mNetWorkDP
                .post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "getPaofuRunTravelDetailByCategory", ParamValue.getYuePaoOrderId(category, travelId))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程单详情信息", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        try {

                            JsonObject object = apiData.getAsJsonObject("data");

                            detailsJsonData = object.toString();

                            DetailsData data = new Gson()
                                    .fromJson(object.toString(), DetailsData.class);

                            // parseDouble throws on null or non-numeric coordinates; the catch
                            // below leaves the coordinates unset and no route is drawn.
                            startLatLng = new LatLng(Double.parseDouble(data.getOriginLatitude()), Double.parseDouble(data.getOriginLongitude()));
                            endLatLng = new LatLng(Double.parseDouble(data.getDestinationLatitude()), Double.parseDouble(data.getDestinationLongitude()));
                            drawRoute(startLatLng, endLatLng);

                        } catch (Exception e) {
                            e.printStackTrace();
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
                })
        );
    }

    /**
     * Fetches the participant list and shows only its first record; failures are only logged or
     * ignored, without a toast.
     */
    private void initUserData(long category, long travelId) {
        mRxManage.add(mNetWorkDP
                .post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "selectSignupInPaofuRunTravel", ParamValue.getYuePaoOrderId(category, travelId))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程参与者列表信息", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        try {

                            JsonArray array = apiData.getAsJsonArray("data");
                            // Parsing is skipped when the JSON data field is literally null.
                            if (!apiData.get("data").toString().equals("null")) {

                                List<NearUserData> loadList = new Gson().fromJson(array.toString(), new TypeToken<List<NearUserData>>() {
                                }.getType());

                                if (loadList.size() > 0) {
                                    NearUserData info = loadList.get(0);
                                    userId = info.getUserId();
                                    userPhone = info.getPhone();
                                    if (info.getAvtor() != null) {
                                        userAvtor = info.getAvtor();
                                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(info.getAvtor()), avtor);
                                    } else {
                                        avtor.setImageResource(R.mipmap.img_user_head);
                                    }
                                    String nickTop = ((info.getNick() == null ? "" : ("" + info.getNick())));
                                    nick.setText(nickTop);
                                    sign.setText(info.getPersonalSignature() == null ? "这个人很懒，什么都没有留下~" : ("" + info.getPersonalSignature()));

                                    String sex = "";

                                    // Sex "1" shows 女 and any other number 男; a non-numeric value
                                    // throws and skips the remaining fields. Age is appended, e.g.
                                    // "女 / 25岁".
                                    if (info.getSex() != null) {
                                        if (Integer.parseInt(info.getSex()) == 1) {
                                            sex = "女";
                                        } else {
                                            sex = "男";
                                        }
                                    }
                                    if (info.getAge() != null) {
                                        sex += " / " + info.getAge() + "岁";
                                    }
                                    sexAge.setText(sex);


                                    // The score is rounded to one decimal via DoubleUtils; a
                                    // missing score shows "0.0".
                                    if (info.getScore() != null) {
                                        score.setText("" + DoubleUtils.to1Double(Double.parseDouble(info.getScore())));
                                    } else {
                                        score.setText("0.0");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    showContent();
                })
        );
    }

    /**
     * 发布者-完成跑步
     */
    private void PublisherEndPoint() {
        // Converts locationSaveList, in order, into latitude/longitude maps and posts them with
        // the cached stats; on code 200 it clears the cache, stops the service and closes the
        // screen.
        loading();

        List<Map<String, Object>> sportWay = new ArrayList<>();

        for (int i = 0; i < locationSaveList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("latitude", locationSaveList.get(i).latitude);
            map.put("longitude", locationSaveList.get(i).longitude);
            sportWay.add(map);
        }

        mRxManage.add(mNetWorkDP
                .post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "arriveEndPoint"
                        , ParamValue.getRunData(distance, energy, paceOrWalks, sportType, sportWay, time, travelId, userId))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("恭喜您完成了本次约跑！");
                        clearRunData();
                        stopRunService();
                        finish();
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
                })
        );
    }

    /**
     * 参与者-完成跑步
     */
    private void ParticipantsEndPoint() {
        // Same upload and completion steps as the publisher version, sent to the participant
        // endpoint instead.
        loading();

        List<Map<String, Object>> sportWay = new ArrayList<>();

        for (int i = 0; i < locationSaveList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("latitude", locationSaveList.get(i).latitude);
            map.put("longitude", locationSaveList.get(i).longitude);
            sportWay.add(map);
        }

        mRxManage.add(mNetWorkDP
                .post("https://operate.example/api/v2/runtravel/1/paofuRunTravelRel/", "arriveEndPoint"
                        , ParamValue.getRunData(distance, energy, paceOrWalks, sportType, sportWay, time, travelId, userId))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("恭喜您完成了本次约跑！");
                        clearRunData();
                        stopRunService();
                        finish();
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
                })
        );
    }

    /**
     * Keeps the intent so stopRunService can stop the same service later.
     */
    private void startRunService() {
        serviceIntent = new Intent(getActivity(), RunPlayService.class);
        startService(serviceIntent);
    }

    private void stopRunService() {
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * Clears both the persisted cache and the in-memory run object so the next run starts empty.
     */
    private void clearRunData() {
        SharedSP.saveCache("runData2", "");
        SharedSPValue.RunYuePaoSaveData = null;
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same lock-aware prompt as the back button.
        showTip();
    }

    /**
     * When unlocked, asks before finishing (onDestroy then stops the service); when locked, a back
     * press only removes the lock overlay.
     */
    private void showTip() {
        if (!isLock) {
            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示", "中断运动，会导致行程暂停记录，是否要退出当前运动？", "确定");
            toastDialog.setOnConfirmListener(v -> {
                toastDialog.dialogDismiss();
                finish();
            });
        } else {
            isLock = false;
            rockCloseLayout.setVisibility(View.GONE);
            bt_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the run state from SharedSPValue.RunYuePaoSaveData rather than from the intent's
     * extras.
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        public reFreshBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals("time")) {
                try {
                    if (SharedSPValue.RunYuePaoSaveData != null) {
                        RunData data = SharedSPValue.RunYuePaoSaveData;
                        // Locale.US keeps the decimal point regardless of device locale; e.g.
                        // getKilometre 1500 becomes "1.50".
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String stepCountStr = data.getStepCount() + "";
                        String distanceStr = df.format(data.getKilometre() / 1000.0) + "";
                        String energyStr = data.getEnergy() + "";
                        String timeStr = DateUtils.getHMS(data.getRunTimeCount()) + "";
                        String speedStr = data.getSpeed() + "";

                        setViewData(stepCountStr, distanceStr, energyStr, timeStr, speedStr);

                        // -1 shows gps0, or gps2 when accuracy is under 35; 0 shows gps1; 1 shows
                        // gps3; any other value leaves the icon unchanged.
                        switch (data.getGpsAccuracyStatus()) {
                            case -1://无信号
                                gpsImg.setImageResource(R.mipmap.gps0);
                                if (data.getAccuracy() < 35) {
                                    gpsImg.setImageResource(R.mipmap.gps2);
                                }
                                break;
                            case 0://弱信号
                                gpsImg.setImageResource(R.mipmap.gps1);
                                break;
                            case 1://强信号
                                gpsImg.setImageResource(R.mipmap.gps3);
                                break;
                        }

                        // While the service's data has no task id, every time tick re-broadcasts
                        // "taskId" carrying travelId.
                        if (data.getTaskId().isEmpty() || data.getTaskId().equals("")) {
                            if (!travelId.equals("")) {
                                Log.e("任务", travelId);
                                Intent intent1 = new Intent("taskId");
                                intent1.putExtra("taskId", travelId);
                                sendBroadcast(intent1);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals("location")) {
                try {

                    if (SharedSPValue.RunYuePaoSaveData != null) {
                        RunData data = SharedSPValue.RunYuePaoSaveData;
                        // The list is replaced by the service's list, which the finish and alarm
                        // actions then read.
                        locationSaveList = data.getLatLngList();
                        if (locationSaveList.size() > 0) {
                            drawLine2(locationSaveList);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen also stops the tracking service.
        mMapView.onDestroy();
        stopRunService();
        if (runReceiver != null) {
            unregisterReceiver(runReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在onResume方法中调用MapView的onResume方法
        mMapView.onResume();
        // Redraws only after the details have loaded: drawLine clears and redraws the route, then
        // onResumeLine restores the track and stats.
        if (startLatLng != null && endLatLng != null) {
            if (mOriginListData.size() > 0) {
                drawLine(mOriginListData);
            }
            //是否需要重画路径
            onResumeLine();
        }
    }

    /**
     * Applies the same stat formatting as the time broadcast, recentres on the newest point at
     * zoom 17 and redraws the track.
     */
    private void onResumeLine() {
        try {
            if (SharedSPValue.RunYuePaoSaveData != null) {
                RunData data = SharedSPValue.RunYuePaoSaveData;
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String stepCountStr = data.getStepCount() + "";
                String distanceStr = df.format(data.getKilometre() / 1000.0) + "";
                String energyStr = data.getEnergy() + "";
                String timeStr = DateUtils.getHMS(data.getRunTimeCount()) + "";
                String speedStr = data.getSpeed() + "";

                setViewData(stepCountStr, distanceStr, energyStr, timeStr, speedStr);

                locationSaveList = data.getLatLngList();

                if (locationSaveList != null && locationSaveList.size() > 0) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationSaveList.get(locationSaveList.size() - 1).getLatitude()
                            , locationSaveList.get(locationSaveList.size() - 1).getLongitude()), 17));

                    drawLine2(locationSaveList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    //进度条
    private void loading() {
        // The loading indicator is keyed by class name; showContent closes the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }


    private void toastShow(String message) {
        // Every message on this screen is shown as a long toast.
        ToastTool.showLongToast(message);
    }

}
