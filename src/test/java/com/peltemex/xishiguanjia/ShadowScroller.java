package com.peltemex.xishiguanjia;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

/**
 * Host fix for scrolls that step themselves (robolectric.properties): the pull-to-refresh layouts post a step
 * after each Scroller step until the Scroller's time is up, but Robolectric's clock stands still while the looper
 * runs what is due, so such a scroll never ended. Here each step lets a frame (16 ms) pass, as on a device.
 */
@Implements(Scroller.class)
public class ShadowScroller {

    @RealObject
    private Scroller scroller;

    @Implementation
    protected boolean computeScrollOffset() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        return reflector(ScrollerReflector.class, scroller).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
