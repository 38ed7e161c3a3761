/*
 * Shows the record of a finished running order. It reads "id" and "category" from the launching
 * intent and sends three independent requests: order details, the first signed-up user, and the
 * sport record. Their callbacks fill the text views and draw on an AMap map that shares one
 * camera, marker set and zoom state. The details callback stores the start and end coordinates,
 * adds markers, starts an asynchronous walking-route search and then fetches the existing
 * appraisal to show stars and tags. The walking-route listener is registered in onInitRoute and
 * draws the route as a grey polyline. The sport record draws a smoothed red track from its saved
 * points, while one-shot location fixes keep the current coordinates and marker used for
 * navigation. Clicks open chat, an alarm page, a comment dialog that posts an appraisal, a
 * customer center page fed by the cached detail JSON, or an external map app.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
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
import com.mitaza.runpay.ui.dialog.YuePaoOrderCommentDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.runplay.PathSmoothTool;
import com.mitaza.runpay.ui.runplay.data.LocationSaveData;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
import com.mitaza.runpay.ui.yuepao.data.NearUserData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MapContainer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this page by this path; callers must supply numeric "id" and "category" string
 * extras for any data to load.
 */
@Route(path = "/yuepao/YuePaoFinishOrderActivity")
public class YuePaoFinishOrderActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.bt_navi)
    TextView bt_navi;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.runDistance)
    TextView runDistance;
    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.destination)
    TextView destination;
    /**
     * Its lifecycle is forwarded by hand in initData, onResume, onPause and onDestroy; setMap
     * reads the map from it only after onCreate.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.userLocation)
    AutoLinearLayout userLocation;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.sexAge)
    TextView sexAge;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.userRunTime)
    TextView userRunTime;
    @BindView(R.id.userRunDistance)
    TextView userRunDistance;
    @BindView(R.id.userRunSpeed)
    TextView userRunSpeed;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Error or empty panel. Clicking it re-sends all three data requests through onRefresh.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.avtor)
    ImageView avtor;
    /**
     * Its text is set by initDetailsData according to the category in the response.
     */
    @BindView(R.id.runIncomeTip)
    TextView runIncomeTip;
    @BindView(R.id.runIncome)
    TextView runIncome;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.map_container)
    MapContainer map_container;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.userRunEnergy)
    TextView userRunEnergy;
    //评论
    @BindView(R.id.commentTip)
    TextView commentTip;
    @BindView(R.id.score)
    TextView score;
    /**
     * Tapping it opens the comment dialog. getPublishAppraise disables it once a stored appraisal
     * with a star level above zero is found, so a second appraisal cannot be opened from here.
     */
    @BindView(R.id.commentLayout)
    AutoLinearLayout commentLayout;
    /**
     * Shows the stored appraisal tags as chips, filled by setAdapterTabData.
     */
    @BindView(R.id.tabLayout)
    TagFlowLayout tabLayout;
    /**
     * The five stars are collected into starImg in initData in the order star1 to star5, so list
     * index 0 is star1.
     */
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;

    /**
     * Loaded from assets in initTextType and applied only to the time, distance and speed figures.
     */
    private Typeface typeface;
    private AMap aMap;
    /**
     * startMarker is created by the first successful location fix and then only moved.
     * locationMarker is added by drawRoute at whatever current coordinates exist at that moment.
     */
    private Marker startMarker = null, locationMarker = null;
    /**
     * Zoom level for the route overview. It starts at 16 and is replaced by moveLayer from the
     * start-to-end distance.
     */
    private int layerIndex = 16;
    /**
     * Stays 0.0 until a location fix succeeds. It is the source point in the AMap navigation URI
     * and the position of locationMarker.
     */
    private double currentLongitude = 0.0, currentLatitude = 0.0;
    private String currentAddress = "";
    /**
     * Destination name passed to toGaodeNavi.
     */
    private String toAddress = "";
    private String travelId = "";
    /**
     * travelId and category hold the raw intent strings. They are parsed to long for every request
     * and compared as strings when choosing the appraisal type.
     */
    private String category = "";
    /**
     * Both stay null until the details response has been parsed; onNavi reads startLatLng as the
     * navigation target.
     */
    private LatLng startLatLng = null, endLatLng = null;
    /**
     * Id holds the detail record's id as text, which getPublishAppraise uses instead of travelId
     * to look up the stored appraisal.
     */
    private String userId = "", Id = "";
    private RouteSearch routeSearch;
    /**
     * Filled from the first signup entry and passed to the chat call along with the shown nick.
     */
    private String userPhone = "", userAvtor = "";
    private List<ImageView> starImg = new ArrayList<>();
    /**
     * Labels for star levels 1 to 5, read at index level minus one; a level of 4 shows tips[3].
     */
    private String[] tips = {"非常不满意", "不满意", "一般", "比较满意", "非常满意，无可挑剔"};
    /**
     * Raw JSON of the detail "data" object, cached for the customer center page. It keeps its
     * initial value until a details response succeeds.
     */
    private String detailsJsonData = "";

    @Override
    protected Activity getActivity() {
        return YuePaoFinishOrderActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yuepao_finish_order_view;
    }

    /**
     * The order matters here. The map must exist before any callback draws on it, and onInitRoute
     * must create routeSearch before the details callback calls drawRoute.
     */
    @Override
    protected void initData() {
        // Must precede setMap, because getMap is only valid on a created MapView.
        mMapView.onCreate(savedInstanceState);
        map_container.setScrollView(scrollView);
        setMap();
        initTextType();

        // Type 0 places the position marker without moving the camera, so the route overview set
        // later by moveLayer is not overridden.
        startLocation(0);

        travelId = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");

        onInitRoute();

        // All three requests are skipped unless both extras are non-empty. Each parse expects a
        // plain integer string.
        if (!category.equals("") && !travelId.equals("")) {
            initUserData(Long.parseLong(category), Long.parseLong(travelId));
            initDetailsData(Long.parseLong(category), Long.parseLong(travelId));
            getSportData(Long.parseLong(travelId));
        }

        starImg.add(star1);
        starImg.add(star2);
        starImg.add(star3);
        starImg.add(star4);
        starImg.add(star5);

        // The navigation and locate controls are hidden, although their click cases stay wired.
        bt_navi.setVisibility(View.GONE);
        userLocation.setVisibility(View.GONE);

    }

    /**
     * 选中
     */
    private void selectStar(int index) {
        for (int i = 0; i < starImg.size(); i++) {
            if (i <= index) {
                starImg.get(i).setImageResource(R.mipmap.collect_true);
            } else {
                starImg.get(i).setImageResource(R.mipmap.collect_false);
            }
        }
    }

    private void initTextType() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/DINCond-Black.otf");

        userRunTime.setTypeface(typeface);
        userRunDistance.setTypeface(typeface);
        userRunSpeed.setTypeface(typeface);
    }

    /**
     * Dispatches every bound click by view id. Only back, the chat button and the comment panel
     * act without any further network or location work.
     */
    @OnClick({R.id.bt_back, R.id.bt_navi, R.id.bt_send, R.id.userLocation, R.id.bt_Alarm, R.id.empty, R.id.commentLayout, R.id.helperLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_navi:
                onNavi();
                break;
            case R.id.userLocation:
                mapLocation();
                break;
            case R.id.bt_send: //聊天
                // Before initUserData succeeds, the nick, phone and avatar passed here are still
                // empty.
                InitImUtils.chat(nick.getText().toString(), userPhone, userAvtor);
                break;
            case R.id.bt_Alarm: //一键报警
                // Takes one fresh location fix. It stores the fix's city in every case, then opens
                // the alarm page with travelId and the coordinates.
                LocationManagement.getOneLocation(Utils.getContext(),
                        new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                //保存定位的城市
                                ActivityUtil.setLocalCity(aMapLocation.getCity());

                                // A fix with a latitude or longitude that is zero or negative,
                                // including a failed 0,0 fix, does not open the alarm page.
                                if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                                    ARouter.getInstance().build("/yuepao/OneClickAlarmActivity")
                                            .withString("id", travelId)
                                            .withDouble("latitude", aMapLocation.getLatitude())
                                            .withDouble("longitude", aMapLocation.getLongitude())
                                            .navigation();
                                }

                            }
                        });
                break;
            case R.id.empty:
                onRefresh();
                break;
            case R.id.commentLayout: //评论
                // The dialog reports the chosen star count and the tag text; the callback turns
                // them into a publish request.
                YuePaoOrderCommentDialog dialog = new YuePaoOrderCommentDialog(getActivity(), R.style.dialog, new YuePaoOrderCommentDialog.Call() {
                    @Override
                    public void action(int star, String tabContent) {
                        Log.e("选择数据", star + "*******" + tabContent);

                        // Maps the intent category to the appraisal travel type: "1" or "2" gives
                        // 1, "3" or "4" gives 2, and any other value keeps the default 1. For
                        // example, category "4" gives type 2.
                        int type = 1;
                        if (category.equals("1") || category.equals("2")) {
                            type = 1;
                        } else if (category.equals("3") || category.equals("4")) {
                            type = 2;
                        }

                        PublishAppraise(star, tabContent, Long.parseLong(travelId), type);
                    }
                });
                dialog.dialogShow();
                break;
            case R.id.helperLayout: //客服中心
                // Forwards the cached detail JSON, so the data passed depends on whether
                // initDetailsData has succeeded yet.
                ARouter.getInstance()
                        .build("/yuepao/CustomerCenterActivity")
                        .withString("data", detailsJsonData)
                        .navigation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 4000 that returns RESULT_OK also closes this page.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
           finish();
        }
    }

    /**
     * 设置tab布局数据
     */
    void setAdapterTabData(List<String> recordDataList) {
        TagAdapter<String> adapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String recordData) {
                TextView tv = (TextView) View.inflate(YuePaoFinishOrderActivity.this.getActivity(),
                        R.layout.tag_item2, null);
                AutoUtils.auto(tv);
                tv.setText(recordData);
                return tv;
            }
        };
        tabLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
    }

    /**
     * Re-sends the same three requests as initData, with the same integer parsing of the intent
     * extras.
     */
    private void onRefresh() {
        initUserData(Long.parseLong(category), Long.parseLong(travelId));
        initDetailsData(Long.parseLong(category), Long.parseLong(travelId));
        getSportData(Long.parseLong(travelId));
    }

    /**
     * Both dialog choices navigate to startLatLng, the order's origin from the details response,
     * and not to the destination.
     */
    private void onNavi() {
        ToastMapDialog toastMapDialog = new ToastMapDialog(this, R.style.dialog, new ToastMapDialog.Call() {
            @Override
            public void action(int type) {
                //1 高德 2 百度
                switch (type) {
                    case 1: //高德地图
                        // Navigation proceeds unless latitude and longitude are both exactly zero.
                        if (startLatLng.latitude != 0 || startLatLng.longitude != 0) {
                            toGaodeNavi(startLatLng.latitude, startLatLng.longitude,toAddress);
                        }

                        break;

                    case 2: //百度地图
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
        startLocation(1);
    }

    /**
     * Type 1 recenters the camera on the fix at zoom 16, and type 0 only updates the marker. The
     * marker view is inflated on every call but used only when the marker is first created.
     */
    private void startLocation(int type) {
        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);

        LocationManagement.getOneLocation(YuePaoFinishOrderActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A failed fix is ignored, so the current coordinates and address keep their
                // previous values, which are 0.0 and empty before the first success.
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                currentAddress = aMapLocation.getAddress();
                Log.e("定位", currentLatitude + "*********" + currentLongitude);
                // Only the first successful fix creates the marker; later fixes fall through to
                // setPosition below.
                if (startMarker == null) {
                    startMarker = aMap.addMarker(new MarkerOptions()
                            .position(new com.amap.api.maps.model.LatLng(currentLatitude, currentLongitude))
                            .icon(BitmapDescriptorFactory.fromView(markerView))
                            .anchor(0.5F, 0.5F));
                }

                if (type == 1) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(currentLatitude, currentLongitude), 16));
                }
                startMarker.setPosition(new com.amap.api.maps.model.LatLng(currentLatitude, currentLongitude));

            }
        });

    }

    /**
     * 地图初始设置
     */
    private void setMap() {
        // Bounds zoom to 10 through 19, starts at 16 and hides the built-in controls and the
        // location layer, so position is shown only through this class's own markers.
        aMap = mMapView.getMap();

        //关闭定位图层
        aMap.setMyLocationEnabled(false);

        //设置限制地图缩放等级
        aMap.setMinZoomLevel(10);//最小
        aMap.setMaxZoomLevel(19);//最大

        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        //控制控件 显示与隐藏
        UiSettings mUiSettings = aMap.getUiSettings();
        //隐藏比例尺
        mUiSettings.setScaleControlsEnabled(false);
        //隐藏缩放控制 按钮
        mUiSettings.setZoomControlsEnabled(false);
        //隐藏指南针
        mUiSettings.setCompassEnabled(false);
        //隐藏定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Only walking results are handled, because drawRoute issues only walking queries; the bus,
     * drive and ride callbacks are left empty.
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
                // Any code other than 1000, or a missing or empty path list, draws nothing.
                if (i != 1000 || walkRouteResult == null
                        || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
                    return;
                }
                // Only the first path is drawn; its LatLonPoints are converted to map LatLngs one
                // by one.
                List<LatLonPoint> points = walkRouteResult.getPaths().get(0).getPolyline();

                // The distance is only logged, and the int cast drops the fractional metres.
                int distance = (int) walkRouteResult.getPaths().get(0).getDistance();
                Log.e("路线", "总距离=" + distance);

                for (LatLonPoint llp : points) {
                    mOriginListData.add(new LatLng(llp.getLatitude(), llp.getLongitude()));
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
     * Adds a position marker at the current coordinates, which are 0.0, 0.0 if no fix has arrived
     * yet. When both ends are known it adds start and end markers, requests a walking route and
     * frames both points.
     */
    private void drawRoute(LatLng startLatLng, LatLng endLatLng) {
        locationMarker = null;

        View markerView = LayoutInflater.from(this).inflate(R.layout.shop_map_marker2, mMapView, false);

        View startMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_start, mMapView, false);
        View endtMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_line_end, mMapView, false);

        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(new com.amap.api.maps.model.LatLng(currentLatitude, currentLongitude))
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5F, 0.5F));


        if (startLatLng != null && endLatLng != null) {

            aMap.addMarker(new MarkerOptions()
                    .position(startLatLng)
                    .icon(BitmapDescriptorFactory.fromView(startMarkerView))
                    .anchor(0.5F, 0.5F));

            aMap.addMarker(new MarkerOptions()
                    .position(endLatLng)
                    .icon(BitmapDescriptorFactory.fromView(endtMarkerView))
                    .anchor(0.5F, 0.5F));


            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                    new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
            // Walking query with mode 0. The result arrives later in onWalkRouteSearched, which
            // draws it.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            //异步路径规划步行模式查询
            routeSearch.calculateWalkRouteAsyn(query);

            //动态布局地图
            moveLayer(startLatLng, endLatLng);

        }
    }


    /**
     * Centers the camera halfway between the two points, at a zoom chosen by MapUtils from their
     * straight-line distance in metres.
     */
    private void moveLayer(LatLng startLatLng, LatLng endLatLng) {
        //用于计算两个经纬度点之间的距离。
        double distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
        layerIndex = MapUtils.getLatLngZoom(distance);

        //判断最小值
        double minLat = startLatLng.latitude < endLatLng.latitude ? startLatLng.latitude : endLatLng.latitude;

        //判断最小值
        double minLng = startLatLng.longitude < endLatLng.longitude ? startLatLng.longitude : endLatLng.longitude;

        //获取两个之间间距的一半
        double changeLatLng = Math.abs(startLatLng.latitude - endLatLng.latitude) / 2;
        double changeLng = Math.abs(startLatLng.longitude - endLatLng.longitude) / 2;

        // Minimum plus half the gap equals the midpoint. For latitudes 30.0 and 30.2, min 30.0
        // plus 0.1 gives 30.1, and the same holds for longitude.
        double newLat = minLat + changeLatLng;
        double newLng = minLng + changeLng;

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(newLat, newLng), layerIndex));

    }


    /**
     * Draws the planned walking route as a grey geodesic polyline at zIndex 200.
     */
    void drawLine(List<LatLng> mOriginList) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int lineWeight;
        // Line width depends on display width in pixels: a 720-wide screen gets 12, and 1080 or
        // wider gets 18.
        if (size.x < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }

        if (mOriginList.size() > 0) {

            aMap.addPolyline(new PolylineOptions().
                    zIndex(200f)
                    .addAll(mOriginList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color_333333)));
        }
    }

    /**
     * Draws the recorded sport track in the accent colour, using the same width rule as drawLine.
     */
    void drawLine2(List<LatLng> mOriginList) {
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
            // Smooths the raw points with intensity 3 before drawing, so the line follows the
            // optimized list and not the recorded one.
            PathSmoothTool mpathSmoothTool = new PathSmoothTool();
            mpathSmoothTool.setIntensity(3);
            List<LatLng> pathOptimizeList = mpathSmoothTool.pathOptimize(mOriginList);


            aMap.addPolyline(new PolylineOptions().
                    zIndex(200f)
                    .addAll(pathOptimizeList)
                    .width(lineWeight)
                    .geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color_FC0853)));
        }
    }


    //第三方跳转百度地图
    public void toBaidu(double toLatitude, double toLongitude) {

        // MapUtils returns the converted point as [latitude, longitude], and those values go into
        // the geocoder URI.
        double[] LatLngs = MapUtils.changeBaiduLatLng(toLatitude, toLongitude);

        double toLatitude2 = LatLngs[0];
        double toLongitude2 = LatLngs[1];

        // Without the package installed, only a toast is shown.
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("baidumap://map/geocoder?location=" + toLatitude2 + "," + toLongitude2));
            startActivity(intent);
        } else {
            toastShow("请先下载安装百度地图方可导航");
        }

    }

    //第三方跳转高德地图
    public void toGaodeNavi(double toLatitude, double toLongitude, String toAddress) {

        if (isAvilible(this, "com.autonavi.minimap")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://route?sourceApplication=跑付&slat=" + currentLatitude + "&slon=" + currentLongitude + "&sname=" + Uri.encode(currentAddress) + "&dlat=" + toLatitude + "&dlon=" + toLongitude + "&dname=" + Uri.encode(toAddress) + "&dev=0&t=2"));
            startActivity(intent);
        } else {
            toastShow("请先下载安装高德地图方可导航");
        }
    }

    /**
     * Collects the names of all packages returned by getInstalledPackages(0) and checks whether
     * the given name is among them; a null list yields false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 获取详情
     */
    private void initDetailsData(long category, long id) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/runtravel/1/paofuRunTravel/", "getPaofuRunTravelDetailByCategory",
                        ParamValue.getYuePaoOrderId(category, id))
                        .subscribe(apiData -> {
                            showContent();
                            if (apiData.get("code").getAsInt() == 200) {
                                try {
                                    JsonObject jsonData = apiData.getAsJsonObject("data");

                                    //缓存给下一页传值
                                    detailsJsonData = jsonData.toString();

                                    DetailsData detailsData = new Gson().fromJson(jsonData.toString(), DetailsData.class);
                                    if (detailsData.getStartTime() != null) {
                                        startTime.setText("" + detailsData.getStartTime());
                                    }

                                    if (detailsData.getRunDistance() != null) {
                                        // runDistance is in metres and is divided by 1000 before
                                        // two-decimal formatting; "5230" becomes 5.23.
                                        runDistance.setText("跑步大约" + DoubleUtils.to2Double(Double.parseDouble(detailsData.getRunDistance()) / 1000.0) + "公里");
                                    }

                                    if (detailsData.getCategory() != null) {
                                        // Uses the category from the response, not the intent.
                                        // Values 1 or 2 label the amount as a commission and 3 or
                                        // 4 as earnings; other values leave both views unchanged.
                                        int categoryType = Integer.parseInt(detailsData.getCategory());
                                        if (categoryType == 1 || categoryType == 2) {
                                            if (detailsData.getTravelAmount() != null) {
                                                Double income = Double.parseDouble(detailsData.getTravelAmount());
                                                runIncome.setText("¥" + DoubleUtils.to2Double(income));
                                                runIncomeTip.setText("跑步佣金");
                                            }
                                        } else if (categoryType == 3 || categoryType == 4) {
                                            if (detailsData.getTravelAmount() != null) {
                                                Double income = Double.parseDouble(detailsData.getTravelAmount());
                                                runIncome.setText("¥" + DoubleUtils.to2Double(income));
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


                                    // The coordinates are parsed without null checks. A
                                    // failure here only skips the route; the empty view and the
                                    // appraisal below are still handled.
                                    try {
                                        startLatLng = new LatLng(Double.parseDouble(detailsData.getOriginLatitude()), Double.parseDouble(detailsData.getOriginLongitude()));
                                        endLatLng = new LatLng(Double.parseDouble(detailsData.getDestinationLatitude()), Double.parseDouble(detailsData.getDestinationLongitude()));

                                        //绘制路径
                                        drawRoute(startLatLng, endLatLng);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Hides the empty panel even when the route block above
                                    // failed.
                                    empty.setVisibility(View.GONE);

                                    Id = detailsData.getId() + "";

                                    // Here category is the long parameter, which shadows the
                                    // String field; the 1/2 versus 3/4 mapping matches the one in
                                    // the comment dialog.
                                    int type = 1;
                                    if (category == 1 || category == 2) {
                                        type = 1;
                                    } else if (category == 3 || category == 4) {
                                        type = 2;
                                    }

                                    //回显评论
                                    getPublishAppraise(Long.parseLong(Id), type);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-200 code shows the empty panel with the server's message.
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText(apiData.get("message").getAsString());
                            }

                        }, throwable -> {
                            showContent();
                            empty.setVisibility(View.VISIBLE);
                            // Distinguishes a lost connection from other request failures by icon
                            // and text.
                            if (!NetworkUtils.isConnected()) {
                                empty_icon.setImageResource(R.mipmap.un_network_empty);
                                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                            } else {
                                empty_icon.setImageResource(R.mipmap.un_network);
                                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                            }
                        })
        );

    }

    /**
     * 获取报名列表
     */
    private void initUserData(long category, long id) {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/runtravel/1/paofuRunTravel/", "selectSignupInPaofuRunTravel",
                        ParamValue.getYuePaoOrderId(category, id))
                        .subscribe(apiData -> {
                            showContent();
                            if (apiData.get("code").getAsInt() == 200) {
                                try {
                                    JsonArray jsonData = apiData.getAsJsonArray("data");
                                    // A JSON null "data" is detected by its text form and leaves
                                    // the user views untouched.
                                    if (!apiData.get("data").toString().equals("null")) {

                                        List<NearUserData> paoOrderDataList = new Gson().fromJson(jsonData.toString(), new TypeToken<List<NearUserData>>() {
                                        }.getType());

                                        if (paoOrderDataList.size() > 0) {
                                            NearUserData data = paoOrderDataList.get(0);

                                            userId = data.getUserId();
                                            userPhone = data.getPhone();

                                            if (data.getAvtor() != null) {
                                                userAvtor = data.getAvtor();
                                                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(data.getAvtor()), avtor);
                                            } else {
                                                avtor.setImageResource(R.mipmap.img_user_head);
                                            }

                                            nick.setText(data.getNick() == null ? "" : ("" + data.getNick()));
                                            // A missing signature shows a fixed default line
                                            // instead.
                                            sign.setText(data.getPersonalSignature() == null ? "这个人很懒，什么都没有留下~" : ("" + data.getPersonalSignature()));

                                            String sexAgeText = "";
                                            if (data.getSex() != null) {
                                                // Sex "1" gives 女 and the "her" comment prompt, and
                                                // any other number gives 男 and the "him" prompt.
                                                if (Integer.parseInt(data.getSex()) == 1) {
                                                    sexAgeText = "女";
                                                    commentTip.setText("对她进行评论");
                                                } else {
                                                    sexAgeText = "男";
                                                    commentTip.setText("对他进行评论");
                                                }
                                            }

                                            if (data.getAge() != null) {
                                                // With sex 1 and age 25 the text is "女 / 25岁"; with
                                                // no sex it starts with " / ".
                                                sexAgeText = sexAgeText + " / " + data.getAge() + "岁";
                                            }

                                            sexAge.setText(sexAgeText);

                                            if (data.getScore() != null) {
                                                // Score is shown to one decimal; a missing score
                                                // shows "0.0".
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
                            // Failures only close the loading indicator; the user views keep their
                            // layout defaults.
                            showContent();
                        })
        );
    }

    /**
     * 获取运动数据
     */
    private void getSportData(long id) {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/runtravel/1/paofuRunTravelSportRecord/", "detail",
                        ParamValue.getTravelId(id))
                        .subscribe(apiData -> {
                            showContent();
                            if (apiData.get("code").getAsInt() == 200) {
                                // A null record leaves every sport view and the map track
                                // unchanged.
                                if ("null".equals(apiData.get("data").toString())) {
                                    return;
                                }

                                JsonObject data = apiData.getAsJsonObject("data");


                                if (!data.get("paceOrWalks").toString().equals("null")) {
                                    userRunSpeed.setText("" + data.get("paceOrWalks").getAsString());
                                }
                                if (!data.get("distance").toString().equals("null")) {
                                    userRunDistance.setText("" + data.get("distance").getAsString());
                                }
                                if (!data.get("time").toString().equals("null")) {
                                    userRunTime.setText("" + data.get("time").getAsString());
                                }

                                if(!data.get("energy").toString().equals("null")){
                                    userRunEnergy.setText("恭喜您，本次运动消耗了"+data.get("energy").getAsString()+"kcal");
                                }

                                // An empty array draws no track.
                                JsonArray jsonArray = data.getAsJsonArray("sportWay");

                                if (jsonArray.size() > 0) {
                                    List<LocationSaveData> locationSaveList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LocationSaveData>>() {
                                    }.getType());

                                    if (locationSaveList.size() > 0) {
                                        List<LatLng> latLngList = new ArrayList<>();
                                        for (LocationSaveData locationSaveData : locationSaveList) {
                                            // Converts each saved point to a map LatLng before
                                            // smoothing in drawLine2.
                                            latLngList.add(new LatLng(locationSaveData.getLatitude(), locationSaveData.longitude));
                                        }

                                        drawLine2(latLngList);
                                    }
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
     * 提交评论
     */
    private void PublishAppraise(int appraiseLevel, String appraiseTag, long id, int travelType) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/runtravel/1/paofuRunTravelAppraise/", "publishAppraise",
                        ParamValue.publishAppraiseDate(appraiseLevel, appraiseTag, id, travelType))
                        .subscribe(apiData -> {
                            showContent();
                            if (apiData.get("code").getAsInt() == 200) {
                                toastShow("感谢您对此次行程的评论");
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
     * 获取评论
     */
    private void getPublishAppraise(long id, int travelType) {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/runtravel/1/paofuRunTravelAppraise/", "detail",
                        ParamValue.publishAppraiseDate(id, travelType))
                        .subscribe(apiData -> {
                            showContent();
                            Log.e("评论回显", apiData.toString());
                            if (apiData.get("code").getAsInt() == 200) {

                                if (!apiData.get("data").toString().equals("null")) {
                                    JsonObject data = apiData.getAsJsonObject("data");

                                    if(!data.get("appraiseLevel").toString().equals("null")){
                                        // DecimalFormat("0") rounds half to even, so 3.5 becomes
                                        // 4, 4.5 becomes 4 and 2.4 becomes 2.
                                        int star = Integer.parseInt(new DecimalFormat("0").format(data.get("appraiseLevel").getAsDouble()));

                                        // A level of 4 shows tips[3] and fills star1 to star4.
                                        // Only levels 1 to 5 match the five stars and tips.
                                        if(star > 0){
                                            commentTip.setText(tips[star-1]);
                                            selectStar(star-1);
                                            commentLayout.setEnabled(false);
                                        }
                                    }

                                    if(!data.get("appraiseTag").toString().equals("null")){
                                        // Tags are stored comma-separated, and each piece becomes
                                        // one chip.
                                        String[] arrs = data.get("appraiseTag").getAsString().split(",");

                                        List<String> list = new ArrayList<>();
                                        for(int i =0; i< arrs.length;i++){
                                            list.add(arrs[i]);
                                        }
                                        setAdapterTabData(list);
                                    }
                                }else{
                                    commentLayout.setEnabled(true);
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
     * The loading indicator is keyed by this class's local name, the same key showContent closes.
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

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * Each lifecycle override forwards to the MapView after the superclass call, so the map
     * pauses, resumes and is destroyed with the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
