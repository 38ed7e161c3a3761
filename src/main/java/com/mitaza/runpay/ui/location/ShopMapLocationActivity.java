/*
 * Lets the user pick a place on a map and hands it back to the caller as a RESULT_OK Intent. On
 * start it takes one location fix, shows the city and fills the list with points of interest found
 * around the fix. Each time the camera stops, the map center is reverse-geocoded, and on success a
 * new POI search around that point refills the list. A keyword search or a city picked on another
 * screen only moves the map. Tapping a list row or the locate button returns the same extras:
 * addressName, location, latitude and longitude as strings, province, city, district and town.
 * cityName is shared state that scopes every search after it is set.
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

@Route(path = "/location/ShopMapLocationActivity")
public class ShopMapLocationActivity extends BaseActivity implements
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.shop_register_data_title)
    TitleView title;
    @BindView(R.id.shop_register_mv)
    MapView shopRegisterMv;
    private AMap aMap;
    /**
     * Last camera center, written only in onCameraChangeFinish.
     */
    private LatLng target;
    private GeocodeSearch geocoderSearch;
    private MapLocationAdapter adapter;
    private String addressName;
    /**
     * Backing list handed to the adapter; new results replace its contents through
     * adapter.setData.
     */
    private List<Location> locations = new ArrayList<>();
    public static final int MAPLOCATION_CODE=1011;

    @BindView(R.id.location_city)
    TextView location_city;
    /**
     * Null until the first successful fix or a city pick; it is passed as the city to each search.
     */
    private String cityName;
    @OnClick(R.id.location_city_layout)
    public void locationCityLayout(){
        // Opens the city list for a result; the chosen name comes back in onActivityResult under
        // SEARCH_CITY_CODE.
        ARouter.getInstance().build("/location/CityListActivity").navigation(getActivity(),SEARCH_CITY_CODE);
    }

    @BindView(R.id.location_city_tv)
    TextView locationCityTv;
    @BindView(R.id.location_search_text_ed)
    EditText locationSearchTextEd;
    @BindView(R.id.poi_lv)
    ListView poiLv;

    @OnClick(R.id.search_tv)
    public void searchTv() {
         String loca = locationSearchTextEd.getText().toString().trim();
        // Blank or whitespace-only input starts no search, so no loading dialog is shown.
        if (!TextUtils.isEmpty(loca))
            doInputSearchQuery(loca, cityName);
    }

    private LatLonPoint latLonPoint;

    @OnClick(R.id.bt_onLocation)
    public void onLocation() {
        // Returns the device's own position directly rather than the map center or a list entry.
        LocationManagement.getOneLocation(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // On a null fix or a nonzero error code the screen stays open and only a toast is
                // shown.
                if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                    toastShow("获取定位信息失败");
                    return;
                }
                Log.e("定位",
                        amapLocation.getAddress() + "Latitude=" + amapLocation.getLatitude() + "Longitude=" + amapLocation.getLongitude());
                Intent intent=new Intent();
                // Parts are joined with no separator, so city "A", district "B", street "C" and
                // number "1" give "ABC1".
                intent.putExtra("addressName",amapLocation.getCity()+amapLocation.getDistrict()+amapLocation.getStreet()
                +amapLocation.getStreetNum());intent.putExtra("location",amapLocation.getLocationDetail());
                intent.putExtra("latitude",String.valueOf(amapLocation.getLatitude()));
                intent.putExtra("longitude",String.valueOf(amapLocation.getLongitude()));
                intent.putExtra("province",amapLocation.getProvince());
                intent.putExtra("city",amapLocation.getCity());
                intent.putExtra("district",amapLocation.getDistrict());
                intent.putExtra("town",amapLocation.getStreet());
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK,intent);finish();
            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_location2;
    }

    @Override
    protected void initData() {
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // The MapView needs onCreate before getMap is used, and setMap must run before setMapUI
        // because setMapUI reads aMap.
        shopRegisterMv.onCreate(savedInstanceState);
        setMap();
        setMapUI();

        // Reverse-geocoding client used by onCameraChangeFinish, with results delivered to
        // onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        //搜索结果ListView初始化
         adapter = new MapLocationAdapter(getActivity(), this.locations, new MapLocationAdapter.Call() {
            @Override
            public void action(Location location) {
                //选择结果中记录
                Intent intent=new Intent();
                intent.putExtra("addressName",location.getLocationName());
                intent.putExtra("location",location.getLocation());
                intent.putExtra("latitude",String.valueOf(location.getLatitude()));
                intent.putExtra("longitude",String.valueOf(location.getLongitude()));
                intent.putExtra("province",location.getProvince());
                intent.putExtra("city",location.getCity());
                intent.putExtra("district",location.getCounty()==null?"":location.getCounty());
                intent.putExtra("town",location.getStreet()!=null?location.getStreet():"");
                setResult(RESULT_OK,intent);finish();
            }
        });
        poiLv.setAdapter(adapter);
        // Initial fix: on success it sets both city labels and starts the first POI search; on
        // failure the list stays empty.
        LocationManagement.getOneLocation(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (null != amapLocation) {
                    double latitude = 0;
                    double longitude = 0;
                    double accuracy = 0;
                    // 定位结果解析
                    if (amapLocation.getErrorCode() == 0) {
                        int locationType = amapLocation.getLocationType();
                        //获取纬度
                        latitude = amapLocation.getLatitude();
                        //获取经度
                        longitude = amapLocation.getLongitude();
                        //获取精度
                        accuracy = amapLocation.getAccuracy();
                        // 获取城市
                        cityName = amapLocation.getCity();
                        locationCityTv.setText(cityName);
                        location_city.setText(cityName);
                        // Empty keyword and type search all POIs in cityName, 20 per page, bounded
                        // to 10000 around the fix.
                        PoiSearch.Query query=new PoiSearch.Query("","",cityName);
                        query.setPageSize(20);
                        PoiSearch poiSearch=new PoiSearch(getActivity(),query);
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
                        poiSearch.setOnPoiSearchListener(ShopMapLocationActivity.this);//设置回调数据
                        poiSearch.searchPOIAsyn();//开始检索
                    } else {
                        // Only logged, so cityName stays null and later searches run without a
                        // city.
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    //输入提示搜索
    protected void doInputSearchQuery(String key, String city) {
        //提示加载框
        loading();
        // City-limited tips for the key; onGetInputtips closes the loading dialog and moves the
        // map to the first tip.
        InputtipsQuery inputquery = new InputtipsQuery(key, city);
        //explain:是否将搜索城市限制在地区内
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        //调用输入提示的异步接口
        inputTips.requestInputtipsAsyn();
    }

    //POI地点搜索
    protected void doSearchQuery(String searchKey, String cityName, LatLonPoint lp) {
        //提示加载框
        loading();
        //第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "", cityName);
        //设置是否只搜索指定的城市
        query.setCityLimit(true);
        //设置每页最多返回多少条poiitem
        query.setPageSize(3);
        //设置查第一页
        query.setPageNum(0);
        // A search runs only when a point is given: 3 results, first page, bounded to 2000 around
        // lp.
        if (lp != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            //设置搜索区域
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
            //开始搜索poi
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Turns on the location layer with a custom icon and transparent circle, sets minimum zoom 12
     * and starting zoom 17, then registers this activity for camera events.
     */
    void setMap() {
        aMap = shopRegisterMv.getMap();
        aMap.setMyLocationEnabled(true);
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
        myLocationStyle.myLocationType(1);
        //设置定位蓝点小图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.img_map_location));
        //设置锚
        myLocationStyle.anchor(0.5f, 0.5f);
        //设置定位蓝点的Style
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色

        //设置定位蓝点圆圈的边宽度
        myLocationStyle.strokeWidth(0);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.isTrafficEnabled();
        //最小缩放级别
        aMap.setMinZoomLevel(12);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        //放大地图
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        //添加 针对地图移动过程的回调 监听器
        aMap.setOnCameraChangeListener(this);

    }

    /***
     *地图移动到相应经纬度
     * @param lat
     * @param lon
     */
    void moveMap(double lat, double lon) {
        // Jumps without animation and resets the zoom to 17 whatever the current zoom is.
        LatLng latLng = new LatLng(lat, lon);

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    void setMapUI() {
        // Hides the scale, zoom, compass and my-location controls.
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false);     //比例尺按钮
        mUiSettings.setZoomControlsEnabled(false);      //缩放按钮
        mUiSettings.setCompassEnabled(false);           //指南针
        mUiSettings.setMyLocationButtonEnabled(false);  //设置我的位置按钮是否显示在地图上

    }

    public void loading() {
        // The dialog is keyed by the local class name; showContent closes it with the same key, so
        // the two calls pair up.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String info) {
        ToastTool.showLongToast(info);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Called once the camera settles. It stores the center and reverse-geocodes it with radius
        // 1000, and the follow-up POI search starts from onRegeocodeSearched.
        this.target = cameraPosition.target;
        latLonPoint = new LatLonPoint(this.target.latitude, this.target.longitude);
        //逆地理编码查询地图中心点的地址
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle event forwarded from the activity, so these overrides pass
        // resume, pause, save and destroy on.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shopRegisterMv.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        //结束加载框
        showContent();
        // 1000 is the only result code taken as success; any other code, or a result with no
        // formatted address, gives a toast and leaves the list as it was.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The address text is only checked for presence; the search is centered on the
                // queried point with a 2000 bound and 20 results in cityName.
                PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
                //设置每页最多返回多少条poiitem
                query.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(getActivity(), query);
                poiSearch.setBound(new PoiSearch.SearchBound(regeocodeResult.getRegeocodeQuery().getPoint(), 2000));
                poiSearch.setOnPoiSearchListener(ShopMapLocationActivity.this);//设置回调数据
                poiSearch.searchPOIAsyn();//开始检索
            } else {
                toastShow("获取定位信息失败");
            }
        } else {
            toastShow("获取定位信息失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 结束加载框
        showContent();
        // Local list, separate from the field, so a failed or empty search leaves the shown list
        // unchanged.
        List<Location> locations = new ArrayList<>();
        if (i != 1000 || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        ArrayList<PoiItem> pis = poiResult.getPois();
        for (PoiItem pi : pis) {
            LatLonPoint lps = pi.getLatLonPoint();
            // For province "P", city "C", district "D" and title "T", the name is "PCDT", the
            // short name "T" and the location "PCD".
            Location info = new Location(lps.getLatitude(), lps.getLongitude(), pi.getProvinceName() + pi.getCityName() + pi.getAdName() + pi.getTitle(), pi.getTitle());
            info.setLocation(pi.getProvinceName() + pi.getCityName() + pi.getAdName());
            info.setProvince(pi.getProvinceName());
            info.setCity(pi.getCityName());
            info.setCounty(pi.getAdName());
            locations.add(info);
        }
        // An empty result keeps the previous list.
        if (locations.size() > 0) {

            this.locations.clear();

            adapter.setData(locations);
            // Scrolls back to the first row after a refill.
            poiLv.setSelection(0);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    private static final int SEARCH_CITY_CODE = 1012;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the result is OK, data is expected to carry cityName.
        if (requestCode == SEARCH_CITY_CODE && resultCode == RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            locationCityTv.setText(cityName);
            changeAddressToLatLng(cityName);
        }
    }
    void changeAddressToLatLng(String address){
        // Forward-geocodes the text, using it as both the address and the city, and moves the map
        // to the first match.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                        double longititude = geocodeAddress.getLatLonPoint().getLongitude();
                        String addressName_ = geocodeAddress.getAdcode();
                        moveMap(latitude, longititude);
                    }
                    // The search box is cleared on any success code, even when no match was found.
                    locationSearchTextEd.setText("");
                }
            }
        });
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), address.trim());
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        showContent();
        // With an empty list, or a first tip without a point, the map stays put and only the
        // loading dialog is closed. Otherwise the map moves to the first tip.
        if (list != null && list.size() > 0 && list.get(0).getPoint() != null) {
            LatLonPoint latLonPoint = list.get(0).getPoint();

            moveMap(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        }
    }
}
