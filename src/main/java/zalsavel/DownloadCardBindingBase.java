/*
 * Abstract base that holds the download card view and the bound SearchItemsHolder. Subclasses
 * implement setDownloadInfo, and getDownloadInfo returns whatever that setter last stored in
 * downloadInfo.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView;

public abstract class DownloadCardBindingBase extends ViewDataBinding {

    protected DownloadCardBindingBase(BindingComponent bindingComponent, View root, int localFieldCount
        , DownloadCardInfoView cardInfoView) {
        super(bindingComponent, root, 0);
        this.cardInfoView = cardInfoView;
    }

    public final DownloadCardInfoView cardInfoView;
    protected SearchItemsHolder downloadInfo;

    public abstract void setDownloadInfo(SearchItemsHolder downloadInfo);

    public final SearchItemsHolder getDownloadInfo() {
        return downloadInfo;
    }
}
