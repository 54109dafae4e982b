/*
 * Caches the views of one native ad layout, looked up once by the resource ids in an
 * AdViewBinding. bind returns a new holder on success; if any id points to a view of the wrong
 * type, it logs through MoPubLog and returns the shared emptyHolder, whose fields are all null.
 */
package zalsavel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mopub.common.logging.MoPubLog;

final class NativeAdViewHolder {
    /**
     * Shared by every failed bind, so its fields must not be assigned; rootView is null here,
     * unlike in holders from bind.
     */
    static final NativeAdViewHolder emptyHolder = new NativeAdViewHolder();
    View rootView;
    TextView titleView;
    TextView textView;
    ImageView mainImageView;
    ImageView privacyIconView;
    ImageView iconImageView;
    RatingBar ratingBar;
    TextView callToActionView;
    TextView sponsoredTextView;

    private NativeAdViewHolder() {}

    static NativeAdViewHolder bind(View adView, AdViewBinding viewBinder) {
        final NativeAdViewHolder holder = new NativeAdViewHolder();
        holder.rootView = adView;
        try {
            // findViewById returns null for an id not in the layout, so any field may be null even
            // on success; only a type mismatch leads to emptyHolder.
            holder.titleView = (TextView)adView.findViewById(viewBinder.titleId);
            holder.textView = (TextView)adView.findViewById(viewBinder.textId);
            holder.callToActionView = (TextView)adView.findViewById(viewBinder.ctaId);
            holder.mainImageView = (ImageView)adView.findViewById(viewBinder.mainImageId);
            holder.iconImageView = (ImageView)adView.findViewById(viewBinder.iconImageId);
            holder.privacyIconView = (ImageView)adView.findViewById(viewBinder.privacyIconId);
            holder.ratingBar = (RatingBar)adView.findViewById(viewBinder.starRatingId);
            // The sponsored-text view comes from the binder's extrasContainerId and must be a
            // TextView.
            holder.sponsoredTextView = (TextView)adView.findViewById(viewBinder.extrasContainerId);
            return holder;
        } catch (ClassCastException exception) {
            MoPubLog.w("Could not cast from id in ViewBinder to expected View type", exception);
            return emptyHolder;
        }
    }
}
