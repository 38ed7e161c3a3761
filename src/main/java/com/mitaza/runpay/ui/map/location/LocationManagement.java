/*
 * Requests a single location fix from the AMap client and forwards it to a caller's listener. A
 * static field holds the newest client. Each call destroys any client still in that field, builds
 * a fresh one with the one-shot options from getDefaultOption, wraps the caller's listener and
 * starts locating. The wrapper forwards the fix first, then destroys its own client, and clears
 * the static field only if no later call has replaced it.
 */
package com.mitaza.runpay.ui.map.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Holds one shared client across calls; each request replaces the previous client, and a client
 * is released once its single fix is delivered.
 */
public class LocationManagement {
    /**
     * Newest client. It is null before the first call and again after that client has delivered
     * its fix.
     */
    private static AMapLocationClient locationClient = null;
    /**
     * Replaced on every call, so it only ever holds the options of the latest request.
     */
    private static AMapLocationClientOption locationOption = null;

    /**
     * 开启一次性定位
     */
    public static void getOneLocation(Context context, final AMapLocationListener locationListener){

        // A request made while an earlier one is still pending tears the earlier client down, so
        // only the newest request stays active.
        if(null != locationClient){
            locationClient.onDestroy();
            locationClient = null;
        }

        //初始化client
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        // The client is also kept in a local, so the callback releases exactly this client even
        // after the static field points at a newer one.
        locationClient = client;
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The caller receives the result before the client is destroyed.
                locationListener.onLocationChanged(aMapLocation);
                // 单次定位完成后释放client
                client.onDestroy();
                // Identity check: if another request has already replaced the field, nulling it
                // here would drop the newer client.
                if (locationClient == client) {
                    locationClient = null;
                }
            }
        });

        //先停下
        locationClient.stopLocation();
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Builds a new option set on every call. It asks for high accuracy, one-shot mode with the
     * latest fix, a reverse-geocoded address in Chinese, cached and mock locations allowed, and
     * HTTP.
     */
    public static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //可选，设置是否GPS优先，默认false
        mOption.setGpsFirst(false);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(true);
        //可选，单次定位时获取最新的定位结果
        mOption.setOnceLocationLatest(true);

        //可选，设置定位协议，默认为http，如果设置了https可能会影响到性能
        mOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用缓存定位。默认为true
        mOption.setLocationCacheEnable(true);

        //可选，设置是否允许模拟位置
        mOption.setMockEnable(true);

        //可选，设置逆地址解码语言。默认获取中文。支持中文ZH、英文EN
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);

        return mOption;
    }
}
