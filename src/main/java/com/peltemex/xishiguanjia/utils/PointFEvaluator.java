/*
 * Interpolates linearly between two PointF values for an animator. For example, fraction 0.5
 * between (0,0) and (10,20) yields (5,10).
 */
package com.peltemex.xishiguanjia.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

final class PointFEvaluator
  implements TypeEvaluator
{
  public final Object evaluate(float fraction, Object startValue, Object endValue)
  {
    PointF pointF1 = (PointF)startValue;
    PointF pointF2 = (PointF)endValue;
    float f1 = pointF1.x + fraction * (pointF2.x - pointF1.x);
    float f2 = pointF1.y + fraction * (pointF2.y - pointF1.y);
    return new PointF(f1, f2);
  }
}
