/*
 * Hides the square fragment's title container when the animation ends. SquareAnimatedPtrHandler
 * attaches it to the hide animation it starts when a refresh is being prepared.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener{
	private SquareAnimatedPtrHandler adapter;
	HideAnimationListener(SquareAnimatedPtrHandler a){
		this.adapter = a;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		adapter.fragment.titleContainer.setVisibility(View.GONE);
	}
}
