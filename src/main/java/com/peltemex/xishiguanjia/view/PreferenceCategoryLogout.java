/*
 * A Preference whose bound view, when that view is itself a TextView, gets white, centered 15sp
 * text on top of the default binding.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class PreferenceCategoryLogout extends Preference {
	
    public PreferenceCategoryLogout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Any other root view is left as the default binding made it.
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
        }
    }
}
