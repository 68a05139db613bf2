package com.peltemex.xishiguanjia.utils;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.peltemex.xishiguanjia.view.ColoredRatingBar;

final class RatingAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private ColoredRatingBar ratingBar;

  RatingAnimatorListener(ColoredRatingBar paramColoredRatingBar)
  {
    this.ratingBar = paramColoredRatingBar;
  }

  /**
   * The animated value must be a PointF. Only its x is used as the rating and y is ignored.
   */
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    PointF localPointF = (PointF)paramValueAnimator.getAnimatedValue();
    float f = localPointF.x;
    this.ratingBar.setRating(localPointF.x);
  }
}
