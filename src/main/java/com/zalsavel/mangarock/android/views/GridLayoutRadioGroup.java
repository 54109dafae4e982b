/*
 * Makes the RadioButtons among a grid's direct children mutually exclusive. Each RadioButton added
 * receives the shared childListener. When one becomes checked, the listener calls
 * setCheckedButton, which sets every RadioButton's state, records checkedId and optionally
 * notifies the outer listener. The updating flag stops the setChecked calls made inside that loop
 * from re-entering it.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

/**
 * A GridLayout whose RadioButtons (direct children) behave as one radio group: checking one
 * unchecks the others, and the listener hears the id of the button checked.
 */
public class GridLayoutRadioGroup extends GridLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(GridLayoutRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * Stays NO_ID until a button is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecks are ignored, so only the newly checked button drives the group, and so are
            // callbacks fired by the loop below.
            if (updating || !isChecked) {
                return;
            }
            setCheckedButton(button.getId(), true);
        }
    };

    public GridLayoutRadioGroup(Context context) {
        super(context);
    }

    public GridLayoutRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only direct children are wired; a RadioButton nested inside another layout is not part
        // of the group.
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(childListener);
            if (((RadioButton) child).isChecked()) {
                // A button that is already checked when added takes over the selection without
                // notifying the listener.
                setCheckedButton(child.getId(), false);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedButtonId() {
        return checkedId;
    }

    /**
     * Checks the button with that id and unchecks the others; notify tells the listener.
     */
    public void setCheckedButton(int id, boolean notify) {
        updating = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            }
        }
        updating = false;
        // Recorded even when no child has this id; in that case every button ends up unchecked.
        checkedId = id;
        if (notify && listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
