/*
 * Lets the user pick a place on an AMap map and returns it to the calling screen as a RESULT_OK
 * Intent with the extras addressName, location, latitude, longitude (both as strings), province,
 * city, county and town. On start it takes one device fix, stores the fix's city in cityName and
 * lists points of interest within 10000 m of it. Every camera move sends a reverse-geocode query
 * and a POI search, and each result that arrives through onPoiSearched replaces the list's
 * contents. A city picked on the city screen is geocoded forward, and a typed search is resolved
 * through input tips; both move the camera, which refreshes the list through onCameraChange.
 * cityName is shared by all these queries and is null until the first fix or a city pick sets it.
 */
package com.mitaza.runpay.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Location;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.location.adapter.MapLocationAdapter;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/location/MapLocationActivity")
public class MapLocationActivity extends BaseActivity
        implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    public static final int MAPLOCATION_CODE = 1011;

    @BindView(R.id.shop_register_data_title)
    TitleView title;
    @BindView(R.id.shop_register_mv)
    MapView shopRegisterMv;
    @BindView(R.id.location_search_text_ed)
    EditText locationSearchTextEd;
    @BindView(R.id.poi_lv)
    ListView poiLv;
    @BindView(R.id.location_city_tv)
    TextView locationCityTv;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private String addressName;
    /**
     * Camera centre from the latest onCameraChange, overwritten on every move.
     */
    private LatLng target;
    /**
     * Same centre as a services-API point; it is the point handed to the reverse-geocode query.
     */
    private LatLonPoint latLonPoint;
    /**
     * Backing list given to the adapter at construction; onPoiSearched clears it before handing
     * the adapter a new list.
     */
    private List<Location> locations = new ArrayList<>();
    private MapLocationAdapter adapter;
    /**
     * City used to scope every POI and input-tip query; set by the first fix or by the city
     * picker.
     */
    private String cityName;


    /**
     * Blank or whitespace-only input is trimmed to empty and ignored, so no tip request or loading
     * dialog starts.
     */
    @OnClick(R.id.search_tv)
    public void searchTv() {
        String inputText = locationSearchTextEd.getText().toString().trim();
        if (!TextUtils.isEmpty(inputText)) {
            doInputSearchQuery(inputText, cityName);
        }
    }

    /**
     * Request code 1012 is the one onActivityResult checks to read the chosen cityName.
     */
    @OnClick(R.id.location_city_layout)
    public void locationCityLayout() {
        ARouter.getInstance().build("/location/MapCityListActivity")
                .navigation(getActivity(), 1012);
    }

    @OnClick(R.id.bt_onLocation)
    public void onLocation() {
        // Requests a single fix and returns it directly, skipping map selection; a null fix or
        // nonzero error code only shows a toast and leaves the screen open.
        LocationManagement.getOneLocation(getActivity(), aMapLocation -> {
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                toastShow("获取定位信息失败");
                return;
            }
            Log.e("定位", aMapLocation.getAddress() + "Latitude=" + aMapLocation.getLatitude() + "Longitude=" + aMapLocation.getLongitude());
            // Uses the same extra keys as the list-row path, with town taken from the fix's
            // street.
            Intent intent = new Intent();
            intent.putExtra("addressName", aMapLocation.getAddress());
            intent.putExtra("location", aMapLocation.getLocationDetail());
            intent.putExtra("latitude", String.valueOf(aMapLocation.getLatitude()));
            intent.putExtra("longitude", String.valueOf(aMapLocation.getLongitude()));
            intent.putExtra("province", aMapLocation.getProvince());
            intent.putExtra("city", aMapLocation.getCity());
            intent.putExtra("county", aMapLocation.getDistrict());
            intent.putExtra("town", aMapLocation.getStreet());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_location;
    }

    @Override
    protected void initData() {
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                MapLocationActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The MapView must get onCreate before setMap calls getMap on it.
        shopRegisterMv.onCreate(savedInstanceState);// 地图必须实现生命周期
        setMap();
        setMapUI();
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Row callback: packs the tapped Location into the result Intent and closes the screen.
        adapter = new MapLocationAdapter(getActivity(), locations, new MapLocationAdapter.Call() {
            @Override
            public void action(Location location) {
                Intent intent = new Intent();
                intent.putExtra("addressName", location.getLocationAss());
                intent.putExtra("location", location.getLocation());
                intent.putExtra("latitude", String.valueOf(location.getLatitude()));
                intent.putExtra("longitude", String.valueOf(location.getLongitude()));
                intent.putExtra("province", location.getProvince());
                intent.putExtra("city", location.getCity());
                intent.putExtra("county", location.getCounty());
                // A missing street is sent as an empty string, so the caller never reads null for
                // town.
                intent.putExtra("town", location.getStreet() == null ? "" : location.getStreet());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        poiLv.setAdapter(adapter);
        // Initial fix: the city it reports becomes cityName and seeds the first POI list.
        LocationManagement.getOneLocation(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLocationType();//可在其中解析amapLocation获取相应内容。
                        double latitude = amapLocation.getLatitude();//获取纬度
                        double longitude = amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        cityName = amapLocation.getCity();
                        locationCityTv.setText(cityName);
                        // Empty keyword and type, so the search returns any POI in the city; up to
                        // 20 per page, bounded to a 10000 m radius around the fix.
                        PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
                        query.setPageSize(20);
                        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
                        poiSearch.setOnPoiSearchListener(MapLocationActivity.this);
                        poiSearch.searchPOIAsyn();
                    } else {
                        // A failed fix is only logged; cityName stays unset and the list stays
                        // empty until the camera moves.
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });

    }

    /**
     * Shows the loading dialog, then asks for input tips limited to cityName; onGetInputtips
     * closes the dialog and handles the answer.
     */
    protected void doInputSearchQuery(String inputName, String cityName) {
        loading();
        InputtipsQuery inputquery = new InputtipsQuery(inputName, cityName);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);

        inputTips.requestInputtipsAsyn();
    }

    /**
     * Keyword POI search limited to cityName, first page of at most 3 results, within 10000 m of
     * latLonPoint; the search is only issued when latLonPoint is non-null.
     */
    protected void doSearchQuery(String keyWord, String cityName, LatLonPoint latLonPoint) {
        loading();
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", cityName);
        query.setCityLimit(true);

        query.setPageSize(3);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        if (latLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以latLonPoint为中心，10000米范围内
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 10000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 设置地图Map
     */
    void setMap() {
        // Enables the my-location layer with a custom icon centred by the 0.5/0.5 anchor and a
        // transparent accuracy circle.
        aMap = shopRegisterMv.getMap();
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                .myLocationIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.img_map_location))
                .anchor(0.5f, 0.5f)
                .strokeColor(Color.TRANSPARENT)
                .radiusFillColor(Color.TRANSPARENT)
                .strokeWidth(0);// 这里显示的定位偏移的白点
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.isTrafficEnabled();
        // Zoom is clamped to levels 15 through 18, and the map opens at 16.
        aMap.setMinZoomLevel(15);
        aMap.setMaxZoomLevel(18);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // From here on every camera move reaches onCameraChange.
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * 移动到地图位置
     */
    void moveMap(double latitude, double longitude) {
        // Moving the camera triggers onCameraChange, so the list refreshes for the new centre
        // without a separate call.
        final LatLng latLng = new LatLng(latitude, longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
    }

    /**
     * 隐藏地图标识
     */
    void setMapUI() {
        // Turns off the scale bar, zoom buttons, compass and built-in locate button; the layout's
        // own bt_onLocation replaces the last.
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false);// 比例尺
        mUiSettings.setZoomControlsEnabled(false);// 是否显示地图缩放按钮
        mUiSettings.setCompassEnabled(false);// 指南针
        mUiSettings.setMyLocationButtonEnabled(false);// 定位按钮
    }

    public void loading() {
        // The class name is the key, so showContent closes the same dialog that loading opened.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * 地图移动过程中响应方法
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Fires repeatedly while the map moves; each call sends a reverse-geocode query (50 m
        // radius, AMap coordinates) and a nearby POI search, and a successful reverse geocode
        // sends one more POI search.
        target = cameraPosition.target;
        latLonPoint = new LatLonPoint(target.latitude, target.longitude);
        RegeocodeQuery rQuery = new RegeocodeQuery(latLonPoint, 50f,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(rQuery); // 异步查询

        // Same empty-keyword query as the initial load, centred on the new camera target instead
        // of the fix.
        PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 10000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 地图移动完成后响应方法
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        shopRegisterMv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shopRegisterMv.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        shopRegisterMv.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shopRegisterMv.onDestroy();
    }

    /**
     * 地址反查响应
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Closes the loading dialog whatever the outcome.
        showContent();
        // 1000 is the only result code treated as success here; any other code, or a result
        // without a formatted address, shows a toast.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
                query.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(getActivity(), query);
                // Searches around the point stored in the answered query, so a late reply is
                // centred on the position that produced it.
                poiSearch.setBound(new PoiSearch.SearchBound(result.getRegeocodeQuery().getPoint(), 10000));
                poiSearch.setOnPoiSearchListener(MapLocationActivity.this);
                poiSearch.searchPOIAsyn();

            } else {
                toastShow("获取定位信息失败");
            }
        } else {
            toastShow("获取定位信息失败");
        }
    }

    /**
     * 地址正查响应
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // A failed code or a null result leaves the current list untouched.
        showContent();
        if (i != 1000 || result == null || result.getPois() == null) {
            return;
        }
        List<Location> locations = new ArrayList<>();
        ArrayList<PoiItem> pois = result.getPois();
        for (PoiItem poi : pois) {
            LatLonPoint latLonPoint = poi.getLatLonPoint();
            // Label joins province, city, district and title; for example province P, city C,
            // district D and title T give PCDT, with T as the short name.
            Location location = new Location(latLonPoint.getLatitude(), latLonPoint.getLongitude(), poi.getProvinceName() + poi.getCityName() + poi.getAdName() + poi.getTitle(), poi.getTitle());
            // The location extra carries the region part alone, PCD in the same example.
            location.setLocation(poi.getProvinceName() + poi.getCityName() + poi.getAdName());
            location.setProvince(poi.getProvinceName());
            location.setCity(poi.getCityName());
            location.setCounty(poi.getAdName());
            locations.add(location);
        }
        // An empty result leaves the previous list showing.
        if (locations.size() > 0) {
            this.locations.clear();
            adapter.setData(locations);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's answer is handled; cityName and its label update before the
        // lookup, so later queries use the new city.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            locationCityTv.setText(cityName);
            GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    if (rCode == 1000) {
                        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                                geocodeResult.getGeocodeAddressList().size() > 0) {
                            // Only the first geocode match is used to move the map.
                            GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                            double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                            double longititude = geocodeAddress.getLatLonPoint().getLongitude();
                            // The adcode is read and discarded.
                            geocodeAddress.getAdcode();
                            moveMap(latitude, longititude);

                        } else {
                            toastShow("地址名出错");
                        }
                    }
                }
            });
            // The city name is trimmed and geocoded with an empty city argument.
            GeocodeQuery geocodeQuery = new GeocodeQuery(cityName.trim(), "");
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        showContent();
        // A null list, or a first tip without coordinates, gives a toast; an empty list ends
        // silently.
        if (tipList == null || (tipList.size() > 0 && tipList.get(0).getPoint() == null)) {
            toastShow("获取定位信息失败");
            return;
        }
        if (tipList.size() > 0) {
            // Only the first tip is used; moving to it refreshes the POI list through
            // onCameraChange.
            Tip tip = tipList.get(0);
            LatLonPoint point = tip.getPoint();
            moveMap(point.getLatitude(), point.getLongitude());

        }

    }
}
