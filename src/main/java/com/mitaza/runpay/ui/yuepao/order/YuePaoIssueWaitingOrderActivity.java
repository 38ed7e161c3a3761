/*
 * Shows a posted running trip that is waiting for a partner: it loads the trip details and the
 * applicant list from the server, fills the text views, and draws the user's position, origin,
 * destination and a walking route on an AMap map. onResume reads the "id" and "category" extras
 * and sends both requests. The details reply sets startLatLng, endLatLng and detailsJsonData, then
 * drawRoute rebuilds the markers and starts an asynchronous walk search whose callback draws the
 * line. The applicant reply sets typeFlag, which the menu dialogs receive.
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
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.CancelYuePaoLineDialog;
import com.mitaza.runpay.ui.dialog.CancelYuePaoOrderDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.ToastMapDialog;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.yuepao.adapter.NearUserInfoListAdapter2;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.mitaza.runpay.widget.custom.MyListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yuepao/YuePaoIssueWaitingOrderActivity")
public class YuePaoIssueWaitingOrderActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_container)
    MapContainer map_container;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.runDistance)
    TextView runDistance;
    @BindView(R.id.runIncome)
    TextView runIncome;
    @BindView(R.id.runIncomeTip)
    TextView runIncomeTip;
    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.listItem)
    MyListView listItem;
    @BindView(R.id.numTip)
    TextView numTip;
    @BindView(R.id.numTip2)
    TextView numTip2;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    /**
     * Map taken from the MapView in setMap; every marker, polyline and camera move goes through
     * it, so setMap must run before startLocation or drawRoute.
     */
    private AMap aMap;
    /**
     * Marker for the device position. startLocation creates it on the first fix and moves it on
     * later fixes. drawRoute replaces it after clearing the map, so later fixes move the new
     * marker.
     */
    private Marker startMarker = null;
    /**
     * Position marker made by drawRoute at the last known fix; the same object is also stored in
     * startMarker.
     */
    private Marker locationMarker = null;
    /**
     * Zoom used for the route view; it starts at 16 and is replaced by MapUtils.getLatLngZoom in
     * moveLayer.
     */
    private int layerIndex = 16;
    private NearUserInfoListAdapter2 nearUserInfoListAdapter;
    /**
     * List handed to the adapter at construction; replies reach the adapter through setData rather
     * than through this list.
     */
    private List<NearUserData> nearUserData = new ArrayList<>();

    /**
     * Last location fix. It stays 0 until the first successful fix, so drawRoute can place the
     * position marker at 0,0 until startLocation moves it, and the Gaode launch then sends 0,0 as
     * the start.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    /**
     * Address from the last fix; it is URI-encoded into the Gaode navigation request as the start
     * name.
     */
    private String currentAddress = "";
    private String toAddress = "";
    /**
     * Trip id and category come from the intent extras in onResume and are parsed with
     * Long.parseLong at each request, so they must hold decimal numbers.
     */
    private String travelId = "";
    private String category = "";
    /**
     * Trip origin and destination parsed from the details reply. They stay null until it arrives,
     * which the navigation dialog checks before launching.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;

    private RouteSearch routeSearch;
    /**
     * Set to 1 when the last applicant reply held at least one applicant, otherwise 0; passed to
     * both menu dialogs.
     */
    private int typeFlag = 0;
    /**
     * Raw JSON of the last successful details reply. It stays empty until then, and each menu
     * action that forwards it returns early while it is empty.
     */
    private String detailsJsonData = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.issue_waiting_order_view;
    }

    @Override
    protected void initData() {
        // The MapView needs its lifecycle forwarded; this onCreate pairs with the onResume,
        // onPause and onDestroy overrides below.
        mMapView.onCreate(savedInstanceState);
        map_container.setScrollView(scrollView);
        setMap();
        // Tapping an applicant asks for confirmation; on confirm, selectUser posts the trip id and
        // the applicant's user id.
        nearUserInfoListAdapter = new NearUserInfoListAdapter2(getActivity(), nearUserData, new NearUserInfoListAdapter2.Call() {
            @Override
            public void action(NearUserData data) {
                // A sex of "1" picks the female pronoun in the question; any other value picks the
                // male one.
                ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示", "茫茫人海中，是否选择心仪的" + (data.getSex().equals("1") ? "她" : "他") + "?", "确定");
                toastDialog.setOnConfirmListener(view -> {
                    toastDialog.dialogDismiss();
                    // An applicant without a user id is not submitted; the dialog just closes.
                    if (data.getUserId() != null) {
                        selectUser(Long.parseLong(travelId), Long.parseLong(data.getUserId()));
                    }
                });
            }
        });
        listItem.setAdapter(nearUserInfoListAdapter);
        // Type 0 places the position marker without moving the camera, so the view keeps the zoom
        // from setMap until a route arrives.
        startLocation(0);
        // The route listener must exist before drawRoute calls calculateWalkRouteAsyn, which
        // happens only after the details reply.
        onInitRoute();
    }

    @OnClick({R.id.bt_back, R.id.bt_menu, R.id.userLocation, R.id.bt_navi, R.id.empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_menu:
                // typeFlag tells the dialog whether applicants exist. In its callback, type 1
                // opens the customer center, 2 changes the line and 3 opens a second cancel
                // dialog.
                CancelYuePaoOrderDialog dialog = new CancelYuePaoOrderDialog(getActivity(), R.style.dialog, typeFlag, new CancelYuePaoOrderDialog.Call() {
                    @Override
                    public void action(int type) {
                        if (type == 1) {
                            // 客服中心
                            if (detailsJsonData.equals("")) {
                                return;
                            }
                            // Request code 4000: a RESULT_OK reply closes this screen in
                            // onActivityResult.
                            ARouter.getInstance().build("/yuepao/CustomerCenterActivity")
                                    .withString("data", detailsJsonData)
                                    .navigation(getActivity(), 4000);
                        } else if (type == 2) {
                            // 更换线路
                            if (detailsJsonData.equals("")) {
                                return;
                            }
                            // Request code 4001: a RESULT_OK reply reloads the trip details so a
                            // changed line is redrawn.
                            ARouter.getInstance().build("/yuepao/ChangeLineActivity")
                                    .withString("data", detailsJsonData)
                                    .navigation(getActivity(), 4001);
                        } else if (type == 3) {
                            // 取消订单
                            CancelYuePaoLineDialog dialog = new CancelYuePaoLineDialog(getActivity(), R.style.dialog, typeFlag, new CancelYuePaoLineDialog.Call() {
                                @Override
                                public void action(int type) {
                                    if (type == 1) {
                                        // 更换线路
                                        if (detailsJsonData.equals("")) {
                                            return;
                                        }
                                        ARouter.getInstance().build("/yuepao/ChangeLineActivity")
                                                .withString("data", detailsJsonData)
                                                .navigation(getActivity(), 4001);
                                    } else if (type == 2) {
                                        // 取消订单
                                        if (detailsJsonData.equals("")) {
                                            return;
                                        }
                                        // Shares request code 4000 with the customer center, so a
                                        // confirmed cancel also closes this screen.
                                        ARouter.getInstance().build("/yuepao/CancelOrderActivity")
                                                .withString("id", travelId)
                                                .withInt("type", 1)
                                                .navigation(getActivity(), 4000);
                                    }
                                }
                            });
                            dialog.dialogShow();
                        }
                    }
                });
                dialog.dialogShow();
                break;
            case R.id.userLocation:
                mapLocation();
                break;
            case R.id.bt_navi:
                onNavi();
                break;
            // The empty view doubles as a retry button and reloads both the details and the
            // applicants.
            case R.id.empty:
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 4001 && resultCode == RESULT_OK) {
            // After a line change only the details are reloaded; the applicant list and typeFlag
            // keep their values.
            initDetailsData(Long.parseLong(category), Long.parseLong(travelId));
        }
    }

    /**
     * Parses both ids again, so it relies on onResume having stored numeric extras.
     */
    private void onRefresh() {
        initDetailsData(Long.parseLong(category), Long.parseLong(travelId));
        initUserData(Long.parseLong(category), Long.parseLong(travelId));
    }

    /**
     * Both choices navigate to the trip origin startLatLng, not to the destination. Nothing
     * happens if the details have not loaded or the origin is exactly 0,0.
     */
    private void onNavi() {
        ToastMapDialog toastMapDialog = new ToastMapDialog(this, R.style.dialog, new ToastMapDialog.Call() {
            @Override
            public void action(int type) {
                if (type == 1) {
                    if (startLatLng != null && (startLatLng.latitude != 0 || startLatLng.longitude != 0)) {
                        toGaodeNavi(startLatLng.latitude, startLatLng.longitude, toAddress);
                    }
                } else if (type == 2) {
                    if (startLatLng != null && (startLatLng.latitude != 0 || startLatLng.longitude != 0)) {
                        toBaidu(startLatLng.latitude, startLatLng.longitude);
                    }
                }
            }
        });
        toastMapDialog.dialogShow();
    }

    /**
     * The location button asks for a fresh fix with camera recentering.
     */
    private void mapLocation() {
        startLocation(1);
    }

    /**
     * Type 0 only places or moves the marker. Type 1, from the location button, also recenters the
     * camera on the fix at zoom 16.
     */
    private void startLocation(int type) {
        // startMarker类型
        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        // 单次定位
        LocationManagement.getOneLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix with a non-zero error code is dropped, leaving the stored position and the
                // marker unchanged.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                currentAddress = aMapLocation.getAddress();
                Log.e("定位", currentLatitude + "*********" + currentLongitude);
                // Only the first fix creates a marker. Later fixes reuse it through setPosition
                // below, so repeated taps never stack markers.
                if (startMarker == null) {
                    // 当前位置
                    startMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(currentLatitude, currentLongitude))
                            .icon(BitmapDescriptorFactory.fromView(markerView))
                            .anchor(0.5f, 0.5f));
                }
                if (type == 1) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16));
                }
                startMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
            }
        });
    }

    /**
     * Zoom is limited to 10 through 19 and starts at 16. The SDK's own controls are hidden; the
     * layout's userLocation button, handled in onViewClicked, recenters instead.
     */
    private void setMap() {
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(false);
        aMap.setMinZoomLevel(10);
        aMap.setMaxZoomLevel(19);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setScaleControlsEnabled(false);// 控制比例尺控件是否显示
        mUiSettings.setZoomControlsEnabled(false);// 控制缩放按钮是否可见
        mUiSettings.setCompassEnabled(false);// 指南针是否可见
        mUiSettings.setMyLocationButtonEnabled(false); // 是否显示默认的定位按钮
    }

    /**
     * Only walking results are used; the other callbacks are empty because drawRoute issues walk
     * queries only.
     */
    private void onInitRoute() {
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
                // A null result or one without paths draws no line; the markers placed by
                // drawRoute stay on the map.
                if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                // Only the first path is drawn; its distance is logged but not shown.
                List<LatLonPoint> polyline = walkRouteResult.getPaths().get(0).getPolyline();
                int dis = (int) walkRouteResult.getPaths().get(0).getDistance();
                Log.e("路线", "总距离=" + dis);
                for (LatLonPoint latLonPoint : polyline) {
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
     * Clearing removes every marker and polyline, including the old position marker, so the
     * position marker is rebuilt at the last fix before the null check. If either point is null,
     * the map keeps only that marker and no search is made.
     */
    private void drawRoute(LatLng start, LatLng end) {
        aMap.clear();
        locationMarker = null;
        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);
        View startMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_start, mMapView, false);
        View endtMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_end, mMapView, false);

        // 当前位置
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(currentLatitude, currentLongitude))
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5f, 0.5f));

        // Pointing startMarker at the new marker lets later startLocation fixes move it instead of
        // adding another.
        startMarker = locationMarker;
        if (start == null || end == null) {
            return;
        }
        // 起点位置
        aMap.addMarker(new MarkerOptions()
                .position(start)
                .icon(BitmapDescriptorFactory.fromView(startMarkerView))
                .anchor(0.5f, 0.5f));
        // 终点位置
        aMap.addMarker(new MarkerOptions()
                .position(end)
                .icon(BitmapDescriptorFactory.fromView(endtMarkerView))
                .anchor(0.5f, 0.5f));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(end.latitude, end.longitude));
        // The result arrives on the listener set in onInitRoute, which converts the first path and
        // calls drawLine.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);
        // 移动镜头时的边框
        moveLayer(start, end);
    }

    /**
     * Centers the camera halfway between the two points, with the zoom picked from their
     * straight-line distance. For example, with start 30.0,120.0 and end 30.4,120.2, the smaller
     * latitude 30.0 plus half of 0.4 gives 30.2, and the smaller longitude 120.0 plus half of 0.2
     * gives 120.1.
     */
    private void moveLayer(LatLng start, LatLng end) {
        double currentDistance = AMapUtils.calculateLineDistance(start, end);
        layerIndex = MapUtils.getLatLngZoom(currentDistance);
        double latitude = start.latitude < end.latitude ? start.latitude : end.latitude;
        double longitude = start.longitude < end.longitude ? start.longitude : end.longitude;
        double oddsLatitude = Math.abs(start.latitude - end.latitude) / 2 + latitude;
        double oddsLongitude = Math.abs(start.longitude - end.longitude) / 2 + longitude;

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(oddsLatitude, oddsLongitude), layerIndex));
    }


    void drawLine(List<LatLng> mOriginList) {
        // The line is thinner on screens under 1080 pixels wide: 12 there instead of 18.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int lineWeight = 18;
        if (width < 1080) {
            lineWeight = 12;
        }
        if (mOriginList.size() > 0) {
            // zIndex 200 keeps the route above overlays with lower z values; geodesic makes each
            // segment follow the earth's curve.
            aMap.addPolyline(new PolylineOptions()
                    .zIndex(200)
                    .addAll(mOriginList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));
        }
    }

    /**
     * The coordinates pass through MapUtils.changeBaiduLatLng first, and the URI takes element 0
     * then element 1. If the com.baidu.BaiduMap package is not installed, a toast asks the user to
     * install it.
     */
    public void toBaidu(double toLatitude, double toLongitude) {
        double[] LatLngs = MapUtils.changeBaiduLatLng(toLatitude, toLongitude);
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location=" + LatLngs[0] + "," + LatLngs[1]));
            startActivity(intent);
        } else {
            toastShow("请先下载安装百度地图方可导航");
        }
    }

    /**
     * Opens the route screen of the com.autonavi.minimap app from the last fix to the given point,
     * with both names URI-encoded. If that package is missing, a toast is shown instead.
     */
    public void toGaodeNavi(double toLatitude, double toLongitude, String toAddress) {
        if (isAvilible(this, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=跑付" +
                    "&slat=" + currentLatitude +
                    "&slon=" + currentLongitude +
                    "&sname=" + Uri.encode(currentAddress) +
                    "&dlat=" + toLatitude +
                    "&dlon=" + toLongitude +
                    "&dname=" + Uri.encode(toAddress) +
                    "&dev=0" +
                    "&t=2"));
            startActivity(intent);
        } else {
            toastShow("请先下载安装高德地图方可导航");
        }
    }

    /**
     * Collects every installed package name and checks for an exact match; a null list from the
     * package manager gives false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    private void initDetailsData(long category, long id) {
        // On code 200 the reply's data object is stored raw, mapped to DetailsData and shown field
        // by field, skipping null fields. Any other code shows the empty view with the server
        // message.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.runapp.example/api/v2/runtravel/1/paofuRunTravel/",
                "getPaofuRunTravelDetailByCategory",
                ParamValue.getYuePaoOrderId(category, id))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程单详情信息", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            JsonObject data = apiData.getAsJsonObject("data");
                            // Stored before parsing, so the menu works even if a later step in
                            // this block throws.
                            detailsJsonData = data.toString();
                            DetailsData detailsData = new Gson().fromJson(data.toString(), DetailsData.class);
                            if (detailsData.getStartTime() != null) {
                                startTime.setText("" + detailsData.getStartTime());
                            }
                            if (detailsData.getRunDistance() != null) {
                                // The distance string is divided by 1000 and rounded with
                                // DoubleUtils.to2Double, so "3500" becomes about 3.5.
                                runDistance.setText("跑步大约" + DoubleUtils.to2Double(Double.parseDouble(detailsData.getRunDistance()) / 1000) + "公里");
                            }
                            if (detailsData.getCategory() != null) {
                                int categoryType = Integer.parseInt(detailsData.getCategory());
                                // Categories 1 and 2 label the amount as commission, and 3 and 4
                                // label it as earnings. Any other category leaves both amount
                                // views untouched.
                                if (categoryType == 1 || categoryType == 2) {
                                    if (detailsData.getTravelAmount() != null) {
                                        double travelAmount = Double.parseDouble(detailsData.getTravelAmount());
                                        runIncome.setText("¥" + DoubleUtils.to2Double(travelAmount));
                                        runIncomeTip.setText("跑步佣金");
                                    }
                                } else if (categoryType == 3 || categoryType == 4) {
                                    if (detailsData.getTravelAmount() != null) {
                                        double travelAmount = Double.parseDouble(detailsData.getTravelAmount());
                                        runIncome.setText("¥" + DoubleUtils.to2Double(travelAmount));
                                        runIncomeTip.setText("跑步收益");
                                    }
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
                            // The coordinates are parsed without null checks. A missing or
                            // non-numeric value throws, and the catch below only logs it, so no
                            // route is drawn and the empty view keeps its previous visibility.
                            startLatLng = new LatLng(Double.parseDouble(detailsData.getOriginLatitude()), Double.parseDouble(detailsData.getOriginLongitude()));
                            endLatLng = new LatLng(Double.parseDouble(detailsData.getDestinationLatitude()), Double.parseDouble(detailsData.getDestinationLongitude()));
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
                    // On a request failure the empty view shows a no-network icon and text when
                    // offline, otherwise a generic network error.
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

    private void initUserData(long category, long id) {
        // This request opens no loading indicator but still closes it. A non-200 code or a failure
        // leaves the list and typeFlag unchanged.
        mRxManage.add(mNetWorkDP.post("https://api.runapp.example/api/v2/runtravel/1/paofuRunTravel/",
                "selectSignupInPaofuRunTravel",
                ParamValue.getYuePaoOrderId(category, id))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("行程参与者列表信息", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            // A JSON null data field prints as "null" and counts as no applicants.
                            // A reply with no data field at all throws inside the try and is only
                            // logged.
                            if (!apiData.get("data").toString().equals("null")) {
                                JsonArray data = apiData.getAsJsonArray("data");
                                // close runs before parsing, and setData runs only for a non-empty
                                // list.
                                nearUserInfoListAdapter.close();
                                List<NearUserData> paoOrderDataList = new Gson().fromJson(data.toString(), new TypeToken<List<NearUserData>>() {
                                }.getType());
                                // For example, three applicants set typeFlag to 1 and a header
                                // saying three runners want to run with you.
                                if (paoOrderDataList.size() > 0) {
                                    typeFlag = 1;
                                    nearUserInfoListAdapter.setData(paoOrderDataList);
                                    numTip.setText("有" + paoOrderDataList.size() + "位跑友想与您约跑");
                                    numTip2.setText("请选择一人与您一起跑步");
                                } else {
                                    typeFlag = 0;
                                    numTip.setText("暂无跑友报名");
                                    numTip2.setText("");
                                }
                            } else {
                                typeFlag = 0;
                                numTip.setText("暂无跑友报名");
                                numTip2.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    showContent();
                }));
    }

    /**
     * 选择约跑用户
     */
    private void selectUser(long orderId, long userId) {
        // Posts the chosen applicant for this trip. Code 200 shows a toast and closes the screen;
        // other codes show the server message, and failures show an offline or network-error
        // toast.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.runapp.example/api/v2/runtravel/1/paofuRunTravel/",
                "selectApplicant",
                ParamValue.getOrderUserId(orderId, userId))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("恭喜你选择心仪的跑友");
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
                }));
    }

    private void loading() {
        // The loading indicator is keyed by this activity's class name, so showContent closes the
        // one opened here.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        // The extras are read again and both requests are sent on every resume, including after
        // returning from another screen. Both extras must be present, and an empty one skips
        // loading.
        travelId = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");
        if (!category.equals("") && !travelId.equals("")) {
            initDetailsData(Long.parseLong(category), Long.parseLong(travelId));
            initUserData(Long.parseLong(category), Long.parseLong(travelId));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
