/*
 * An ImageView that drives a Rebound spring. Each button owns its own spring system and one spring
 * configured with Origami tension 200 and friction 14. Touches go to a ButtonTouchListener and
 * spring updates go to a ButtonSpringListener, both given this button, while the listener passed
 * to setClickListener is only stored here.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class ReboundButton extends ImageView {
    private final BaseSpringSystem springSystem = SpringSystem.create();

    Spring spring;
    /**
     * Created during field initialisation, so it already exists when init registers it with the
     * spring.
     */
    private final ButtonSpringListener springListener = new ButtonSpringListener(this, (byte)0);

    ClickListener clickListener;

    /**
     * Package-private, like spring and clickListener, so other classes in this package can read or
     * change it.
     */
    boolean pressed = false;

    public ReboundButton(Context context) {
        super(context);
        init();
    }

    public ReboundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReboundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(true);
        spring = springSystem.createSpring();
        SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(200.0, 14.0);
        spring.setSpringConfig(springConfig);
        spring.addListener(springListener);

        setOnTouchListener(new ButtonTouchListener(this));
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

}
