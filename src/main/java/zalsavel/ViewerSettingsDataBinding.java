/*
 * Mirrors the reader settings panel's state onto its views. The constructor maps twenty views with
 * ids from the inflated layout. The typed setters store a click listener and three LiveData values
 * and request a rebind, and executeBindings then pushes all of them onto the views in one pass.
 * One dirty bit stands for every variable, so any change redraws the whole panel. The three
 * LiveData are observed in local field slots 0 to 2, and a change in any of them comes back
 * through onFieldChange as another rebind.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

/**
 * Binding of the viewer_new_settings layout (the reader settings panel): the mode, direction and
 * brightness sections with their switches, and the panel's variables: the click listener of its
 * choices and buttons, the mode and direction chosen (the matching choice is marked), whether the
 * device brightness is used (the custom level is then off), and the dark theme.
 */
public final class ViewerSettingsDataBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the twenty ids fill slots 1 to 20, and the constructor casts each slot to its field's type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.zalsavel.mangarock.android.R.id.touch_outside, 1);
        sViewsWithIds.put(R.id.containerId, 2);
        sViewsWithIds.put(R.id.animatedWrapper, 3);
        sViewsWithIds.put(R.id.switchMode, 4);
        sViewsWithIds.put(R.id.animatedHeightMode, 5);
        sViewsWithIds.put(R.id.readingMode, 6);
        sViewsWithIds.put(R.id.horizontalMode, 7);
        sViewsWithIds.put(R.id.verticalMode, 8);
        sViewsWithIds.put(R.id.readingModeDescription, 9);
        sViewsWithIds.put(R.id.switchDirection, 10);
        sViewsWithIds.put(R.id.animatedHeightDirection, 11);
        sViewsWithIds.put(R.id.leftToRightDirection, 12);
        sViewsWithIds.put(R.id.rightToLeftDirection, 13);
        sViewsWithIds.put(R.id.readingDirectionDescription, 14);
        sViewsWithIds.put(R.id.switchBrightness, 15);
        sViewsWithIds.put(R.id.animatedHeightBrightness, 16);
        sViewsWithIds.put(R.id.brightnessBar, 17);
        sViewsWithIds.put(R.id.readingBrightnessDescription, 18);
        sViewsWithIds.put(R.id.advancedSettings, 19);
        sViewsWithIds.put(R.id.btnDone, 20);
    }

    public final View touchOutside;
    public final LinearLayout containerId;
    public final LinearLayout animatedWrapper;
    public final SwitchTextView switchMode;
    public final LinearLayout animatedHeightMode;
    public final LinearLayout readingMode;
    public final View horizontalMode;
    public final View verticalMode;
    public final TextView readingModeDescription;
    public final SwitchTextView switchDirection;
    public final LinearLayout animatedHeightDirection;
    public final View leftToRightDirection;
    public final View rightToLeftDirection;
    public final TextView readingDirectionDescription;
    public final SwitchTextView switchBrightness;
    public final LinearLayout animatedHeightBrightness;
    public final SeekBar brightnessBar;
    public final TextView readingBrightnessDescription;
    public final View advancedSettings;
    public final View btnDone;

    private View.OnClickListener clickListener;
    private MutableLiveData<RxViewerSettings.Mode> orientation;
    private MutableLiveData<RxViewerSettings.Direction> direction;
    private MutableLiveData<Boolean> showPageNumber;
    private Boolean darkTheme;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first bind. After that
     * only bit 1 is ever set, and executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ViewerSettingsDataBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the root plus the twenty mapped ids; it must grow with the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ViewerSettingsDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData slot the setters register: 0 orientation, 1
        // direction, 2 showPageNumber.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        touchOutside = (View) bindings[1];
        containerId = (LinearLayout) bindings[2];
        animatedWrapper = (LinearLayout) bindings[3];
        switchMode = (SwitchTextView) bindings[4];
        animatedHeightMode = (LinearLayout) bindings[5];
        readingMode = (LinearLayout) bindings[6];
        horizontalMode = (View) bindings[7];
        verticalMode = (View) bindings[8];
        readingModeDescription = (TextView) bindings[9];
        switchDirection = (SwitchTextView) bindings[10];
        animatedHeightDirection = (LinearLayout) bindings[11];
        leftToRightDirection = (View) bindings[12];
        rightToLeftDirection = (View) bindings[13];
        readingDirectionDescription = (TextView) bindings[14];
        switchBrightness = (SwitchTextView) bindings[15];
        animatedHeightBrightness = (LinearLayout) bindings[16];
        brightnessBar = (SeekBar) bindings[17];
        readingBrightnessDescription = (TextView) bindings[18];
        advancedSettings = (View) bindings[19];
        btnDone = (View) bindings[20];
        // Tags the root so that data binding can find this instance from the view; the root's
        // plain tag was cleared just before.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Queues the first full bind. Until setters run, the views show no listener, both choices
        // of each pair unselected at half alpha, and an enabled brightness bar.
        invalidateAll();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        markDirty();
    }

    public MutableLiveData<RxViewerSettings.Mode> getOrientation() {
        return orientation;
    }

    public void setOrientation(MutableLiveData<RxViewerSettings.Mode> orientation) {
        // Registers the LiveData in slot 0 before storing it, so its later value changes reach
        // onFieldChange.
        updateLiveDataRegistration(0, orientation);
        this.orientation = orientation;
        markDirty();
    }

    public MutableLiveData<RxViewerSettings.Direction> getDirection() {
        return direction;
    }

    public void setDirection(MutableLiveData<RxViewerSettings.Direction> direction) {
        updateLiveDataRegistration(1, direction);
        this.direction = direction;
        markDirty();
    }

    public MutableLiveData<Boolean> getShowPageNumber() {
        return showPageNumber;
    }

    public void setShowPageNumber(MutableLiveData<Boolean> showPageNumber) {
        updateLiveDataRegistration(2, showPageNumber);
        this.showPageNumber = showPageNumber;
        markDirty();
    }

    public Boolean getDarkTheme() {
        return darkTheme;
    }

    public void setDarkTheme(Boolean darkTheme) {
        this.darkTheme = darkTheme;
        markDirty();
    }

    /**
     * Shared by the setters. It ORs in the single dirty bit under the lock, then requests the
     * rebind after leaving the lock.
     */
    private void markDirty() {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The panel sets its variables through the typed setters.
        return false;
    }

    /**
     * A change of the mode, direction or brightness LiveData redraws the panel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whichever slot changed, the whole panel is marked for redraw; returning true lets the
        // base class schedule the rebind.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag before the variables are read, so a setter that runs during this
            // pass marks the binding dirty again instead of being lost.
            dirtyFlags = 0L;
        }
        View.OnClickListener listener = clickListener;
        // Seven views share one listener, which must tell them apart by the view it receives; a
        // null listener removes their click handling.
        for (View view : new View[]{touchOutside, horizontalMode, verticalMode, leftToRightDirection,
                rightToLeftDirection, advancedSettings, btnDone}) {
            view.setOnClickListener(listener);
        }
        // A missing LiveData or an unset value gives null, which matches neither mode, so both
        // choices end unselected at half alpha.
        RxViewerSettings.Mode mode = orientation != null ? orientation.getValue() : null;
        horizontalMode.setSelected(mode == RxViewerSettings.Mode.HORIZONTAL);
        // The chosen mode is drawn at full alpha and the other at 0.5. For HORIZONTAL,
        // horizontalMode is selected at 1 and verticalMode unselected at 0.5; direction works the
        // same way below.
        horizontalMode.setAlpha(mode == RxViewerSettings.Mode.HORIZONTAL ? 1f : 0.5f);
        verticalMode.setSelected(mode == RxViewerSettings.Mode.VERTICAL);
        verticalMode.setAlpha(mode == RxViewerSettings.Mode.VERTICAL ? 1f : 0.5f);
        RxViewerSettings.Direction chosen = direction != null ? direction.getValue() : null;
        leftToRightDirection.setSelected(chosen == RxViewerSettings.Direction.LTR);
        leftToRightDirection.setAlpha(chosen == RxViewerSettings.Direction.LTR ? 1f : 0.5f);
        rightToLeftDirection.setSelected(chosen == RxViewerSettings.Direction.RTL);
        rightToLeftDirection.setAlpha(chosen == RxViewerSettings.Direction.RTL ? 1f : 0.5f);
        // Here showPageNumber holds the device-brightness choice. True disables the brightness
        // bar, while false, an unset value or no LiveData leaves it enabled.
        Boolean deviceBrightness = showPageNumber != null ? showPageNumber.getValue() : null;
        brightnessBar.setEnabled(deviceBrightness == null || !deviceBrightness);
    }
}
