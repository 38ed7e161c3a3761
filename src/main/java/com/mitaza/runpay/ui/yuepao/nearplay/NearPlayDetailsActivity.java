/*
 * Shows the details of one nearby running trip, chosen by the "travelId" intent extra, and lets
 * the user sign up for it. The screen loads the trip over the network and fills the profile, time,
 * distance, income and place views, plus the list of runners who signed up. It also draws start
 * and end markers and a walking route on an embedded map, using an asynchronous route query whose
 * listener turns the first path into a polyline. A one-shot location fix places the user's own
 * marker and supplies the starting point for external navigation apps. Signing up runs through a
 * confirmation dialog, an account check for certification and pay password, and then the sign-up
 * request.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.ToastMapDialog;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.yuepao.adapter.NearUserInfoListAdapter;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>附近同行</p>
 */
@Route(path = "/yuepao/NearPlayDetailsActivity")
public class NearPlayDetailsActivity extends BaseActivity {
    /**
     * Views in this block are bound by ButterKnife to the layout returned by getLayoutId.
     */
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Receives the page's scrollView in initData.
     */
    @BindView(R.id.map_container)
    MapContainer map_container;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Empty/error panel: hidden after a details response is fully applied, and shown with an icon
     * and message when the server code isn't 200 or the request fails. Its refresh text reloads
     * the details.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.avtor)
    ImageView avtor;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.sexAge)
    TextView sexAge;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.runDistance)
    TextView runDistance;
    @BindView(R.id.runIncome)
    TextView runIncome;
    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.score)
    TextView score;
    /**
     * Starts the sign-up flow. It is hidden for good when the details report isMyself == 1.
     */
    @BindView(R.id.bt_submit)
    TextView bt_submit;
    /**
     * Shows how many runners signed up, or a "nobody yet" text when attendUserList is null or
     * empty.
     */
    @BindView(R.id.signUpTip)
    TextView signUpTip;
    @BindView(R.id.listItem)
    MyListView listItem;

    /**
     * Set in setMap; the location callback, drawRoute, moveLayer and drawLine all depend on it
     * being assigned first.
     */
    private AMap aMap;
    /**
     * startMarker is the user's own position marker, moved by every location fix. drawRoute clears
     * the map and recreates it, storing the same marker in both fields.
     */
    private Marker startMarker = null, locationMarker = null;
    /**
     * Built in onInitRoute; drawRoute sends walk queries through it, so it must exist before a
     * details response is applied.
     */
    private RouteSearch routeSearch;

    /**
     * Zoom level, starting at 16 and overwritten by moveLayer from the start–end distance.
     */
    private int layerIndex = 16;
    /**
     * Initial backing list for the adapter; loaded runners are handed over later through setData.
     */
    private List<NearUserData> nearUserData = new ArrayList<>();
    private NearUserInfoListAdapter nearUserInfoListAdapter;

    /**
     * currentLongitude, currentLatitude and currentAddress keep 0 and "" until a successful
     * location fix. They place the user's marker and form the source point of the navigation URI.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    private String currentAddress = "";
    /**
     * Destination name passed to navigation; once details load it is replaced by the trip's origin
     * text.
     */
    private String toAddress = "示例科技园1期";

    /**
     * Read from the intent in initData. submitSignUP parses it with Long.parseLong, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private String travelId = "";
    /**
     * Start and end of the trip, null until details load. onNavi returns early while startLatLng
     * is null.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.near_play_details_view;
    }

    @Override
    protected void initData() {
        // MapView needs onCreate before getMap is called in setMap; the later lifecycle callbacks
        // are forwarded at the bottom of the class.
        mMapView.onCreate(savedInstanceState);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        map_container.setScrollView(scrollView);
        // Must run before startLocation, because the location callback adds its marker through
        // aMap.
        setMap();
        // 报名跑友列表
        nearUserInfoListAdapter = new NearUserInfoListAdapter(getActivity(), nearUserData, new NearUserInfoListAdapter.Call() {
            @Override
            public void action(NearUserData meg) {

            }
        });
        listItem.setAdapter(nearUserInfoListAdapter);
        // Mode 0 places the user's marker without moving the camera.
        startLocation(0);
        // Order matters: the id is read before the request uses it, and onInitRoute builds
        // routeSearch, which drawRoute needs when the details response is applied.
        travelId = getIntent().getStringExtra("travelId");
        initDetailsData(travelId);
        onInitRoute();
    }

    @OnClick(R.id.bt_submit)
    void onSignUp() {
        // Nothing is sent unless the user confirms; confirming closes the dialog and starts the
        // account check.
        ToastDialog dialog = ToastDialogUtils.commonToast(getActivity(), "报名提示", "报名被对方确认后，需按时到达起跑点赴约，违约则需要支付违约金10元，是否确认报名？", "确定");
        dialog.setOnConfirmListener(v -> {
            dialog.dialogDismiss();
            initAccount();
        });
    }

    @OnClick(R.id.tv_empty_refresh)
    void onRefresh() {
        initDetailsData(travelId);
    }

    @OnClick(R.id.navi)
    void onNavi() {
        // The dialog reports the chosen app as a type. 1 opens the AMap route page and 2 opens the
        // other map app; any other value does nothing.
        ToastMapDialog toastMapDialog = new ToastMapDialog(this, R.style.dialog, new ToastMapDialog.Call() {
            @Override
            public void action(int type) {
                // 详情未加载时没有起点
                if (startLatLng == null) {
                    return;
                }
                switch (type) {
                    case 1:
                        // Skips only the exact point (0,0). A point such as (0, 113.9) still
                        // navigates.
                        if ((startLatLng.latitude != 0) || (startLatLng.longitude != 0)) {
                            // toAddress holds the origin name, so the destination label matches
                            // startLatLng.
                            toGaodeNavi(startLatLng.latitude, startLatLng.longitude, toAddress);
                        }
                        break;
                    case 2:
                        if ((startLatLng.latitude != 0) || (startLatLng.longitude != 0)) {
                            toBaidu(startLatLng.latitude, startLatLng.longitude);
                        }
                        break;

                }
            }
        });
        toastMapDialog.dialogShow();
    }

    @OnClick(R.id.bt_location2)
    void mapLocation() {
        startLocation(1);
    }

    /**
     * len 1 also recenters the camera on the fix at zoom 16 and is used by the location button;
     * len 0 only places or moves the marker. The marker view is inflated on every call but used
     * only if no marker exists yet.
     */
    private void startLocation(int len) {
        View marker3View = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        LocationManagement.getOneLocation(NearPlayDetailsActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A non-zero error code means the fix failed; the previous coordinates and marker
                // stay as they are.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                currentAddress = aMapLocation.getAddress();

                Log.e("定位", currentLatitude + "*********" + currentLongitude);
                // The marker is created on the first fix only and moved on later fixes. After
                // drawRoute clears the map, this field points to the recreated marker, so no
                // duplicate is added.
                if (startMarker == null) {
                    startMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(currentLatitude, currentLongitude))
                            .icon(BitmapDescriptorFactory.fromView(marker3View))
                            .anchor(0.5f, 0.5f));
                }
                if (len == 1) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16));
                }
                startMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
            }
        });
    }

    /**
     * 配置地图参数(隐藏定位蓝点、缩放范围、隐藏地图控件)
     */
    private void setMap() {
        //获取地图
        aMap = mMapView.getMap();
        // The built-in blue location dot is off, because the class draws its own marker. Zoom is
        // limited to the range 10–19 and starts at 16.
        aMap.setMyLocationEnabled(false);
        aMap.setMinZoomLevel(10);
        aMap.setMaxZoomLevel(19);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        //获取ui设置
        UiSettings mUiSettings = aMap.getUiSettings();
        // Hides the scale, zoom, compass and location-button controls.
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
    }

    /*初始化路线搜索*/
    private void onInitRoute() {
        // 构造 RouteSearch 对象，并设置监听
        routeSearch = new RouteSearch(this);
        // Only walk results are handled; drawRoute only ever sends walk queries, so the other
        // callbacks stay empty.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // 搜索失败时没有路径
                if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                List<LatLng> mOriginListData = new ArrayList<>();
                // Only the first path is used. Its LatLonPoint list is converted to the map's
                // LatLng type for the polyline.
                List<LatLonPoint> mOrigin = walkRouteResult.getPaths().get(0).getPolyline();// 调取路径规划返回的数据
                // The distance is cut to an int and only logged.
                int mDistance = (int) walkRouteResult.getPaths().get(0).getDistance();
                Log.e("路线", "总距离=" + mDistance);
                for (LatLonPoint point : mOrigin) {
                    mOriginListData.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                // An empty polyline is skipped, so no zero-point overlay is added.
                if (mOriginListData.size() > 0) {
                    drawLine(mOriginListData);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

        });
    }

    /*初始化路线*/
    private void drawRoute(LatLng start, LatLng end) {
        // Clearing removes every marker and polyline, including the previous route. Without it,
        // each refresh would stack routes and markers on top of each other.
        aMap.clear();
        locationMarker = null;
        // One view per marker type: the user's position, the trip start and the trip end.
        View marker3View = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        View marker1View = LayoutInflater.from(this).inflate(R.layout.marker_line_start, mMapView, false);
        View marker2View = LayoutInflater.from(this).inflate(R.layout.marker_line_end, mMapView, false);
        // The user's marker is recreated at the last fix. If no fix has arrived yet it sits at
        // (0,0) until startLocation moves it.
        startMarker = locationMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(currentLatitude, currentLongitude))
                .icon(BitmapDescriptorFactory.fromView(marker3View))
                .anchor(0.5f, 0.5f));
        // If either point is null, only the user's marker is shown and no query is sent.
        if (start != null && end != null) {
            aMap.addMarker(new MarkerOptions()
                    .position(start)
                    .icon(BitmapDescriptorFactory.fromView(marker1View))
                    .anchor(0.5f, 0.5f));
            aMap.addMarker(new MarkerOptions()
                    .position(end)
                    .icon(BitmapDescriptorFactory.fromView(marker2View))
                    .anchor(0.5f, 0.5f));
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(start.latitude, start.longitude),
                    new LatLonPoint(end.latitude, end.longitude));
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            // 发送请求，得到路线规划结果
            routeSearch.calculateWalkRouteAsyn(query);
            // The camera is framed at once from the two endpoints, without waiting for the route
            // result.
            moveLayer(start, end);
        } else {
            return;
        }
    }

    /*移到视图可见范围*/
    private void moveLayer(LatLng start, LatLng end) {
        // Straight-line distance between the points, turned into a zoom level by
        // MapUtils.getLatLngZoom.
        double mDistance = AMapUtils.calculateLineDistance(start, end);
        layerIndex = MapUtils.getLatLngZoom(mDistance);
        //计算绘制路线两点中心点
        double minLatitude = (start.latitude < end.latitude) ? start.latitude : end.latitude;
        double minLongitude = (start.longitude < end.longitude) ? start.longitude : end.longitude;
        double centerLatitude = Math.abs(start.latitude - end.latitude) / 2 + minLatitude;
        double centerLongitude = Math.abs(start.longitude - end.longitude) / 2 + minLongitude;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerLatitude, centerLongitude), layerIndex));
    }

    /*绘制路线（经纬度数据化）*/
    void drawLine(List<LatLng> list) {
        int strokeWidth;
        /*解决不同的手机图片线条宽度展示效果*/
        Display display = this.getWindowManager().getDefaultDisplay();
        /*获取屏幕的分辨率*/
        Point outSize = new Point();
        display.getSize(outSize);
        // Width scales with the screen's pixel width: a 720-px-wide screen gets 12, while 1080 or
        // 1440 gets 18.
        if (outSize.x < 1080) {
            strokeWidth = 12;
        } else {
            strokeWidth = 18;
        }
        if (list.size() > 0) {
            // zIndex 200 keeps the line above overlays with a lower z-index; geodesic draws each
            // segment along the earth's curve.
            aMap.addPolyline((new PolylineOptions())
                    .zIndex(200)
                    .addAll(list)
                    .width(strokeWidth)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));
        }
    }

    /**
     * 百度导航
     */
    public void toBaidu(double lat, double lon) {
        // Navigation needs this package to be installed; otherwise only a toast is shown.
        String pkg = "com.baidu.BaiduMap";
        // Coordinates are converted by MapUtils.changeBaiduLatLng first. Index 0 and index 1 go
        // into location= in that order.
        double[] LatLngs = MapUtils.changeBaiduLatLng(lat, lon);
        if (isAvilible(this, pkg)) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("baidumap://map/geocoder?location=" + LatLngs[0] + "," + LatLngs[1]));
            startActivity(intent); //启动调用
        } else {
            toastShow("请先下载安装百度地图方可导航");
        }
    }

    /**
     * 高德导航
     */
    public void toGaodeNavi(double lat, double lon, String address) {
        String pkg = "com.autonavi.minimap";
        if (isAvilible(this, pkg)) {
            // The source is the last location fix, so before any fix it is 0,0 with an empty name.
            // Both names are passed through Uri.encode, so spaces or '&' in an address cannot
            // break the query.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://route?sourceApplication=跑付" +
                            "&slat=" + currentLatitude + "&slon=" + currentLongitude + "&sname=" + Uri.encode(currentAddress) +
                            "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address) + "&dev=0&t=2"));
            startActivity(intent);
        } else {
            toastShow("请先下载安装高德地图方可导航");
        }
    }

    /**
     * Returns true when packageName is among the installed packages the PackageManager reports; a
     * null list gives false.
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /*-----------------------网络请求数据-------------------------*/
    /*获取用户状态信息*/
    private void initAccount() {
        // The loading indicator is closed first thing in both the success and the error callback.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe(model -> {
                    showContent();
                    Log.e("状态数据", model.toString());
                    int status = model.get("code").getAsInt();
                    // Only code 200 goes on to the checks; any other code shows the server's
                    // message.
                    if (status == 200) {
                        JsonObject data = model.getAsJsonObject("data");
                        boolean isCertify = data.get("isCertify").getAsBoolean();
                        // Order of checks: an uncertified account is sent to ID verification. A
                        // certified account without a pay password is sent to set one, with the
                        // local phone and isPayPwd=false. Only when both are set does the sign-up
                        // request go out.
                        if (!isCertify) {//未实名
                            ToastDialog dialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                            dialog.setOnConfirmListener(v -> {
                                dialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        } else {//支付密码
                            boolean isPayPwd = data.get("isPayPwd").getAsBoolean();
                            if (isPayPwd) {
                                submitSignUP(travelId);
                            } else {
                                ToastDialog dialog = ToastDialogUtils.commonToast(getActivity(), "支付密码", "您未设置支付密码，请先去设置。", "去设置");
                                dialog.setOnConfirmListener(v -> {
                                    dialog.dialogDismiss();
                                    ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                            .withString("phone", ActivityUtil.getLocalPhone())
                                            .withBoolean("isPayPwd", false)
                                            .navigation();
                                });
                            }
                        }
                    } else {
                        toastShow(model.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /*报名*/
    private void submitSignUP(String id) {
        loading();
        // The id is parsed to long while the request is being built, before anything is sent.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/runtravel/1/paofuNearSport/", "InviteRunSignUp", ParamValue.getNearTravelId(Long.parseLong(id)))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程报名", apiData.toString());
                    int code = apiData.get("code").getAsInt();
                    // On success the screen closes; on any other code it stays open and shows the
                    // server message.
                    if (code == 200) {
                        toastShow("报名成功");
                        finish();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    // Tells an offline device apart from other failures, so the right message is
                    // shown.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    /*初始化详情资料*/
    private void initDetailsData(String id) {
        loading();
        // Shares the sign-up endpoint but calls a different method name, passing the raw id
        // string.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/runtravel/1/paofuNearSport/", "selectRunTravelDetail", ParamValue.getNearDetailsId(id)).subscribe(apiData -> {
            showContent();
            Log.e("行程详情资料", apiData.toString());
            int status = apiData.get("code").getAsInt();
            if (status == 200) {
                try {
                    JsonObject data = apiData.getAsJsonObject("data");
                    // 设置头像
                    if (!data.get("avtor").toString().equals("null")) {
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.get("avtor").getAsString()), avtor);
                    } else {
                        avtor.setImageResource(R.mipmap.img_user_head);
                    }
                    // 设置昵称
                    if (!data.get("nick").toString().equals("null")) {
                        nick.setText(data.get("nick").getAsString());
                    } else {
                        nick.setText("");
                    }
                    // 性别、年龄
                    String sexAge = "";
                    if (!data.get("sex").toString().equals("null")) {
                        // Only 1 maps to female; any other number maps to male.
                        if (data.get("sex").getAsInt() == 1) {
                            sexAge = "女";
                        } else {
                            sexAge = "男";
                        }
                    }
                    if (!data.get("age").toString().equals("null")) {
                        // Example: sex 1 and age 25 give "女 / 25岁". If sex is null the text starts
                        // with " / ".
                        sexAge = sexAge + " / " + data.get("age").getAsInt() + "岁";
                    }
                    this.sexAge.setText(sexAge);
                    // 评分
                    if (!data.get("score").toString().equals("null")) {
                        // The score is read as a string, parsed to double and passed through
                        // DoubleUtils.to1Double.
                        score.setText(DoubleUtils.to1Double(Double.parseDouble(data.get("score").getAsString())) + "");
                    }
                    // 开始时间
                    if (!data.get("startTime").toString().equals("null")) {
                        startTime.setText(data.get("startTime").getAsString() + "");
                    }
                    // 跑步距离
                    if (!data.get("runDistance").toString().equals("null")) {
                        double distanceKM = data.get("runDistance").getAsDouble();
                        // The raw value is divided by 1000 for the kilometre label; for example,
                        // 5230 becomes 5.23 before DoubleUtils.to2Double.
                        runDistance.setText("跑步大约" + DoubleUtils.to2Double(distanceKM / 1000) + "公里");
                    }
                    // 收益
                    if (!data.get("runIncome").toString().equals("null")) {
                        runIncome.setText("¥" + data.get("runIncome").getAsString());
                    }
                    // 起点
                    if (!data.get("origin").toString().equals("null")) {
                        origin.setText("[ " + data.get("origin").getAsString() + " ]");
                        // Kept for navigation, which targets the start point under this name.
                        toAddress = data.get("origin").getAsString();
                    }
                    // 终点
                    if (!data.get("destination").toString().equals("null")) {
                        destination.setText("[ " + data.get("destination").getAsString() + " ]");
                    }
                    // 结束时间
                    if (!data.get("endTime").toString().equals("null")) {
                        endTime.setText(data.get("endTime").getAsString() + "");
                    }

                    /*------------------资料加载完成请求路线-------------------*/
                    startLatLng = new LatLng(data.get("originLatitude").getAsDouble(), data.get("originLongitude").getAsDouble());
                    endLatLng = new LatLng(data.get("destinationLatitude").getAsDouble(), data.get("destinationLongitude").getAsDouble());
                    // drawRoute clears the map first, so a refresh redraws everything instead of
                    // adding more.
                    drawRoute(startLatLng, endLatLng);

                    // 报名的人员的头像
                    if (!data.get("attendUserList").toString().equals("null")) {
                        JsonArray array = data.getAsJsonArray("attendUserList");
                        if (array.size() > 0) {
                            nearUserInfoListAdapter.close();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // NearUserData objects and not maps. The existing list is replaced
                            // only when the array is non-empty.
                            List<NearUserData> listDatas = new Gson().fromJson(array.toString(), new TypeToken<List<NearUserData>>() {
                            }.getType());
                            nearUserInfoListAdapter.setData(listDatas);
                            // For example, 3 entries give "有3位跑友报名".
                            signUpTip.setText("有" + array.size() + "位跑友报名");
                        } else {
                            signUpTip.setText("暂无跑友报名");
                        }
                    } else {
                        signUpTip.setText("暂无跑友报名");
                    }
                    /*判断约跑是否为自己本人*/
                    if (!data.get("isMyself").toString().equals("null")) {
                        int isMyself = data.get("isMyself").getAsInt();
                        // Users cannot sign up for their own trip. The button is never shown again
                        // in this class.
                        if (isMyself == 1) bt_submit.setVisibility(View.GONE);
                    }
                    // Reached only if every step above succeeded, so a partly failed response
                    // keeps the panel in its earlier state.
                    empty.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Errors are only printed; views filled before the failure keep their new
                    // values.
                    e.printStackTrace();
                }

            } else {
                // A non-200 code shows the panel with the server's message, and its refresh text
                // can retry.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            // Network failure: the icon and text depend on whether the device is connected.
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
     * The indicator is keyed by the local class name; showContent closes it with the same key.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * All messages on this screen use a long toast.
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView requires the hosting activity's lifecycle calls to be forwarded; these, with
        // onCreate in initData, cover create, resume, pause and destroy.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
