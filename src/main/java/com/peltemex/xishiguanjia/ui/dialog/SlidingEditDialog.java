/*
 * Bottom-anchored text-entry dialog held in a swipe-to-close ClosableSlidingLayout. Its two
 * buttons each open a ConfirmDialog through the host activity's fragment manager. newInstance
 * stores only a weak reference to the activity and shows the dialog at once. Showing triggers
 * onCreate, which inflates the layout, wires the buttons, the slide listener and the dismiss
 * listener, and sizes the window. The positive button asks before discarding non-blank text and
 * closes at once when the text is blank. The negative button asks about publishing and hands the
 * typed text to a PostEventCallback.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cocosw.bottomsheet.ClosableSlidingLayout;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import java.lang.ref.WeakReference;

public final class SlidingEditDialog extends Dialog implements DialogInterface, View.OnClickListener {

    /**
     * Text field whose contents both buttons read; it is set in onCreate.
     */
    private EditText input;
    /**
     * Package-visible so that SlidingLayoutListener can resize it; it is also passed to the
     * sliding layout as mTarget.
     */
    LinearLayout layout;
    /**
     * Weak, so the dialog does not keep the activity alive. It is checked for null before each
     * ConfirmDialog is shown.
     */
    private WeakReference<BaseFragmentActivity> activityRef;
    /**
     * Copy of the touch-outside setting, kept in step by setCanceledOnTouchOutside and applied
     * again in onCreate; it defaults to false.
     */
    private boolean cancelable = false;
    /**
     * When false, onCreate turns off swiping on the sliding layout; it defaults to true.
     */
    private boolean slideable = true;
    private UIButton positiveButton;
    private UIButton negativeButton;

    private SlidingEditDialog(Context context) {
        this(context, R.style.TransparentDialog);
    }

    private SlidingEditDialog(Context context, int theme) {
        super(context, R.style.TransparentDialog);
    }

    /**
     * The dialog is shown before returning, so callers get it already visible; the activity must
     * stay alive for the buttons to open confirm dialogs.
     */
    public static SlidingEditDialog newInstance(BaseFragmentActivity activity, Long time) {
        final SlidingEditDialog dialog = new SlidingEditDialog(activity);
        dialog.activityRef = new WeakReference<BaseFragmentActivity>(activity);

        dialog.show();
        return dialog;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getContext();

        // With the default false, touching outside the dialog does not close it.
        setCanceledOnTouchOutside(cancelable);
        // The root of sliding_edit_dialog must be a ClosableSlidingLayout, or this cast throws.
        final ClosableSlidingLayout v = (ClosableSlidingLayout) View.inflate(context,
                R.layout.sliding_edit_dialog, null);

        setContentView(v);

        // findViewById finds these views only after setContentView, so the lookups must stay below
        // it.
        input = (EditText)findViewById(R.id.input);

        positiveButton = (UIButton)findViewById(R.id.positive_button);
        negativeButton = (UIButton)findViewById(R.id.negative_button);
        // Both buttons route to onClick below, which switches on the view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

            if (!slideable) {
                v.swipeable = slideable;
            }

            // The slide listener closes this dialog on onClosed() and widens layout on onOpened().
            v.setSlideListener(new SlidingLayoutListener(this));
            // The inner layout becomes the sliding layout's mTarget; it is the same view that
            // SlidingLayoutListener widens on open.
            layout = (LinearLayout)findViewById(R.id.layout);
            v.mTarget = layout;

        setOnDismissListener(new SlidingDialogDismissListener(this));

        final WindowManager.LayoutParams params = getWindow ().getAttributes();
        // The window is as tall as its content and sits at the bottom of the screen.
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM;

        // Reads layout_width from the dialog's theme; getLayoutDimension falls back to FILL_PARENT
        // when the theme does not define it.
        final TypedArray ta = getContext()
                .obtainStyledAttributes(
                        new int[]{
                                android.R.attr.layout_width
                        });
        try {
            params.width = ta.getLayoutDimension(0, ViewGroup.LayoutParams.FILL_PARENT);
        } finally {
            // A TypedArray must be recycled after use, and finally ensures that happens even if
            // the read throws.
            ta.recycle();
        }
        // The attributes are written back so that the width, height and gravity changes take
        // effect.
        getWindow().setAttributes(params);
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelable = cancel;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // When isNotBlank accepts the text, a ConfirmDialog asks first and only its ok closes this
            // dialog; otherwise this dialog closes at once.
            case R.id.positive_button:
                String text = input.getText().toString();
                if (StringUtils.isNotBlank(text)) {
                    // If the activity has been collected or finished away, the click does nothing
                    // and this dialog stays open.
                    if (null != activityRef && null != activityRef.get()) {
                        // Both buttons use this same tag, so the fragment manager sees either
                        // confirm dialog under one name.
                        final String tag = ConfirmDialog.class.getName() + "-cancel";
                        ConfirmDialog dialog = new ConfirmDialog(getContext().getString(R.string.cancel_edit),
                                getContext().getString(R.string.cancel_edit_content),
                                new DismissCallback(this));
                        dialog.show(activityRef.get().getSupportFragmentManager(), tag);
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.negative_button:
                // The negative path posts whatever was typed, blank or not. Strings are immutable,
                // so later edits do not change what is posted.
                String text1 = input.getText().toString();
                if (null != activityRef && null != activityRef.get()) {
                    final String tag = ConfirmDialog.class.getName() + "-cancel";
                    // This call uses the three-string ConfirmDialog constructor; the callback
                    // carries the captured text to post on RxBus.
                    ConfirmDialog dialog = new ConfirmDialog(getContext().getString(R.string.publish_demand),
                            getContext().getString(R.string.publish_demand_content),
                            getContext().getString(R.string.demand_chef),
                            new PostEventCallback(this,text1));
                    dialog.show(activityRef.get().getSupportFragmentManager(), tag);
                }
                break;
        }

    }

}
