/*
 * Redraws a TextView each time a GIF span moves to its next frame. postInvalidate lets this
 * callback come from any thread.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.widget.TextView;

import com.peltemex.xishiguanjia.gif.GifFrameListener;

final class TextInvalidator implements GifFrameListener{	
	private TextView view;
	TextInvalidator(TextView view){
		this.view = view;
	}
	@Override
	public final void onFrameChanged() {
		view.postInvalidate();
	}
	
}
