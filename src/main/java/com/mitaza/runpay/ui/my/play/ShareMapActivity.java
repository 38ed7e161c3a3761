/*
 * Shows one exercise record: it fetches the record by sportId, fills in the summary figures and
 * draws the route on an AMap map. initData reads the extras, creates the MapView and then calls
 * initSportData. The response handler sets the texts and passes the parsed sportWay points to
 * drawLine. sportType decides whether the main figure is distance or steps. onResume, onPause and
 * onDestroy are forwarded to the MapView.
 */
package com.mitaza.runpay.ui.my.play;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次运动记录的地图页：运动轨迹（起点、终点）与这次的距离或步数、用时、配速、消耗、时间。
 * 入参 sportId（记录 id），sportType（1 跑步，2 走路）。
 */
@Route(path = "/my/playShareMapActivity")
public class ShareMapActivity extends BaseActivity {

    private MapView mapView;
    private AMap aMap;
    private TextView mainData;
    private TextView mainTip;
    private TextView speedData;
    private TextView speedTip;
    private TextView timeData;
    private TextView energyData;
    private TextView dateTime;
    private String sportId;
    /**
     * Defaults to 1 when the extra is missing, which gives the running layout.
     */
    private int sportType;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_map_view;
    }

    @Override
    protected void initData() {
        sportId = getIntent().getStringExtra("sportId");
        sportType = getIntent().getIntExtra("sportType", 1);
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(this);
        mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mainData = findViewById(R.id.mainData);
        mainTip = findViewById(R.id.mainTip);
        speedData = findViewById(R.id.speedData);
        speedTip = findViewById(R.id.speedTip);
        timeData = findViewById(R.id.timeData);
        energyData = findViewById(R.id.energyData);
        dateTime = findViewById(R.id.dateTime);
        // All four figures share one asset font; createFromAsset throws if the file is absent.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Black.otf");
        mainData.setTypeface(typeface);
        speedData.setTypeface(typeface);
        timeData.setTypeface(typeface);
        energyData.setTypeface(typeface);
        // Starts only after every view is bound, because the response handler writes to all of
        // them.
        initSportData();
    }

    //获取这次运动的记录
    private void initSportData() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/task/1/taskRecordList/", "detail", ParamValue.getSportRecordId(sportId)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // The distance arrives as a string in metres and is turned into kilometres. For
                // example, "5230" becomes 5.23.
                double distance = Double.parseDouble(data.get("distance").getAsString()) / 1000;
                if (sportType == 1) {
                    // 跑步：大字为公里，第二项为平均配速
                    mainTip.setText("公里");
                    mainData.setText(DoubleUtils.to2Double(distance));
                    speedTip.setText("平均配速");
                    speedData.setText(data.get("paceOrWalks").getAsString());
                } else {
                    // 走路：大字为步数，第二项为公里
                    mainTip.setText("步数");
                    mainData.setText(data.get("paceOrWalks").getAsString());
                    speedTip.setText("公里");
                    speedData.setText(DoubleUtils.to2Double(distance));
                }
                timeData.setText(DateUtils.getHMS(Double.parseDouble(data.get("time").getAsString())));
                energyData.setText(data.get("energy").getAsString());
                dateTime.setText(data.get("createTime").getAsString());
                List<LatLng> points = new ArrayList<>();
                // A missing or non-array sportWay leaves points empty, and drawLine then only
                // clears the map.
                if (data.has("sportWay") && data.get("sportWay").isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray("sportWay")) {
                        JsonObject point = e.getAsJsonObject();
                        // Each point must have numeric latitude and longitude fields.
                        points.add(new LatLng(point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()));
                    }
                }
                drawLine(points);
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

    /**
     * 画轨迹：起点、终点标记和路线，镜头移到路线中间，按路线的南北、东西跨度取较大者定缩放级别
     */
    private void drawLine(List<LatLng> points) {
        // Clearing first stops a reload from stacking old markers and lines.
        aMap.clear();
        if (points.isEmpty()) {
            return;
        }
        View startMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_start, mapView, false);
        View endMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_start_run, mapView, false);
        // Start marker at the first point, end marker at the last. With a single point both sit on
        // the same spot.
        aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromView(startMarkerView)).anchor(0.5f, 0.5f));
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromView(endMarkerView)).anchor(0.5f, 0.5f));
        // The route line and fitted zoom need at least two points. A single point is shown at
        // fixed zoom 17.
        if (points.size() > 1) {
            aMap.addPolyline(new PolylineOptions().addAll(points).width(18).geodesic(true)
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));
            LatLng maxLatitude = MapUtils.getMaxLatitude(points);
            LatLng minLatitude = MapUtils.getMinLatitude(points);
            LatLng maxLongitude = MapUtils.getMaxLongitude(points);
            LatLng minLongitude = MapUtils.getMinLongitude(points);
            // The larger of the north-south and east-west spans sets the zoom. For example, spans
            // of 1200 m and 800 m give 1200. The centre is the midpoint of the extreme
            // coordinates, not the average of all points.
            double distance = Math.max(AMapUtils.calculateLineDistance(maxLatitude, minLatitude), AMapUtils.calculateLineDistance(maxLongitude, minLongitude));
            double lat = (maxLatitude.latitude + minLatitude.latitude) / 2;
            double lng = (maxLongitude.longitude + minLongitude.longitude) / 2;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), MapUtils.getLatLngZoom(distance)));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 17));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are forwarded to the MapView after the activity's own calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void loading() {
        // The dialog is keyed by the class name that showContent uses to close it.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
