/*
 * Builds the Epoxy rows for the sync screen from the global sync status, the network state, each
 * sync manager's status and the counts it was given. A no-internet row comes first when
 * connectivity is lost. With a context and no initial sync triggered, a headline follows. After it
 * comes either a renew-membership row when initial sync failed, or favorites, recent, reading and
 * settings rows plus a message row. The local pair supplies the favorite and recent totals.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.InitialSyncController;
import zalsavel.LocalChapterStore;
import zalsavel.NetworkPolicy;
import android.util.Pair;
import zalsavel.SyncDataItemEpoxyModel;
import zalsavel.SyncEpoxyModelBase;
import zalsavel.SyncHeadLineEpoxyModel;
import zalsavel.SyncMessageEpoxyModel;
import zalsavel.SyncNoInternetEpoxyModel;
import zalsavel.SyncRenewMembershipEpoxyModel;
import zalsavel.SyncStatus;


final class SyncItemsCallable implements Callable<List<SyncEpoxyModelBase>> {
    /**
     * Local counts: first is shown as the favorite total, second as the recent total.
     */
    Pair<Integer, Integer> counts;
    /**
     * Source of the fragment passed to every row and of the pair used for the reading message.
     */
    LocalCountsMapper mapper;

    SyncItemsCallable(LocalCountsMapper localCountsMapper, Pair counts) {
        this.mapper = localCountsMapper;
        this.counts = counts;
    }

    @Override
    public final List<SyncEpoxyModelBase> call() {
        boolean noInternet;
        final ArrayList rows = new ArrayList();
        SyncStatus syncStatus = InitialSyncController.getSyncStatus();
        // noInternet marks lost connectivity. A failed initial sync without internet also sets it.
        if (syncStatus == SyncStatus.NO_INTERNET_CONNECTION || syncStatus == SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET) {
            noInternet = true;
        } else {
            noInternet = false;
        }
        // This row is added before any early exit, so even with no context or a triggered initial
        // sync the list may hold it.
        if (noInternet) {
            rows.add(new SyncNoInternetEpoxyModel(this.mapper.fragment).withId("NO_INTERNET_ERROR"));
        }
        Context context = this.mapper.fragment.getContext();
        // Without a context no strings can be read, and while initial sync is triggered only the
        // possible no-internet row is returned.
        if (!(context == null || InitialSyncController.isInitialSyncTriggered())) {
            rows.add(new SyncHeadLineEpoxyModel(this.mapper.fragment).withId("SYNC_STATUS").title(context.getString(R.string.data_sync_status)));
            // Both failure states get the renew row instead of data rows; its id is the status
            // name, so the two states give distinct ids.
            if (syncStatus == SyncStatus.INITIAL_SYNC_FAIL || syncStatus == SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET) {
                rows.add(new SyncRenewMembershipEpoxyModel(this.mapper.fragment).withId(syncStatus.toString()));
            } else {
                SyncDataItemEpoxyModel favoriteItem = new SyncDataItemEpoxyModel(this.mapper.fragment).withId("FAVORITE");
                SyncDataItemEpoxyModel favoriteWithIcon = favoriteItem.setLeftIcon(R.drawable.v3_vector_ic_favorite);
                SyncDataItemEpoxyModel favoriteWithTitle = favoriteWithIcon.setTitle(R.string.data_sync_favorite_manga);
                String favoriteText = context.getString(R.string.common_number_of_manga, this.counts.first);
                // The shown status is NO_INTERNET_CONNECTION when noInternet is set or the network
                // is down, else the favorite manager's syncStatus; the recent and reading rows
                // repeat this pattern.
                SyncDataItemEpoxyModel favoriteWithStatus = favoriteWithTitle.setSubTitleText(favoriteText).setStatus(noInternet ? SyncStatus.NO_INTERNET_CONNECTION : NetworkPolicy.isNetworkAvailable() ? LocalChapterStore.getFavoriteSyncManager().syncStatus : SyncStatus.NO_INTERNET_CONNECTION);
                // The clickable test recomputes the status from the network and manager only,
                // without noInternet, and enables the right side only when it equals FAILED.
                SyncDataItemEpoxyModel favoriteRow = favoriteWithStatus.setOnClickListener(FavoriteStopClickListener.INSTANCE).setRightClickable((NetworkPolicy.isNetworkAvailable() ? LocalChapterStore.getFavoriteSyncManager().syncStatus : SyncStatus.NO_INTERNET_CONNECTION) == SyncStatus.FAILED);
                rows.add(favoriteRow);
                SyncDataItemEpoxyModel recentItem = new SyncDataItemEpoxyModel(this.mapper.fragment).withId("RECENT");
                SyncDataItemEpoxyModel recentWithIcon = recentItem.setLeftIcon(R.drawable.vector_ic_bottom_bar_recent);
                SyncDataItemEpoxyModel recentWithTitle = recentWithIcon.setTitle(R.string.recent_search_Recent);
                String recentText = context.getString(R.string.common_number_of_manga, this.counts.second);
                SyncDataItemEpoxyModel recentWithStatus = recentWithTitle.setSubTitleText(recentText).setStatus(noInternet ? SyncStatus.NO_INTERNET_CONNECTION : NetworkPolicy.isNetworkAvailable() ? LocalChapterStore.getRecentSyncManager().syncState : SyncStatus.NO_INTERNET_CONNECTION);
                SyncDataItemEpoxyModel recentRow = recentWithStatus.setOnClickListener(RecentStopClickListener.INSTANCE).setRightClickable((NetworkPolicy.isNetworkAvailable() ? LocalChapterStore.getRecentSyncManager().syncState : SyncStatus.NO_INTERNET_CONNECTION) == SyncStatus.FAILED);
                rows.add(recentRow);
                // The reading text is empty when the mapper pair is null; otherwise the format
                // gets the pair's second value and then its first, so (3, 7) passes 7 then 3.
                SyncDataItemEpoxyModel readingItem = new SyncDataItemEpoxyModel(this.mapper.fragment).withId("READING");
                SyncDataItemEpoxyModel readingWithIcon = readingItem.setLeftIcon(R.drawable.v3_vector_ic_reading_progress);
                SyncDataItemEpoxyModel readingWithTitle = readingWithIcon.setTitle(R.string.data_sync_reading_progress);
                // The reading message uses the counts the mapper was created with, not the local ones
                String readingText = this.mapper.counts == null ? ""
                        : context.getString(R.string.manga_updated_sync_msg, this.mapper.counts.second, this.mapper.counts.first);
                SyncDataItemEpoxyModel readingWithStatus = readingWithTitle.setSubTitleText(readingText).setStatus(noInternet ? SyncStatus.NO_INTERNET_CONNECTION : NetworkPolicy.isNetworkAvailable() ? LocalChapterStore.getLazyUserReadingHistorySyncManager().syncState : SyncStatus.NO_INTERNET_CONNECTION);
                SyncDataItemEpoxyModel readingRow = readingWithStatus.setOnClickListener(ReadingStopClickListener.INSTANCE).setRightClickable((NetworkPolicy.isNetworkAvailable() ? LocalChapterStore.getLazyUserReadingHistorySyncManager().syncState : SyncStatus.NO_INTERNET_CONNECTION) == SyncStatus.FAILED);
                rows.add(readingRow);
                SyncDataItemEpoxyModel settingsItem = new SyncDataItemEpoxyModel(this.mapper.fragment).withId("SETTINGS");
                SyncDataItemEpoxyModel settingsWithIcon = settingsItem.setLeftIcon(R.drawable.v3_vector_more_settings);
                SyncDataItemEpoxyModel settingsWithTitle = settingsWithIcon.setTitle(R.string.data_sync_settting_preferences);
                // Settings reports COMPLETED unless noInternet is set, with no network check, and
                // its right side is never clickable.
                SyncDataItemEpoxyModel settings = settingsWithTitle.setSubTitleText("").setStatus(noInternet ? SyncStatus.NO_INTERNET_CONNECTION : SyncStatus.COMPLETED).setOnClickListener(SettingsClickListener.INSTANCE).setRightClickable(false);
                rows.add(settings);
                // The message row ends the full list and is reached only on the data-row path.
                SyncMessageEpoxyModel message = new SyncMessageEpoxyModel(this.mapper.fragment).withId("MESSAGE");
                rows.add(message);
                return rows;
            }
        }
        // Reached with at most the no-internet row, or with it plus the headline and the renew
        // row.
        return rows;
    }
}
