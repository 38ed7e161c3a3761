/*
 * Static map helpers that find the extreme points of a coordinate list, pick a zoom level from a
 * distance, check whether a location provider is enabled, and convert a coordinate pair with a
 * fixed formula. The four extreme-point methods share one linear scan pattern and differ only in
 * the field and direction compared.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class MapUtils {


    /*获取最大纬度的点*/
    public static LatLng getMaxLatitude(List<LatLng> locationSaveData) {
        // Starting from the first element means an empty list throws IndexOutOfBoundsException;
        // the strict comparison keeps the earliest point when several tie for the maximum.
        LatLng MaxLatitude = locationSaveData.get(0);
        for (int j = 0; j < locationSaveData.size(); j++) {
            if (MaxLatitude.latitude < locationSaveData.get(j).latitude) {
                MaxLatitude = locationSaveData.get(j);
            }
        }
        // The result is a new LatLng with the same coordinates, not the list's own object.
        return new LatLng(MaxLatitude.latitude, MaxLatitude.longitude);
    }

    /*获取最小纬度的点*/
    public static LatLng getMinLatitude(List<LatLng> locationSaveData) {
        // The same scan as getMaxLatitude with the comparison reversed; ties keep the earliest
        // point.
        LatLng MinLatitude = locationSaveData.get(0);
        for (int j = 0; j < locationSaveData.size(); j++) {
            if (MinLatitude.latitude > locationSaveData.get(j).latitude) {
                MinLatitude = locationSaveData.get(j);
            }
        }
        return new LatLng(MinLatitude.latitude, MinLatitude.longitude);
    }

    /*获取最大经度的点*/
    public static LatLng getMaxLongitude(List<LatLng> locationSaveData) {
        // Ties on longitude keep the earliest point; its latitude comes with it.
        LatLng MaxLongitude = locationSaveData.get(0);
        for (int j = 0; j < locationSaveData.size(); j++) {
            if (MaxLongitude.longitude < locationSaveData.get(j).longitude) {
                MaxLongitude = locationSaveData.get(j);
            }
        }
        return new LatLng(MaxLongitude.latitude, MaxLongitude.longitude);
    }

    /*获取最小经度的点*/
    public static LatLng getMinLongitude(List<LatLng> locationSaveData) {
        // Mirrors getMaxLongitude with the comparison reversed.
        LatLng MinLongitude = locationSaveData.get(0);
        for (int j = 0; j < locationSaveData.size(); j++) {
            if (MinLongitude.longitude > locationSaveData.get(j).longitude) {
                MinLongitude = locationSaveData.get(j);
            }
        }
        return new LatLng(MinLongitude.latitude, MinLongitude.longitude);
    }

    /**
     * 根据跑步距离选择地图合适缩放图级别,distance就是路程，用于选择地图缩放级别
     */
    public static int getLatLngZoom(double distance) {
        int latlngZoom;
        // Each band includes its upper bound, so 300 gives 17 and 301 gives 16; zero, negative and
        // NaN distances fail every test and reach the else branch, which also gives 17.
        if (distance > 0 & distance <= 300) {
            latlngZoom = 17;
        } else if (distance > 300 & distance <= 800) {
            latlngZoom = 16;
        } else if (distance > 800 & distance <= 1500) {
            latlngZoom = 15;
        } else if (distance > 1500 & distance <= 3000) {
            latlngZoom = 14;
        } else if (distance > 3000 & distance <= 4700) {
            latlngZoom = 13;
        } else if (distance > 4700 & distance <= 8000) {
            latlngZoom = 12;
        } else if (distance > 8000 & distance <= 13000) {
            latlngZoom = 11;
        } else if (distance > 13000 & distance <= 20000) {
            latlngZoom = 10;
        } else if (distance > 20000 & distance <= 30000) {
            latlngZoom = 9;
        } else if (distance > 30000) {
            // Any distance above 30000 gives 8, the widest view here.
            latlngZoom = 8;
        } else {
            latlngZoom = 17;
        }
        return latlngZoom;
    }

    /*获取GPS是否开启*/
    public static final boolean isGpsOpen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位获取当前位置，但若岸待在高楼或拥挤的地方，GPS很难接收到卫星信号而失效
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或者移动网络(3G/2G)确定经纬度
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Returns true if either provider is enabled, so network-only location counts as open.
        if (gps || network) {
            return true;
        }
        return false;
    }
    //将经纬度转换为百度坐标，返回 {纬度, 经度}
    public static double[] changeBaiduLatLng(double toLatitude, double toLongitude){
        double lat = toLatitude;
        double lon = toLongitude;
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        // Treats longitude as x and latitude as y. It converts the point to polar form, perturbs
        // the radius and angle with small sine and cosine terms of the scaled coordinates, then
        // adds fixed offsets back in Cartesian form.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        double[] LatLngs = new double[2];
        LatLngs[0] = bd_lat;
        LatLngs[1] = bd_lon;
        return LatLngs;
    }
}
