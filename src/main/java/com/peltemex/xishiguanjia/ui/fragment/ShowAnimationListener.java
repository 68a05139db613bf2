/*
 * Makes the square fragment's title container visible when the animation ends.
 * SquareAnimatedPtrHandler attaches it to the show animation started in onUIRefreshComplete.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
	private SquareAnimatedPtrHandler adapter;

	ShowAnimationListener(SquareAnimatedPtrHandler a) {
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
		adapter.fragment.titleContainer.setVisibility(View.VISIBLE);
	}

}
