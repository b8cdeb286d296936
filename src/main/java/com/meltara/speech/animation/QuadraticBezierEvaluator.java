/*
 * Computes points on a quadratic Bezier curve for a property animator. It uses the animator's
 * start and end points and one control point fixed at construction.
 */
package com.meltara.speech.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class QuadraticBezierEvaluator implements TypeEvaluator {
    public PointF controlPoint;
    public QuadraticBezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        PointF point = new PointF();
        // At t = 0.5 the weights are 0.25, 0.5 and 0.25, so the control point contributes half of
        // the midpoint's position.
        point.x = startPoint.x * (1 - t) * (1 - t)
                + 2 * controlPoint.x * t * (1 - t)
                + endPoint.x * t * t;
        point.y = startPoint.y * (1 - t) * (1 - t)
                + 2 * controlPoint.y * t * (1 - t)
                + endPoint.y * t * t;
        return point;
    }
}
