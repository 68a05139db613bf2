package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltemex.xishiguanjia.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Animates the title container out in onUIRefreshPrepare and back in onUIRefreshComplete. It
 * redraws the user list in onUIReset.
 */
final class SquareAnimatedPtrHandler implements PtrUIHandler {
	final SquareFragmentV2 fragment;
	SquareAnimatedPtrHandler(SquareFragmentV2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * Hides the title container with an animation.
	 */
	@Override
	public final void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
		Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.top_to_hide);
		fragment.titleContainer.startAnimation(anim);
		// The container becomes GONE only once the hide animation has finished.
		anim.setAnimationListener(new HideAnimationListener(this));
	}

	@Override
	public final void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
	}
	
	/**
	 * Shows the title container again, without animation if it fails.
	 */
	@Override
	public final void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
		// Skipped when the fragment has no activity, since loading the animation needs one.
		if(fragment.getActivity()!=null){
			try{
				final Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.to_top_show);
				fragment.titleContainer.startAnimation(anim);
				anim.setAnimationListener(new ShowAnimationListener(this));
			}catch(Exception e){
				// If the animation cannot be loaded or started, the container is shown at once,
				// provided the view still exists.
				if(fragment.titleContainer!=null){
					fragment.titleContainer.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public final void onUIPositionChange(PtrFrameLayout in, boolean isUnderTouch, byte status,
			PtrIndicator ptrIndicator) {
	}

	@Override
	public final void onUIReset(PtrFrameLayout frame) {
		fragment.userAdapter.notifyDataSetChanged();
	}

}
