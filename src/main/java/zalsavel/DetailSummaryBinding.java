/*
 * Abstract binding for a summary layout with a title, a subtitle, a body LinearLayout, a scroll
 * hint and three rows for ads, download and sync. Each view is a final field that a subclass
 * constructor supplies once.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DetailSummaryBinding extends ViewDataBinding {

    public final LinearLayout body;
    public final AppCompatTextView scrollDownForDetail;
    public final AppCompatTextView subTitle;
    /**
     * Each of the three rows is a RelativeLayout followed by its ImageView icon and TextView
     * title, in the order ads, download, sync.
     */
    public final RelativeLayout sumAds;
    public final ImageView sumAdsIcon;
    public final TextView sumAdsTitle;
    public final RelativeLayout sumDownload;
    public final ImageView sumDownloadIcon;
    public final TextView sumDownloadTitle;
    public final RelativeLayout sumSync;
    public final ImageView sumSyncIcon;
    public final TextView sumSyncTitle;
    public final AppCompatTextView tvTitle;

    /**
     * Arguments arrive in field declaration order. localFieldCount is accepted, but super gets 0,
     * so no local fields are observed.
     */
    protected DetailSummaryBinding(BindingComponent bindingComponent, View root, int localFieldCount, LinearLayout body,  AppCompatTextView scrollDownForDetail,  AppCompatTextView subTitle,  RelativeLayout sumAds,  ImageView sumAdsIcon,  TextView sumAdsTitle,  RelativeLayout sumDownload,  ImageView sumDownloadIcon,  TextView sumDownloadTitle,  RelativeLayout sumSync,  ImageView sumSyncIcon,  TextView sumSyncTitle,  AppCompatTextView tvTitle) {
        super(bindingComponent, root, 0);
        this.body = body;
        this.scrollDownForDetail = scrollDownForDetail;
        this.subTitle = subTitle;
        this.sumAds = sumAds;
        this.sumAdsIcon = sumAdsIcon;
        this.sumAdsTitle = sumAdsTitle;
        this.sumDownload = sumDownload;
        this.sumDownloadIcon = sumDownloadIcon;
        this.sumDownloadTitle = sumDownloadTitle;
        this.sumSync = sumSync;
        this.sumSyncIcon = sumSyncIcon;
        this.sumSyncTitle = sumSyncTitle;
        this.tvTitle = tvTitle;
    }

}
