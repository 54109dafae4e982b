package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;

/**
 * A native ad of the app's own ad server ("mrads"), shown in one of the native ad layouts. A tap
 * opens the ad's link; the impression report is sent the first time the ad is shown. The
 * call-to-action goes to the holder's date slot and the sponsored label to its author slot, as for
 * the other native ads. An ad whose prescript says not to show it counts as empty.
 */
public final class NativeAdViewItem extends NativeAdBase {
    private static final Logger LOG = Logger.builder().tag("MRNativeAd").build();
    private final NativeAdResponse response;

    public NativeAdViewItem(NativeAdHandler handler, String tag, String network, String placementId, NativeAdResponse response, ReportListener reportListener) {
        super(handler, tag, network, placementId, handler.indexOfNetwork(network), reportListener);
        this.response = response;
    }

    @Override
    public final boolean isEmpty() {
        return super.isEmpty() || response == null || response.adData == null || !response.isVisible();
    }

    @Override
    public final View createView(boolean noView, int layoutId) {
        if (adHolder == null || noView) {
            super.createView(noView, layoutId);
            populateHolder(adHolder);
        }
        return adHolder.getRootView();
    }

    @Override
    public final void bind(AdViewTarget holder) {
        populateHolder(holder);
        reset();
    }

    private void populateHolder(AdViewTarget holder) {
        adHolder = holder;
        NativeAdData data = response.adData;
        Context context = holder.getRootView().getContext();
        holder.setTitle(data.titleText);
        holder.setBody(data.context);
        holder.setDate(data.cta);
        holder.setAuthor(context.getString(R.string.ad_sponsored));
        holder.setRating(response.getRating());
        loadImage(context, data.iconUrl, holder.getIconView());
        loadImage(context, data.bannerUrl, holder.getCoverView());
    }

    private static void loadImage(Context context, String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(view);
    }

    /**
     * Makes the shown ad open its link on a tap and sends the impression report once.
     */
    @Override
    public final void reset() {
        if (adHolder == null) {
            LOG.warn("AdView has not been created!", new Object[0]);
            return;
        }
        final String link = response.adData.appLink;
        adHolder.getRootView().setOnClickListener(TextUtils.isEmpty(link) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            }
        });
        sendReportOnce();
    }

    @Override
    public final void reset2() {
        if (adHolder != null) {
            adHolder.getRootView().setOnClickListener(null);
        }
    }

    @Override
    public final void release() {
        reset2();
        adHolder = null;
    }

    @Override
    public final String toString() {
        return "MRNativeAd[" + response.getObjectId() + "]";
    }
}
