/*
 * Makes the chat's more panel visible and plays the show animation on it.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltemex.xishiguanjia.R;

final class ShowAnimationRunnable implements Runnable {
    private ChatActivity activity;
    
    ShowAnimationRunnable(ChatActivity chatActivity) {
	this.activity = chatActivity;
    }
    
    @Override
    public final void run() {
	Animation showAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.show_animation);
	// Visibility is set first so the panel is laid out when the animation starts.
	activity.morePanel.setVisibility(View.VISIBLE);
	activity.morePanel.startAnimation(showAnimation);
    }
}
