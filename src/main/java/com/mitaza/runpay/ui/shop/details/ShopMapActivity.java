/*
 * Shows the shop's position on a map, draws a walking route from the user's current location, and
 * can hand navigation off to an external map app. onCreate sets up the map and reads the shop's
 * coordinates, address and icon from the launching Intent. It then asks LocationManagement for a
 * single location fix while a loading indicator is shown. When the fix arrives, the camera centres
 * on the shop at a distance-based zoom, and one second later a timer task starts an asynchronous
 * walking route query and adds user and shop markers. The route listener draws the first returned
 * path as a polyline. currentLatitude and currentLongitude stay 0 until a fix succeeds, and the
 * user-location button and toGaodeNavi read them as they are.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.dialog.ToastMapDialog;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/shop/ShopMapActivity")
public class ShopMapActivity extends Activity {
    private TitleView title;
    private MapView mMapView;
    private AMap aMap;
    private RouteSearch routeSearch;
    private View userMarkerView;
    private View shopMarkerView;

    private AutoLinearLayout userLocation;
    private AutoLinearLayout shopLocation;
    private ImageView businessIcon;
    private TextView address;
    private double currentLatitude;
    private double currentLongitude;
    private double shopLatitude;
    private double shopLongitude;
    /**
     * shopName and shopAddress are replaced by Intent extras in initMap and become null when the
     * extra is missing.
     */
    private String shopName = "";
    private String shopAddress = "";
    private String currentAddress = "";
    /**
     * Created for each successful fix and kept so onDestroy can cancel the pending
     * route-and-marker task.
     */
    private Timer timer;

    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Picks the status bar icon style from a color resource's luminance. At 0.5 or above (1.0
        // for pure white) the light-status-bar flag gives dark icons; below it only the
        // stable-layout flag is set.
        double lum = ColorUtils.calculateLuminance(getResources().getColor(R.color.color_FFFFFF));
        if(lum >= 0.5) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.shop_map_view);
        mMapView= findViewById(R.id.mapView);
        // The MapView must receive the activity's lifecycle calls, starting with this onCreate
        // with the saved state; onResume, onPause, onSaveInstanceState and onDestroy below forward
        // the rest.
        mMapView.onCreate(savedInstanceState);
        // Order matters: setMapUI needs aMap from setMap, and the location callback needs
        // routeSearch from onInitRoute. It also needs the shop coordinates and shopMarkerView from
        // initMap.
        setMap();
        setMapUI();
        onInitRoute();
        initMap();
        //返回键
        title = findViewById(R.id.title);
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });
        userLocation = findViewById(R.id.userLocation);
        userLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first successful fix this centres on 0,0, since the coordinates still
                // hold their default.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude,currentLongitude),16));
            }
        });
        shopLocation = findViewById(R.id.shopLocation);
        shopLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopLatitude,shopLongitude),16));
            }
        });
        LinearLayout bt_nav = findViewById(R.id.bt_nav);
        bt_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports 1 for toGaodeNavi and 2 for toBaidu; any other type is
                // ignored.
                ToastMapDialog toastMapDialog = new ToastMapDialog(ShopMapActivity.this, R.style.dialog, new ToastMapDialog.Call() {
                    @Override
                    public void action(int type) {
                        switch (type){
                            case 1:
                                toGaodeNavi();
                                break;
                            case 2:
                                toBaidu();
                                break;
                        }
                    }
                });
                toastMapDialog.dialogShow();
            }
        });
        // Inflated with mMapView only as the parent for layout parameters, without attaching; it
        // is rendered into a marker bitmap later by the timer task.
        userMarkerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView,false);
        // Closed by showContent at the top of the callback, so the indicator is dismissed whether
        // or not the fix succeeds.
        loading();
        LocationManagement.getOneLocation(this,
            new AMapLocationListener() {// 异步返回的定位结果
                @Override
                public void onLocationChanged(AMapLocation location) {
                    showContent();
                    // On a null result, a non-zero error code or a finishing activity, the map
                    // keeps only what initMap set: no route, no markers and no camera move.
                    if (location == null || location.getErrorCode() != 0 || isFinishing()) {
                        return;
                    }
                    currentLongitude = location.getLongitude();
                    currentLatitude = location.getLatitude();
                    currentAddress = location.getAddress();
                    // The task runs once, 1000 ms after the fix, on the Timer's own thread, and
                    // reads the shared coordinate fields at that moment.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                    new LatLonPoint(currentLatitude, currentLongitude),
                                    new LatLonPoint(shopLatitude, shopLongitude));
                            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                            // The result arrives asynchronously in onWalkRouteSearched, which
                            // onInitRoute registered.
                            routeSearch.calculateWalkRouteAsyn(query);
                            // Each marker icon is its inflated view rendered to a bitmap, and
                            // anchor(0.5f, 0.5f) centres that bitmap on the coordinate.
                            aMap.addMarker(new MarkerOptions().
                                    position(new LatLng(currentLatitude,currentLongitude)).
                                    icon(BitmapDescriptorFactory.fromView(userMarkerView)).
                                    anchor(0.5f, 0.5f));
                            aMap.addMarker(new MarkerOptions().
                                    position(new LatLng(shopLatitude,shopLongitude)).
                                    icon(BitmapDescriptorFactory.fromView(shopMarkerView)).
                                    anchor(0.5f, 0.5f));
                        }
                    }, 1000);

                    // Straight-line distance in metres between user and shop;
                    // MapUtils.getLatLngZoom turns it into the zoom level used to centre on the
                    // shop.
                    double toDistance = AMapUtils.calculateLineDistance(
                            new LatLng(currentLatitude,currentLongitude),
                            new LatLng(shopLatitude,shopLongitude));
                    int layer = MapUtils.getLatLngZoom(toDistance);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopLatitude,shopLongitude),layer));
                }
            });
    }
    public void getLocation(){

    }
    public void toBaidu(){
        // The shop coordinates are converted by MapUtils.changeBaiduLatLng, and its two entries go
        // into the location parameter in array order; the user's position is not passed.
        double[] LatLngs = MapUtils.changeBaiduLatLng(shopLatitude, shopLongitude);
        // Launches only when this package is installed; otherwise a long toast asks the user to
        // install it first.
        if(isAvilible(this,"com.baidu.BaiduMap")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "baidumap://map/geocoder?location=" + LatLngs[0] + "," + LatLngs[1]));
            startActivity(intent);
        }else {
            toastShow("请先下载安装百度地图方可导航");
        }
    }
    public void toGaodeNavi(){
        if(isAvilible(this,"com.autonavi.minimap")){
            // Builds a route URI from the last fix to the shop, URI-encoding the two addresses
            // because they can hold spaces, commas and non-ASCII text. Before any fix the start is
            // 0,0 with an empty name.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "androidamap://route?sourceApplication=跑付" +
                            "&slat=" + currentLatitude +
                            "&slon=" + currentLongitude +
                            "&sname=" + Uri.encode(currentAddress) +
                            "&dlat=" + shopLatitude +
                            "&dlon=" + shopLongitude +
                            "&dname=" + Uri.encode(shopAddress) +
                            "&dev=0" +
                            "&t=2"));
            startActivity(intent);
        }else {
            toastShow("请先下载安装高德地图方可导航");
        }
    }
    /**
     * Returns true only when packageName exactly matches a package name returned by
     * getInstalledPackages; a null list yields false.
     */
    private boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 设置地图
     */
    void setMap(){
        // The AMap is fetched from the MapView once and reused, and the built-in location layer is
        // turned off, so the user's position appears only as the custom marker added after a fix.
        if(aMap == null){
            aMap = mMapView.getMap();
        }
        aMap.setMyLocationEnabled(false);
    }
    /**
     * 地图样式
     */
    void setMapUI(){
        // All four built-in controls are hidden, leaving the layout's own buttons to move the
        // camera.
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false);//比例尺控件
        mUiSettings.setZoomControlsEnabled(false);//缩放按钮控件
        mUiSettings.setCompassEnabled(false);//指南针
        mUiSettings.setMyLocationButtonEnabled(false);
    }
    void initMap(){
        // Missing lat or lng extras default to 0, which puts the shop at 0,0.
        shopLatitude = getIntent().getDoubleExtra("lat",0);
        shopLongitude = getIntent().getDoubleExtra("lng",0);
        shopName = getIntent().getStringExtra("shopName");
        shopAddress = getIntent().getStringExtra("address");
        String icon = getIntent().getStringExtra("businessImg");

        // Inflated unattached like the user marker; the network icon is requested into it here,
        // and the view is rendered into the shop marker one second after a fix.
        shopMarkerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker, mMapView,false);
        address = findViewById(R.id.address);
        address.setText("地址："+shopAddress);
        businessIcon = shopMarkerView.findViewById(R.id.businessIcon);
        ImageUtils.setCircleCropImageFromNetwork(icon,businessIcon);
    }
    private void onInitRoute(){
        routeSearch = new RouteSearch(this);
        // Only walk results are handled; the bus, drive and ride callbacks do nothing, since only
        // walk queries are issued.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                List<LatLng> mOriginListData = new ArrayList<>();         //定义绘制线路数据结构
                if (walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                // Only the first path is drawn, with its polyline points converted from the search
                // API's LatLonPoint to the map's LatLng.
                List<LatLonPoint> points = walkRouteResult.getPaths().get(0).getPolyline();  //获取每个点(线段集合)
                // The distance is truncated to whole metres and only logged.
                int distance = (int) walkRouteResult.getPaths().get(0).getDistance();        //获取距离
                Log.e("路线","总距离="+distance);
                //循环取出每隔点数据
                for (LatLonPoint llp : points) {
                    mOriginListData.add(new LatLng(llp.getLatitude(), llp.getLongitude()));  //添加到data列表中
                }
                if(mOriginListData.size()>0){
                    drawLine(mOriginListData);     //调用绘制线路函数
                }

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }
    void drawLine(List<LatLng> mOriginList){
        // Line width in pixels follows the display width: 720 px wide gives 12, and 1080 or 1440
        // gives 18.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int widthPixels = size.x;
        int lineWeight = 0;
        if (widthPixels < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }
        if(mOriginList.size()>0) {
            // A zIndex of 200 draws the route above overlays with a lower z, and geodesic makes
            // the segments follow great-circle arcs.
            aMap.addPolyline(new PolylineOptions()
                    .zIndex(200)
                    .addAll(mOriginList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));                   //线路颜色
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when no fix succeeded; cancelling it drops the route-and-marker task if
        // that task has not run yet.
        if (timer != null) {
            timer.cancel();
        }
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
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    private void loading() {
        // The loading dialog is keyed by getLocalClassName, so showContent closes this same one.
        LoadingUtils.showLoading2(this, getLocalClassName(),"定位中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
