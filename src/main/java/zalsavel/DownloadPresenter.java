package zalsavel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Drives a screen of downloads: loads its rows, follows the section shown at the top of the list
 * (currentSection), and stops reacting while paused (a dialog over it): a reload asked for while
 * paused runs on resume.
 */
public abstract class DownloadPresenter {
    public DownloadView view;
    /** The section at the top of the list, or null when the list has none. */
    public final LiveValue<String> currentSection = new LiveValue<>(null);
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /** The bottom bar as laid out in each orientation (count: its views made). */
    public final BarLayout portraitLayout = new BarLayout();
    public final BarLayout landscapeLayout = new BarLayout();
    /** Told of taps on the rows of a chapter list. */
    public ItemClickListener clickListener;

    protected boolean paused;
    private boolean reloadPending;

    public void attachView(DownloadView view) {
        this.view = view;
    }

    public void resume() {
        paused = false;
        if (reloadPending) {
            reloadPending = false;
            reloadItems(false);
        }
    }

    public void pause() {
        paused = true;
    }

    /** Loads the rows again, without the loading state. */
    public void refreshItems() {
        reloadItems(false);
    }

    /**
     * Loads the rows; showLoading shows the loading state first. While paused, the load waits for
     * resume.
     */
    public final void reloadItems(boolean showLoading) {
        if (paused) {
            reloadPending = true;
            return;
        }
        loadItems(showLoading);
    }

    protected abstract void loadItems(boolean showLoading);

    /** What the bottom bar shows, or null for no bar. */
    public Object getBottomBarViewModel() {
        return null;
    }

    /**
     * Puts the bottom bar in the container: made from its layout (with its view model as tag), or
     * none when there is no view model.
     */
    public static void bindBottomBar(FrameLayout container, Object viewModel) {
        container.removeAllViews();
        container.setVisibility(viewModel == null ? View.GONE : View.VISIBLE);
        if (viewModel instanceof BarViewModel) {
            BarViewModel bar = (BarViewModel) viewModel;
            View barView = LayoutInflater.from(container.getContext()).inflate(bar.layout, container, false);
            barView.setTag(bar);
            container.addView(barView);
            bar.layoutFor(container).count++;
        }
    }

    /** The bottom bar of one orientation. */
    public static final class BarLayout {
        public int count;
    }

    /** A bottom bar: its layout, and the presenter it belongs to. */
    public static final class BarViewModel {
        public final int layout;
        public final DownloadPresenter presenter;

        public BarViewModel(int layout, DownloadPresenter presenter) {
            this.layout = layout;
            this.presenter = presenter;
        }

        BarLayout layoutFor(View container) {
            return container.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                    ? presenter.landscapeLayout : presenter.portraitLayout;
        }
    }

    /** Taps on the rows of a chapter list. */
    public interface ItemClickListener {
        void onItemClick(View view, DownloadItem item);
    }
}
