/*
 * Lets the user pick a place from a map: each camera move reverse-geocodes the map centre, and
 * that result starts a POI search within 500 m of the point. POI hits become list rows, with a
 * "current position" row put first, and tapping any row returns its address, latitude and
 * longitude as string extras with RESULT_OK. A one-shot device fix records the city and runs a
 * first search nearby. The location button and a city chosen from the activity started with
 * request code 1012 only move the camera, so the same geocode-then-search chain refreshes the
 * list. Fields latLonPoint, addressName and cityName carry state between these asynchronous
 * callbacks.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.yuepao.adapter.YuePaoMapLocationAdapter2;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yuepao/YuePaoMapLocationActivity")
public class YuePaoMapLocationActivity extends BaseActivity
									   implements AMap.OnCameraChangeListener,
                                                  GeocodeSearch.OnGeocodeSearchListener,
                                                  PoiSearch.OnPoiSearchListener,
                                                  Inputtips.InputtipsListener {
	@BindView(R.id.shop_register_data_title) TitleView title;
	@BindView(R.id.shop_register_mv) MapView shopRegisterMv;
	@BindView(R.id.poi_lv) ListView poiLv;
	@BindView(R.id.locationImg) ImageView locationImg;
	
	public static final int MAPLOCATION_CODE = 1011;
	private AMap aMap;
	private GeocodeSearch geocoderSearch;
	/**
	 * Last camera centre; onCameraChange sets it together with latLonPoint.
	 */
	private LatLng target;
	/**
	 * Given to the adapter when it is built; onPoiSearched clears it before handing the adapter a
	 * new list.
	 */
	private List<Location> locations = new ArrayList<>();
	/**
	 * Formatted address from the last successful reverse geocode, shown on the leading "current
	 * position" row.
	 */
	private String addressName;
	private YuePaoMapLocationAdapter2 adapter;
	/**
	 * Camera centre as a search point; onPoiSearched reads it for the coordinates of the leading
	 * row.
	 */
	private LatLonPoint latLonPoint;
	/**
	 * City that limits POI queries, set by the first location fix or by the city picker result.
	 */
	private String cityName;
	/**
	 * 1 shows the start icon and 2 the end icon; the adapter also receives it.
	 */
	private int type = 1;
	
	@Override
	protected Activity getActivity() {
		return this;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.yuepao_map_location;
	}
	
	@Override
	protected void initData() {
		// Any value other than 1 or 2 keeps whatever image the layout gives locationImg.
		type = getIntent().getIntExtra("type",1);
		if (type == 1)
			locationImg.setImageResource(R.mipmap.yuepao_start_icon);
		else if (type == 2)
			locationImg.setImageResource(R.mipmap.yuepao_end_icon);
		
		
		title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
			@Override
			public void onBackClick() {
				finish();
			}
			
			@Override
			public void onRightClick() {
			
			}
		});
		
		
		// The MapView gets onCreate before setMap reads its AMap; setMapUI then needs the aMap
		// that setMap assigns.
		shopRegisterMv.onCreate(savedInstanceState);
		setMap();
		setMapUI();
		// Receives the reverse-geocode requests from onCameraChange; replies arrive in
		// onRegeocodeSearched.
		geocoderSearch = new GeocodeSearch(getActivity());
		geocoderSearch.setOnGeocodeSearchListener(this);
		// The row click handler sends the row's address and its coordinates, converted to strings,
		// back to the caller and closes the screen.
		adapter = new YuePaoMapLocationAdapter2(getActivity(),
				type,
				locations,
				info -> {
					Intent intent = new Intent();
					intent.putExtra("addressName", info.getLocationAss());
					intent.putExtra("latitude", String.valueOf(info.getLatitude()));
					intent.putExtra("longitude", String.valueOf(info.getLongitude()));
					setResult(RESULT_OK, intent);
					finish();
				});
		poiLv.setAdapter(adapter);
		
		
		// Gets a single fix. On success it runs a POI search with no keyword or type filter, 10
		// per page, within 500 m of the device, and the results go to onPoiSearched. On failure it
		// only logs.
		LocationManagement.getOneLocation(getActivity(), new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (amapLocation != null) {
					if (amapLocation.getErrorCode() == 0) {
						amapLocation.getLocationType();//获取当前定位类型
						double latitude = amapLocation.getLatitude();//获取纬度
						double longitude = amapLocation.getLongitude();//获取经度
						amapLocation.getAccuracy();//获取精度信息
						cityName = amapLocation.getCity();
						
						PoiSearch.Query query = new PoiSearch.Query("",
								"",
								cityName);
						query.setPageSize(10);
						PoiSearch poiSearch = new PoiSearch(getActivity(), query);
						LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
						poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500));
						poiSearch.setOnPoiSearchListener(YuePaoMapLocationActivity.this);
						poiSearch.searchPOIAsyn();
					} else {
//显示错误信息，ErrCode是错误码，errInfo是错误信息
						Log.e("AmapError",
								"location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" +
										amapLocation.getErrorInfo());
					}
				}
			}
		});
		
	}
	
	//	搜索输入提示tips
	protected void doInputSearchQuery(String s, String city) {
		// The spinner shown here is closed in onGetInputtips; tips are limited to the given city.
		loading();
		InputtipsQuery inputquery = new InputtipsQuery(s, city);
		inputquery.setCityLimit(true);
		Inputtips inputTips = new Inputtips(this, inputquery);
		inputTips.setInputtipsListener(this);
		inputTips.requestInputtipsAsyn();
	}
	
	//根据关键字搜索
	protected void doSearchQuery(String s, String cityCode,
								 LatLonPoint latLonPoint) {
		// Keyword search within cityCode, returning page 0 with at most 3 items, from a 500 m
		// circle around latLonPoint; the third SearchBound argument asks for results sorted by
		// distance.
		loading();
		PoiSearch.Query query = new PoiSearch.Query(s, "", cityCode);
		query.setCityLimit(true);
		query.setPageSize(3);// 设置每页最多返回多少条poiitem
		query.setPageNum(0);//设置查询页码
		// With a null point no search is started.
		if (latLonPoint != null) {
			PoiSearch poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500, true));
			// 设置搜索区域为以latLonPoint为圆心，其周围500米范围
			poiSearch.searchPOIAsyn();//异步搜索
		}
	}
	
	
	@OnClick(R.id.bt_onLocation)
	public void onLocation() {
		// Gets a fresh fix and moves the camera to it; failed or null fixes are ignored without
		// any message.
		LocationManagement.getOneLocation(getActivity(), new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
					return;
				}
				Log.e("定位", aMapLocation.getAddress() + "Latitude=" + aMapLocation.getLatitude() +
						"Longitude=" + aMapLocation.getLongitude());
				moveMap(aMapLocation.getLatitude(), aMapLocation.getLongitude());
			}
		});
	}
	
	/**
	 * Turns on the location marker with a custom icon and transparent accuracy circle, limits zoom
	 * to 10–19, and starts at 16. The camera listener is registered last.
	 */
	void setMap() {
		aMap = shopRegisterMv.getMap();
		aMap.setMyLocationEnabled(true);
		MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
		myLocationStyle
				.myLocationType(1)
				.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.img_map_location))
				.anchor(0.5f, 0.5f)
				.strokeColor(Color.TRANSPARENT)// 设置圆形的边框颜色
				.radiusFillColor(Color.TRANSPARENT)//设置定位蓝点精度圈的填充颜色
				.strokeWidth(0)// 设置圆形的边框粗细
				.showMyLocation(true);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.isTrafficEnabled();
		
		
		aMap.setMinZoomLevel(10);//最小 10
		aMap.setMaxZoomLevel(19);//最大 19
		
		
		aMap.setMyLocationEnabled(true);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		aMap.setOnCameraChangeListener(this);
	}
	
	
	/**
	 * Jumps without animation to zoom 16; the camera change that follows refreshes the address and
	 * POI list.
	 */
	void moveMap(double latitude, double longitude) {
		LatLng ll = new LatLng(latitude, longitude);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll,
				16));
	}
	
	
	/**
	 * 设置地图UI控件
	 */
	void setMapUI() {
		UiSettings settings = aMap.getUiSettings();
		settings.setScaleControlsEnabled(false);//设置地图默认的比例尺是否显示
		settings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
		settings.setCompassEnabled(false);//设置地图默认的指南针是否显示
		settings.setMyLocationButtonEnabled(false);//设置地图默认的定位按钮是否显示
	}
	
	
	/**
	 * The loading dialog is keyed by the activity's class name, and showContent closes it with the
	 * same key.
	 */
	public void loading() {
		LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
	}
	
	public void showContent() {
		LoadingUtils.closeLoading(getActivity().getLocalClassName());
	}
	
	public void toastShow(String s) {
		ToastTool.showLongToast(s);
	}
	
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Runs on every camera change, not just when movement ends, so each one sends a
		// reverse-geocode request for the centre, within a 50 m radius, in AMap coordinates.
		target = cameraPosition.target;
		latLonPoint = new LatLonPoint(target.latitude, target.longitude);
		RegeocodeQuery rQuery = new RegeocodeQuery(latLonPoint, 50, "autonavi");// 开始组织逆编码请求条件
		geocoderSearch.getFromLocationAsyn(rQuery);
	}
	
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The MapView must get each lifecycle call from its host activity, here and in onPause,
		// onSaveInstanceState and onDestroy.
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
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int status) {
		// 1000 is the success status of AMap searches; every other status, null result or missing
		// address only shows a toast.
		showContent();
		if (status == 1000) {
			if (regeocodeResult != null) {
				if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null &&
						regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
					addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
					
					// The POI search is limited to the listed type codes within 500 m of the point
					// in the query that produced this reply, not the current camera centre. That
					// centre may have moved since the request was sent.
					PoiSearch.Query query = new PoiSearch.Query("",
							"120201|120302|141400|141200|170100|060101|050101|110101|150500",
							cityName);
					query.setPageSize(10);
					PoiSearch poiSearch = new PoiSearch(getActivity(), query);
					LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
					poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 500));
					poiSearch.setOnPoiSearchListener(YuePaoMapLocationActivity.this);
					poiSearch.searchPOIAsyn();
					
				} else {
					toastShow("获取定位信息失败");
				}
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
	public void onPoiSearched(PoiResult poiResult, int status) {
		// Closes the spinner before the status check, so it also closes on failure.
		showContent();
		if (status != 1000 || poiResult == null || poiResult.getPois() == null) {
			return;
		}
		// Each POI becomes a row whose full address is province + city + district + title, with
		// the title as its name.
		List<Location> locations = new ArrayList<>();
		ArrayList<PoiItem> pois = poiResult.getPois();
		
		for (int i = 0; i < pois.size(); i++) {
			PoiItem poi = pois.get(i);
			LatLonPoint point = poi.getLatLonPoint();
			Location info = new Location(point.getLatitude(),
					point.getLongitude(),
					poi.getProvinceName() + poi.getCityName() + poi.getAdName() + poi.getTitle(),
					poi.getTitle());
			info.setLocation(poi.getProvinceName() + poi.getCityName() + poi.getAdName());
			info.setProvince(poi.getProvinceName());
			info.setCity(poi.getCityName());
			info.setCounty(poi.getAdName());
			locations.add(info);
		}
		
		// An empty result leaves the old rows in place. Otherwise the rows are replaced, with the
		// camera-centre row first, so 3 POIs give 4 rows.
		if (locations.size() > 0) {
			this.locations.clear();
			Location info = new Location(latLonPoint.getLatitude(),
					latLonPoint.getLongitude(),
					addressName,
					"当前位置");
			locations.add(0, info);
			adapter.setData(locations);
		}
	}
	
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1012 returns a chosen city name; it becomes the POI city filter and is
		// geocoded to move the map there.
		if (requestCode == 1012 && resultCode == RESULT_OK) {
			this.cityName = data.getStringExtra("cityName");
			changeAddressToLatLng(cityName);
		}
	}
	
	/**
	 * Uses its own GeocodeSearch and listener, so the activity's onGeocodeSearched and
	 * onRegeocodeSearched are not involved. The first match moves the camera, no match shows a
	 * toast, and a non-1000 status does nothing.
	 */
	void changeAddressToLatLng(String address) {
		GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
			
			}
			
			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
				
				if (i == 1000) {
					if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
							geocodeResult.getGeocodeAddressList().size() > 0) {
						GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
						double latitude = address.getLatLonPoint().getLatitude();
						double longititude = address.getLatLonPoint().getLongitude();
						address.getAdcode();
						
						moveMap(latitude, longititude);
					} else {
						toastShow("地址名出错");
					}
				}
			}
		});
		
		// The name is trimmed, and the empty city argument leaves the lookup without a city limit.
		GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), "");
		geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
	}
	
	
	@Override
	public void onGetInputtips(List<Tip> list, int i) {
		showContent();
		// Only the first tip is used; the camera moves to its point.
		if (list.size() > 0) {
			Tip tip = list.get(0);
			LatLonPoint point = tip.getPoint();
			moveMap(point.getLatitude(), point.getLongitude());
		}
	}
}
