package com.peltemex.xishiguanjia.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

final class PointFEvaluator
  implements TypeEvaluator
{
  /**
   * Linear interpolation on each axis: fraction 0.25 from (0,0) to (4,8) gives (1,2). A new PointF
   * is returned each frame.
   */
  public final Object evaluate(float paramFloat, Object paramObject1, Object paramObject2)
  {
    PointF localPointF1 = (PointF)paramObject1;
    PointF localPointF2 = (PointF)paramObject2;
    float f1 = localPointF1.x + paramFloat * (localPointF2.x - localPointF1.x);
    float f2 = localPointF1.y + paramFloat * (localPointF2.y - localPointF1.y);
    return new PointF(f1, f2);
  }
}
