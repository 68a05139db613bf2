/*
 * Hides the chat's more panel and plays the hide animation resource on it. HideAnimationHandler
 * runs this after its 500 ms delay, and it is the counterpart of ShowAnimationRunnable.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltemex.xishiguanjia.R;

final class HideAnimationRunnable implements Runnable {
    private HideAnimationHandler handler;
    
    HideAnimationRunnable(HideAnimationHandler hideAnimationHandler) {
	this.handler = hideAnimationHandler;
    }
    
    @Override
    public final void run() {
	Animation showAnimation = AnimationUtils.loadAnimation(handler.activity.getApplicationContext(), R.anim.hide_animation);
	handler.activity.morePanel.setVisibility(View.GONE);
	handler.activity.morePanel.startAnimation(showAnimation);
    }
}
