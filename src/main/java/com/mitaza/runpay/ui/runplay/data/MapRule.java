/*
 * Stateless helpers for run tracking. isUse and checkStatus grade GPS points by distance, time,
 * speed and turning angle, and both measure through getDistance. pace builds a minutes'seconds''
 * string from getSpeedSecond, while runEnergy, getDouble and getDouble0 format numbers for
 * display.
 */
package com.mitaza.runpay.ui.runplay.data;

import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

//地图轨迹点判定规则
public class MapRule {

    /**
     * 返回值
     * 0其他
     * 1合格点
     * 2不合理点
     * 3速度太快
     */
    public static int isUse(LocationSaveData last, LocationSaveData newPoint) {


        LatLng points = new LatLng(last.latitude, last.longitude);
        LatLng pointNew = new LatLng(newPoint.latitude, newPoint.longitude);

        double distance = getDistance(points, pointNew);
        // The date difference is divided by 1000 and truncated, and abs makes the order of the two
        // points irrelevant; a gap under 1000 gives time 0 and therefore code 2.
        int time = (int) (Math.abs(newPoint.date - last.date) / 1000);


        double speed;//米/秒
        DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
        String dis = df.format(distance);
        distance = Double.parseDouble(dis);


        // This rejects points with no elapsed time or less than 1 m apart, and it also keeps the
        // division below from dividing by zero.
        if (time <= 0||distance<1) return 2;//不合理点
        else speed = distance / time;

        Log.e("定位", "速度=" + speed + "距离=" + distance + "秒数="+time);


            // Worked cases: 300 m in 40 s gives 2; 100 m in 10 s is 10 m/s and gives 3; 15 m in 5
            // s is 3 m/s under 20 m and gives 1. Code 0 is left only for 20 to 200 m at no more
            // than 0.01 m/s.
            if (distance > 200 && time > 30) {
                return 2;
            } else {
                if (speed >= 7f && time >= 1) return 3;
                else if (distance > 0.1 && distance < 20 && time > 0)
                    return 1;
                else if (speed > 0.01 && speed < 7 && distance > 0.5) return 1;
            }

            return 0;

    }

    /**
     * 检查坐标点状态
     */
    public static int checkStatus(LocationSaveData startPoint, LocationSaveData lastPoint, LocationSaveData endPoint) {
        // Returns 1 when endPoint is within 0.5 m of startPoint, or when the angle at lastPoint,
        // between its sides to startPoint and endPoint, lies in (0, 50] degrees; otherwise it
        // returns 0.
        int tempStatus = 0;
        LatLng startLatLng = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        LatLng tempLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        double ac = getDistance(startLatLng, tempLatLng);
        double ab = getDistance(startLatLng, new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()));
        double bc = getDistance(new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()),
                tempLatLng);
        if (ac <= 0.5) {
            tempStatus = 1;
        } else {
            if (ab > 0 && bc > 0 && ac > 0) {
                // Law of cosines. For ab = 100, bc = 100, ac = 50, cos is 0.875, about 29 degrees,
                // so the result is 1; a straight line with ac = 200 gives 180 degrees and 0. If
                // rounding pushes cos past ±1, acos returns NaN and both angle checks fail.
                double cos = (ab * ab + bc * bc - ac * ac) / (2 * ab * bc);
                double angleACB = Math.acos(cos);
                double angle = Math.toDegrees(angleACB);  //弧度转换角度
                if (angle > 0 && angle <= 50) {
                    tempStatus = 1;
                }
            }
        }
        return tempStatus;
    }

    /***
     * 获取两点距离
     */
    public static double getDistance(LatLng points, LatLng pointNew) {

        DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
        // calculateLineDistance returns a float. The '.##' pattern rounds it to two decimals,
        // half-even by default, and Locale.US keeps '.' as the separator so parseDouble can read
        // the text back.
        String dis = df.format(AMapUtils.calculateLineDistance(points, pointNew));

        return Double.parseDouble(dis);
    }

    /***
     * 配速公式
     */
    public static String pace(double meter, long time) {
        int paceS = getSpeedSecond(meter,time);
        if(paceS<= 0){
            return "00'00''";
        }
        else if(paceS< 10){
            return "00'0"+paceS+"''";
        }
        else if(paceS< 60){
            return "00'"+paceS+"''";
        }
        else {
            // Example: 2500 m in 900 gives paceS 360, so min is 6, second is 0, and the result is
            // "06'00''".
            int min=paceS/60;
            // The '>60' string appears only above 60 whole minutes; 3659 still formats as 60'59''.
            if(min> 60){
                return ">60";
            }
            int second=paceS%60;
            String minStr=min< 10?"0"+min+"'":min+"'";
            String secondStr=second< 10?"0"+second+"''":second+"''";
            return minStr+secondStr;
        }
    }

    public static int getSpeedSecond(double meter, long time) {
        if(meter<= 0||time<0) return 0;
        // Time divided by kilometres, truncated: 900 over 2.5 km is 360. A tiny positive meter
        // makes a huge quotient, which the int cast caps at Integer.MAX_VALUE, so pace shows
        // '>60'.
        return (int) (time / (meter / 1000));
    }

    /**
     * 计算热量
     */
    public static String runEnergy(double kilometre, double weight) {
        // Example: 5 km at weight 60 gives 310.8, which '#' rounds to "311"; abs keeps a negative
        // product from printing a minus sign.
        double result = Math.abs(1.036 * kilometre * weight);
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(result);
    }

    //Decimal格式化数字类型
    public static String getDouble(double qian) {
        //定义java.text.DecimalFormat 对象
        DecimalFormat df = new DecimalFormat("#0.00");
        // '#0.00' always prints two decimals, e.g. 3.456 becomes "3.46", and uses the default
        // locale's separator, unlike getDistance.
        return df.format(qian);
    }

    public static String getDouble0(double qian) {
        //定义java.text.DecimalFormat 对象
        DecimalFormat df = new DecimalFormat("#0");
        // '#0' rounds half-even to a whole number, so 2.5 becomes "2".
        return df.format(qian);
    }
}
