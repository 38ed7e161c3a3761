/*
 * Shows one run-meetup trip order on a map and lets the current user act on it according to its
 * status and their role. The intent supplies a numeric trip id and category, and optionally a
 * travelRelId. initData sets up the map, takes one location fix, prepares walking-route search and
 * loads the partner's profile; onResume loads the trip details, which fill the text fields, draw
 * start, end and own-position markers, request a walking route and build the check-in QR code.
 * showTip then picks the title, status texts and button actions from the status and category.
 * Button actions either call a server endpoint and reload details on success, or open other
 * screens through ARouter. Fields such as id, category, startLatLng, travelRelId, detailsJsonData
 * and the partner's phone and avatar are filled by responses and read by later actions.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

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
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.ToastMapDialog;
import com.mitaza.runpay.ui.dialog.YuePaoPayPwdDialog;
import com.mitaza.runpay.ui.dialog.YuePaoPlayCodeDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.runplay.data.MapRule;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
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
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待运动订单
 */
@Route(path = "/yuepao/YuePaoWaitingOrderActivity")
public class YuePaoWaitingOrderActivity extends BaseActivity {
    /**
     * Returned wherever this class needs an Activity: dialogs, loading overlays and navigation
     * that expects a result.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yuepao_waiting_order_view;
    }

    @BindView(R.id.bt_back)
    ImageView bt_back;//返回
    @BindView(R.id.title)
    TextView title;//标题

    //地图
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_container)
    MapContainer map_container;//添加防止滑动冲撞场地图
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;//滚动控件
    /**
     * Taken from mMapView in setMap. Every marker, polyline and camera move goes through it, so
     * setMap must run before startLocation or drawRoute.
     */
    private AMap aMap;
    /**
     * Marker for the device's own position. It is created on the first successful fix unless
     * drawRoute has already made one, and later fixes only move it.
     */
    private Marker startMarker = null;
    /**
     * Own-position marker made by drawRoute after aMap.clear(). drawRoute also stores it in
     * startMarker, so later fixes move this marker instead of adding another.
     */
    private Marker locationMarker = null;
    /**
     * Zoom level last computed by moveLayer from the start-to-end distance.
     */
    private int layerIndex = 16;//地图级别
    //当前位置
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    /**
     * Address of the last fix, sent URL-encoded as the start name in the AMap navigation link.
     */
    private String currentAddress = "";
    private String toAddress = "";
    /**
     * Kept as text and parsed with Long.parseLong by every request and refresh, so the intent
     * extra must be numeric.
     */
    String id = "";//行程单id
    /**
     * Parsed with Long.parseLong in onResume and after every action. Its values 1 to 4 select
     * publisher (1, 2) or participant (3, 4) behaviour.
     */
    private String category = "";//行程类别
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;
    private String userId = "";//对方用户id
    /**
     * Set from the details response. The QR payload is built only when this is non-empty.
     */
    private String travelRelId = "";//对方Rel关联Id
    /**
     * Defaults to "0" when the intent carries no travelRelId. Only the partner-list request sends
     * it.
     */
    private String intentTravelRelId = "0";
    private String userPhone = "";//对方手机号
    private String userAvtor = "";//对方头像

    //时间
    @BindView(R.id.startTime)
    TextView startTime;//开始时间
    @BindView(R.id.runDistance)
    TextView runDistance;//跑步距离
    @BindView(R.id.runIncomeTip)
    TextView runIncomeTip;//跑步收益/佣金
    @BindView(R.id.runIncome)
    TextView runIncome;//跑步收益/佣金
    @BindView(R.id.endTime)
    TextView endTime;//结束时间
    @BindView(R.id.origin)
    TextView origin;//起点
    @BindView(R.id.destination)
    TextView destination;//终点
    @BindView(R.id.codeLayout)
    AutoLinearLayout codeLayout;//二维码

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
    @BindView(R.id.userDataLayout)
    AutoLinearLayout userDataLayout;//个人信息
    @BindView(R.id.helperLayout)
    AutoRelativeLayout helperLayout;//客服帮助
    @BindView(R.id.cancelWarningLayout)
    AutoLinearLayout cancelWarningLayout;//取消警告信息
    @BindView(R.id.cancelWarningTip)
    TextView cancelWarningTip;//取消警告信息
    @BindView(R.id.gotoPayLayout)
    AutoLinearLayout gotoPayLayout;//去支付按钮

