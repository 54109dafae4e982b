/*
 * Runs the main downloads screen on top of the shared list fragment. It supplies the main adapter
 * and presenter, adds edit, search and gift actions to the options menu, and keeps a slot-usage
 * bar attached to the host activity up to date. The edit and search dialogs pause the presenter
 * while they are open, and the static callbacks, which take the fragment as an argument, resume it
 * and reload the list. The bottom bar view is built on the first update and cached in
 * secondaryText, and updates that arrive on other threads are first posted to the main thread.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.base.BaseDownloadFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.search.DownloadSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.DownloadSlotActivity;

import java.util.Arrays;
import java.util.List;

import zalsavel.DownloadAdapter;
import zalsavel.DownloadBottomBarListener;
import zalsavel.DownloadEditListener;
import zalsavel.DownloadItems;
import zalsavel.DownloadMainMenuAdapter;
import zalsavel.DownloadMainPresenter;
import zalsavel.DownloadPresenter;
import zalsavel.DownloadSearchListener;
import zalsavel.DownloadSortListener;
import zalsavel.BottomBarUpdateRunnable;
import zalsavel.SlotClickListener;
import zalsavel.SortSelectListener;
import zalsavel.GiftAdsConfig;
import zalsavel.GiftMenuPresenter;
import zalsavel.Injector;
import zalsavel.AppPreferences;
import zalsavel.Logger;
import zalsavel.DialogHelper;
import zalsavel.MainAppBarHost;


public class DownloadMainFragment extends BaseDownloadFragment implements DownloadBottomBarListener, DownloadSortListener {

    private static final Logger logger = Logger.builder().tag("DownloadMainFragment").build();

    /**
     * Menu items kept from onCreateOptionsMenu so updateOptionsMenu can show or hide them as the
     * list changes; they stay null until the menu is inflated.
     */
    private MenuItem editMenuItem;
    private MenuItem searchMenuItem;
    /**
     * Text view inside the inflated slot bar; while it is null the next updateBottomBar call
     * builds the bar.
     */
    private TextView secondaryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the bar view that was handed to the host activity.
        secondaryText = null;

        // Hide the bottom bar when user leave Download screen
        FragmentActivity activity = getActivity();
        if (activity instanceof MainAppBarHost) {
            ((MainAppBarHost) activity).setAppBarVisible(false);
        }

        super.onDestroy();
    }

    @Override
    public boolean shouldRefreshOnResume() {
        // Makes the base onResume call refreshItems on every resume, not only resume the
        // presenter.
        return true;
    }

    @Override
    public DownloadAdapter createAdapter() {
        return new DownloadMainMenuAdapter(new DownloadItems());
    }

    @Override
    public DownloadPresenter createPresenter() {
        return new DownloadMainPresenter();
    }

    @Override
    public final void bindView(LayoutInflater inflater, ViewGroup container) {
        super.bindView(inflater, container);
        // The base bindView stores the presenter from createPresenter, a DownloadMainPresenter
        // here, so the binding also gets it as its main presenter.
        if (binding.getPresenter() instanceof DownloadMainPresenter) {
            binding.setMainPresenter((DownloadMainPresenter) binding.getPresenter());
        }
    }

    @Override
    public void updateOptionsMenu() {
        // Called both when the menu is built and whenever the base class shows new items, so the
        // list or the menu items may not exist yet; each is checked.
        if (binding != null && binding.recyclerView != null) {
            DownloadAdapter adapter = (DownloadAdapter) binding.recyclerView.getAdapter();
            // Edit and search need something to act on: an empty or missing adapter hides and
            // disables both.
            boolean hasItems = adapter != null && adapter.getItemCount() > 0;
            if (editMenuItem != null) {
                editMenuItem.setVisible(hasItems);
                editMenuItem.setEnabled(hasItems);
            }
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(hasItems);
                searchMenuItem.setEnabled(hasItems);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.all_download, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        searchMenuItem = menu.findItem(R.id.action_search_main);

        Activity hostActivity = getActivity();
        // The host activity drives the gift menu item; it is given the item id and whether remote
        // config enables gifts on this screen, and it is skipped when the activity is gone or
        // finishing.
        if (hostActivity != null && !hostActivity.isFinishing() && hostActivity instanceof GiftMenuPresenter.GiftListener) {
            GiftMenuPresenter.GiftListener listener = (GiftMenuPresenter.GiftListener) hostActivity;
            listener.onCountChanged(R.id.action_surprised_gift);
            listener.onEnabledChanged(isGiftEnabled());
        }
        // Applies the current item count to the items just inflated.
        updateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_surprised_gift:
                Activity activity = getActivity();
                if (activity instanceof GiftMenuPresenter.GiftListener) {
                    ((GiftMenuPresenter.GiftListener) activity).onReset();
                }
                result = true;
                break;
            // The presenter is paused while the edit dialog is open; onEditDialogDone resumes it.
            case R.id.action_edit:
                DownloadEditDialogFragment fragment = new DownloadEditDialogFragment();
                fragment.show(getFragmentManager(), "DownloadEditDialog");
                fragment.listener = new DownloadEditListener(this, fragment);
                binding.getPresenter().pause();
                result = true;
                break;
            // Same pause as for editing; onSearchDialogDone resumes the presenter and reloads the
            // list.
            case R.id.action_search_main:
                DownloadSearchDialogFragment searchFragment = new DownloadSearchDialogFragment();
                binding.getPresenter().pause();
                searchFragment.show(getFragmentManager(), "DownloadSearch");
                searchFragment.listener = new DownloadSearchListener(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Reads the downloads gift flag from remote config; any failure along the chain, such as a
     * missing config or a null nested field, is logged and reported as disabled.
     */
    protected boolean isGiftEnabled() {
        boolean enabled = false;
        try {
            GiftAdsConfig giftAdsConfig = (GiftAdsConfig) Injector.appComponent.providers.remoteConfig()
                    .get("server-gift-config", GiftAdsConfig.class);
            enabled = giftAdsConfig.config.giftPositions.downloads.enabled;
        } catch (Exception e) {
            logger.warn(e, "load gift downloaded error");
        }
        return enabled;
    }

    @Override
    public void showSortDialog() {
        // The stored sort option is passed as the current selection; onSortOptionSelected stores a
        // chosen option under the same key.
        int selectedSort = Injector.appComponent.providers.appPreferences().getInt("downloaded-sort-by-option");
        List<Integer> options = Arrays.asList(
                2,
                0,
                1);
        DialogHelper.showDownloadSortByDialog(getContext(), options, selectedSort, new SortSelectListener(this));
    }

    @Override
    public final void updateBottomBar(int maxSlots, int usedSlots) {
        final FragmentActivity activity = getActivity();
        // Late calls after the fragment has left its activity are dropped, since the bar lives in
        // the activity's views.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }

        logger.debug("updateBottomBar on thread " + Thread.currentThread().getName());
        // Updates may arrive off the main thread; the same update is re-posted on the UI thread
        // through a runnable that holds the fragment and both counts, and this call returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new BottomBarUpdateRunnable(this, maxSlots, usedSlots));
            return;
        }

        // The first successful call builds the bar: it inflates the bar, hands it to the host as
        // its bottom view, colours the divider and makes a click open the slots screen. A failed
        // inflate leaves secondaryText null, so the next update tries again.
        if (secondaryText == null) {
            View secondaryBarContainer;
            try {
                secondaryBarContainer = View.inflate(activity, R.layout.v3_item_download_secondary_bar, null);
            } catch (Exception e) {
                logger.error("updateBottomBar inflate child " + e);
                return;
            }

            secondaryText = (TextView) secondaryBarContainer.findViewById(R.id.secondary_text);
            if (activity instanceof MainAppBarHost) {
                ((MainAppBarHost) activity).setBottomView(secondaryBarContainer);
            }

            View divider = secondaryBarContainer.findViewById(R.id.secondary_divider);
            // The divider uses the dark neutral colour when the stored theme value equals 1,
            // otherwise the light one.
            boolean darkMode = AppPreferences.getInt("app-theme-config-value", 0) == 1;
            int textColor = darkMode
                    ? ContextCompat.getColor(activity, R.color.neutral3_dark)
                    : ContextCompat.getColor(activity, R.color.neutral3_light);
            divider.setBackgroundColor(textColor);
            secondaryBarContainer.setOnClickListener(new SlotClickListener(activity));
        }

        int color;
        // Usage is clamped so the text never shows more slots used than exist: 5 used of 3 shows
        // as 3 of 3, which then takes the full-slots branch.
        if (usedSlots > maxSlots) {
            usedSlots = maxSlots;
        }
        // A full bar takes one style attribute, falling back to the dark warning colour. A bar
        // with free slots takes another, falling back to muted text. The chosen colour tints both
        // the arrow icon and the text.
        if (usedSlots == maxSlots) {
            TypedArray attributes = activity.obtainStyledAttributes(R.styleable.MRStyle);
            color = attributes.getColor(36,
                    ContextCompat.getColor(activity, R.color.warning_dark));
            attributes.recycle();
        } else {
            TypedArray attributes = activity.obtainStyledAttributes(R.styleable.MRStyle);
            color = attributes.getColor(33,
                    ContextCompat.getColor(activity, R.color.text_muted_light));
            attributes.recycle();
        }
        Drawable rightIcon = ContextCompat.getDrawable(activity, R.drawable.v3_vector_ic_download_arrow);
        rightIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        secondaryText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        secondaryText.setTextColor(color);

        secondaryText.setText(getString(R.string.downloaded_bottom_bar_Free_slot_used_n, usedSlots, maxSlots));
        // The host's app bar is made visible only while at least one slot is in use; 0 of 3 hides
        // it.
        if (activity instanceof MainAppBarHost) {
            ((MainAppBarHost) activity).setAppBarVisible(usedSlots != 0);
        }
    }

    /**
     * Called with the finished edit dialog. The list is reloaded only if the dialog counted at
     * least one change, and the presenter that was paused when the dialog opened is always
     * resumed.
     */
    public static void onEditDialogDone(DownloadMainFragment fragment, DownloadEditDialogFragment dialog) {
        if (dialog.changedCount > 0) {
            fragment.binding.getPresenter().reloadItems(false);
        }
        fragment.binding.getPresenter().resume();
    }

    /**
     * Search always reloads after resuming, whatever was done in the dialog.
     */
    public static void onSearchDialogDone(DownloadMainFragment fragment) {
        fragment.binding.getPresenter().resume();
        fragment.binding.getPresenter().reloadItems(false);
    }

    /**
     * Persists the chosen sort under the key showSortDialog reads, then reloads the list with the
     * flag set to true.
     */
    public static void onSortOptionSelected(DownloadMainFragment fragment, int option) {
        Injector.appComponent.providers.appPreferences().putInt("downloaded-sort-by-option", option);
        fragment.binding.getPresenter().reloadItems(true);
    }

    /**
     * Reruns updateBottomBar for the given fragment, so its lifecycle guards and thread check
     * apply again.
     */
    public static void runBottomBarUpdate(DownloadMainFragment fragment, int maxSlots, int usedSlots) {
        fragment.updateBottomBar(maxSlots, usedSlots);
    }

    /**
     * Opens the download slots screen from the given activity.
     */
    public static void openDownloadSlots(Activity activity, View view) {
        activity.startActivity(new Intent(activity, DownloadSlotActivity.class));
    }

}
