/*
 * A round floating button built on the project's Button base: a centered ImageView icon over a
 * round background, a ripple drawn by hand in onDraw, and vertical slide-in and slide-out
 * animations. setAttributes reads the background, ripple colour and icon from XML, then posts a
 * ButtonFloatInitializer. After layout, that initializer records shownY and hiddenY and may slide
 * the button in. show and hide animate the view's y toward those two positions, so they depend on
 * the initializer having run. Ripple state comes from the base class and advances one step per
 * frame while onDraw keeps invalidating.
 */
package com.peltemex.xishiguanjia.view.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ButtonFloat extends Button
{
    private ImageView icon;
    /**
     * Both sizes are in dp. The icon is 24x24, and sizeDp acts as a radius, so initView's minimum
     * size is 56x56 dp.
     */
    private int       iconSize     = 24;
    private int       sizeDp       = 28;
    private Drawable  drawableIcon = null;
    private Animator.AnimatorListener showListener;
    /**
     * Targets for show() and hide(). Both stay 0 until ButtonFloatInitializer runs.
     */
    float             shownY, hiddenY;
    public ButtonFloat(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setBackgroundResource(R.drawable.background_button_float);
        sizeDp = 28;
        initView();
        icon = new ImageView(context);
        icon.setAdjustViewBounds(true);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The icon image is applied here only if drawableIcon was already set before this point,
        // for example by setAttributes reading iconDrawable.
        if (drawableIcon != null)
            icon.setImageDrawable(drawableIcon);
        RelativeLayout.LayoutParams iconParams =
                new RelativeLayout.LayoutParams(CommonUtils.dipToPx(iconSize), CommonUtils.dipToPx(iconSize));
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        icon.setLayoutParams(iconParams);
        addView(icon);
    }
    @Override
    protected final void initView()
    {
        // rippleSpeed is the radius growth per frame, and rippleSize is the divisor of the height
        // that onDraw compares the radius against.
        rippleSpeed = CommonUtils.dipToPx(2);
        rippleSize = CommonUtils.dipToPx(5);
        setMinimumWidth(CommonUtils.dipToPx(sizeDp * 2));
        setMinimumHeight(CommonUtils.dipToPx(sizeDp * 2));
        background = R.drawable.background_button_float;
    }
    @Override
    protected void setAttributes(final AttributeSet attrs)
    {
        // A resource reference for android:background is resolved to a colour; otherwise a literal
        // integer is used, with -1 meaning the attribute is absent.
        int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (res != -1)
            setBackgroundColor(getResources().getColor(res));
        else
        {
            background = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (background != -1)
                setBackgroundColor(background);
        }
        res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "rippleColor", -1);
        if (res != -1)
            setRippleColor(getResources().getColor(res));
        else
        {
            // Without a resource or literal ripple colour, it falls back to makePressColor().
            final int intVal = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "rippleColor", -1);
            if (intVal != -1)
                setRippleColor(intVal);
            else
                setRippleColor(makePressColor());
        }
        res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "iconDrawable", -1);
        if (res != -1)
            drawableIcon = getResources().getDrawable(res);
        final boolean animate = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "animate", false);
        // Posted rather than run now, so the initializer reads position and height on a later pass
        // of the UI thread.
        post(new ButtonFloatInitializer(this, animate));
    }
    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);
        // rippleX of -1 means no ripple is in progress.
        if (rippleX != -1)
        {
            final Rect rect = new Rect(0, 0, getWidth(), getHeight());
            final Rect rect2 =
                    new Rect(CommonUtils.dipToPx(1), CommonUtils.dipToPx(2), getWidth() - CommonUtils.dipToPx(1), getHeight()
                            - CommonUtils.dipToPx(2));
            Bitmap bitmap = null;
            Canvas rippleCanvas = null;
            // The ripple is drawn into an offscreen bitmap 6 dp narrower and 7 dp shorter than the
            // view. It is then masked to a circle and scaled into rect2, which is inset 1 dp at
            // the sides and 2 dp at the top and bottom.
            bitmap =
                    Bitmap.createBitmap(getWidth() - CommonUtils.dipToPx(6), getHeight() - CommonUtils.dipToPx(7),
                            Bitmap.Config.ARGB_8888);
            rippleCanvas = new Canvas(bitmap);
            rippleCanvas.drawARGB(0, 0, 0, 0);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(rippleColor);
            rippleCanvas.drawCircle(rippleX, rippleY, radius, paint);
            // The radius grows by rippleSpeed only while it is above height/rippleSize (integer
            // division). For example, with a height of 112 px and a rippleSize of 10 px the
            // threshold is 11.
            if (radius > getHeight() / rippleSize)
                radius += rippleSpeed;
            // Once the radius reaches the width, the ripple ends: the position resets to -1 and
            // the radius returns to the threshold value. If clickAfterRipple is set, the click is
            // delivered now.
            if (radius >= getWidth())
            {
                rippleX = rippleY = -1;
                radius = getHeight() / rippleSize;
                if (onClickListener != null && clickAfterRipple)
                    onClickListener.onClick(this);
            }
            final Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas2 = new Canvas(bitmap2);
            final Paint paint2 = new Paint();
            final Rect rect3 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint2.setAntiAlias(true);
            canvas2.drawARGB(0, 0, 0, 0);
            paint2.setColor(-12434878);
            canvas2.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint2);
            // SRC_IN keeps ripple pixels only where the circle was painted, which clips the ripple
            // to the round shape. The circle's diameter equals the bitmap width.
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(bitmap, rect3, rect3, paint2);
            canvas.drawBitmap(bitmap2, rect, rect2, null);
            // Requesting another frame keeps the ripple moving until the reset above sets rippleX
            // to -1 and stops this branch.
            invalidate();
        }
    }
    @Override
    public TextView getTextView()
    {
        return null;
    }
    public ImageView getIcon()
    {
        return icon;
    }
    public void setIcon(final ImageView icon)
    {
        this.icon = icon;
    }
    public Drawable getDrawableIcon()
    {
        return drawableIcon;
    }
    /**
     * The drawable becomes the icon view's background, not its image. It uses setBackground from
     * API 16 on, and setBackgroundDrawable on older versions or if the newer method is missing at
     * runtime.
     */
    public void setDrawableIcon(final Drawable drawable)
    {
        drawableIcon = drawable;
        try
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                icon.setBackgroundDrawable(drawable);
            else
                icon.setBackground(drawable);
        }
        catch (final NoSuchMethodError e)
        {
            icon.setBackgroundDrawable(drawable);
        }
    }
    public void setRippleColor(final int rippleColor)
    {
        this.rippleColor = rippleColor;
    }
    public final void show()
    {
        // Animates y to shownY over one second with a strong deceleration (factor 6). A show
        // listener, if set, receives this animation's callbacks.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", new float[] { shownY });
        animator.setInterpolator(new DecelerateInterpolator(6f));
        animator.setDuration(1000L);
        if (showListener != null)
        {
            animator.removeListener(showListener);
            animator.addListener(showListener);
        }
        animator.start();
    }
    public final void hide()
    {
        // Same motion toward hiddenY, with no listener attached.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", new float[] { hiddenY });
        animator.setInterpolator(new DecelerateInterpolator(6f));
        animator.setDuration(1000L);
        animator.start();
    }
    public void setShowListener(final Animator.AnimatorListener showListener)
    {
        this.showListener = showListener;
    }
}
