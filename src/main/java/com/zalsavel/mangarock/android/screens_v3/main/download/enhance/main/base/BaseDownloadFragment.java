/*
 * Sets up the shared downloads list screen. onCreateView inflates the data-bound layout, creates
 * the presenter through the subclass hooks and wires a grid RecyclerView in which headers and
 * cards span a full row. A scroll listener maps the first visible position to its section header
 * and publishes that header's title in the presenter's currentSection. The presenter follows the
 * fragment lifecycle, resumed in onResume and paused in onPause, and pushes content back through
 * showItems, showLoadingState and showMessageView. On an orientation change the grid is rebuilt
 * for the new screen width and scrolled back to the last recorded first visible position.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.base;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import zalsavel.FragmentDownloadMainBinding;
import zalsavel.DownloadAdapter;
import zalsavel.DownloadGridHelper;
import zalsavel.DownloadItems;
import zalsavel.DownloadHeaderItem;
import zalsavel.DownloadPresenter;
import zalsavel.DownloadView;
import zalsavel.LiveValue;
import zalsavel.DataBindings;
import zalsavel.BindingComponent;


public abstract class BaseDownloadFragment extends BaseFragment implements DownloadView {

    /**
     * Set by bindView, which onCreateView calls before anything else uses it.
     */
    public FragmentDownloadMainBinding binding;

    /**
     * Supplies the screen and item widths for the span count and also serves as the list's item
     * decoration.
     */
    protected DownloadGridHelper gridHelper;

    /**
     * Last first visible adapter position seen by the scroll listener; it lets the listener skip
     * repeated positions and is where the list returns after rotation.
     */
    int firstVisiblePosition;
    /**
     * Orientation at view creation, so onConfigurationChanged reacts only to real rotations.
     */
    private int orientation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate
        orientation = getContext().getResources().getConfiguration().orientation;
        // Must come before any use of binding below, since bindView creates the binding and its
        // presenter.
        bindView(inflater, container);

        // View helper classes
        gridHelper = new DownloadGridHelper(getContext());

        // Recycler view
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        DownloadAdapter adapter = createAdapter();
        adapter.setPresenter(binding.getPresenter());
        recyclerView.setAdapter(adapter);

        // Grid layout
        GridLayoutManager gridLayoutManager = createLayoutManager();
        recyclerView.setLayoutManager(gridLayoutManager);

        // Item decoration
        recyclerView.addItemDecoration(gridHelper);

        // Scroll listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                DownloadAdapter downloadAdapter = (DownloadAdapter) binding.recyclerView.getAdapter();
                if (downloadAdapter.getItemCount() != 0) {
                    int newPos = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Scroll callbacks fire constantly; the section is looked up only when the
                    // first visible item changes.
                    if (newPos == firstVisiblePosition) {
                        return;
                    }
                    firstVisiblePosition = newPos;

                    DownloadItems downloadItems = downloadAdapter.getData();
                    int pos = firstVisiblePosition;
                    DownloadHeaderItem header = null;
                    // The list is taken to start with a header followed by header.count items,
                    // then the next header, and so on; the loop jumps from header to header until
                    // it passes pos. Example: a header with count 3 at index 0 and one with count
                    // 2 at index 4; for pos 5, i starts at 3, moves to 4 and takes that header,
                    // then becomes 6 and stops.
                    if (!downloadItems.items.isEmpty()) {
                        Object item = downloadItems.items.get(0);
                        if (item instanceof DownloadHeaderItem) {
                            header = (DownloadHeaderItem) item;
                            for (int i = header.count; i < pos; i += header.count) {
                                i++;
                                item = downloadItems.items.get(i);
                                header = (DownloadHeaderItem) item;
                            }
                        }
                    }
                    // Without a leading header the section is cleared, and observers are notified
                    // only if one was set.
                    if (header == null) {
                        LiveValue<String> option = binding.getPresenter().currentSection;
                        if (null != option.value) {
                            option.value = null;
                            option.notifyChanged();
                        }
                    } else {
                        DownloadPresenter presenter = binding.getPresenter();
                        String currentSection = header.title;
                        LiveValue<String> option = presenter.currentSection;
                        // Observers are notified only when the title differs from the stored one.
                        if (currentSection != option.value) {
                            option.value = currentSection;
                            option.notifyChanged();
                        }
                    }
                }
            }
        });
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed on every resume; subclasses opt into a refresh as well through
        // shouldRefreshOnResume.
        binding.getPresenter().resume();
        if (shouldRefreshOnResume()) {
            binding.getPresenter().refreshItems();
        }
    }

    @Override
    public void onPause() {
        // The presenter is paused before the base pause runs.
        binding.getPresenter().pause();
        super.onPause();
    }

    protected abstract boolean shouldRefreshOnResume();

    protected abstract void updateOptionsMenu();

    protected abstract DownloadAdapter createAdapter();

    protected abstract DownloadPresenter createPresenter();

    /**
     * Subclasses that override this must call it first, as DownloadMainFragment does, since it
     * creates binding and the presenter.
     */
    public void bindView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_download_main, container, false);
        BindingComponent component = DataBindings.defaultComponent;
        // Reuse a binding already attached to the view, otherwise create one from the layout tag
        ViewDataBinding viewBinding;
        if (view != null) {
            viewBinding = (ViewDataBinding) view.getTag(com.android.databinding.library.R.id.dataBinding);
        } else {
            viewBinding = null;
        }
        // Without an attached binding, the view's tag must be a layout tag known to the mapper; a
        // non-string tag or an unknown layout (id 0) raises IllegalArgumentException.
        if (viewBinding == null) {
            Object tag = view.getTag();
            if (!(tag instanceof String)) {
                throw new IllegalArgumentException("View is not a binding layout");
            }
            String layoutTag = (String) tag;
            int layoutId = DataBindings.mapper.getLayoutId(layoutTag);
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
            }
            viewBinding = DataBindings.mapper.getDataBinder(component, view, layoutId);
        }
        this.binding = (FragmentDownloadMainBinding) viewBinding;
        DownloadPresenter presenter = createPresenter();
        // The presenter is attached to this fragment as its view before it is stored in the
        // binding, where getPresenter reads it.
        presenter.attachView(this);
        binding.setPresenter(presenter);
    }

    private GridLayoutManager createLayoutManager() {
        int screenWidth = gridHelper.screenWidth;
        int itemWidth = gridHelper.itemWidth;
        // Integer division drops the remainder: a 1080-pixel screen with 300-pixel items gives 3
        // columns.
        int spanCount = screenWidth / itemWidth;

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                DownloadAdapter adapter = (DownloadAdapter) binding.recyclerView.getAdapter();
                // Headers, cards and section headers take the whole row, using a span count worked
                // out again from gridHelper so it matches after a width recalculation; other items
                // take one column.
                boolean fullWidth = adapter.getItemViewType(position) == DownloadAdapter.TYPE_HEADER || adapter.getItemViewType(position) == DownloadAdapter.TYPE_CARD ||
                        adapter.isSectionHeader(position);
                if (fullWidth) {
                    return gridHelper.screenWidth / gridHelper.itemWidth;
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only orientation changes rebuild the grid; other configuration changes pass through.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;

            // The new width is read from the display metrics and the helper recalculated before a
            // new layout manager is made, since createLayoutManager reads these widths.
            gridHelper.screenWidth = gridHelper.context.getResources().getDisplayMetrics().widthPixels;
            gridHelper.recalculate();

            binding.recyclerView.setLayoutManager(createLayoutManager());
            // Returns to the first visible item recorded before rotation.
            binding.recyclerView.scrollToPosition(firstVisiblePosition);

            // bottom bar force redraw
            DownloadPresenter presenter = binding.getPresenter();
            FrameLayout bottomContainer = binding.bottomContainer;
            // When either of the presenter's layout counts is 0, the bottom bar is bound again
            // from the presenter's view model.
            if (presenter.portraitLayout.count == 0 ||  presenter.landscapeLayout.count == 0) {
                DownloadPresenter.bindBottomBar(bottomContainer, presenter.getBottomBarViewModel());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter's subscriptions are cleared and the decoration is detached before the
        // views are destroyed.
        binding.getPresenter().subscriptions.clear();
        binding.recyclerView.removeItemDecoration(gridHelper);
        super.onDestroyView();
    }

    @Override
    public final Context getViewContext() {
        return getContext();
    }

    @Override
    public final void finishView() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public final void showItems(DownloadItems downloadItems) {
        DownloadAdapter adapter = (DownloadAdapter) binding.recyclerView.getAdapter();
        // Showing items hides any loading or message view, then the menu is updated for the new
        // item count.
        binding.root.findViewById(R.id.download_message).setVisibility(View.GONE);
        adapter.setItems(downloadItems);
        updateOptionsMenu();
    }

    @Override
    public final void showLoadingState() {
        // A title of -1 means no title line, only the loading text and a spinner.
        showMessageView(-1, R.string.common_Loading, true);
    }

    /**
     * Shows the message over the list: its title (when given) and text, with a spinner while
     * loading. The next items shown take it away.
     */
    @Override
    public void showMessageView(int titleRes, int messageRes, boolean loading) {
        View message = binding.root.findViewById(R.id.download_message);
        TextView title = (TextView) message.findViewById(R.id.text1);
        // A resource id of 0 or less means none: for the title the text is cleared and the view
        // hidden, for the message only the text is cleared.
        title.setText(titleRes > 0 ? getString(titleRes) : null);
        title.setVisibility(titleRes > 0 ? View.VISIBLE : View.GONE);
        ((TextView) message.findViewById(R.id.text2)).setText(messageRes > 0 ? getString(messageRes) : null);
        message.findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        message.setVisibility(View.VISIBLE);
    }

}
