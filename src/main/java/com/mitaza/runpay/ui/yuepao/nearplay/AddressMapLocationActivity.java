/*
 * Lets the user pick a start point (type 1) or end point (type 2) by searching places, and returns
 * the chosen name and coordinates to the caller as an activity result. initData reads the type,
 * hooks the keyboard search key, builds the list adapter and requests one device location, whose
 * city and coordinates start a nearby place search. Typed text is geocoded to a point, then a
 * keyword place search runs around that point next to an input-tips query; place results fill the
 * list through the adapter. Tapping a row, or receiving a pick back from the map page, returns
 * addressName, latitude and longitude as strings and finishes.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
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
import com.mitaza.runpay.ui.location.CityListActivity;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.yuepao.adapter.YuePaoMapLocationAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索并选择起跑点或终点地址的页面
 */

@Route(path = "/yuepao/AddressMapLocationActivity")
public class AddressMapLocationActivity extends BaseActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.location_search_text_ed)
    EditText locationSearchTextEd; // 搜索地址的输入框
    @BindView(R.id.location_city_tv)
    TextView locationCityTv; // 搜索哪个城市
    @BindView(R.id.poi_lv)
    ListView poiLv; //数据展示界面

    private YuePaoMapLocationAdapter adapter;
    /**
     * Backs the adapter; onClear empties it and onPoiSearched clears it before handing fresh rows
     * to the adapter.
     */
    private List<Location> locations = new ArrayList<>();

    /**
     * Written only by onCameraChange, from the camera's center.
     */
    private LatLng target; // 目标
    /**
     * Null until the first successful location fix or a city picked from the city list; searches
     * started before then pass a null city.
     */
    private String cityName; //城市名字
    /**
     * Search center used by doSearchQuery; written by onCameraChange and by a successful geocode
     * in changeAddressToLatLng, and null until one of those runs.
     */
    private LatLonPoint latLonPoint; // 经纬度
    private String addressName;
    /**
     * Created in initData with this activity as its listener, so onCameraChange relies on initData
     * having run first.
     */
    private GeocodeSearch geocoderSearch;  // 获得当前的位置信息

    /**
     * Copied from the intent in initData; 1 and 2 choose the hint text and which request code
     * onMap uses, while 0 matches neither branch.
     */
    private int type = 0;

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * Runs the nearby place search and the input-tips query for the trimmed text, using the stored
     * latLonPoint as the center; empty text starts no search.
     */
    public void searchTv() {
        String newText = locationSearchTextEd.getText().toString().trim(); // 地址
        if (TextUtils.isEmpty(newText)) {// 判断 如果我搜索的文本是空
        } else {
            doSearchQuery(newText, cityName, latLonPoint); // 城市名称 和 经纬度 来进行搜索
            doInputSearchQuery(newText, cityName);
        }
    }

    //获取定过城市列表数据
    @OnClick(R.id.location_city_tv)
    public void locationCityLayout() {
        // Opens the city list expecting a result under CityListActivity.MAPCITY_CODE, which
        // onActivityResult reads to update cityName.
        ARouter.getInstance().build("/location/CityListActivity").navigation(getActivity(), CityListActivity.MAPCITY_CODE);
    }

    @OnClick(R.id.iv_map)
    void onMap() {
        // Request codes 1001 and 1002 match the branches in onActivityResult that forward the map
        // page's pick; with type 0 neither branch runs and the tap does nothing.
        if (type == 1) {
            ARouter.getInstance().build("/yuepao/YuePaoMapLocationActivity")
                    .withInt("type",1)
                    .navigation(getActivity(), 1001);
        } else if (type == 2) {
            ARouter.getInstance().build("/yuepao/YuePaoMapLocationActivity")
                    .withInt("type",2)
                    .navigation(getActivity(), 1002);
        }
    }

    @OnClick(R.id.tv_yuepao_record)
    void onRecord() {
    }

    @OnClick(R.id.tv_location_clear)
    void onClear() {

        // Empties the shared list and redraws the rows.
        locations.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_map_location_view;
    }

    @Override
    protected void initData() {

        // A missing extra yields 0, which leaves the layout's hint unchanged and makes onMap do
        // nothing.
        int type = getIntent().getIntExtra("type", 0);
        this.type = type;
        if (type == 1) {
            locationSearchTextEd.setHint("请输入起跑点");

        } else if (type == 2) {

            locationSearchTextEd.setHint("请输入终点");
        }
        //设置状态事件监听
        locationSearchTextEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled, and returning true consumes it; any
                // other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(locationSearchTextEd.getWindowToken(), 0);
                    String content = locationSearchTextEd.getText().toString().trim();
                    // Unlike searchTv, this path geocodes the text to a point first and runs the
                    // place search inside that callback with the new point, while the tips query
                    // starts right away.
                    if (content.isEmpty()) {
                        toastShow("输入内容不能为空");
                    } else {
                        //将字符串转换为latlonpoint对象
                       changeAddressToLatLng(content, cityName);

                        doInputSearchQuery(content, cityName);
                    }
                    return true;
                }
                return false;
            }
        });


        //地址解析
        geocoderSearch = new GeocodeSearch(getActivity()); //地址转换
        geocoderSearch.setOnGeocodeSearchListener(this); // 地址转换的监听
        // Tapping a row returns the place name and its coordinates, turned into strings, with
        // RESULT_OK and closes this page; the map path in onActivityResult returns the same three
        // keys, so the caller sees one result shape.
        adapter = new YuePaoMapLocationAdapter(getActivity(), locations, location -> {
            //点击搜索地址的返回结果的数据方法

            Intent intent = new Intent();
            intent.putExtra("addressName", location.getLocationName());
            intent.putExtra("latitude", String.valueOf(location.getLatitude()));
            intent.putExtra("longitude", String.valueOf(location.getLongitude()));
            setResult(RESULT_OK, intent);
            finish();
        });
        poiLv.setAdapter(adapter);
        //定位到当前位置

        LocationManagement.getOneLocation(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Handles the reply to a single location request; a null location is ignored and a
                // non-zero error code is only logged, leaving cityName unset.
                if (aMapLocation != null) {
                    // On success it sets cityName and the label, then runs an empty-keyword search
                    // of up to 20 places within 500 metres of the fix, so nearby places show
                    // before anything is typed.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        int type = aMapLocation.getLocationType();
                        double latitude = aMapLocation.getLatitude();// 纬度
                        double longitude = aMapLocation.getLongitude();//经度
                        float accuracy = aMapLocation.getAccuracy();//精度信息
                        cityName = aMapLocation.getCity();// 城市信息
                        locationCityTv.setText(cityName);
                        //获取到定位信息后查询附近poi
                        PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
                        query.setPageSize(20);// 设置每页的数据
                        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
                        poiSearch.setOnPoiSearchListener(AddressMapLocationActivity.this);
                        poiSearch.searchPOIAsyn();
                    } else {
                        //定位失败


                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });

    }

    /**
     * 输入提示查询
     *
     * @param keyWord
     */
    protected void doInputSearchQuery(String keyWord, String city) {
        // Shows the loading indicator, which onGetInputtips closes when the tips arrive.
        loading();
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, city);
        //地址搜索
        inputquery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord, String cityName, LatLonPoint latLonPoint) {
        // Opens the loading indicator under this class name; onPoiSearched closes it under the
        // same name.
        loading();

        // A fixed set of place type codes joined by '|' narrows the keyword search; editing this
        // string changes which kinds of places come back.
        String poiType = "120201|120302|141400|141200|170100|060101|050101|110101|150500";
        PoiSearch.Query query = new PoiSearch.Query(keyWord, poiType, cityName);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        // Uses whatever point is stored, so the center is the camera center or the last geocoded
        // point, whichever was written last.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500));// 设置搜索区域为以lp点为圆心，其周围500米范围

        poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
        poiSearch.searchPOIAsyn();// 开始搜索

    }


    public void loading() {
        // Show and close both use the activity's local class name as the tag, so each close
        // matches the show opened by the same activity.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // Each camera move starts a reverse geocode within 50 metres of the new center and an
        // empty-keyword search of up to 20 places within 500 metres; both results come back to
        // this activity's listeners.
        target = cameraPosition.target;
        latLonPoint = new LatLonPoint(target.latitude, target.longitude);
        RegeocodeQuery rQuery = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(rQuery);
        PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
        query.setPageSize(20);// 设置每页的数据
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Closes the loading indicator whatever the outcome; a formatted address under code 1000
        // shows nothing, and every other case shows a failure toast.
        showContent();

        if (rCode == 1000) { //rCode为成功
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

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
        // Closes the loading indicator before any checks, so it also closes when the search fails.
        showContent();
        List<Location> list = new ArrayList<>();
        // A failed code, a null result or a null item list returns early and leaves the current
        // rows on screen.
        if (i != 1000 || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        List<PoiItem> poiItems = poiResult.getPois();//取得第一页的poiitem数据，页数从数字0开始
        for (PoiItem item : poiItems) {
            LatLonPoint point = item.getLatLonPoint();
            // The long name joins province, city, district and title with no separator, so
            // province A, city B, district C and title D give ABCD; the title alone is kept as the
            // short name.
            Location item2 = new Location(point.getLatitude(), point.getLongitude(),
                    item.getProvinceName() + item.getCityName() + item.getAdName() + item.getTitle(), item.getTitle());
            item2.setLocation(item.getProvinceName() + item.getCityName() + item.getAdName());
            item2.setProvince(item.getProvinceName());
            item2.setCity(item.getCityName());
            item2.setCounty(item.getAdName());
            list.add(item2);
        }
        // Only a non-empty page replaces the rows, so a search with no places keeps the previous
        // list.
        if (list.size() > 0) { //  有数据返回
            locations.clear();
            adapter.setData(list);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked city updates cityName and the label, then starts a geocode of the trimmed city
        // name; a successful lookup changes nothing on screen.
        if (requestCode == CityListActivity.MAPCITY_CODE && resultCode == RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            locationCityTv.setText(cityName);

            //将字符串转换为latlonpoint对象
            GeocodeSearch search = new GeocodeSearch(getActivity());
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    // Codes other than 1000 show nothing; only a successful reply with no
                    // addresses shows the toast.
                    if (i == 1000) {
                        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                                geocodeResult.getGeocodeAddressList().size() > 0) {
                            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                            double latitude = address.getLatLonPoint().getLatitude();
                            double longititude = address.getLatLonPoint().getLongitude();
                            String adcode = address.getAdcode();
                        } else {
                            toastShow("地址名出错");
                        }
                    }
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }
            });
            //查询地址的坐标信息
            GeocodeQuery query = new GeocodeQuery(cityName.trim(), "");
            search.getFromLocationNameAsyn(query);
        }
        // The map page's pick, under either request code, is forwarded as the same three string
        // extras, so the caller gets the same result shape as when a row is tapped.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 地图页面返回数据展示
            Intent intent = new Intent();
            intent.putExtra("addressName", data.getStringExtra("addressName"));
            intent.putExtra("latitude", data.getStringExtra("latitude"));
            intent.putExtra("longitude", data.getStringExtra("longitude"));
            setResult(RESULT_OK, intent);
            finish();
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            // 地图页面返回数据展示
            Intent intent = new Intent();
            intent.putExtra("addressName", data.getStringExtra("addressName"));
            intent.putExtra("latitude", data.getStringExtra("latitude"));
            intent.putExtra("longitude", data.getStringExtra("longitude"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 转换地址为 LatLonPoint 对象
     *
     * @param content
     * @param cityName
     */
    void changeAddressToLatLng(String content, String cityName) {
        //将字符串转换为latlonpoint对象
        GeocodeSearch search = new GeocodeSearch(getActivity());
        // The callback takes the first geocoded match, stores it as latLonPoint and only then runs
        // the place search, so the search center follows the typed text rather than the camera.
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longititude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        Log.e("地址", cityName + "***" + latitude + "****" + longititude);
                        latLonPoint = new LatLonPoint(latitude, longititude);
                        doSearchQuery(content, cityName, latLonPoint);
                    } else {
                        toastShow("地址名出错");
                    }
                }
            }
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        //查询地址的坐标信息
        GeocodeQuery query = new GeocodeQuery((cityName == null ? "" : cityName) + content, "");
        // The query text is the city name, or nothing when it is null, followed by the typed text,
        // so city X and text Y give XY, with an empty second argument.
        search.getFromLocationNameAsyn(query);
    }

    /**
     * 数据监听
     *
     * @param list
     * @param rcode
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rcode) {
        // Closes the loading indicator opened by doInputSearchQuery; the returned tips do not
        // change the rows shown in the list.
        showContent();
        if (list != null && list.size() > 0) {
            LatLonPoint point = list.get(0).getPoint();
        }
    }
}