    //按钮
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.button_Ok)
    TextView button_Ok;

    //显示缺省页
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.statusTip)
    TextView statusTip;//待确认提示
    @BindView(R.id.timeWarningTip)
    TextView timeWarningTip;//时间提示
    @BindView(R.id.statusLayout)
    AutoLinearLayout statusLayout;

    @BindView(R.id.codeImg)
    ImageView codeImg;//二维码
    @BindView(R.id.scanLayout)
    AutoLinearLayout scanLayout;//扫码二维码
    /**
     * QR payload shown by the code dialog. It stays empty until a details response that has a
     * release lock and a travelRelId arrives.
     */
    private String codeUrl = "";

    /**
     * Runs the setup that does not depend on server data. Trip details are loaded by onResume, not
     * here.
     */
    @Override
    protected void initData() {
        //地图
        mMapView.onCreate(savedInstanceState);
        map_container.setScrollView(scrollView);
        // setMap must come before startLocation, because the location callback adds markers
        // through aMap.
        setMap();
        startLocation(0);
        onInitRoute();
        //用户数据
        id = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("travelRelId") != null) {
            intentTravelRelId = getIntent().getStringExtra("travelRelId");
        }
        category = getIntent().getStringExtra("category");
        Log.e("接受参数", "category=" + category + "************id=" + id + "***********TravelRelId=" + intentTravelRelId);

        // Builds a fresh RouteSearch that replaces the one from the first call. drawRoute uses
        // whichever instance is current.
        onInitRoute();

        // Only the partner profile depends on this guard. onResume still parses category and id
        // unconditionally, so both extras must be numeric for the screen to work.
        if (!category.equals("") && !id.equals("")) {
            initUserData(Long.parseLong(category), Long.parseLong(id));
        }
    }

    /**
     * One handler for the static views. The status-dependent buttons get their listeners in
     * showTip instead.
     */
    @OnClick({R.id.bt_back, R.id.userLocation, R.id.bt_navi, R.id.bt_cancelRule, R.id.empty, R.id.codeLayout, R.id.scanLayout, R.id.bt_gotoPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.userLocation:
                mapLocation();
                break;
            case R.id.bt_navi:
                onNavi();
                break;
            case R.id.bt_cancelRule:
                // Explanatory text only. The fee and time limits shown here are not applied
                // anywhere in this class.
                String tip = "待确认跑步订单取消以及待运动跑步订单到达起点前三个小时前取消为无责取消。\n" +
                        "待运动跑步订单到达起点前三小时内取消订单为有责取消需支付10元违约金，取消后需要3小时内完成支付，3小时内未支付则系统自动取消用户所有跑步订单。";
                TipContentDialog tipContentDialog = new TipContentDialog(getActivity(),
                        "取消规则说明", tip, R.style.dialog);
                tipContentDialog.dialogShow();
                tipContentDialog.setOnConfirmListener(view1 -> tipContentDialog.dialogDismiss());
                break;
            case R.id.empty:
                onRefresh();
                break;
            case R.id.codeLayout:
                // codeUrl is empty until initDetailsData has built a payload, so an early tap
                // passes an empty string to the dialog.
                YuePaoPlayCodeDialog dialog = new YuePaoPlayCodeDialog(getActivity(), R.style.dialog, codeUrl);
                dialog.dialogShow();
                break;
            case R.id.scanLayout:
                ARouter.getInstance().build("/code/ZxingScanActivity").navigation();
                break;
            case R.id.bt_gotoPay:
                // Starts penalty payment: first the wallet balance, then the password dialog, then
                // payCancelMoney.
                getMoney();
                break;
            default:
                break;
        }
    }

    /**
     * Used by the empty view. It reissues both the partner and the details requests with the same
     * extras.
     */
    private void onRefresh() {
        initUserData(Long.parseLong(category), Long.parseLong(id));
        initDetailsData(Long.parseLong(category), Long.parseLong(id));
    }

    /**
     * The dialog reports 1 for AMap and 2 for Baidu. Both targets are the trip's start point, not
     * its destination.
     */
    private void onNavi() {
        ToastMapDialog toastMapDialog = new ToastMapDialog(this, R.style.dialog, new ToastMapDialog.Call() {
            @Override
            public void action(int status) {
                // startLatLng is null until a details response has parsed coordinates, so a choice
                // made before that does nothing.
                if (startLatLng == null) return;
                switch (status) {
                    case 1://高德
                        // A start of exactly 0,0 counts as unknown. A point with only one zero
                        // coordinate is still navigated to.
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

    /**
     * Same fix as at start-up, but key 1 also recentres the camera on the new position.
     */
    private void mapLocation() {
        startLocation(1);
    }

    //启动定位
    private void startLocation(int key) {
        // Inflated here and not in the callback, so the marker icon is built from the view created
        // at call time.
        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        //定位
        LocationManagement.getOneLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix with a nonzero error code is ignored, so the current* fields keep their
                // previous values (0 before any success).
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                currentAddress = aMapLocation.getAddress();
                //绘制当前位置
                Log.e("定位", "" + currentLatitude + "*********" + currentLongitude);
                // Created only once. If drawRoute has already replaced it after aMap.clear(), that
                // marker is reused.
                if (startMarker == null) {
                    startMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(currentLatitude, currentLongitude))
                            .icon(BitmapDescriptorFactory.fromView(markerView))
                            .anchor(0.5f, 0.5f));
                }
                if (key == 1) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16));
                }
                //更新位置
                startMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
            }
        });
    }

    /**
     * Configures the map once. All built-in controls and the location layer are off, and the
     * screen's own button drives recentring.
     */
    private void setMap() {
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位,false表示隐藏定位层并不可触发定位,默认是false
        // The camera is kept between levels 10 and 19. Start and locate both use 16; moveLayer
        // uses the level from MapUtils.getLatLngZoom.
        aMap.setMinZoomLevel(10);//最小地图级别
        aMap.setMaxZoomLevel(19);//最大地图级别
        //设置地图级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        //UI
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false);//控制比例尺控件是否显示
        mUiSettings.setZoomControlsEnabled(false);// 控制显示缩放按钮
        mUiSettings.setCompassEnabled(false);// 控制显示指南针按钮
        mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
    }

    //计算路线
    private RouteSearch routeSearch;

    /**
     * Only the walking callback does anything, because drawRoute issues nothing but walking
     * queries.
     */
    private void onInitRoute() {
        //初始化路线
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // An empty or failed search leaves the map with markers but no line. The error
                // code argument i is not inspected.
                if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                List<LatLng> mOriginListData = new ArrayList<>();
                // Only the first path is used. Its distance is logged but not shown; the run
                // distance text comes from the details response.
                List<LatLonPoint> points = walkRouteResult.getPaths().get(0).getPolyline();
                int distance = (int) walkRouteResult.getPaths().get(0).getDistance();
                Log.e("路线", "总距离=" + distance);
                for (LatLonPoint llp : points) {
                    mOriginListData.add(new LatLng(llp.getLatitude(), llp.getLongitude()));
                }
                if (mOriginListData.size() > 0) {
                    drawLine(mOriginListData);
                }
            }

            //其他方法
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    //绘制运动线路
    private void drawRoute(LatLng start, LatLng end) {

        // aMap.clear() removes every overlay, including the own-position marker. Both marker
        // fields are reset and re-pointed so later location fixes move the new marker and do not
        // touch a removed one.
        aMap.clear();
        locationMarker = null;

        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        View startMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_start, mMapView, false);
        View endtMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_end, mMapView, false);

        //定位当前位置
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(currentLatitude, currentLongitude))
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5f, 0.5f));
        // Later location fixes from startLocation move this marker, because startMarker is now
        // non-null.
        startMarker = locationMarker;

        // Without both endpoints only the own-position marker is drawn. No route is requested and
        // the camera is not moved.
        if (start == null || end == null) {
            return;
        }

        //起点站点
        aMap.addMarker(new MarkerOptions()
                .position(start)
                .icon(BitmapDescriptorFactory.fromView(startMarkerView))
                .anchor(0.5f, 0.5f));

        //终点站点
        aMap.addMarker(new MarkerOptions()
                .position(end)
                .icon(BitmapDescriptorFactory.fromView(endtMarkerView))
                .anchor(0.5f, 0.5f));

        //开始规划
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(end.latitude, end.longitude));
        // The search is asynchronous. The polyline appears later in onWalkRouteSearched, on top of
        // the markers already added.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);
        //地图移动并适应缩放到能显示全部
        moveLayer(start, end);
    }

    /**
     * 将地图移动显示全部到能看到，并缩放到适应大小地图级别
     */
    private void moveLayer(LatLng start, LatLng end) {
        double distance = AMapUtils.calculateLineDistance(start, end);
        layerIndex = MapUtils.getLatLngZoom(distance);
        double minLatitude = start.latitude < end.latitude ? start.latitude : end.latitude;
        double minLongitude = start.longitude < end.longitude ? start.longitude : end.longitude;
        // The midpoint is half the absolute difference added to the smaller coordinate. Example:
        // start 30.0,120.0 and end 30.2,120.4 give minimum 30.0 plus 0.1 = 30.1, and 120.0 plus
        // 0.2 = 120.2.
        double center_latitude = Math.abs(start.latitude - end.latitude) / 2 + minLatitude;
        double center_longitude = Math.abs(start.longitude - end.longitude) / 2 + minLongitude;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center_latitude, center_longitude), layerIndex));
    }

    /**
     * 绘制线路
     */
    void drawLine(List<LatLng> mOriginList) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int lineWeight;
        if (size.x < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }
        if (mOriginList.size() > 0) {
            // Geodesic is on and zIndex is 200. The colour is read from resources through
            // Utils.getContext().
            aMap.addPolyline((new PolylineOptions())
                    .zIndex(200)
                    .addAll(mOriginList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));
        }
    }

    /*********************************百度
     * 百度地图导航
     *******************************************/
    public void toBaidu(double toLatitude, double toLongitude) {
        double[] LatLngs = MapUtils.changeBaiduLatLng(toLatitude, toLongitude);
        // The app is launched only when its package is found among the installed packages;
        // otherwise a long toast asks the user to install it.
        if (isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("baidumap://map/geocoder?location=" + LatLngs[0] + "," + LatLngs[1]));
            startActivity(intent); //启动调用
        } else {
            toastShow("请先下载安装百度地图方可导航");
        }
    }

    /*********************************高德
     * 高德地图导航
     *******************************************/
    public void toGaodeNavi(double toLatitude, double toLongitude, String toAddress) {
        if (isAvilible(this, "com.autonavi.minimap")) {
            // Both place names go through Uri.encode so spaces or & in an address cannot break the
            // query. The numbers are appended as Java prints doubles.
            String url = "androidamap://route" +
                    "?sourceApplication=跑付" + "&slat=" + currentLatitude +
                    "&slon=" + currentLongitude + "&sname=" + Uri.encode(currentAddress) +
                    "&dlat=" + toLatitude + "&dlon=" + toLongitude +
                    "&dname=" + Uri.encode(toAddress) + "&dev=0&t=2";
            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(url));
            startActivity(intent);
        } else {
            toastShow("请先下载安装高德地图方可导航");
        }
    }

    /**
     * 判断手机有无地图应用
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /*********************************数据**********************************************/

    private boolean isFirst = true;

    /**
     * Raw JSON of the last successful details response, passed unchanged to the customer-centre
     * screen. It is empty until one arrives.
     */
    private String detailsJsonData = "";

    //查询行程单详情
    private void initDetailsData(long category, long id) {
        if (isFirst) {
            isFirst = false;
            loading();
        }
        // The subscription is added to mRxManage together with the others in this class. Success
        // and error handlers both close the loader before doing anything else.
        mRxManage.add(mNetWorkDP.post("https://backend.example/api/v2/runtravel/1/paofuRunTravel/", "getPaofuRunTravelDetailByCategory", ParamValue.getYuePaoOrderId(category, id)).subscribe(apiData -> {
            showContent();
            Log.e("行程单详情信息", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    JsonObject jsonData = apiData.getAsJsonObject("data");
                    detailsJsonData = jsonData.toString();
                    // Gson maps the data object onto DetailsData. The string fields are parsed one
                    // by one below, and any parse failure ends in the catch.
                    DetailsData detailsData = new Gson().fromJson(jsonData.toString(), DetailsData.class);

                    /*统一数据赋值*/
                    if (detailsData.getStatus() != null) {
                        int status = Integer.parseInt(detailsData.getStatus());
                        int mCategory = Integer.parseInt(detailsData.getCategory());
                        showTip(status, mCategory, detailsData.getStartTime());
                    }
                    if (detailsData.getStartTime() != null) {
                        startTime.setText(detailsData.getStartTime() + "");
                    }
                    if (detailsData.getRunDistance() != null) {
                        // runDistance is divided by 1000 before formatting; for example "5234"
                        // becomes 5.234, then passes through DoubleUtils.to2Double before "公里" is
                        // added.
                        runDistance.setText("跑步大约" + DoubleUtils.to2Double(Double.parseDouble(detailsData.getRunDistance()) / 1000) + "公里");
                    }
                    if (detailsData.getCategory() != null) {
                        int mCategory = Integer.parseInt(detailsData.getCategory());
                        // Publishers (1, 2) see the amount labelled as commission and participants
                        // (3, 4) as earnings. Other categories leave both texts unchanged.
                        if (mCategory == 1 || mCategory == 2) {
                            if (detailsData.getTravelAmount() != null) {
                                double income = Double.parseDouble(detailsData.getTravelAmount());
                                runIncome.setText("¥" + DoubleUtils.to2Double(income));
                                runIncomeTip.setText("跑步佣金");
                            }
                        } else if (mCategory == 3 || mCategory == 4) {
                            if (detailsData.getTravelAmount() != null) {
                                double income = Double.parseDouble(detailsData.getTravelAmount());
                                runIncome.setText("¥" + DoubleUtils.to2Double(income));
                                runIncomeTip.setText("跑步收益");
                            }
                        }
                    }

                    if (detailsData.getTravelRelId() != null) {
                        travelRelId = detailsData.getTravelRelId() + "";
                    }
                    if (detailsData.getOrigin() != null) {
                        origin.setText("[ " + detailsData.getOrigin() + " ]");
                    }
                    if (detailsData.getDestination() != null) {
                        destination.setText("[ " + detailsData.getDestination() + " ]");
                    }
                    if (detailsData.getEndTime() != null) {
                        endTime.setText(detailsData.getEndTime() + "");
                    }

                    // If any coordinate is missing or not numeric, parsing throws and the catch
                    // below skips the route, the QR code and the hiding of the empty view.
                    startLatLng = new LatLng(Double.parseDouble(detailsData.getOriginLatitude()), Double.parseDouble(detailsData.getOriginLongitude()));
                    endLatLng = new LatLng(Double.parseDouble(detailsData.getDestinationLatitude()), Double.parseDouble(detailsData.getDestinationLongitude()));

                    drawRoute(startLatLng, endLatLng);

                    //二维码信息
                    if (detailsData.getReleaseLock() != null) {
                        // The payload uses the participant-side category: 1 becomes 3 and 2
                        // becomes 4, while 3 and 4 stay the same.
                        long key = category;
                        if (category == 1) {
                            key = 3;
                        } else if (category == 2) {
                            key = 4;
                        }
                        // Without a travelRelId there is no QR code. The empty view is still
                        // hidden before returning, so the rest of the screen stays usable.
                        if (travelRelId.equals("")) {
                            empty.setVisibility(View.GONE);
                            return;
                        }
                        // A comma-separated key=value string. Example: lock abc, id 12,
                        // travelRelId 7, category 1 gives
                        // "key=abc,id=12,travelRelId=7,category=3,latitude=…,longitude=…" with the
                        // origin coordinates as sent by the server.
                        codeUrl = "key=" + detailsData.getReleaseLock() + ",id=" + id + ",travelRelId=" + travelRelId + ",category=" + key + ",latitude=" + detailsData.getOriginLatitude() + ",longitude=" + detailsData.getOriginLongitude();
                        Log.e("二维码数据", codeUrl);
                        // Encoded synchronously on the response thread at 60 dp, converted to
                        // pixels for the current screen.
                        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(codeUrl, BGAQRCodeUtil.dp2px(Utils.getContext(), 60));
                        codeImg.setImageBitmap(mBitmap);
                    }
                    empty.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-200 code shows the server's message over the order-empty icon. Tapping the
                // empty view retries through onRefresh.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            empty.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * @param status    行程状态：1=待确认，2=待运动-未到达，3=待运动-已到达，4=运动中，5=已完成，
     *                  6=已取消，7=报名未成功，8=邀请已拒绝，9=已过期
     * @param category  行程类别：1=跑单发布，2=陪跑发布，3=跑单参与，4=陪跑参与
     * @param startTime 出发时间
     */
    private void showTip(int status, int category, String startTime) {
        // statusLayout is made visible by default. Only the "go to sports" and "scan" states hide
        // it.
        helperLayout.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.GONE);
        button_Ok.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        switch (status) {
            case 1://1=待确认
                title.setText("待确认");
                // Only categories 2 and 4 have actions while the invitation is pending. For
                // categories 1 and 3 the buttons stay hidden and statusTip keeps its earlier text.
                if (category == 2) {
                    statusTip.setText("等待对方确认");

                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    helperLayout.setVisibility(View.VISIBLE);
                    button2.setText("取消跑步");
                    button2.setOnClickListener(view -> {
                        cancelOrder(category);
                    });
                    button3.setText("发消息");
                    button3.setOnClickListener(view -> {
                        sendMessage();
                    });

                } else if (category == 4) {
                    statusTip.setText("对方邀请您跑步");
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    helperLayout.setVisibility(View.VISIBLE);

                    button1.setText("发消息");
                    button2.setText("拒绝");
                    button3.setText("接受");

                    button1.setOnClickListener(view -> {
                        sendMessage();
                    });
                    button2.setOnClickListener(view -> {
                        // Refusing requires confirming a dialog first. The request uses the
                        // activity's id field.
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示？", "是否拒绝对方的跑步邀请，不考虑一下吗？", "确定");
                        toastDialog.setOnConfirmListener(view1 -> {
                            toastDialog.dialogDismiss();
                            reFusedInvitation(Long.parseLong(id));
                        });
                    });
                    button3.setOnClickListener(view -> {
                        // Accepting also needs confirmation, because the dialog warns about the
                        // late-arrival fee. Success reloads details so the new status is drawn.
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示", "接受邀请后需按时到达起点赴约，违约则需要支付违约金10元，是否接受对方的邀请？", "确定");
                        toastDialog.setOnConfirmListener(view1 -> {
                            toastDialog.dialogDismiss();
                            sureInvitation(Long.parseLong(id));
                        });
                    });
                }
                break;
            case 2://2=待运动-未到达
            case 3://3=待运动-已到达
                codeLayout.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                // Only status 2 shows the arrival-time warning with the start time from the
                // response.
                if (status == 2) {
                    title.setText("待运动-未到达");
                    statusTip.setText("待运动-未到达");
                    timeWarningTip.setVisibility(View.VISIBLE);
                    timeWarningTip.setText("到达起点时间：" + startTime + "，请准时赴约哦~");
                } else if (status == 3) {
                    title.setText("待运动-已到达");
                    statusTip.setText("待运动-已到达");
                }
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);

                // Publishers confirm arrival through the trip endpoint and, once arrived, show
                // their QR code and a "go to sports" button.
                if (category == 1 || category == 2) {
                    if (status == 2) {
                        statusLayout.setVisibility(View.VISIBLE);
                        button_Ok.setVisibility(View.VISIBLE);
                        button_Ok.setText("确认到达起点位置");
                        button_Ok.setOnClickListener(view -> {
                            // A fresh one-shot fix is taken at tap time, and the city it reports
                            // is stored through ActivityUtil.setLocalCity before the distance
                            // check.
                            LocationManagement.getOneLocation(Utils.getContext(), aMapLocation -> {
                                ActivityUtil.setLocalCity(aMapLocation.getCity());
                                // A fix with a zero or negative coordinate is ignored without any
                                // message, which includes a failed fix returning zeros.
                                if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                                    LatLng myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    double distance = MapRule.getDistance(myLatLng, startLatLng);
                                    Log.e("定位", "两者距离：" + distance);
                                    // Arrival is accepted only when MapRule.getDistance from the
                                    // fix to the trip start is below 100. Otherwise the user is
                                    // told they are still some way off.
                                    if (distance < 100) {
                                        PublisherStartPoint(Long.parseLong(id));
                                    } else {
                                        toastShow("你离起跑点还有段距离喔！");
                                    }
                                }
                            });
                        });
                    } else if (status == 3) {
                        // At status 3 the publisher's QR code entry opens the payload built in
                        // initDetailsData. "去运动" asks the server through checkPlay before opening
                        // the run screen.
                        codeLayout.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.GONE);
                        statusLayout.setVisibility(View.GONE);
                        button_Ok.setVisibility(View.VISIBLE);
                        button_Ok.setText("去运动");
                        button_Ok.setOnClickListener(view -> {
                            checkPlay(Long.parseLong(id));
                        });
                    }
                } else if (category == 3 || category == 4) {
                    scanLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.GONE);
                    button_Ok.setVisibility(View.VISIBLE);
                    if (status == 2) {
                        statusLayout.setVisibility(View.VISIBLE);
                        button_Ok.setText("确认到达起点位置");
                        button_Ok.setOnClickListener(view -> {
                            LocationManagement.getOneLocation(Utils.getContext(), aMapLocation -> {
                                ActivityUtil.setLocalCity(aMapLocation.getCity());
                                if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                                    LatLng myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    double distance = MapRule.getDistance(myLatLng, startLatLng);
                                    Log.e("定位", "两者距离：" + distance);
                                    if (distance < 100) {
                                        ParticipantsStartPoint(Long.parseLong(id));
                                    } else {
                                        toastShow("你离起跑点还有段距离喔！");
                                    }
                                }
                            });
                        });
                    } else if (status == 3) {
                        statusLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.VISIBLE);
                        button_Ok.setVisibility(View.GONE);
                    }
                }

                // In both waiting states button1 ends up hidden even though its label and handler
                // are set. button2 cancels and button3 opens chat.
                button1.setVisibility(View.GONE);
                button1.setText("客服帮助");
                button1.setOnClickListener(view -> {
                    helpCenter();
                });
                button2.setText("取消跑步");
                button2.setOnClickListener(view -> {
                    cancelOrder(category);
                });
                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                break;
            // Once running, "去运动" opens the run screen directly, with no server check. button1 and
            // button2 have handlers set but stay hidden.
            case 4://4=运动中
                title.setText("运动中");
                statusTip.setText("运动中");

                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);

                codeLayout.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                button_Ok.setVisibility(View.VISIBLE);
                button_Ok.setText("去运动");
                button_Ok.setOnClickListener(view -> {
                    goPlay();
                });

                button1.setText("客服帮助");
                button1.setOnClickListener(view -> {
                    helpCenter();
                });
                button2.setText("一键报警");
                button2.setOnClickListener(view -> {
                    oneClickAlarm();
                });
                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                break;
            case 5://5=已完成
                title.setText("已完成");
                statusTip.setText("跑步已完成");

                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                helperLayout.setVisibility(View.VISIBLE);

                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                break;
            case 6://6=已取消
                title.setText("已取消");
                statusTip.setText("跑步已取消");

                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                helperLayout.setVisibility(View.VISIBLE);

                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                // The cancellation check uses 1 for publishers and 2 for participants. Its answer
                // may show the penalty warning and the pay button.
                if (category == 1 || category == 2) {
                    checkOrderCancelStatus(Long.parseLong(id), 1);
                } else if (category == 3 || category == 4) {
                    checkOrderCancelStatus(Long.parseLong(id), 2);
                }
                break;
            case 7://7=报名未成功
                title.setText("报名未成功");
                statusTip.setText("报名未成功");

                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                helperLayout.setVisibility(View.VISIBLE);

                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                break;
            case 8://8=邀请已拒绝
                title.setText("邀请已拒绝");
                // For category 2 a second invitation can be sent. For category 4 the button is
                // labelled but hidden.
                if (category == 2) {
                    statusTip.setText("对方已拒绝您的跑步邀请");
                    button2.setText("再次邀请");
                    button2.setVisibility(View.VISIBLE);
                } else if (category == 4) {
                    statusTip.setText("您已拒绝对方的跑步邀请");
                    button2.setText("发起邀请");
                    button2.setVisibility(View.GONE);
                }
                button1.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                helperLayout.setVisibility(View.VISIBLE);

                // Set for every category in this state, but only reachable when the branch above
                // made button2 visible.
                button2.setOnClickListener(view -> {
                    goToInvite();
                });

                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                break;
            case 9://9=已过期
                title.setText("已过期");
                statusTip.setText("已过期");

                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                helperLayout.setVisibility(View.VISIBLE);

                button3.setText("发消息");
                button3.setOnClickListener(view -> {
                    sendMessage();
                });
                break;
        }
    }

    /**
     * The helper strip and the in-state help button lead to the same screen.
     */
    @OnClick(R.id.helperLayout)
    void goToHelp() {
        helpCenter();
    }

    /**
     * 一键报警
     */
    private void oneClickAlarm() {
        LocationManagement.getOneLocation(Utils.getContext(), aMapLocation -> {
            ActivityUtil.setLocalCity(aMapLocation.getCity());
            if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                ARouter.getInstance()
                        .build("/yuepao/OneClickAlarmActivity")
                        .withString("id", id)
                        .withDouble("latitude", aMapLocation.getLatitude())
                        .withDouble("longitude", aMapLocation.getLongitude())
                        .navigation();
            }
        });
    }

    /**
     * 客服帮助
     */
    private void helpCenter() {
        ARouter.getInstance()
                .build("/yuepao/CustomerCenterActivity")
                .withString("data", detailsJsonData)
                .navigation();
    }

    /**
     * Opens the cancel screen with type 1 for publishers and 2 for participants, using request
     * code 4000. Other categories do nothing. onResume reloads details when the user returns.
     */
    private void cancelOrder(int category) {
        if (category == 1 || category == 2) {//发布者
            ARouter.getInstance()
                    .build("/yuepao/CancelOrderActivity")
                    .withString("id", id)
                    .withInt("type", 1)
                    .navigation(getActivity(), 4000);
        } else if (category == 3 || category == 4) {
            ARouter.getInstance()
                    .build("/yuepao/CancelOrderActivity")
                    .withString("id", id)
                    .withInt("type", 2)
                    .navigation(getActivity(), 4000);
        }
    }

    /**
     * 再次邀请
     */
    private void goToInvite() {
        ARouter.getInstance()
                .build("/yuepao/SubmitLineActivity")
                .withString("userId", userId)
                .navigation();
    }

    /**
     * 发消息
     */
    private void sendMessage() {
        InitImUtils.chat(nick.getText().toString(), userPhone, userAvtor);
    }

    /**
     * 开始运动
     */
    private void goPlay() {
        ARouter.getInstance()
                .build("/yuepao/GoPlayActivity")
                .withString("id", id)
                .withString("category", category)
                .navigation();
        finish();
    }

    /**
     * 参与者确认到达起点
     */
    private void ParticipantsStartPoint(long id) {
        loading();
        // Participants use the rel endpoint with ParamValue.getOrderId, while publishers use the
        // trip endpoint with getOrderTravelId.
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunTravelRel/", "arriveStartPoint", ParamValue.getOrderId(id)).subscribe(apiData -> {
            showContent();
            Log.e("参与者到达起点数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // On success the details are reloaded so showTip redraws for the status the server
                // now returns.
                initDetailsData(Long.parseLong(category), id);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 发布者确认到达起点
     */
    private void PublisherStartPoint(long id) {
        loading();
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunTravel/", "arriveStartPoint", ParamValue.getOrderTravelId(id)).subscribe(apiData -> {
            showContent();
            Log.e("发布者到达起点数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                initDetailsData(Long.parseLong(category), id);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 查询是否可以运动
     */
    private void checkPlay(long id) {
        loading();
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunTravel/", "goToSports", ParamValue.getOrderTravelId(id)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                goPlay();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 接受对方邀请
     */
    private void sureInvitation(long id) {
        loading();
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunTravel/", "acceptInvitation", ParamValue.getOrderTravelId(id)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                initDetailsData(Long.parseLong(category), id);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 拒绝对方邀请
     */
    private void reFusedInvitation(long id) {
        loading();
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunTravel/", "refuseInvitation", ParamValue.getOrderTravelId(id)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                initDetailsData(Long.parseLong(category), id);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 初始化用户参与者数据
     */
    private void initUserData(long category, long id) {
        // This is the only request that sends intentTravelRelId; it is "0" when the intent did not
        // carry one.
        mRxManage.add(mNetWorkDP.post("https://backend.example/api/v2/runtravel/1/paofuRunTravel/", "selectSignupInPaofuRunTravel", ParamValue.getYuePaoOrderId(category, id, intentTravelRelId)).subscribe(apiData -> {
            showContent();
            Log.e("行程参与者列表信息", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    // A JSON null data field is detected through its text form. It hides the
                    // profile block instead of failing on getAsJsonArray.
                    if (!apiData.get("data").toString().equals("null")) {
                        JsonArray jsonData = apiData.getAsJsonArray("data");
                        Gson gson = new Gson();
                        List<NearUserData> paoOrderDataList = gson.fromJson(jsonData.toString(), new TypeToken<List<NearUserData>>() {
                        }.getType());
                        if (paoOrderDataList.size() > 0) {
                            // Only the first partner is shown, even if the list holds more.
                            NearUserData data = paoOrderDataList.get(0);//只显示一条
                            userId = data.getUserId() + "";
                            userPhone = data.getPhone() + "";
                            if (data.getAvtor() != null) {//头像
                                userAvtor = data.getAvtor();
                                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.getAvtor()), avtor);
                            } else {
                                avtor.setImageResource(R.mipmap.img_user_head);
                            }
                            // A null nickname becomes an empty string, and a null signature
                            // becomes the default idle text.
                            nick.setText(data.getNick() == null ? "" : data.getNick() + "");//昵称
                            sign.setText(data.getPersonalSignature() == null ? "这个人很懒，什么都没有留下~" : data.getPersonalSignature() + "");//签名
                            String sexAgeText = "";
                            // Sex "1" shows 女 and any other number 男. Age is appended, so sex 1
                            // and age 25 give "女 / 25岁"; with no sex it reads " / 25岁".
                            if (data.getSex() != null) {//性别
                                if (Integer.parseInt(data.getSex()) == 1) {
                                    sexAgeText = "女";
                                } else {
                                    sexAgeText = "男";
                                }
                            }
                            if (data.getAge() != null) {//年龄
                                sexAgeText += " / " + data.getAge() + "岁";
                            }
                            sexAge.setText(sexAgeText);

                            // A present score goes through DoubleUtils.to1Double; a missing score
                            // shows "0.0".
                            if (data.getScore() != null) {//分数
                                score.setText(DoubleUtils.to1Double(Double.parseDouble(data.getScore())) + "");
                            } else {
                                score.setText("0.0");
                            }
                            userDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            userDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        userDataLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, throwable -> {
            // Errors only close the loader. The profile keeps whatever it showed before, and no
            // message is given.
            showContent();
        }));
    }

    /**
     * 查询取消的订单是否违约
     */
    private void checkOrderCancelStatus(long orderId, int category) {
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunPromiseTime/", "selectHadPromiseById", ParamValue.getCheckCancelOrderId(orderId, category)).subscribe(apiData -> {
            showContent();
            Log.e("查询是否违约信息", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // A null isBreakPromise leaves the warning and the pay button as they were.
                if (!data.get("isBreakPromise").toString().equals("null")) {
                    boolean isBreakPromise = data.get("isBreakPromise").getAsBoolean();
                    if (isBreakPromise) {//false 未违约、true 违约
                        cancelWarningLayout.setVisibility(View.VISIBLE);
                        // isPay is read only for a breach, so a non-breach response may omit it.
                        boolean isPay = data.get("isPay").getAsBoolean();
                        if (isPay) {//false 未支付、true 已支付
                            cancelWarningTip.setText("本次取消是您的责任，已扣除违约金¥10元");
                            gotoPayLayout.setVisibility(View.GONE);
                        } else {
                            cancelWarningTip.setText("本次取消是您的责任，在规定时间内需支付违约金¥10元，否则平台将自动取消所有跑步。");
                            gotoPayLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cancelWarningLayout.setVisibility(View.GONE);
                    }

                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 获取钱包余额
     */
    void getMoney() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://backend.example/api/v2/user/1/paofuUserWallet/", "detail", "").subscribe(apiData -> {
            showContent();
            Log.e("钱包数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                String unBlockMoney = "0.00";
                if (!apiData.get("data").toString().equals("null")) {
                    JsonObject object = apiData.getAsJsonObject("data");
                    unBlockMoney = DoubleUtils.to2Double(object.get("unBlockMoney").getAsDouble());
                } else {
                    unBlockMoney = "0.00";
                }
                // The amount is the constant 10, not a value from the server. The balance is shown
                // but not compared with it here.
                YuePaoPayPwdDialog dialog = new YuePaoPayPwdDialog(getActivity(), R.style.dialog,
                        DoubleUtils.to2Double(10), unBlockMoney, "约跑-违约金", new YuePaoPayPwdDialog.Call() {
                    @Override
                    public void getPwd(String payPwd) {
                        // The password reaches payCancelMoney only after Md5Algorithm.getMD5Str
                        // has processed it; the raw entry is not sent.
                        payCancelMoney(Long.parseLong(id), Md5Algorithm.getInstance().getMD5Str(payPwd));
                    }
                });
                dialog.dialogShow();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 支付违约金
     */
    final void payCancelMoney(long id, String payPwd) {
        mRxManage.add(mNetWorkDP.post("https://backend.example/api/v2/runtravel/1/paofuRunTravelRel/", "payPromiseMoney", ParamValue.getPayOrderId(id + "", payPwd)).subscribe(apiData -> {
            showContent();
            Log.e("支付违约金信息", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("支付成功");
                initDetailsData(Long.parseLong(category), id);
            } else {
                showContent();
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected())//检查网络连接
            {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }
    /*加载数据*/
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * Same overlay key as loading, with a submitting caption.
     */
    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Every message in this class, including server error texts, is shown as a long toast.
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /***********************生命周期***********************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//地图
    }

    /**
     * Details reload on every resume, so returning from the cancel, alarm or help screens shows
     * the current status without extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();//地图
        // Parses both extras on every resume. A missing or non-numeric id or category throws here.
        initDetailsData(Long.parseLong(category), Long.parseLong(id));
    }

    /**
     * Pauses map rendering while the screen is hidden, the counterpart of the onResume call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

}
