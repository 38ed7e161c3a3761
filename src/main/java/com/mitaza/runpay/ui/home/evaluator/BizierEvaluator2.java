/*
 * Computes points along a quadratic Bézier curve that runs from the start point to the end point,
 * pulled toward one fixed control point, for an Android animator.
 */
package com.mitaza.runpay.ui.home.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 自定义TypeEvaluator，计算产生一系列Point
 */
public class BizierEvaluator2 implements TypeEvaluator<Point> {

    private Point controllPoint;

    public BizierEvaluator2(Point controllPoint){
        this.controllPoint = controllPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        // Each coordinate is (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int. With start
        // (0,0), control (100,0), end (100,100) and t = 0.5, x = 0 + 50 + 25 = 75 and y = 0 + 0 +
        // 25 = 25.
        int x =(int) ((1-t)*(1-t)*startValue.x+2*t*(1-t)*controllPoint.x+t*t*endValue.x);
        int y =(int) ((1-t)*(1-t)*startValue.y+2*t*(1-t)*controllPoint.y+t*t*endValue.y);
        return new Point(x,y);
    }
}
