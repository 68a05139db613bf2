/*
 * Builds a collapsible section from two layouts named in XML attributes: a header that is always
 * shown and a content part that starts hidden. A click on the header calls expand or collapse
 * depending on expanded. Each call animates the content frame's height over animDuration and
 * notifies the ExpandListener as the animation starts. It also sets animating, so further calls
 * are ignored until a Handler callback, posted for the same duration, updates expanded and clears
 * animating.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.peltemex.xishiguanjia.R;

/***
 * 可以折叠的Layout封装
 *
 */

public class ExpandableLayout extends RelativeLayout {
    /*** 头部view */
    private FrameLayout headerLayout;
    /*** 折叠部分的view */
    FrameLayout contentLayout;

    /*** 折叠动画的时间 */
    Integer animDuration;
    /*** 内部动画 */
    private Animation animation;
    /**
     * Receives onExpand or onCollapse right after each animation starts, not when it ends.
     */
    private ExpandListener layoutChangeListener;
    /*** 是否正在动画中 */
    Boolean animating = false;
    /*** 当前状态是否是展开 false收缩 true展开 */
    Boolean expanded = false;

    /**
     * Skips initViews, so the header and content frames stay null and animDuration stays unset; a
     * layout built with this constructor has no header or content and cannot be toggled.
     */
    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * @param context
     * @param attrs   获取自定义属性
     */
    private void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.component_expandable_layout_merge, this);
        headerLayout = (FrameLayout) view.findViewById(R.id.headerLayout);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        // Attributes are read by index in the styleable's order: header layout, content layout,
        // then duration; -1 marks a missing layout.
        int headerLayoutId = a.getResourceId(0, -1);
        int contentLayoutId = a.getResourceId(1, -1);
        contentLayout = (FrameLayout) view.findViewById(R.id.contentLayout);
        // The check runs before the edit-mode return, so a missing layout attribute also throws in
        // the layout preview.
        if (headerLayoutId == -1 || contentLayoutId == -1) {
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        }
        // In the layout editor the children are not inflated and no click handler is set.
        if (isInEditMode()) return;
        // Without a duration attribute, the platform's short animation time is used.
        animDuration = a.getInt(2, getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime));

        View headerView = View.inflate(context, headerLayoutId, null);
        ViewGroup.LayoutParams headerViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerViewLayoutParams);
        headerLayout.addView(headerView);
        View contentView = View.inflate(context, contentLayoutId, null);
        ViewGroup.LayoutParams contentViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(contentViewLayoutParams);
        contentLayout.addView(contentView);
        // Content starts hidden, matching expanded = false.
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        a.recycle();
    }

    /**
     * 展开动画
     */
    final void expandView(final View v) {
        // The content is measured at the parent's exact width with unbounded height, which gives
        // its full natural height before any of it shows.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Setting the height to 0 before making the view VISIBLE keeps the first frame collapsed,
        // so the animation grows from zero.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The height grows linearly: with targetHeight 200, interpolatedTime 0.5 gives
                // 100, and the last frame switches to WRAP_CONTENT so later content changes can
                // resize it.
                v.getLayoutParams().height = (interpolatedTime == 1) ? LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }
            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that the bounds change on every frame, so layout
                // is redone during the animation.
                return true;
            }
        };
        // 设置动画的持续时间
        animation.setDuration(animDuration);
        // 开始动画
        v.startAnimation(animation);
        if (layoutChangeListener != null) {
            layoutChangeListener.onExpand();
        }
    }

    /**
     * 收缩动画
     *
     */
    final void collapseView(final View v) {
        // Starts from the last measured height; with 200 and interpolatedTime 0.25 the height is
        // 200 - 50 = 150. The last frame sets GONE without restoring the height, which expandView
        // resets to 0 anyway.
        final int initialHeight = v.getMeasuredHeight();

        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 设置动画的持续时间
        animation.setDuration(animDuration);

        // 开始动画
        v.startAnimation(animation);
        if (layoutChangeListener != null) {
            layoutChangeListener.onCollapse();
        }
    }

    final public Boolean isExpanded() {
        return expanded;
    }

    /**
     * 触发展开
     */
    final public void expand() {
        // Calls made during a running animation are dropped, so rapid header taps cannot start
        // overlapping animations.
        if (!animating) {
            expandView(contentLayout);
            animating = true;
            // The Handler uses the calling thread's looper; until it fires after animDuration,
            // isExpanded still reports the old state.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    expanded = true;
                    animating = false;
                }
            }, animDuration);

        }
    }

    /**
     * 触发收缩
     */
    final public void collapse() {
        if (!animating) {
            collapseView(contentLayout);
            animating = true;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    expanded = false;
                    animating = false;
                }
            }, animDuration);

        }
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
        // Only the current animation gets the listener. Each expand or collapse creates a new
        // animation, so the listener is lost on the next toggle, and before the first toggle the
        // call does nothing.
        if (animation != null) {
            animation.setAnimationListener(listener);
        }
    }

    /**
     * Notified from expandView and collapseView.
     */
    public void setOnLayoutChangeListener(ExpandListener listener) {
        this.layoutChangeListener = listener;
    }

}
