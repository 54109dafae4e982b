package zalsavel;

/**
 * Display downloaded mangas.
 */
public final class DownloadRangeFragment extends BaseDownloadRangeFragment {

    @Override
    public final caU loadData(boolean showProgress) {
        if (showProgress) {
            updateViewState(true, false, false, false);
        }

        caE min = rangeProvider.observeMin();
        caE max = rangeProvider.observeMax();
        caE target = repository.observeAllMangas();
        // Min, max and the manga list are passed in this argument order, which the casts in
        // RangeResultMapper rely on.
        caE combined = caE.ˎ(min, max, target, RangeResultMapper.INSTANCE);

        return caE.ˎ(cbt.ˏ(RxTransformers.applySchedulers(), "composer is null").ˏ(combined)).ˏ(new RangeLoadObserver(this), new RangeErrorObserver(this), cbw.ˋ, cbw.ˎ());
    }
}
