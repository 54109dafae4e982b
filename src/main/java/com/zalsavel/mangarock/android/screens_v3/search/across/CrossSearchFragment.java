/*
 * Shows a manga grid of cross-source search results driven by a CrossSearchController, which it
 * builds in its constructor and exposes as the presenter. The query arrives as the "search_text"
 * argument set by newInstance and is copied into the controller in onCreate. The options menu then
 * expands a SearchView and submits that text, which runs the first search. Each later non-empty
 * submit is saved to RecentSearchStore, passed to the controller and followed by a grid reload.
 * Choosing different sources (request 6) refreshes the controller and reloads the grid. Collapsing
 * the search view finishes the host activity.
 */
package com.zalsavel.mangarock.android.screens_v3.search.across;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;

import java.io.Serializable;
import java.lang.reflect.Field;

import zalsavel.CrossSearchController;
import zalsavel.CrossSearchGridListener;
import zalsavel.Logger;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import zalsavel.MangaAdapter;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaItemListener;
import zalsavel.MangaPopupMenu;
import zalsavel.RecentSearchStore;


public class CrossSearchFragment extends BaseMangaGridFragment {

    private static final Logger logger = Logger.builder().tag("SEARCH_ACROSS").build();
    SearchView searchView;
    /**
     * Package-visible so CrossSearchGridListener and other same-package code can reach the
     * controller; created once per fragment instance.
     */
    CrossSearchController searchController;
    private String searchText;
    private MangaPopupMenu menuHelper;
    private MenuItem searchMenuItem;

    public CrossSearchFragment() {
        // The controller keeps a reference to this fragment, so both are created together and
        // share one lifetime.
        searchController = new CrossSearchController(this);
    }

    @Override
    public final Object getPresenter() {
        return searchController;
    }

    public static CrossSearchFragment newInstance(String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        CrossSearchFragment fragment = new CrossSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The popup helper is tied to the attaching activity; it stays null until attach, which
        // the click and configuration handlers check for.
        menuHelper = MangaPopupMenu.newInstanceWithListener(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Relies on the arguments bundle set by newInstance; the string may be null if the
        // activity had no extra.
        searchText = bundle.getString("search_text");
        // The controller reads its query from this field, so it must be set before the first
        // search or refresh.
        searchController.query = searchText;
    }

    public static void openSourceSelection(CrossSearchFragment fragment) {
        // Request code 6 is the one onActivityResult listens for; the empty array passes no
        // extras.
        fragment.openActivity(6, SelectSearchingSourcesActivity.class, new Serializable[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6:
                // Runs whatever the result code, so cancelling the picker also refreshes; the
                // controller updates first so reloadData(false) reads its new state.
                searchController.refresh(true);
                reloadData(false);
                break;
        }
    }

    @Override
    public final MangaAdapter createAdapter() {
        // The adapter starts with null data; results are supplied later through the base grid's
        // reload.
        MangaGridAdapter adapter = new MangaGridAdapter(getContext(), null, null);
        adapter.itemListener = new MangaItemListener() {
            @Override
            public final void onItemClick(Manga item) {
                logger.log("onItemClick: %s", item.getName());
                if (item != null) {
                    // Opens manga details under request code 1, passing the manga id and the
                    // "discover_search" tracking value as key/value extras.
                    openActivity(1,
                            MangaInfoActivity.class,
                            "manga_id",
                            item.getId(),
                            "location-tracking",
                            "discover_search");
                }
            }

            @Override
            public final void onMoreButtonClick(View anchor, Manga item) {
                if (menuHelper != null) {
                    menuHelper.showMangaThumbMenu(anchor, item.getId(), "discover_search");
                    logger.log("onMoreButtonClick: %s", item.getName());
                    if (searchView != null) {
                        // Clears search focus so the keyboard does not stay over the popup menu.
                        searchView.clearFocus();
                    }
                }
            }
        };
        // Grid-level events go to CrossSearchGridListener, which holds this fragment.
        adapter.gridListener = new CrossSearchGridListener(this);
        return adapter;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.frag_grid_search_catalog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (searchMenuItem != null) {
            SearchView actionSearchView = (SearchView) searchMenuItem.getActionView();
            if (actionSearchView != null) {
                // After rotation the display width changes, so the search view's max width is
                // reset to the new full width.
                actionSearchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
            }
        }
        if (menuHelper != null) {
            // An open thumb popup is anchored to views from the old layout, so it is dismissed.
            menuHelper.dismissMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.v3_menu_search_activity, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // True only when a SearchView already existed from an earlier menu creation, i.e. the menu
        // is being rebuilt.
        boolean searchInitialized = searchView != null;
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.manga_search_hint));
        searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        // Keeps the text field always shown rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);

        //-- kill search selection margin, padding line
        try {
            // Restyles internal SearchView children by id; any lookup or reflection failure is
            // caught below, leaving the default look.
            View searchPlate = searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_plate);
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
            View searchIcon = searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_mag_icon);
            // Zero-size layout params hide the magnifier icon without removing it from the
            // hierarchy.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, 0);
            searchIcon.setLayoutParams(iconParams);
            final EditText inputText = (EditText) searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_src_text);

            //-- set custom cursor handle
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(inputText, R.drawable.shape_edit_text_cursor);

            Context context = mContext;
            final int overrideHintColor;
            TypedArray typedArray = context.obtainStyledAttributes(R.styleable.MRStyle);
            // Reads the color at index 33 of the MRStyle attributes for the current theme, falling
            // back to text_muted_light if the theme leaves it unset.
            overrideHintColor = typedArray.getColor(33, ContextCompat.getColor(context, R.color.text_muted_light));
            // TypedArray must be recycled after use so the framework can reuse it.
            typedArray.recycle();
            inputText.setHintTextColor(overrideHintColor);
        } catch (Exception e) {
            logger.log(e, "cannot make transparent search line");
        }

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public final boolean onMenuItemActionExpand(MenuItem item) {
                ((BaseActivity) getActivity()).hideKeyboard(searchView);
                return true;
            }

            @Override
            public final boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search view, e.g. via its back arrow, ends the whole screen
                // instead of leaving an empty toolbar.
                getActivity().finish();
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String query) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideKeyboard(searchView);
                }
                // Empty submits are ignored, so they are neither stored as recent searches nor
                // sent to the controller.
                if (!TextUtils.isEmpty(query)) {
                    RecentSearchStore.getInstance().addRecentSearch(query);
                    searchController.search(query);
                    // Reloads after the controller has the new query so the grid shows the new
                    // results.
                    reloadData(false);
                }
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only submit does.
                return true;
            }
        });
        // Expanding triggers the expand listener, which hides the keyboard.
        searchMenuItem.expandActionView();
        // Passing true submits the text, so onQueryTextSubmit runs the initial search when
        // searchText is non-empty.
        searchView.setQuery(searchText, true);
        searchView.clearFocus();
        if (searchInitialized) {
            searchView.clearFocus();
        }
    }

}
