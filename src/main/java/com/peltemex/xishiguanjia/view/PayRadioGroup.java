/*
 * Keeps at most one PayRadioPurified child checked and reports which id that is. Every child added
 * gets the shared childListener as its checkedListener, and a child added already checked takes
 * over checkedId from the one before. check and setCheckedId change the children's states with
 * updating raised around the changes, then tell changeListener. The updating flag and checkedId
 * are package-visible state that the group's child listener can reach.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Group of PayRadioPurified children of which one at most is checked, like a RadioGroup. The
 * listener hears every change of the checked id.
 */
public class PayRadioGroup extends LinearLayout {
    /**
     * View.NO_ID means nothing is checked, and is also the starting value.
     */
    int checkedId = View.NO_ID;
    /** Set while the group itself changes the children, so their callbacks are ignored. */
    boolean updating;
    /**
     * One listener object, built with this group, is handed to every child added.
     */
    private final OnPayRadioCheckedListener childListener = new PayRadioCheckedListener(this, (byte) 0);
    private PayTypeChangeListener changeListener;

    public PayRadioGroup(Context context) {
        this(context, null);
    }

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child added already checked unchecks the previous one and becomes the checked id,
        // without telling changeListener.
        if (child instanceof PayRadioPurified) {
            PayRadioPurified radio = (PayRadioPurified) child;
            radio.checkedListener = childListener;
            if (radio.isChecked()) {
                updating = true;
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false);
                }
                updating = false;
                checkedId = radio.getId();
            }
        }
        super.addView(child, index, params);
    }

    public void setOnCheckedChangeListener(PayTypeChangeListener listener) {
        changeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void check(int id) {
        // Checking the id already checked does nothing. NO_ID always goes through, so clearing
        // notifies the listener even when nothing was checked.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        updating = true;
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        updating = false;
        setCheckedId(id);
    }

    /**
     * Records id as checked, shows it on the children and tells the listener.
     */
    public void setCheckedId(int id) {
        checkedId = id;
        // The previous flag is restored rather than cleared, so a call made while the group is
        // already updating leaves it raised.
        boolean wasUpdating = updating;
        updating = true;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PayRadioPurified) {
                PayRadioPurified radio = (PayRadioPurified) getChildAt(i);
                // Each child is checked only when its id equals id, and NO_ID unchecks all. For id
                // 5 and children 3 and 5, 3 is unchecked and 5 checked.
                radio.setChecked(id != View.NO_ID && radio.getId() == id);
            }
        }
        updating = wasUpdating;
        // The listener is told after the children match, even when id did not change.
        if (changeListener != null) {
            changeListener.onPayTypeChanged(this, id);
        }
    }

    void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        if (view instanceof PayRadioPurified) {
            ((PayRadioPurified) view).setChecked(checked);
        }
    }
}
