/*
 * Supplies two streams for the sync screen. getSyncCounts zips a favorites count, taken from a
 * cursor that is closed once counted, with a recent count taken from a list's size, and emits
 * pairs with favorites first. getSyncItems defers its work until subscription and yields at most
 * one restore row. Whether that row appears depends on sharing, the context, the initial sync
 * state and whether any backup exists. The view model keeps only a tagged logger and no other
 * state.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import zalsavel.AccountService;
import zalsavel.AccountServicesProvider;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import zalsavel.InitialSyncController;
import zalsavel.Injector;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Logger;
import zalsavel.MangaDataStore;
import zalsavel.SourceCategoryFilter;
import io.reactivex.internal.functions.ObjectHelper;
import android.util.Pair;
import org.reactivestreams.Publisher;
import zalsavel.RxHooks;
import zalsavel.SocialAuthService;
import zalsavel.SyncEpoxyModelBase;
import zalsavel.SyncRestoreInitialFailEpoxyModel;
import zalsavel.SyncRestoreNormalEpoxyModel;
import zalsavel.SyncStatus;
import zalsavel.UserSession;
import android.arch.lifecycle.ViewModel;
import io.reactivex.internal.operators.flowable.FlowableMap;

public final class SyncViewModel extends ViewModel {


    private final Logger log;

    public SyncViewModel() {
        Logger tag = Logger.tag("SyncViewModel");
        Intrinsics.checkNotNullExpressionValue(tag, "Timber.tag(\"SyncViewModel\")");
        this.log = tag;
    }

    public static Flowable<Pair<Integer, Integer>> getSyncCounts() {
        AppRepositoryManager manager = Injector.instance.appComponent.repositoryManager();
        Intrinsics.checkNotNullExpressionValue(manager, "manager");
        // The recent count is the size of each list getRecent emits for these arguments.
        Flowable recent = manager.recentRepository.getRecent("", 200);
        ListSizeMapper listSizeMapper = ListSizeMapper.INSTANCE;
        ObjectHelper.requireNonNull(listSizeMapper, "mapper is null");
        // FlowableMap is built directly rather than through Flowable.map, so the assembly hook
        // below has to be applied by hand.
        Flowable recentCount = new FlowableMap(recent, listSizeMapper);
        // Let the global assembly hook wrap the observable when one is installed
        Function function = RxHooks.onAssembly;
        if (function != null) {
            recentCount = (Flowable) RxHooks.apply(function, recentCount);
        }
        MangaDataStore mangaStore = manager.mangaStore;
        int currentUserId = UserSession.getCurrentUserId();
        SourceCategoryFilter filterSettings = SourceCategoryFilter.getInstance();
        Intrinsics.checkNotNullExpressionValue(filterSettings, "MangaFilterSettingsHelper.getInstance()");
        // Favorites are queried for the current user, grouped by source when the
        // favorites-group-by-sources preference is set.
        Flowable favoriteCursor = mangaStore.getFavorites(
                currentUserId,
                filterSettings.preferences.getBoolean("favorites-group-by-sources"),
                null, false);
        CursorCountMapper cursorCountMapper = CursorCountMapper.INSTANCE;
        ObjectHelper.requireNonNull(cursorCountMapper, "mapper is null");
        // Each emitted cursor becomes its count and is closed inside the mapper, so no cursor
        // reaches the zip.
        Flowable mapObservable = new FlowableMap(favoriteCursor, cursorCountMapper);
        Function function2 = RxHooks.onAssembly;
        if (function2 != null) {
            mapObservable = (Flowable) RxHooks.apply(function2, mapObservable);
        }
        // Zip pairs the nth favorite count with the nth recent count and waits until both have
        // emitted. For example, favorites emitting 12 and recent emitting 5 yield the pair (12,
        // 5). It never emits more pairs than the shorter source provides.
        Flowable<Pair<Integer, Integer>> zip = Flowable.zip((Publisher) mapObservable, (Publisher) recentCount, CountsPairCombiner.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(zip, "Observable.zip(localFavo…Pair(favorite, recent) })");
        return zip;
    }

    /**
     * The returned Flowable does no work until subscribed; each subscription rereads the account,
     * the sync status and the backups.
     */
    public static Flowable<ArrayList<SyncEpoxyModelBase>> getSyncItems(SyncViewFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return Flowable.fromCallable(new Callable() {
            @Override
            public final Object call() throws Exception {
                final ArrayList items = new ArrayList<SyncEpoxyModelBase>();
                AppRepositoryManager manager = Injector.instance.appComponent.repositoryManager();
                Intrinsics.checkNotNullExpressionValue(manager, "Injector.getAppComponent().repositoryManager()");
                SocialAuthService accountRepository = manager.accountRepository;
                Intrinsics.checkNotNullExpressionValue(accountRepository, "Injector.getAppComponent…nager().accountRepository");
                // All three must hold or the list stays empty: sharing enabled, a fragment
                // context, and no initial sync triggered.
                if (accountRepository.isSharingEnabled() && fragment.getContext() != null && !InitialSyncController.isInitialSyncTriggered()) {
                        SyncStatus syncStatus = InitialSyncController.getSyncStatus();
                        boolean failed = syncStatus == SyncStatus.INITIAL_SYNC_FAIL || syncStatus == SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET;
                        // After a failed initial sync, with or without internet, only the failure
                        // restore row is offered and backups are not loaded.
                        if (failed) {
                            items.add(new SyncRestoreInitialFailEpoxyModel(fragment).withId("SYNC_RESTORE_WHEN_INITIAL_SYNC_FAIL"));
                        } else {
                            AccountService accountService = AccountServicesProvider.detectServices();
                            Intrinsics.checkNotNullExpressionValue(accountService, "AccountServicesProvider.detectServices()");
                            // loadBackups runs inside the callable, so it happens on the thread
                            // the subscription runs on.
                            Collection<MRUserDataModel.Backup> backups = (Collection) accountService.loadBackups();
                            // A null collection counts the same as an empty one.
                            boolean hasBackup = !(backups == null || backups.isEmpty());
                            UserAccount userAccount = UserAccount.getInstance();
                            Intrinsics.checkNotNullExpressionValue(userAccount, "UserAccount.getInstance()");
                            boolean hasOldBackup = userAccount.getMRUserDataModel().legacyBackup != null;
                            // Either a current backup or a legacy backup is enough; no backups and
                            // a null legacyBackup leave the list empty.
                            boolean needRestore = hasBackup || hasOldBackup;
                            if (needRestore) {
                                items.add(new SyncRestoreNormalEpoxyModel(fragment).withId("SYNC_RESTORE_NORMALLY"));
                            }
                        }
                    }
                return items;
            }
        });
    }
}
