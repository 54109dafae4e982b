/*
 * Builds its row in code with no layout file: a label that takes the spare width and a
 * SwitchCompat after it. The settingChecked flag is raised only around setChecked. The switch's
 * change listener uses it to tell a programmatic change from a tap and forwards only taps to the
 * ToggleListener.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a label with a switch at its end; the listener hears each change of the switch
 * made by the user (not those made by setChecked).
 */
public class SettingsToggle extends LinearLayout {
    public interface ToggleListener {
        void onToggle(boolean checked);
    }

    private final TextView label;
    private final SwitchCompat toggle;
    private ToggleListener listener;
    /**
     * This is true only while setChecked runs. CompoundButton calls its change listener
     * synchronously inside setChecked, so the listener sees the flag set.
     */
    private boolean settingChecked;

    public SettingsToggle(Context context) {
        this(context, null);
    }

    public SettingsToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12dp to pixels for this screen. At density 2 this gives 24px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A width of 0 with weight 1 lets the label fill the leftover width, which pushes the
        // switch to the end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggle = new SwitchCompat(context);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // A change is dropped when no listener is set yet.
                if (!settingChecked && listener != null) {
                    listener.onToggle(checked);
                }
            }
        });
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setChecked(boolean checked) {
        settingChecked = true;
        toggle.setChecked(checked);
        // The flag is cleared right after, so later taps reach the listener again.
        settingChecked = false;
    }

    public boolean isChecked() {
        return toggle.isChecked();
    }

    public void setToggleListener(ToggleListener listener) {
        this.listener = listener;
    }
}
