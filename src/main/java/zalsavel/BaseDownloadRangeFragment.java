package zalsavel;

import io.reactivex.Observable;

/**
 * The downloaded titles under a header with a chapter range, whose bounds come from the range
 * provider the host sets.
 */
public abstract class BaseDownloadRangeFragment extends DownloadListFragment {
    /** Where the range's bounds come from. */
    public interface RangeProvider {
        Observable<Integer> observeMin();

        Observable<Integer> observeMax();
    }

    public RangeProvider rangeProvider;

    @Override
    protected DownloadAdapter createAdapter() {
        return new DownloadMainMenuAdapter(new DownloadItems());
    }
}
