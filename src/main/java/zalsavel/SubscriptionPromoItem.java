package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the membership landing page: its title and text, and a carousel of its features
 * (widgets), whose captions all take the section's caption height. The section opened for the
 * place the user came from fades in and then calls its callback.
 */
public final class SubscriptionPromoItem extends LandingPageItem {
    public final List<LandingWidget> widgets = new ArrayList<>();
    private final int captionHeight;
    private LandingPromoBinding binding;

    public SubscriptionPromoItem(int titleRes, int descriptionRes, int captionHeight) {
        this(titleRes, descriptionRes, captionHeight, null, false);
    }

    public SubscriptionPromoItem(int titleRes, int descriptionRes, int captionHeight,
                                 OnViewClickListener callback, boolean callbackFired) {
        super(titleRes, descriptionRes, callback, callbackFired);
        this.captionHeight = captionHeight;
    }

    @Override
    public View getPrimaryView() {
        return binding.tvTitle;
    }

    @Override
    public View getSecondaryView() {
        return binding.subTitle;
    }

    @Override
    public View getTertiaryView() {
        return binding.carousel;
    }

    @Override
    public void bindContent(ViewDataBinding binder, FragmentHolderImpl component) {
        // Stored first so the view getters work during the fade-in started after this returns.
        binding = (LandingPromoBinding) binder;
        binding.tvTitle.setText(getTitleRes());
        binding.subTitle.setText(getDescriptionRes());
        for (LandingWidget widget : widgets) {
            widget.captionHeight = captionHeight;
        }
        binding.carousel.setAdapter(new ItemBindingAdapter<LandingWidget>(widgets, component));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_landing_promo;
    }
}
