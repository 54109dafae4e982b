package zalsavel;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.zalsavel.mangarock.android.app.R;

/**
 * Holder of one native ad layout (v3_item_native_ad_*). The layouts share their view ids; a view a
 * layout lacks stays null and its setter does nothing. The call-to-action shows in the date slot,
 * and the sponsored label in the author slot.
 */
public abstract class AdItemViewHolder extends AdViewHolderBase<AdViewItem> implements FacebookNativeView {
    protected TextView actionView;
    protected MediaView mediaView;
    protected ViewGroup adChoicesContainer;

    public AdItemViewHolder(View view, int type) {
        super(view, type);
    }

    @Override
    protected void bindViews(View view) {
        containerView = (ViewGroup) view.findViewById(R.id.container);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        actionView = (TextView) view.findViewById(R.id.action);
        dateView = actionView;
        infoView = (TextView) view.findViewById(R.id.sponsored_text);
        iconView = (ImageView) view.findViewById(R.id.icon);
        coverView = (ImageView) view.findViewById(R.id.main_image);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        mediaView = (MediaView) view.findViewById(R.id.media_view);
        adChoicesContainer = (ViewGroup) view.findViewById(R.id.ad_choices_container);
    }

    @Override
    public final void bind(AdViewItem ad) {
        ad.bind(this);
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void setTitle(String title) {
        setText(titleView, title);
    }

    @Override
    public final void setDate(String date) {
        setText(dateView, date);
    }

    @Override
    public final void setAction(String label) {
        setText(actionView, label);
    }

    @Override
    public final void setAuthor(String author) {
        setText(infoView, author);
    }

    @Override
    public final void setCategory(String category) {
        setText(infoView, category);
    }

    @Override
    public final void setBody(String body) {
        setText(subtitleView, body);
    }

    /**
     * An ad without a rating hides the bar.
     */
    @Override
    public final void setRating(float rating) {
        if (ratingBar != null) {
            ratingBar.setRating(rating);
            ratingBar.setVisibility(rating > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Puts the ad's AdChoices label in the layout's AdChoices corner.
     */
    @Override
    public final void bindNativeAd(com.facebook.ads.u456 nativeAd) {
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(new AdChoicesView(adChoicesContainer.getContext(), nativeAd, true));
        }
    }

    /**
     * A tap on the sponsored label opens the ad's AdChoices page; an ad without one leaves the
     * label without action.
     */
    @Override
    public final void setAdChoices(final String linkUrl) {
        if (infoView == null) {
            return;
        }
        if (TextUtils.isEmpty(linkUrl)) {
            infoView.setOnClickListener(null);
            infoView.setClickable(false);
            return;
        }
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
    }
}
