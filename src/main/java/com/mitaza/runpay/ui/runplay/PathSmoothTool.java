/*
 * Smooths a map track in two passes, averaging and then thinning, run in that order by
 * pathOptimize. intensity and minDistance are per-instance settings that the passes read.
 */
package com.mitaza.runpay.ui.runplay;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹平滑：每个点取以它为中心、前后各 intensity 个点的平均（两端窗口对称收窄，起点终点不动），
 * 再去掉与上一保留点过近的点（终点保留）。返回新的列表，不改动传入的列表。
 */
public class PathSmoothTool {
    /**
     * 平滑强度：窗口半宽（点数）
     */
    private int intensity = 3;
    /**
     * 与上一保留点相距不足此值（米）的点被去掉
     */
    private double minDistance = 0.5;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * Lists of 0, 1 or 2 points come back as a copy with nothing changed.
     */
    public List<LatLng> pathOptimize(List<LatLng> originList) {
        if (originList.size() <= 2) {
            return new ArrayList<>(originList);
        }
        return reduceNoisePoint(average(originList));
    }

    private List<LatLng> average(List<LatLng> points) {
        List<LatLng> result = new ArrayList<>();
        int last = points.size() - 1;
        for (int i = 0; i <= last; i++) {
            // w is the half-width clipped by the distance to the nearer end. With 10 points and
            // intensity 3, point 0 gets w 0; point 1 gets w 1 and averages points 0 to 2; point 5
            // gets w 3 and averages points 2 to 8. Each sum is divided by 2w+1.
            int w = Math.min(intensity, Math.min(i, last - i));
            double lat = 0;
            double lng = 0;
            for (int j = i - w; j <= i + w; j++) {
                lat += points.get(j).latitude;
                lng += points.get(j).longitude;
            }
            result.add(new LatLng(lat / (2 * w + 1), lng / (2 * w + 1)));
        }
        return result;
    }

    private List<LatLng> reduceNoisePoint(List<LatLng> points) {
        List<LatLng> result = new ArrayList<>();
        LatLng last = points.get(0);
        result.add(last);
        for (int i = 1; i < points.size(); i++) {
            if (AMapUtils.calculateLineDistance(last, points.get(i)) >= minDistance) {
                last = points.get(i);
                result.add(last);
            } else if (i == points.size() - 1 && result.size() > 1) {
                // 终点总是保留：替换与它过近的上一点
                result.set(result.size() - 1, points.get(i));
            }
        }
        return result;
    }
}
