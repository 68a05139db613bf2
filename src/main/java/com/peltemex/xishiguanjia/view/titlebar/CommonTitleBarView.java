/*
 * Builds a title bar from an inflated header layout with optional left and right text, a back
 * icon, a right icon, a centred title and a spinning progress image. The two-argument constructor
 * reads the XML attributes, picks an opaque or transparent look, and routes taps on the left area
 * and both right controls to one TitleBarClickListener. While a page scrolls,
 * setBackgroundShadeOnScroll moves the bar between the two looks by fading the title and
 * background and swapping text colours, back icon and progress image. showProgress and
 * hideProgress trade the right text for the spinning image.
 */
package com.peltemex.xishiguanjia.view.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class CommonTitleBarView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.common_left_tv)
    TextView common_left_tv;
    @Bind(R.id.common_right_tv)
    TextView common_right_tv;
    @Bind(R.id.common_middle_tv)
    TextView common_middle_tv;
    @Bind(R.id.common_left_iv)
    ImageView common_left_iv;
    @Bind(R.id.common_right_iv)
    ImageView common_right_iv;
    @Bind(R.id.common_progressBar)
    ImageView common_progressBar;
    @Bind(R.id.head_bar_shadow)
    RelativeLayout headBarShadow;
    @Bind(R.id.common_header_left_layout)
    LinearLayout commonHeaderLeftLayout;
    @Bind(R.id.common_title_bottom_line)
    View commonTitleBottomLine;
    private Context context;
    /**
     * Valid only inside the two-argument constructor, which recycles it at the end.
     */
    private TypedArray styledAttributes;

    /**
     * Null until setViewClickListener is called; onClick ignores taps while it is null.
     */
    private TitleBarClickListener clickListener;


    public CommonTitleBarView(Context context) {
        super(context);
    }

    /**
     * The only constructor that inflates the header layout into this view, binds the child fields
     * and stores context; with the other two constructors those fields stay null.
     */
    public CommonTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBarView);

        View v = LayoutInflater.from(context).inflate(R.layout.main_header_view, this);
        // inflate with this view as root returns this view, so the binder resolves the children
        // inside it.
        ButterKnife.bind(v);
        commonHeaderLeftLayout.setOnClickListener(this);
        common_right_tv.setOnClickListener(this);
        common_right_iv.setOnClickListener(this);
        //布尔值，是否显示,
        boolean isLeftTextVisible = styledAttributes.getBoolean(2, false);
        // Indices into the CommonTitleBarView styleable array; every flag defaults to false.
        boolean isRightTextVisible = styledAttributes.getBoolean(1, false);
        boolean isLeftIvVisible = styledAttributes.getBoolean(0, false);
        boolean isTitleBarTransparent = styledAttributes.getBoolean(6, false);
        boolean isRightIvVisible = styledAttributes.getBoolean(7, false);

        // The transparent look starts with the title fully faded, the light spinner and the header
        // drawable on the shadow layout. The opaque look uses the red selectors, a visible bottom
        // line, a white background and the red spinner, the same state setTextColorOnScroll(true)
        // applies.
        if (isTitleBarTransparent) {
            common_middle_tv.setTextColor(getResources().getColor(R.color.dark_gray));
            common_middle_tv.setAlpha(0);
            setProgressBarImageRes(false);
            setBackgroundShade(false);
        } else {
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.common_title_text_selector_red);
            commonTitleBottomLine.setVisibility(View.VISIBLE);
            common_right_tv.setTextColor(colorStateList);
            common_left_tv.setTextColor(colorStateList);
            common_left_iv.setImageDrawable(getResources().getDrawable(R.drawable.common_back_btn_selector_red));
            setBackgroundColor(getResources().getColor(R.color.white));
            setProgressBarImageRes(true);
        }


        // The back icon is the one element hidden when its flag is false; the others are only made
        // visible when their flag is true and otherwise keep the layout's visibility.
        common_left_iv.setVisibility(isLeftIvVisible ? View.VISIBLE : View.GONE);

        if (isLeftTextVisible) {
            common_left_tv.setVisibility(VISIBLE);
            common_left_tv.setText(styledAttributes.getString(3));
        }

        if (isRightIvVisible) {
            common_right_iv.setVisibility(VISIBLE);
        }

        if (isRightTextVisible) {
            common_right_tv.setVisibility(VISIBLE);
            common_right_tv.setText(styledAttributes.getString(4));
        }

        CharSequence middleText = styledAttributes.getString(5);
        common_middle_tv.setText(middleText);
        // Must come after the last read, since a recycled array cannot be used.
        styledAttributes.recycle();
    }

    public CommonTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            if (view.getId() == R.id.common_right_tv) {
                clickListener.onRightClick();
            } else if (view.getId() == R.id.common_header_left_layout) {
                clickListener.onLeftClick();
            } else if (view.getId() == R.id.common_right_iv) {
                clickListener.onRightClick();
            }
        }
    }


    public void setViewClickListener(TitleBarClickListener listener) {
        clickListener = listener;
    }

    /**
     * true removes the shadow layout's background and false applies the header drawable. Below API
     * 16 the older setBackgroundDrawable is used because setBackground does not exist there.
     */
    public void setBackgroundShade(boolean isShow) {

        int version = Build.VERSION.SDK_INT;
        if (isShow) {
            if (version < 16) {
                headBarShadow.setBackgroundDrawable(null);
            } else {
                headBarShadow.setBackground(null);
            }
        } else {
            if (version < 16) {
                headBarShadow.setBackgroundDrawable(getResources().getDrawable(R.drawable.square_common_headerbar_bg));
            } else {
                headBarShadow.setBackground(getResources().getDrawable(R.drawable.square_common_headerbar_bg));
            }
        }
    }

    /**
     * true applies the red selectors, red back icon, red spinner and visible bottom line; false
     * applies the white selectors and icon, the light spinner and hides the line.
     */
    private void setTextColorOnScroll(boolean scrollTop) {
        ColorStateList greyColorStateList;
        Resources resources = context.getResources();
        greyColorStateList = resources.getColorStateList(R.color.common_title_text_selector_white);
        ColorStateList monochromeColorStateList = resources.getColorStateList(R.color.common_title_text_selector_red);

        if (scrollTop) {
            commonTitleBottomLine.setVisibility(View.VISIBLE);
            common_right_tv.setTextColor(monochromeColorStateList);
            common_left_tv.setTextColor(monochromeColorStateList);
            common_left_iv.setImageDrawable(getResources().getDrawable(R.drawable.common_back_btn_selector_red));
            setProgressBarImageRes(true);
        } else {
            commonTitleBottomLine.setVisibility(View.GONE);
            common_right_tv.setTextColor(greyColorStateList);
            common_left_tv.setTextColor(greyColorStateList);
            common_left_iv.setImageDrawable(getResources().getDrawable(R.drawable.common_back_btn_selector_white));
            setProgressBarImageRes(false);
        }

    }


    /**
     * alpha is used as an opacity from 0 to 1. The shadow drawable is cleared above 0.2 and the
     * red colours switch in above 0.55; for example 0.4 clears the shadow but keeps white text
     * with the title at 40% opacity, while 0.7 also turns them red.
     */
    public void setBackgroundShadeOnScroll(float alpha) {
        setBackgroundShade(alpha > 0.2);
        setTextColorOnScroll(alpha > 0.55);
        common_middle_tv.setAlpha(alpha);
        setBackgroundColor(CommonUtils.colorWithAlpha(alpha, getResources().getColor(R.color.card_background)));
    }


    /**
     * Hides the right text while the image spins; hideProgress shows it again.
     */
    public final void showProgress() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.refresh);
        common_progressBar.startAnimation(anim);
        common_progressBar.setVisibility(VISIBLE);
        common_right_tv.setVisibility(GONE);
    }

    public final boolean isProgressShowing() {
        return common_progressBar.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * The right text becomes visible even if it was hidden before showProgress, for example by
     * setRightVisible(false).
     */
    public final void hideProgress() {
        common_progressBar.clearAnimation();
        common_progressBar.setVisibility(GONE);
        common_right_tv.setVisibility(VISIBLE);
    }

    public void setMiddleText(CharSequence middleText) {
        common_middle_tv.setText(middleText);
    }

    public void setMiddleText(int resId) {
        common_middle_tv.setText(resId);
    }

    /**
     * Setting text also makes the right text visible; the setLeftText overloads do the same for
     * the left text.
     */
    public void setRightText(CharSequence rightText) {
        common_right_tv.setText(rightText);
        if (common_right_tv.getVisibility() != VISIBLE) {
            common_right_tv.setVisibility(VISIBLE);
        }
    }

    public void setRightText(int resId) {
        common_right_tv.setText(resId);
        if (common_right_tv.getVisibility() != VISIBLE) {
            common_right_tv.setVisibility(VISIBLE);
        }
    }

    public TextView getRightTextView() {
        return common_right_tv;
    }

    public void setLeftText(CharSequence leftText) {
        common_left_tv.setText(leftText);
        if (common_left_tv.getVisibility() != VISIBLE) {
            common_left_tv.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(int resId) {
        common_left_tv.setText(resId);
        if (common_left_tv.getVisibility() != VISIBLE) {
            common_left_tv.setVisibility(VISIBLE);
        }
    }


    public TextView getLeftTextView() {
        return common_left_tv;
    }

    public void setRightVisible(boolean isRightTvVisible) {
        common_right_tv.setVisibility(isRightTvVisible ? VISIBLE : GONE);
    }


    public void setLeftIvVisible(boolean isLeftIvVisible) {
        common_left_iv.setVisibility(isLeftIvVisible ? VISIBLE : GONE);
    }

    /**
     * true selects the red spinner used on the opaque white bar, false the light one used while
     * transparent.
     */
    private void setProgressBarImageRes(boolean isDarkBackgroundPage) {
        if (isDarkBackgroundPage) {
            common_progressBar.setImageResource(R.drawable.loading_red);
        } else {
            common_progressBar.setImageResource(R.drawable.loading_light);
        }
    }
}
