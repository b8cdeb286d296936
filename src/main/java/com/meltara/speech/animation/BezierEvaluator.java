/*
 * Computes points on a cubic Bezier curve for a property animator. The animator supplies the start
 * and end points, and the two control points are fixed when the evaluator is built.
 */
package com.meltara.speech.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    public PointF pointF1;
    public PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        PointF point = new PointF();
        // This is the cubic Bernstein form. At t = 0.5 the weights are 0.125, 0.375, 0.375 and
        // 0.125, so the middle of the path is pulled toward the two control points.
        point.x = startPoint.x * (1 - t) * (1 - t) * (1 - t)
                + 3 * pointF1.x * t * (1 - t) * (1 - t)
                + 3 * pointF2.x * t * t * (1 - t)
                + endPoint.x * t * t * t;
        point.y = startPoint.y * (1 - t) * (1 - t) * (1 - t)
                + 3 * pointF1.y * t * (1 - t) * (1 - t)
                + 3 * pointF2.y * t * t * (1 - t)
                + endPoint.y * t * t * t;
        return point;
    }
}
