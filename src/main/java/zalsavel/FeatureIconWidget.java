/*
 * Binds one icon and one caption, both Android resource ids, into the feature layout that
 * getLayoutId names.
 */
package zalsavel;

import android.databinding.ViewDataBinding;

import com.zalsavel.mangarock.android.app.R;

/**
 * A feature of a landing page section shown as an icon over its caption.
 */
public final class FeatureIconWidget extends LandingWidget {
    private final int iconRes;
    private final int textRes;

    public FeatureIconWidget(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    @Override
    public void bind(ViewDataBinding binder, FragmentHolderImpl component) {
        // The binder must come from the layout getLayoutId names, or this cast throws.
        LandingFeatureIconBinding binding = (LandingFeatureIconBinding) binder;
        binding.featureIcon.setImageResource(iconRes);
        binding.featureText.setText(textRes);
        // The inherited captionHeight sets the caption's minimum height.
        binding.featureText.setMinHeight(captionHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_landing_feature_icon;
    }
}
