/*
 * Binds one caption, a string resource id, with no icon.
 */
package zalsavel;

import android.databinding.ViewDataBinding;

import com.zalsavel.mangarock.android.app.R;

/**
 * A feature of a landing page section shown as its caption alone.
 */
public final class FeatureTextWidget extends LandingWidget {
    private final int textRes;

    public FeatureTextWidget(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public void bind(ViewDataBinding binder, FragmentHolderImpl component) {
        // The cast holds only for a binder inflated from the layout getLayoutId returns.
        LandingFeatureTextBinding binding = (LandingFeatureTextBinding) binder;
        binding.featureText.setText(textRes);
        // The minimum height comes from the inherited captionHeight.
        binding.featureText.setMinHeight(captionHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_landing_feature_text;
    }
}
