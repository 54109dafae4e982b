package zalsavel;

/**
 * Display downloaded mangas for editing.
 */
public final class DownloadEditFragment extends BaseDownloadEditFragment {
    @Override
    public final caU loadData(boolean showProgress) {
        if (showProgress) {
            updateViewState(true, false, false, false);
        }

        caE mangas = repository.observeAllMangas();

        // Each emitted manga list goes through EditResultMapper, which pairs it with the display
        // items built from it.
        caE results = mangas.ॱ(EditResultMapper.INSTANCE, false, Integer.MAX_VALUE, caE.ॱ());

        return caE.ˎ(cbt.ˏ(RxTransformers.applySchedulers(), "composer is null").ˏ(results)).ˏ(new EditLoadObserver(this), new EditErrorObserver(this), cbw.ˋ, cbw.ˎ());
    }
}
