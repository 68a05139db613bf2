/*
 * On each animation frame, takes the animated PointF, sets the rating bar to its x and ignores its
 * y. A PointFEvaluator-driven animator therefore moves the rating along x.
 */
package com.peltemex.xishiguanjia.utils;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.peltemex.xishiguanjia.view.ColoredRatingBar;

final class RatingAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private ColoredRatingBar ratingBar;

  RatingAnimatorListener(ColoredRatingBar coloredRatingBar)
  {
    this.ratingBar = coloredRatingBar;
  }

  public final void onAnimationUpdate(ValueAnimator valueAnimator)
  {
    PointF pointF = (PointF)valueAnimator.getAnimatedValue();
    float f = pointF.x;
    this.ratingBar.setRating(pointF.x);
  }
}
