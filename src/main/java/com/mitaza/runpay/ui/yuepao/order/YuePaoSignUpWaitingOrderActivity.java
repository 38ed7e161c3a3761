/*
 * Shows a running-partner signup that is waiting for the other side to choose, for the trip named
 * by the "id" and "category" intent extras. initData sets up the map and the route searcher, asks
 * for one location fix, then sends three backend requests: the poster's profile, the trip details
 * and the participant list. Each reply fills its own views. The details reply also clears the map,
 * redraws the markers and starts a walking-route search, whose callback draws the line. The order
 * matters because every drawing method uses aMap and routeSearch. startMarker is shared between
 * the location callback and drawRoute, so whichever runs last decides which marker later fixes
 * move.
 */
package com.mitaza.runpay.ui.yuepao.order;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.mitaza.runpay.ui.dialog.ToastMapDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.yuepao.adapter.NearUserInfoListAdapter;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.mitaza.runpay.widget.custom.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:等待被选为约跑或者跑友而创建的页面
 */

@Route(path = "/yuepao/YuePaoSignUpWaitingOrderActivity")
public class YuePaoSignUpWaitingOrderActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    ImageView bt_back;//返回

    @BindView(R.id.mapView)
    MapView mMapView;//地图

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;//上拉滑动控件

    @BindView(R.id.origin)
    TextView origin;//预计起点

    @BindView(R.id.destination)
    TextView destination;//预计终点

    @BindView(R.id.startTime)
    TextView startTime;//开始时间

    @BindView(R.id.endTime)
    TextView endTime;//结束时间

    @BindView(R.id.avtor)
    ImageView avtor;//头像

    @BindView(R.id.nick)
    TextView nick;//昵称

    @BindView(R.id.sign)
    TextView sign;//签名

    @BindView(R.id.sexAge)
    TextView sexAge;//性别年龄

    @BindView(R.id.score)
    TextView score;//分数

    @BindView(R.id.runDistance)
    TextView runDistance;//跑步距离

    @BindView(R.id.runIncomeTip)
    TextView runIncomeTip;//收益提示

    @BindView(R.id.runIncome)
    TextView runIncome;//收益

    /**
     * Participant list. initUserListData fills it through nearUserInfoListAdapter.
     */
    @BindView(R.id.listItem)
    MyListView listItem;

    /**
     * Empty/error panel. It is shown when the details call fails or returns a non-200 code and
     * hidden after details parse cleanly. Clicking it re-runs all three requests through
     * onRefresh.
     */
    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    /**
     * initUserListData sets this to the participant count or to the no-signup text; numTip2 is set
     * along with it.
     */
    @BindView(R.id.numTip)
    TextView numTip;

    @BindView(R.id.numTip2)
    TextView numTip2;

    /**
     * Cancel button. Its click opens the cancel page with request code 4000.
     */
    @BindView(R.id.button2)
    TextView button2;

    @BindView(R.id.map_container)
    MapContainer map_container;

    //地图相关
    private AMap aMap;
    /**
     * Marker for the device position. The first successful fix creates it if none exists, and
     * drawRoute replaces it after aMap.clear(). Every later fix moves whichever marker it
     * currently points to.
     */
    private Marker startMarker = null;
    /**
     * Marker that drawRoute adds after clearing the map; startMarker is set to the same object.
     */
    private Marker locationMarker = null;
    /**
     * Starts at 16 and is overwritten by moveLayer with a level derived from the start–end
     * distance.
     */
    private int layerIndex = 16;

    //行程相关
    private NearUserInfoListAdapter nearUserInfoListAdapter;//参与者列表
    /**
     * Initial backing list given to the adapter; later replies reach the adapter through setData
     * instead.
     */
    private List<NearUserData> nearUserData = new ArrayList();//参与者列表数据
    /**
     * Last location fix. These stay 0,0 and an empty address until a fix arrives. They are used
     * for drawRoute's marker and as the origin in the navigation intent.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    private String currentAddress = "";
    /**
     * Sent as the encoded destination name (dname) in the navigation intent.
     */
    private String toAddress = "";//终点
    /**
     * Both come from intent extras as strings and are parsed with Long.parseLong for every
     * request.
     */
    private String travelId = "";
    private String category = "";
    private RouteSearch routeSearch;
    /**
     * Parsed from the details reply. They stay null until it loads, and onNavi checks for that
     * before launching an app.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;
    /**
     * Taken from the first record of the profile reply; the chat button uses the phone and avatar.
     */
    private String userId = "";
    private String userPhone = "";
    private String userAvtor = "";
    /**
     * Raw "data" JSON of the details reply, forwarded to the customer-center page; it is empty
     * until details load.
     */
    private String detailsJsonData = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signup_waiting_order_view;
    }

    @Override
    protected void initData() {
        // MapView needs its host's lifecycle forwarded: onCreate here, and onResume, onPause and
        // onDestroy at the end of the class.
        mMapView.onCreate(savedInstanceState);
        map_container.setScrollView(scrollView);//设置地图和滚动冲突

        // Must run before startLocation and drawRoute, because both add markers through aMap.
        setMap();//设置地图

        // The item callback is empty, so tapping a participant row triggers nothing from this
        // page.
        nearUserInfoListAdapter = new NearUserInfoListAdapter(getActivity(), nearUserData, new NearUserInfoListAdapter.Call() {
            @Override
            public void action(NearUserData data) {
            }
        });
        listItem.setAdapter(nearUserInfoListAdapter);

        // Type 0 places or moves the marker without moving the camera.
        startLocation(0);//获取位置

        travelId = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");

        // routeSearch has to exist before the details reply arrives, because drawRoute calls it.
        onInitRoute();//初始化路线

        // The three requests are issued back to back without waiting on one another. Their
        // handlers read no state the others write, so replies may arrive in any order.
        if (!category.equals("") && !travelId.equals("")) {
            initUserData(Long.parseLong(category), Long.parseLong(travelId));//获取行程个人的信息
            initDetailsData(Long.parseLong(category), Long.parseLong(travelId));//获取行程单详情信息
            initUserListData(Long.parseLong(category), Long.parseLong(travelId));//获取行程参与者的数据列表
        }

        Log.e("参数", "category=" + category + "id=" + travelId);

    }

    /**
     * Dispatches every bound click by view id; ids not listed are ignored.
     */
    @OnClick({R.id.bt_back, R.id.bt_navi, R.id.button1, R.id.button2, R.id.button3, R.id.userLocation, R.id.empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_navi:
                onNavi();
                break;
            case R.id.button1:
                // The customer-center page receives the details JSON, which is an empty string if
                // details haven't loaded yet.
                ARouter.getInstance().build("/yuepao/CustomerCenterActivity")
                        .withString("data", detailsJsonData)
                        .navigation();
                break;
            case R.id.button2:
                // Request code 4000 pairs with onActivityResult, which closes this page when the
                // cancel page returns RESULT_OK.
                ARouter.getInstance().build("/yuepao/CancelOrderActivity")
                        .withString("id", travelId)
                        .withInt("type", 2)
                        .navigation(getActivity(), 4000);
                break;
            case R.id.button3:
                // Chat uses the nickname shown on screen plus the phone and avatar saved by
                // initUserData. Before that reply, they are empty strings.
                InitImUtils.chat(nick.getText().toString(), userPhone, userAvtor);
                break;
            case R.id.empty:
                onRefresh();
                break;
            case R.id.userLocation:
                mapLocation();//地图定位刷新
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that isn't RESULT_OK, leaves the page open.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 刷新数据
     */
    private void onRefresh() {
        // Repeats initData's three requests with the same parsed ids.
        initUserData(Long.parseLong(category), Long.parseLong(travelId));//获取行程个人的信息
        initDetailsData(Long.parseLong(category), Long.parseLong(travelId));//获取行程单详情信息
        initUserListData(Long.parseLong(category), Long.parseLong(travelId));//获取行程参与者的数据列表
    }

    /**
     * 导航
     */
    private void onNavi() {
        // The dialog reports the chosen app as an int; values other than 1 and 2 do nothing.
        ToastMapDialog toastMapDialog = new ToastMapDialog(YuePaoSignUpWaitingOrderActivity.this, R.style.dialog, new ToastMapDialog.Call() {
            @Override
            public void action(int type) {
                // 行程详情尚未加载时没有起点
                if (startLatLng == null) {
                    return;
                }
                switch (type) {
                    case 1://高德
                        // The trip's start point is the navigation target. A point of exactly 0,0
                        // counts as unset, and no app is launched.
                        if (startLatLng.latitude != 0 || startLatLng.longitude != 0) {
                            toGaodeNavi(startLatLng.latitude, startLatLng.longitude, toAddress);
                        }
                        break;
                    case 2://百度
                        if (startLatLng.latitude != 0 || startLatLng.longitude != 0) {
                            toBaidu(startLatLng.latitude, startLatLng.longitude);
                        }
                        break;
                }
            }
        });
        toastMapDialog.dialogShow();
    }

    private void mapLocation() {
        // Type 1 also recentres the camera on the new fix at zoom 16.
        startLocation(1);
    }

    /**
     * 获取位置
     */
    private void startLocation(int type) {
        // Inflated before the request so the callback can build an icon from it. It is only used
        // when no startMarker exists yet.
        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        LocationManagement.getOneLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A non-zero error code drops the fix silently, leaving the earlier coordinates
                // and marker unchanged.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                //当前经纬度
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                currentAddress = aMapLocation.getAddress();
                Log.e("定位", "" + currentLatitude + "*********" + currentLongitude);
                // Creates a marker only once. If drawRoute has already run, startMarker points at
                // its marker and this branch is skipped.
                if (startMarker == null) {
                    startMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(currentLatitude, currentLongitude))
                            .icon(BitmapDescriptorFactory.fromView(markerView))
                            .anchor(0.5f, 0.5f));
                }

                if (type == 1) {
                    //移动到指定位置
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16));
                }

                // Runs for new and existing markers alike. A marker that drawRoute placed at 0,0
                // before any fix is moved to the real position here.
                startMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
            }
        });
    }

    /**
     * 设置地图
     */
    private void setMap() {
        // The map is fetched once; every other method draws through this field.
        aMap = mMapView.getMap();
        // The built-in location layer is off; the custom startMarker shows the position instead.
        aMap.setMyLocationEnabled(false);
        //缩放级别10-19
        aMap.setMinZoomLevel(10);
        aMap.setMaxZoomLevel(19);
        //地图的默认级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        //设置地图UI
        UiSettings mUiSettings = aMap.getUiSettings();
        //不显示比例
        mUiSettings.setScaleControlsEnabled(false);
        //不显示缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        //不显示指南针
        mUiSettings.setCompassEnabled(false);
        //不显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * 初始化路线
     */
    private void onInitRoute() {
        // Only walking results are handled. drawRoute issues only walk queries, so the other three
        // callbacks stay empty.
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

                List<LatLng> mOriginListData = new ArrayList<>();

                // 1000 is the code treated as success. Any other code, a null result or no paths
                // leaves the map with markers but no line.
                if (i != 1000 || walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }

                // Only the first returned path is drawn.
                List<LatLonPoint> points = walkRouteResult.getPaths().get(0).getPolyline();

                // The distance is truncated to whole units and only logged.
                int totalDistance = (int) walkRouteResult.getPaths().get(0).getDistance();
                Log.e("路线", "总距离=" + totalDistance);

                // Search results use LatLonPoint, while the map polyline needs LatLng, so each
                // point is converted.
                for (LatLonPoint llp : points) {

                    mOriginListData.add(new LatLng(llp.getLatitude(), llp.getLongitude()));
                }

                if (mOriginListData.size() > 0) {
                    // The outer instance is named explicitly because this runs inside the
                    // anonymous listener.
                    YuePaoSignUpWaitingOrderActivity.this.drawLine(mOriginListData);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    /**
     * 起点到终点路线
     *
     * @param startLatLng
     * @param endLatLng
     */
    private void drawRoute(LatLng startLatLng, LatLng endLatLng) {
        // clear() removes every overlay, including the location marker and any earlier route line.
        // The marker references are reset so nothing later uses a removed marker.
        aMap.clear();
        locationMarker = null;

        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        View startMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_start, mMapView, false);
        View endtMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_end, mMapView, false);

        // This marker uses whatever currentLatitude/currentLongitude hold when the details arrive,
        // which is 0,0 if no location fix has come in yet. Later fixes move it as startMarker.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(currentLatitude, currentLongitude))
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5f, 0.5f));
        // startMarker now points at this marker, so later location fixes move it instead of adding
        // a second one.
        startMarker = locationMarker;

        // With either point missing, only the location marker is drawn, with no route search or
        // camera move.
        if (startLatLng == null || endLatLng == null) {
            return;
        }

        //起点和终点两个标记点
        aMap.addMarker(new MarkerOptions()
                .position(startLatLng)
                .icon(BitmapDescriptorFactory.fromView(startMarkerView))
                .anchor(0.5f, 0.5f));
        aMap.addMarker(new MarkerOptions()
                .position(endLatLng)
                .icon(BitmapDescriptorFactory.fromView(endtMarkerView))
                .anchor(0.5f, 0.5f));

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLatLng.latitude, startLatLng.longitude), new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        //根据模式
        RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        // Walk mode 0. The result comes back in onWalkRouteSearched, which draws the line.
        routeSearch.calculateWalkRouteAsyn(walkQuery);//异步计算路线

        // The camera moves at once, before the route line has arrived.
        moveLayer(startLatLng, endLatLng);//移动地图显示最佳视野
    }

    /**
     * 最佳视野
     */
    private void moveLayer(LatLng startLatLng, LatLng endLatLng) {
        //使用AMapUtils类的计算空间两点距离工具方法进行计算
        double fDistance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
        // calculateLineDistance returns metres, and MapUtils.getLatLngZoom turns that into a zoom
        // level kept in layerIndex.
        layerIndex = MapUtils.getLatLngZoom(fDistance);
        //设置地图定位到某一个点  计算起点与终点中心点定位
        double minLat = startLatLng.latitude < endLatLng.latitude ? startLatLng.latitude : endLatLng.latitude;
        double minLng = startLatLng.longitude < endLatLng.longitude ? startLatLng.longitude : endLatLng.longitude;

        // 计算两点的中心点
        double Lat = (Math.abs(startLatLng.latitude - endLatLng.latitude) / 2) + minLat;
        double Lng = (Math.abs(startLatLng.longitude - endLatLng.longitude) / 2) + minLng;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Lat, Lng), layerIndex));
    }

    /**
     * Adds one polyline through the given points; each call adds another line on top of what is
     * already on the map.
     */
    void drawLine(List<LatLng> mOriginList) {
        WindowManager wm = this.getWindowManager();

        Display display = wm.getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        int width_lineWeight;
        // Width follows the screen's pixel width: 720 px gives 12, while 1080 or 1440 px gives 18.
        if (size.x < 1080) {
            width_lineWeight = 12;
        } else {
            width_lineWeight = 18;
        }

        if (mOriginList.size() > 0) {
            aMap.addPolyline(new PolylineOptions()
                    .zIndex(200)//绘制覆盖物层级
                    .addAll(mOriginList)//绘制折线的坐标
                    .width(width_lineWeight)//折线的宽度
                    .geodesic(true)//测地线绘制
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));//折线颜色
        }
    }

    /**
     * 打开百度地图导航功能
     *
     * @param toLatitude
     * @param toLongitude
     */
    public void toBaidu(double toLatitude, double toLongitude) {
        // Coordinates are converted by MapUtils.changeBaiduLatLng first. Elements 0 and 1 of its
        // result go into the location parameter in that order.
        double[] LatLngs = MapUtils.changeBaiduLatLng(toLatitude, toLongitude);
        // Checks for the Baidu map app by package name and shows a long toast if it is missing.
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("baidumap://map/geocoder?location=" + LatLngs[0] + "," + LatLngs[1]));
            startActivity(intent);
        } else {
            toastShow("请先下载安装百度地图方可导航");
        }
    }

    /**
     * 打开高德地图导航功能
     *
     * @param toLatitude
     * @param toLongitude
     * @param toAddress
     */
    public void toGaodeNavi(double toLatitude, double toLongitude, String toAddress) {
        // The route's start is the last device fix, not the trip start. Without a fix it is 0,0
        // with an empty name.
        if (isAvilible(this, "com.autonavi.minimap")) {

            // Place names are URI-encoded, while the coordinates are appended as plain doubles.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://route?sourceApplication=跑付" +
                            "&slat=" + currentLatitude
                            + "&slon=" + currentLongitude
                            + "&sname=" + Uri.encode(currentAddress)//起点名
                            + "&dlat=" + toLatitude
                            + "&dlon=" + toLongitude
                            + "&dname=" + Uri.encode(toAddress)//终点名
                            + "&dev=0&t=2"));
            startActivity(intent);
        } else {
            toastShow("请先下载安装高德地图方可导航");
        }
    }

    /**
     * 判断该手机是否已安装地图APP
     *
     * @param context
     * @param packageName
     * @return
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Uses getInstalledPackages with flag 0. A null list gives an empty name list, so the
            // result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 初始化：行程单详情信息
     */
    private void initDetailsData(long category, long id) {
        // Only this request shows the loading indicator. Every handler in the three requests
        // closes it through showContent.
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "getPaofuRunTravelDetailByCategory", ParamValue.getYuePaoOrderId(category, id))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程单详情信息", apiData.toString());

                    // Any code other than 200 shows the empty panel with the server's message.
                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            JsonObject jsonData = apiData.getAsJsonObject("data");

                            // Kept so the customer-center button can forward it.
                            detailsJsonData = jsonData.toString();

                            DetailsData detailsData = new Gson().fromJson(jsonData.toString(), DetailsData.class);

                            if (detailsData.getStartTime() != null) {
                                startTime.setText("" + detailsData.getStartTime());
                            }

                            if (detailsData.getRunDistance() != null) {
                                // The distance arrives in metres as a string. For example, "5234"
                                // / 1000 = 5.234, which is passed to DoubleUtils.to2Double before
                                // the 公里 suffix is added.
                                runDistance.setText("跑步大约" + DoubleUtils.to2Double(Double.parseDouble(detailsData.getRunDistance()) / 1000) + "公里");
                            }

                            if (detailsData.getCategory() != null) {
                                // Categories 1 and 2 label the amount as commission, and 3 and 4
                                // as income. Any other value leaves both views unchanged, and a
                                // non-numeric value throws into the catch.
                                switch (Integer.parseInt(detailsData.getCategory())) {
                                    case 1:
                                    case 2:
                                        if (detailsData.getTravelAmount() != null) {
                                            double amount1 = Double.parseDouble(detailsData.getTravelAmount());
                                            runIncome.setText("¥" + DoubleUtils.to2Double(amount1));
                                            runIncomeTip.setText("跑步佣金");
                                        }
                                        break;
                                    case 3:
                                    case 4:
                                        if (detailsData.getTravelAmount() != null) {
                                            double amount2 = Double.parseDouble(detailsData.getTravelAmount());
                                            runIncome.setText("¥" + DoubleUtils.to2Double(amount2));
                                            runIncomeTip.setText("跑步收益");
                                        }
                                        break;
                                }
                            }

                            if (detailsData.getOrigin() != null) {
                                origin.setText("[ " + detailsData.getOrigin() + " ]");
                            }

                            if (detailsData.getDestination() != null) {
                                destination.setText("[ " + detailsData.getDestination() + " ]");
                            }

                            if (detailsData.getEndTime() != null) {
                                endTime.setText("" + detailsData.getEndTime());
                            }

                            //起点经纬度
                            startLatLng = new LatLng(Double.parseDouble(detailsData.getOriginLatitude()), Double.parseDouble(detailsData.getOriginLongitude()));
                            //终点经纬度
                            endLatLng = new LatLng(Double.parseDouble(detailsData.getDestinationLatitude()), Double.parseDouble(detailsData.getDestinationLongitude()));

                            //画起点到终点路线
                            drawRoute(startLatLng, endLatLng);

                            empty.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, throwable -> {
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
     * 初始化：行程个人的信息
     */
    private void initUserData(long category, long id) {
        // Shows no loading indicator of its own; its handlers only close it.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "selectSignupInPaofuRunTravel", ParamValue.getYuePaoOrderId(category, id))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程单详情个人的信息", apiData.toString());

                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            JsonArray jsonData = apiData.getAsJsonArray("data");

                            // A data field that serialises as JSON null is skipped and the profile
                            // views keep their layout defaults.
                            if (!apiData.get("data").toString().equals("null")) {
                                List<NearUserData> paoOrderDataList = new Gson().fromJson(jsonData.toString(), new TypeToken<List<NearUserData>>() {
                                }.getType());

                                if (paoOrderDataList.size() > 0) {

                                    // Only the first record is shown; any others are ignored.
                                    NearUserData data = paoOrderDataList.get(0);

                                    userId = "" + data.getUserId();
                                    userPhone = "" + data.getPhone();

                                    if (data.getAvtor() != null) {

                                        userAvtor = data.getAvtor();

                                        // The avatar path is made into a full URL by
                                        // OssFileValue.getNetUrl and shown circle-cropped. A null
                                        // avatar falls back to the default head image.
                                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl("" + data.getAvtor()), avtor);
                                    } else {
                                        avtor.setImageResource(R.mipmap.img_user_head);
                                    }

                                    if (data.getNick() != null) {
                                        nick.setText("" + data.getNick());
                                    } else {
                                        nick.setText("");
                                    }

                                    if (data.getPersonalSignature() != null) {
                                        sign.setText("" + data.getPersonalSignature());
                                    } else {
                                        sign.setText("这个人很懒，什么都没有留下~");
                                    }

                                    String genderStr = "";
                                    //1女 其余男
                                    if (data.getSex() != null) {
                                        // 1 shows 女 and any other number 男; for example, "2" gives
                                        // 男. A non-numeric value throws into the catch and stops
                                        // the remaining fields.
                                        if (Integer.parseInt(data.getSex()) == 1) {
                                            genderStr = "女";
                                        } else {
                                            genderStr = "男";
                                        }
                                    }

                                    if (data.getAge() != null) {
                                        // Sex "1" with age 25 gives "女 / 25岁". With no sex but an
                                        // age, the text starts with the separator: " / 25岁".
                                        genderStr += " / " + data.getAge() + "岁";
                                    }

                                    sexAge.setText(genderStr);

                                    if (data.getScore() != null) {
                                        // Shown with one decimal via DoubleUtils.to1Double, or
                                        // "0.0" when absent.
                                        score.setText("" + DoubleUtils.to1Double(Double.parseDouble(data.getScore())));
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
                    // A failure only closes the loading indicator; no error is shown for the
                    // profile.
                    showContent();
                }));
    }

    /**
     * 初始化：行程参与者的列表
     */
    private void initUserListData(long category, long id) {
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "selectSignupInByAttendUserId", ParamValue.getYuePaoOrderId(category, id))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程参与者列表信息", apiData.toString());

                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            // JSON null becomes a null reference here. The string check below
                            // sends that case to the no-signup text.
                            JsonArray jsonData = apiData.get("data").isJsonNull() ? null : apiData.getAsJsonArray("data");

                            if (!apiData.get("data").toString().equals("null")) {
                                // The adapter's close() runs before the list is parsed. It also
                                // runs when the list turns out empty, in which case setData is not
                                // called.
                                nearUserInfoListAdapter.close();

                                List<NearUserData> paoOrderDataList = new Gson().fromJson(jsonData.toString(),
                                        new TypeToken<List<NearUserData>>() {
                                        }.getType());

                                if (paoOrderDataList.size() > 0) {

                                    nearUserInfoListAdapter.setData(paoOrderDataList);

                                    // Three records give "有3位跑友参与约跑".
                                    numTip.setText("有" + paoOrderDataList.size() + "位跑友参与约跑");
                                    numTip2.setText("等待对方选择跑友");
                                } else {
                                    numTip.setText("暂无跑友报名");
                                    numTip2.setText("");
                                }
                            }else {
                                numTip.setText("暂无跑友报名");
                                numTip2.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    // A failure only closes the loading indicator, and the list keeps its previous
                    // contents.
                    showContent();
                }));
    }

    private void loading() {
        // Keyed by the activity's local class name, so showContent closes the same indicator.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        // Same key as loading, with a submitting label.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        // Closing is keyed by the same name, so one close ends the indicator no matter which
        // request opened it.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view after the base class has finished its own teardown.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map view so it resumes drawing along with the page.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the map view along with the page.
        mMapView.onPause();
    }
}
