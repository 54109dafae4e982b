/*
 * Binds a viewer-settings layout to three LiveData values (reading direction, viewer mode and a
 * boolean toggle), a Boolean dark-theme flag and one click listener, and turns them into view
 * visibility and row backgrounds. Each setter stores its value, registers LiveData slots where
 * needed, ORs a bit into mDirtyFlags and requests a rebind. LiveData changes come back through
 * onFieldChange and set the same bits. executeBindings takes and clears the flags under the
 * object's lock, adds derived bits for each branch it picks, and touches only the views whose
 * masks match. Seven row listeners send clicks back through onClickInternal to whatever click
 * listener is set when the click happens.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

public final class ViewerSettingsBinding extends ViewerSettingsDataBinding implements ViewerSettingsClickListener.ViewerSettingsModel {
  
  /**
   * No included layouts are passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps layout view ids to their slot in the bindings array, using indexes 15–31; slots 0–14 are
   * not in this table and are filled by mapBindings from the layout itself.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topSectionId, 15);
    sViewsWithIds.put(R.id.titleId, 16);
    sViewsWithIds.put(R.id.topLineId, 17);
    sViewsWithIds.put(R.id.animatedWrapper, 18);
    sViewsWithIds.put(R.id.readingModeTitle, 19);
    sViewsWithIds.put(R.id.switchMode, 20);
    sViewsWithIds.put(R.id.animatedHeightMode, 21);
    sViewsWithIds.put(R.id.readingModeLine, 22);
    sViewsWithIds.put(R.id.readingDirectionTitle, 23);
    sViewsWithIds.put(R.id.switchDirection, 24);
    sViewsWithIds.put(R.id.animatedHeightDirection, 25);
    sViewsWithIds.put(R.id.readingDirectionLine, 26);
    sViewsWithIds.put(R.id.brightnessTitle, 27);
    sViewsWithIds.put(R.id.switchBrightness, 28);
    sViewsWithIds.put(R.id.brightnessBar, 29);
    sViewsWithIds.put(R.id.animatedHeightBrightness, 30);
    sViewsWithIds.put(R.id.brightnessLine, 31);
  }
  
  /**
   * Slot 0 of the bindings array; unlike the other views it is kept here and not passed to the
   * superclass constructor.
   */
  private final RelativeLayout rootLayout;
  
  /**
   * The callbacks are final and built once in the constructor, so executeBindings attaches them
   * only on a full invalidate (bit 0x20).
   */
  private final View.OnClickListener mCallback6;
  
  private final View.OnClickListener mCallback5;
  
  private final View.OnClickListener mCallback4;
  
  private final View.OnClickListener mCallback7;
  
  private final View.OnClickListener mCallback3;
  
  private final View.OnClickListener mCallback2;
  
  private final View.OnClickListener mCallback1;
  
  /**
   * Bits 0x1, 0x2 and 0x4 mark the reading direction, toggle and viewer mode; 0x8 marks the click
   * listener, 0x10 the dark theme and 0x20 a full rebind. Higher bits are only set on
   * executeBindings' local copy. The initial -1 is replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  
  public ViewerSettingsBinding(BindingComponent bindingComponent, View root) {
    // 32 is the size of the bindings array, so valid indexes run from 0 to 31.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  
  private ViewerSettingsBinding(BindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observable slots; it matches the LiveData registrations 0, 1 and 2
    // made by the three LiveData setters.
    super(bindingComponent, root, 3
        , (TextView) bindings[14], (View) bindings[30], (View) bindings[25]
        , (View) bindings[21], (RelativeLayout) bindings[18], (LinearLayout) bindings[13]
        , (SeekBar) bindings[29], (View) bindings[31], (TextView) bindings[27]
        , (TextView) bindings[3], (LinearLayout) bindings[2], (CardView) bindings[6]
        , (CardView) bindings[10], (TextView) bindings[12], (LinearLayout) bindings[9]
        , (TextView) bindings[8], (View) bindings[26], (TextView) bindings[23]
        , (LinearLayout) bindings[5], (TextView) bindings[4], (View) bindings[22]
        , (TextView) bindings[19], (CardView) bindings[11], (SwitchTextView) bindings[28]
        , (SwitchTextView) bindings[24], (SwitchTextView) bindings[20], (TextView) bindings[16]
        , (View) bindings[17], (RelativeLayout) bindings[15], (View) bindings[1]
        , (CardView) bindings[7]);
    // Clearing these tags leaves the views with no tag once the binding has mapped them.
    this.labelText.setTag(null);
    this.toggleOffLayout.setTag(null);
    this.directionRow.setTag(null);
    this.brightnessRow.setTag(null);
    this.horizontalModeRow.setTag(null);
    this.ltrDirectionRow.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toggleOnLayout.setTag(null);
    this.directionOptionsLayout.setTag(null);
    this.directionHintLayout.setTag(null);
    this.modeOptionsLayout.setTag(null);
    this.modeHintLayout.setTag(null);
    this.rtlDirectionRow.setTag(null);
    this.darkThemeRow.setTag(null);
    this.verticalModeRow.setTag(null);
    // Tagging the root with this binding lets later lookups on the root view find this instance.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // listeners
    this.mCallback6 = new ViewerSettingsClickListener(this, 6);
    // The second argument is the source id that comes back to onClickInternal; the rows get ids as
    // follows: darkThemeRow 1, directionRow 2, horizontalModeRow 3, verticalModeRow 4,
    // ltrDirectionRow 5, rtlDirectionRow 6, labelText 7.
    this.mCallback5 = new ViewerSettingsClickListener(this, 5);
    this.mCallback4 = new ViewerSettingsClickListener(this, 4);
    this.mCallback7 = new ViewerSettingsClickListener(this, 7);
    this.mCallback3 = new ViewerSettingsClickListener(this, 3);
    this.mCallback2 = new ViewerSettingsClickListener(this, 2);
    this.mCallback1 = new ViewerSettingsClickListener(this, 1);
    // Without this first full invalidate, no listeners would be attached and no view would get its
    // first state.
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, since 0x20 falls inside every mask executeBindings tests, so this
      // one bit forces every view update and hides any other pending bit.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit counts, including 0x8, which executeBindings never tests.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void setReadingDirection(MutableLiveData<RxViewerSettings.Direction> readingDirection) {
    // Slot 0 is the localFieldId that onFieldChange later receives for changes to this LiveData;
    // the other LiveData setters use slots 1 and 2 the same way.
    updateLiveDataRegistration(0, readingDirection);
    this.readingDirection = readingDirection;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The id passed here is the one the binding uses to announce this variable; the other setters
    // pass their own ids.
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  @Override
  public final void setTogglePreference(MutableLiveData<Boolean> togglePreference) {
    updateLiveDataRegistration(1, togglePreference);
    this.togglePreference = togglePreference;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  
  @Override
  public final void setClickListener(View.OnClickListener clickListener) {
    // A plain View.OnClickListener, so no LiveData slot is registered for it; onClickInternal
    // reads the field when a click arrives.
    this.clickListener = clickListener;
    synchronized(this) {
      // No mask in executeBindings includes 0x8, so this bit only keeps hasPendingBindings true
      // until the next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  
  @Override
  public final void setDarkTheme(Boolean darkTheme) {
    // A plain Boolean, so later changes to it reach the views only through another call to this
    // setter.
    this.darkThemeValue = darkTheme;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  
  @Override
  public final void setViewerMode(MutableLiveData<RxViewerSettings.Mode> viewerMode) {
    updateLiveDataRegistration(2, viewerMode);
    this.viewerMode = viewerMode;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration. Returning true lets the
    // base class schedule a rebind; an unknown slot returns false and nothing happens.
    switch (localFieldId) {
      case 0 :
        return onSettingsChanged(fieldId);
      case 1 :
        return onToggleChanged(fieldId);
      case 2 :
        return onViewerModeChanged(fieldId);
    }
    return false;
  }
  
  private boolean onSettingsChanged(int fieldId) {
    // Only fieldId 0 marks the reading direction dirty; any other id returns false and schedules
    // no rebind. The next two handlers work the same way for their own bits.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  
  private boolean onToggleChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  
  private boolean onViewerModeChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final void executeBindings() {
    // The flags are copied and cleared under the lock, so a bit set by another thread while the
    // views are updated stays for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // each bit of dirtyFlags marks a variable or derived expression that must be rebound
    boolean darkThemeValueUnboxDarkTheme = false;
    Drawable horizontalModeRowDarkDrawable = null;
    boolean readingDirectionEqualsRTL = false;
    LiveData<RxViewerSettings.Direction> readingDirection = this.readingDirection;
    Drawable ltrDirectionRowLightDrawable = null;
    Drawable horizontalModeRowLightDrawable = null;
    RxViewerSettings.Direction readingDirectionGetValue = null;
    String viewerModeToString = null;
    LiveData<Boolean> togglePreference = this.togglePreference;
    Drawable rtlDirectionRowLightDrawable = null;
    boolean viewerModeEqualsVERTICAL = false;
    Drawable verticalModeRowLightDrawable = null;
    RxViewerSettings.Mode viewerModeGetValue = null;
    Drawable verticalModeRowDarkDrawable = null;
    Boolean darkThemeValue_ = this.darkThemeValue;
    boolean viewerModeEqualsHORIZONTAL = false;
    Drawable ltrDirectionRowDarkDrawable = null;
    LiveData<RxViewerSettings.Mode> viewerMode = this.viewerMode;
    String readingDirectionToString = null;
    boolean readingDirectionEqualsLTR = false;
    Drawable rtlDirectionRowDarkDrawable = null;
    int directionOptionsVisibility;
    int directionHintVisibility;

    // 0x21 is the reading-direction bit 0x1 plus the full-rebind bit 0x20.
    if ((dirtyFlags & 0x21L) != 0) {
      if (readingDirection != null) {
        readingDirectionGetValue = readingDirection.getValue();
      }
      if (readingDirectionGetValue != null) {
        readingDirectionToString = readingDirectionGetValue.toString();
      }
      // A null LiveData, a null value or any direction other than AUTO counts as not AUTO, so the
      // options stay visible when nothing is set.
      boolean readingDirectionNotAuto = (readingDirectionToString != null) ? !readingDirectionToString.equals(RxViewerSettings.Direction.AUTO.toString()) : true;
      // The derived bits record which branch was taken; they live only in the local copy and are
      // cleared with it.
      if((dirtyFlags & 0x21L) != 0) {
        if(readingDirectionNotAuto) {
            dirtyFlags |= 0x80000L;
            dirtyFlags |= 0x2000000000L;
        }
        else {
            dirtyFlags |= 0x40000L;
            dirtyFlags |= 0x1000000000L;
        }
      }
      // For example, with direction RTL the options layout becomes VISIBLE and the hint INVISIBLE;
      // with AUTO the options become GONE and the hint VISIBLE.
      directionOptionsVisibility = readingDirectionNotAuto ? View.VISIBLE : View.GONE;
      directionHintVisibility = readingDirectionNotAuto ? View.INVISIBLE : View.VISIBLE;
    } else {
      // These zeros are never applied, because the same 0x21 mask guards the setVisibility calls
      // further down.
      directionOptionsVisibility = 0;
      readingDirectionGetValue = null;
      directionHintVisibility = 0;
    }
    int toggleOffVisibility;
    int toggleOnVisibility;
    if ((dirtyFlags & 0x22L) != 0) {
      // A null LiveData or a null value both count as false.
      Boolean togglePreferenceGetValue = (togglePreference != null) ? togglePreference.getValue() : null;
      boolean togglePreferenceGetValueBooleanValue = (togglePreferenceGetValue != null) ? togglePreferenceGetValue.booleanValue() : false;
      if((dirtyFlags & 0x22L) != 0) {
        if(togglePreferenceGetValueBooleanValue) {
            dirtyFlags |= 0x200000L;
            dirtyFlags |= 0x80000000L;
        }
        else {
            dirtyFlags |= 0x100000L;
            dirtyFlags |= 0x40000000L;
        }
      }
      // For a true toggle the off layout is GONE and the on layout VISIBLE; for false or unset the
      // off layout is VISIBLE and the on layout INVISIBLE.
      toggleOffVisibility = togglePreferenceGetValueBooleanValue ? View.GONE : View.VISIBLE;
      toggleOnVisibility = togglePreferenceGetValueBooleanValue ? View.VISIBLE : View.INVISIBLE;
    } else {
      toggleOffVisibility = 0;
      toggleOnVisibility = 0;
    }
    Drawable brightnessRowBackground;
    // 0x35 joins the direction, mode, dark-theme and full bits, the union of the three inner
    // masks, so the unboxed theme is ready for every later block that reads it.
    if ((dirtyFlags & 0x35L) != 0) {
      // A null dark-theme value is treated as light.
      darkThemeValueUnboxDarkTheme = (darkThemeValue_ != null) ? darkThemeValue_.booleanValue() : false;
      // Bits 0x40 and 0x100 pick the light RTL and LTR backgrounds, 0x80 and 0x200 the dark ones;
      // the direction block below acts on exactly these bits.
      if((dirtyFlags & 0x31L) != 0) {
        if(darkThemeValueUnboxDarkTheme) {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
      }
      // Bits 0x4000 and 0x4000000000 pick the light vertical and horizontal backgrounds, 0x8000
      // and 0x8000000000 the dark ones, for the mode block below.
      if((dirtyFlags & 0x34L) != 0) {
        if(darkThemeValueUnboxDarkTheme) {
            dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x8000000000L;
        }
        else {
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x4000000000L;
        }
      }
      if((dirtyFlags & 0x30L) != 0) {
        if(darkThemeValueUnboxDarkTheme) {
            dirtyFlags |= 0x20000000L;
        }
        else {
            dirtyFlags |= 0x10000000L;
        }
      }
      if((dirtyFlags & 0x30L) != 0) {
        if(darkThemeValueUnboxDarkTheme) {
            // Context.getDrawable(int) exists only from API 21, so older devices load the drawable
            // through Resources.
            brightnessRowBackground = Build.VERSION.SDK_INT >= 21 ? brightnessRow.getContext().getDrawable(R.drawable.v3_shape_new_viewer_settings_dark) : brightnessRow.getResources().getDrawable(R.drawable.v3_shape_new_viewer_settings_dark);
        }
        else {
            brightnessRowBackground = Build.VERSION.SDK_INT >= 21 ? brightnessRow.getContext().getDrawable(R.drawable.v3_shape_new_viewer_settings_light) : brightnessRow.getResources().getDrawable(R.drawable.v3_shape_new_viewer_settings_light);
        }
      } else {
        brightnessRowBackground = null;
      }
    } else {
      brightnessRowBackground = null;
    }
    int modeOptionsVisibility;
    int modeHintVisibility;
    if ((dirtyFlags & 0x24L) != 0) {
      if (viewerMode != null) {
        viewerModeGetValue = viewerMode.getValue();
      }
      if (viewerModeGetValue != null) {
        viewerModeToString = viewerModeGetValue.toString();
      }
      // As with the direction, a null LiveData or value counts as not WEBTOON, which keeps the
      // mode options visible.
      boolean viewerModeNotWebtoon = (viewerModeToString != null) ? !viewerModeToString.equals(RxViewerSettings.Mode.WEBTOON.toString()) : true;
      if((dirtyFlags & 0x24L) != 0) {
        if(viewerModeNotWebtoon) {
            dirtyFlags |= 0x8000000L;
            dirtyFlags |= 0x80000000000L;
        }
        else {
            dirtyFlags |= 0x4000000L;
            dirtyFlags |= 0x40000000000L;
        }
      }
      modeOptionsVisibility = viewerModeNotWebtoon ? View.VISIBLE : View.GONE;
      modeHintVisibility = viewerModeNotWebtoon ? View.INVISIBLE : View.VISIBLE;
    } else {
      modeOptionsVisibility = 0;
      modeHintVisibility = 0;
    }
    // 0x3c0 covers only bits set by the dark-theme block above, so this block must stay after it;
    // moved earlier, it would see none of them and leave both direction backgrounds null.
    if ((dirtyFlags & 0x3c0L) != 0) {
      // The value is read again because the else branch at the top resets it to null when only the
      // theme changed.
      if (readingDirection != null) {
        readingDirectionGetValue = readingDirection.getValue();
      }
      if (readingDirectionGetValue != null) {
        readingDirectionToString = readingDirectionGetValue.toString();
      }
      if((dirtyFlags & 0xc0L) != 0) {
        // If the direction string is null, both RTL and LTR stay false and both rows get the
        // non-activated background.
        if (readingDirectionToString != null) {
          readingDirectionEqualsRTL = readingDirectionToString.equals(RxViewerSettings.Direction.RTL.toString());
        }
        if((dirtyFlags & 0x40L) != 0) {
          if(readingDirectionEqualsRTL) {
              dirtyFlags |= 0x800000L;
          }
          else {
              dirtyFlags |= 0x400000L;
          }
        }
        if((dirtyFlags & 0x80L) != 0) {
          if(readingDirectionEqualsRTL) {
              dirtyFlags |= 0x20000000000L;
          }
          else {
              dirtyFlags |= 0x10000000000L;
          }
        }
        // Only the theme variant chosen above is loaded; the other drawable stays null and is
        // never picked at the end.
        if((dirtyFlags & 0x40L) != 0) {
          if(readingDirectionEqualsRTL) {
              rtlDirectionRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? rtlDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light) : rtlDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light);
          }
          else {
              rtlDirectionRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? rtlDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_light) : rtlDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_light);
          }
        }
        if((dirtyFlags & 0x80L) != 0) {
          if(readingDirectionEqualsRTL) {
              rtlDirectionRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? rtlDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark) : rtlDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark);
          }
          else {
              rtlDirectionRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? rtlDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_dark) : rtlDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_dark);
          }
        }
      }
      // Same pattern for LTR, guarded by the light bit 0x100 and the dark bit 0x200.
      if((dirtyFlags & 0x300L) != 0) {
        if (readingDirectionToString != null) {
          readingDirectionEqualsLTR = readingDirectionToString.equals(RxViewerSettings.Direction.LTR.toString());
        }
        if((dirtyFlags & 0x100L) != 0) {
          if(readingDirectionEqualsLTR) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
        if((dirtyFlags & 0x200L) != 0) {
          if(readingDirectionEqualsLTR) {
              dirtyFlags |= 0x800000000L;
          }
          else {
              dirtyFlags |= 0x400000000L;
          }
        }
        if((dirtyFlags & 0x100L) != 0) {
          if(readingDirectionEqualsLTR) {
              ltrDirectionRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? ltrDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light) : ltrDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light);
          }
          else {
              ltrDirectionRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? ltrDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_light) : ltrDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_light);
          }
        }
        if((dirtyFlags & 0x200L) != 0) {
          if(readingDirectionEqualsLTR) {
              ltrDirectionRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? ltrDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark) : ltrDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark);
          }
          else {
              ltrDirectionRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? ltrDirectionRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_dark) : ltrDirectionRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_dark);
          }
        }
      }
    }
    // The mask joins the four mode-background bits from the dark-theme block, so this block also
    // has to run after it.
    if ((dirtyFlags & 0xc00000c000L) != 0) {
      if (viewerMode != null) {
        viewerModeGetValue = viewerMode.getValue();
      }
      if (viewerModeGetValue != null) {
        viewerModeToString = viewerModeGetValue.toString();
      }
      if((dirtyFlags & 0xc000L) != 0) {
        if (viewerModeToString != null) {
          viewerModeEqualsVERTICAL = viewerModeToString.equals(RxViewerSettings.Mode.VERTICAL.toString());
        }
        if((dirtyFlags & 0x4000L) != 0) {
          if(viewerModeEqualsVERTICAL) {
              dirtyFlags |= 0x2000000L;
          }
          else {
              dirtyFlags |= 0x1000000L;
          }
        }
        if((dirtyFlags & 0x8000L) != 0) {
          if(viewerModeEqualsVERTICAL) {
              dirtyFlags |= 0x200000000L;
          }
          else {
              dirtyFlags |= 0x100000000L;
          }
        }
        if((dirtyFlags & 0x4000L) != 0) {
          if(viewerModeEqualsVERTICAL) {
              verticalModeRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? verticalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light) : verticalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light);
          }
          else {
              verticalModeRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? verticalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_light) : verticalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_light);
          }
        }
        if((dirtyFlags & 0x8000L) != 0) {
          if(viewerModeEqualsVERTICAL) {
              verticalModeRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? verticalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark) : verticalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark);
          }
          else {
              verticalModeRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? verticalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_dark) : verticalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_dark);
          }
        }
      }
      // HORIZONTAL follows the same steps as VERTICAL; a null mode string leaves both false, so
      // neither mode row shows as activated.
      if((dirtyFlags & 0xc000000000L) != 0) {
        if (viewerModeToString != null) {
          viewerModeEqualsHORIZONTAL = viewerModeToString.equals(RxViewerSettings.Mode.HORIZONTAL.toString());
        }
        if((dirtyFlags & 0x8000000000L) != 0) {
          if(viewerModeEqualsHORIZONTAL) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }
        if((dirtyFlags & 0x4000000000L) != 0) {
          if(viewerModeEqualsHORIZONTAL) {
              dirtyFlags |= 0x20000L;
          }
          else {
              dirtyFlags |= 0x10000L;
          }
        }
        if((dirtyFlags & 0x8000000000L) != 0) {
          if(viewerModeEqualsHORIZONTAL) {
              horizontalModeRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? horizontalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark) : horizontalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_dark);
          }
          else {
              horizontalModeRowDarkDrawable = Build.VERSION.SDK_INT >= 21 ? horizontalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_dark) : horizontalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_dark);
          }
        }
        if((dirtyFlags & 0x4000000000L) != 0) {
          if(viewerModeEqualsHORIZONTAL) {
              horizontalModeRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? horizontalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light) : horizontalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_activated_background_light);
          }
          else {
              horizontalModeRowLightDrawable = Build.VERSION.SDK_INT >= 21 ? horizontalModeRow.getContext().getDrawable(R.drawable.v3_new_viewer_mode_background_light) : horizontalModeRow.getResources().getDrawable(R.drawable.v3_new_viewer_mode_background_light);
          }
        }
      }
    }
    Drawable ltrDirectionRowBackground;
    Drawable rtlDirectionRowBackground;
    // Example: after setReadingDirection with RTL and a true dark theme, the flags are 0x1; 0x31
    // matches, so 0x80 and 0x200 are set, equalsRTL is true, and rtl gets the activated dark
    // drawable while ltr gets the plain dark one.
    if ((dirtyFlags & 0x31L) != 0) {
      rtlDirectionRowBackground = darkThemeValueUnboxDarkTheme ? rtlDirectionRowDarkDrawable : rtlDirectionRowLightDrawable;
      ltrDirectionRowBackground = darkThemeValueUnboxDarkTheme ? ltrDirectionRowDarkDrawable : ltrDirectionRowLightDrawable;
    } else {
      ltrDirectionRowBackground = null;
      rtlDirectionRowBackground = null;
    }
    Drawable horizontalModeRowBackground;
    Drawable verticalModeRowBackground;
    if ((dirtyFlags & 0x34L) != 0) {
      verticalModeRowBackground = darkThemeValueUnboxDarkTheme ? verticalModeRowDarkDrawable : verticalModeRowLightDrawable;
      horizontalModeRowBackground = darkThemeValueUnboxDarkTheme ? horizontalModeRowDarkDrawable : horizontalModeRowLightDrawable;
    } else {
      horizontalModeRowBackground = null;
      verticalModeRowBackground = null;
    }
    // The listeners never change, so attaching them only on a full rebind is enough.
    if ((dirtyFlags & 0x20L) != 0) {
      this.labelText.setOnClickListener(mCallback7);
      this.directionRow.setOnClickListener(mCallback2);
      this.horizontalModeRow.setOnClickListener(mCallback3);
      this.ltrDirectionRow.setOnClickListener(mCallback5);
      this.rtlDirectionRow.setOnClickListener(mCallback6);
      this.darkThemeRow.setOnClickListener(mCallback1);
      this.verticalModeRow.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.toggleOffLayout.setVisibility(toggleOffVisibility);
      this.toggleOnLayout.setVisibility(toggleOnVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // View.setBackground exists only from API 16; older devices use setBackgroundDrawable.
      if(Build.VERSION.SDK_INT >= 16) {
        this.brightnessRow.setBackground(brightnessRowBackground);
      }
      else {
        this.brightnessRow.setBackgroundDrawable(brightnessRowBackground);
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {
      if(Build.VERSION.SDK_INT >= 16) {
        this.horizontalModeRow.setBackground(horizontalModeRowBackground);
      }
      else {
        this.horizontalModeRow.setBackgroundDrawable(horizontalModeRowBackground);
      }
      if(Build.VERSION.SDK_INT >= 16) {
        this.verticalModeRow.setBackground(verticalModeRowBackground);
      }
      else {
        this.verticalModeRow.setBackgroundDrawable(verticalModeRowBackground);
      }
    }
    // Both direction rows are updated on a theme change as well as on a direction change, because
    // their drawables depend on both.
    if ((dirtyFlags & 0x31L) != 0) {
      if(Build.VERSION.SDK_INT >= 16) {
        this.ltrDirectionRow.setBackground(ltrDirectionRowBackground);
      }
      else {
        this.ltrDirectionRow.setBackgroundDrawable(ltrDirectionRowBackground);
      }
      if(Build.VERSION.SDK_INT >= 16) {
        this.rtlDirectionRow.setBackground(rtlDirectionRowBackground);
      }
      else {
        this.rtlDirectionRow.setBackgroundDrawable(rtlDirectionRowBackground);
      }
    }
    // The visibility values applied here and below were computed under the same masks at the top
    // of the method.
    if ((dirtyFlags & 0x21L) != 0) {
      this.directionOptionsLayout.setVisibility(directionOptionsVisibility);
      this.directionHintLayout.setVisibility(directionHintVisibility);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.modeOptionsLayout.setVisibility(modeOptionsVisibility);
      this.modeHintLayout.setVisibility(modeHintVisibility);
    }
  }

  // every clickable row forwards its click to the bound click listener
  @Override
  public final void onClickInternal(int sourceId, View callbackArg_0) {
    // All seven source ids act the same; if no listener is set the click is dropped, and an
    // unknown id does nothing.
    switch(sourceId) {
      case 1: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 6: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 7: {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      default:
        break;
    }
  }
}
