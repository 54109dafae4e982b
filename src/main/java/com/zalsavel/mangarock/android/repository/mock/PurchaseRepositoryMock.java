/*
 * Tracks a user's rock balance and download slots and records rock transactions, mostly by
 * returning RxJava observables built from OnSubscribe or function objects, with static helpers
 * that take this repository and an emitter. Transaction helpers build a map with a "type" and an
 * "extra" map carrying a "subType", and applyTransaction normalizes it, saves it to the reading
 * data store and emits the resulting RockChange. Balance and slot figures are combined from other
 * observables read with blockingFirst, the reading data store, auth-service login state and
 * preference values. Wheel requests go to TransactionApi, and parseApproval turns their response
 * maps into ApiResponse objects. start() must run before anything that reads the injected fields
 * or the download cache, because both are filled there.
 */
package com.zalsavel.mangarock.android.repository.mock;

import android.util.SparseBooleanArray;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Type;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.ApiException;
import zalsavel.ServerConfigStore;
import zalsavel.ApiResponse;
import zalsavel.AccountServicesProvider;
import zalsavel.AppComponents;
import zalsavel.AvailableRocksOnSubscribe;
import zalsavel.CacheServices;
import zalsavel.ChangeByIdOnSubscribe;
import zalsavel.ChangeByKeyOnSubscribe;
import zalsavel.DownloadCache;
import zalsavel.DownloadDebitOnSubscribe;
import zalsavel.HasPurchasedOnSubscribe;
import zalsavel.IsItemOwnedOnSubscribe;
import zalsavel.LatestChangeOnSubscribe;
import zalsavel.NetworkPolicy;
import zalsavel.PacksByIdsFunction;
import zalsavel.PackListFunction;
import zalsavel.PackPageFunction;
import zalsavel.PackSearchFunction;
import zalsavel.PendingChangeOnSubscribe;
import zalsavel.PendingCountOnSubscribe;
import zalsavel.ProviderRepository;
import zalsavel.Preferences;
import zalsavel.ReadingDataStore;
import zalsavel.RemoteConfig;
import zalsavel.RockAccountOnSubscribe;
import zalsavel.RockContainer;
import zalsavel.RockEarnedOnSubscribe;
import zalsavel.RockForItemOnSubscribe;
import zalsavel.RockProfileOnSubscribe;
import zalsavel.RockSyncOnSubscribe;
import zalsavel.SessionCounterOnSubscribe;
import zalsavel.SocialAuthService;
import zalsavel.SyncingOnSubscribe;
import zalsavel.TotalSlotsOnSubscribe;
import zalsavel.TransactionApi;
import zalsavel.TransactionsFunction;
import zalsavel.UnlockedCountOnSubscribe;
import zalsavel.UserPreferences;
import zalsavel.ValueRate;
import zalsavel.WallpaperRockRepository;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * The provider given to the constructor is the one later passed to
 * AppRepositoryManager.getInstance, so the manga repository and auth service are reached through
 * it.
 */
public class PurchaseRepositoryMock extends ProviderRepository<Object> implements WallpaperRockRepository {
	/**
	 * Null until start() runs injection; read only for the "build-debug" flag.
	 */
	@Inject
	public UserPreferences mBuildCfg;
	/**
	 * Supplies the "download-default-slots" count added to purchased slots in getTotalSlots.
	 */
	@Inject
	public Preferences mDownloadConfig;
	/**
	 * Holds the "server-app-config" RemoteConfig, read for download cost, gift config and wheel
	 * config.
	 */
	@Inject
	public ServerConfigStore mServerConfig;

	/**
	 * Re-read from CacheServices on both start and resume; used for isDownloading checks and the
	 * list of manga ids.
	 */
	DownloadCache repository;
	/**
	 * Written only by cacheReferredCode and returned by getDefaultPackId; it is null before the
	 * first write, and the last write wins.
	 */
	private String transactionName;
	private CacheServices manager;

	public PurchaseRepositoryMock(Object provider) {
		super(provider);
	}

	@Override
	public final void start() {
		AppComponents.instance.appComponent.inject(this);
		manager = CacheServices.getInstance();
		super.resume();
		repository = CacheServices.getDownloadCache();
	}

	/**
	 * Repeats only the cache refresh and skips injection, so it relies on start() having run once.
	 */
	@Override
	public final void resume() {
		super.resume();
		repository = CacheServices.getDownloadCache();
	}

	/**
	 * Observable.create defers the work, so nothing runs until subscription, and it runs again for
	 * each subscriber.
	 */
	@Override
	public final Observable<Integer> getRockForItem(final int itemId) {
		return Observable.create(new RockForItemOnSubscribe(this, itemId));
	}

	@Override
	public final Observable<Boolean> hasPurchased(final int mangaId) {
		return Observable.create(new HasPurchasedOnSubscribe(this, mangaId));
	}

	/**
	 * fromCallable emits the callable's single result; the callable gets only the id and not this
	 * repository.
	 */
	@Override
	public final Observable<Boolean> isItemOwned(final int itemId) {
		return Observable.fromCallable(new IsItemOwnedOnSubscribe(itemId));
	}


	@Override
	public final Observable<Integer> getTotalRocks() {
		return Observable.create(new AvailableRocksOnSubscribe(this));
	}

	@Override
	public final Observable<Integer> getRockCount() {
		return Observable.create(new SessionCounterOnSubscribe(this));
	}

	@Override
	public final Observable<Integer> getRockBalance() {
		return Observable.create(new TotalSlotsOnSubscribe(this));
	}

	@Override
	public final List<Integer> getSavedIds() {
		return null;
	}

	@Override
	public final Observable<Integer> getRockSpent() {
		return Observable.create(new UnlockedCountOnSubscribe(this));
	}

	@Override
	public final Observable<RockChange> getChangeByKey(final String changeKey) {
		return Observable.create(new ChangeByKeyOnSubscribe(this, changeKey));
	}

	@Override
	public final Observable<RockChange> getLatestChange() {
		return Observable.create(new LatestChangeOnSubscribe(this));
	}

	@Override
	public final Observable<Boolean> setRockSyncEnabled(final boolean enabled) {
		return Observable.create(new RockSyncOnSubscribe(this, enabled));
	}

	@Override
	public final Observable<RockChange> getPendingChange() {
		return Observable.create(new PendingChangeOnSubscribe(this));
	}

	@Override
	public final Observable<RockChange> getChangeById(final int changeId) {
		return Observable.create(new ChangeByIdOnSubscribe(this, changeId));
	}

	@Override
	public final Observable<Integer> getPendingCount() {
		return Observable.create(new PendingCountOnSubscribe(this));
	}

	@Override
	public final Observable<List<RockTransaction>> getTransactions() {
		// Uses a shared singleton source that holds no reference to this repository.
		return Observable.create(TransactionsFunction.INSTANCE);
	}

	@Override
	public final Observable<List<Map<String, Object>>> getRockHistory() {
		return null;
	}

	@Override
	public final String getDefaultPackId() {
		return transactionName;
	}

	@Override
	public final void cacheReferredCode(String s) {
		transactionName = s;
	}

	/**
	 * Ignores packId and changes no state.
	 */
	@Override
	public final void clearCachedPack(String packId) {
	}

	@Override
	public final Observable<Integer> getRockEarned() {
		return Observable.create(new RockEarnedOnSubscribe(this));
	}

	/**
	 * The balance is read before the save, so the emitted total is that earlier value plus the
	 * saved delta. For example, a prior value of 10 and a delta of -3 emit RockChange(-3, 7). If
	 * normalize, saveData or the blocking read throws, onError is sent and onComplete is never
	 * reached.
	 */
	private void applyTransaction(final Map<String, Object> transaction, final ObservableEmitter<RockChange> callback) {
		try {
			int balance = Observable.<Integer>create(new UnlockedCountOnSubscribe(this)).blockingFirst();
			Map<String, Object> normalized = TransactionApi.getInstance().normalize(transaction);
			int delta = ((ReadingDataStore) AccountServicesProvider.getReadingDataStore()).saveData(normalized);
			callback.onNext(new RockChange(delta, balance + delta));
			callback.onComplete();
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	@Override
	public final Observable<ApiResponse> getRockAccount() {
		return Observable.create(new RockAccountOnSubscribe(this));
	}

	@Override
	public final Observable<ApiResponse> getRockProfile(final String userId) {
		return Observable.create(new RockProfileOnSubscribe(this, userId));
	}

	/**
	 * Missing keys fall back to defaults: approved becomes false and transactionId becomes null.
	 * slot is always a fresh ValueRate, even when the response has no "slot" map. "rate" must be a
	 * Double and "value" an Integer, or the casts throw ClassCastException. For example,
	 * {"approved": true, "slot": {"rate": 1.5}} gives approved true, rate 1.5f, value 0 and type
	 * null.
	 */
	private static ApiResponse parseApproval(Map<String, Object> response) {
		ApiResponse api = new ApiResponse();
		api.approved = response.containsKey("approved") && (boolean) response.get("approved");
		api.transactionId = response.containsKey("transactionId") ? (String) response.get("transactionId") : null;

		api.slot = new ValueRate();
		@SuppressWarnings("unchecked")
		Map<String, Object> slot = (Map<String, Object>) response.get("slot");
		if (slot != null) {
			api.slot.type = slot.containsKey("type") ? (String) slot.get("type") : null;
			api.slot.rate = slot.containsKey("rate") ? (float) (double) (Double) slot.get("rate") : 0;
			api.slot.value = slot.containsKey("value") ? (int) (Integer) slot.get("value") : 0;

		}
		return api;
	}

	@Override
	public final Observable<Boolean> isSyncing() {
		return Observable.create(new SyncingOnSubscribe(this));
	}

	@Override
	public final List<Integer> filterOwnedIds(List<Integer> itemIds) {
		return null;
	}

	/**
	 * Ignores the wallpaper and emits 0 once.
	 */
	@Override
	public final Observable<Integer> saveWallpaper(Wallpaper wallpapers) {
		return Observable.just(0);
	}

	@Override
	public final Observable<WallpaperPack> getPacksByIds(List<String> ids) {
		// The ids argument is ignored, so every call uses the same shared callable.
		return Observable.fromCallable(PacksByIdsFunction.INSTANCE);
	}

	@Override
	public final Observable<WallpaperPack> getPackList(int skip, int pageSize) {
		// The paging arguments are not used; each call returns an observable over the same
		// singleton source.
		return Observable.create(PackListFunction.INSTANCE);
	}

	@Override
	public final Observable<WallpaperPack> getPackPage(int page, int limit) {
		return Observable.create(PackPageFunction.INSTANCE);
	}

	@Override
	public final Observable<WallpaperPack> searchPacks(int skip, int pageSize) {
		return Observable.create(PackSearchFunction.INSTANCE);
	}

	@Override
	public final Observable<Boolean> isWallpaperSaved(Wallpaper wallpaper) {
		// Always emits false once, whatever wallpaper is passed.
		return Observable.just(false);
	}

	// on subscribe

	// Free when already downloading, owned or a free slot is left; otherwise debits the download price.
	public static void purchaseManga(PurchaseRepositoryMock mPurchaseRepo, final int refId, final ObservableEmitter callback) {
		// This value is read once, before any checks, and the three free branches emit it
		// unchanged.
		int rockEarned = Observable.<Integer>create(new RockEarnedOnSubscribe(mPurchaseRepo)).blockingFirst();

		// The checks run in this order: downloading, then owned, then a positive available count.
		// Only when all three fail is the download cost charged.
		if (mPurchaseRepo.repository.isDownloading(refId)) {
			callback.onNext(rockEarned);
			callback.onComplete();
		} else if (Observable.<Boolean>fromCallable(new IsItemOwnedOnSubscribe(refId)).blockingFirst()) {
			callback.onNext(rockEarned);
			callback.onComplete();
		} else if (Observable.<Integer>create(new AvailableRocksOnSubscribe(mPurchaseRepo)).blockingFirst() > 0) {
			callback.onNext(rockEarned);
			callback.onComplete();
		} else {
			// Assumes the stored config and its currencySettings.rock are present; otherwise the
			// field access throws before any emission.
			RemoteConfig remoteConfig = (RemoteConfig) mPurchaseRepo.mServerConfig.getObject("server-app-config", RemoteConfig.class);
			RockContainer currencySettings = remoteConfig.currencySettings;
			// The balance is read again here rather than reusing rockEarned. For example, with
			// nothing available, 5 earned and a cost of 10, the result is ApiException 141.
			if (Observable.<Integer>create(new RockEarnedOnSubscribe(mPurchaseRepo)).blockingFirst() < currencySettings.rock.downloadCost)
				callback.onError(new ApiException(141, "Not enough rocks to purchase manga"));
			else {
				// blockingFirst only waits for the debit; its RockChange is discarded, and an
				// error from it is rethrown here instead of reaching callback.onError.
				Observable.create(new DownloadDebitOnSubscribe(mPurchaseRepo, refId)).blockingFirst();
				// Emits a fresh read so subscribers see the balance after the debit.
				callback.onNext(Observable.<Integer>create(new RockEarnedOnSubscribe(mPurchaseRepo)).blockingFirst());
				callback.onComplete();
			}


		}
	}

	public static void debitForDownload(PurchaseRepositoryMock mPurchaseRepo, final int mId, final ObservableEmitter callback) {
		// The manga and its source must be non-null, or a NullPointerException is thrown before
		// the callback is used.
		Manga manga = AppRepositoryManager.getInstance(mPurchaseRepo.provider).mangaRepository.getManga(mId);
		Map<String, Object> transaction = new HashMap<>();
		transaction.put("type", Type.CREDIT.value);
		Map<String, Object> extra = new HashMap<>();
		extra.put("subType", "download");
		extra.put("mid", mId);
		extra.put("msid", manga.getSource().getId());
		extra.put("name", manga.getName());
		transaction.put("extra", extra);
		mPurchaseRepo.applyTransaction(transaction, callback);
	}

	public static void checkDownloadable(PurchaseRepositoryMock mPurchaseRepo, final int mId, final ObservableEmitter callback) {
		// Owned ids always give false. Ids that are not owned give whether the download cache
		// reports them as downloading. Exactly one item is emitted either way.
		if (!Observable.<Boolean>fromCallable(new IsItemOwnedOnSubscribe(mId)).blockingFirst()) {
			callback.onNext(mPurchaseRepo.repository.isDownloading(mId));
		} else {
			callback.onNext(false);
		}
		callback.onComplete();
	}

	public static Boolean checkPurchased(int mId) throws Exception {
		// Passes the id straight to the reading data store's isLoaded; any exception goes to the
		// caller.
		return ((ReadingDataStore) AccountServicesProvider.getReadingDataStore()).isLoaded(mId);
	}

	public static void getAvailableRocks(PurchaseRepositoryMock mPurchaseRepo, final ObservableEmitter callback) {
		// The result is this total minus the second count; for example, 5 and 3 emit 2. An error
		// from either source is rethrown by blockingFirst rather than sent to onError.
		int rockEarned = Observable.<Integer>create(new TotalSlotsOnSubscribe(mPurchaseRepo)).blockingFirst();
		int rockSpent = Observable.<Integer>create(new SessionCounterOnSubscribe(mPurchaseRepo)).blockingFirst();
		callback.onNext(rockEarned - rockSpent);
		callback.onComplete();
	}

	/**
	 * Counts distinct cached ids that are not owned. For example, [4, 4, 7] with 7 owned gives 1.
	 * The SparseBooleanArray marks only counted ids, so the duplicate 4 is skipped, while owned
	 * ids are looked up again each time they repeat. An empty list emits 0.
	 */
	public static void countUnlocked(final PurchaseRepositoryMock mPurchaseRepo, final ObservableEmitter callback) {
		int count = 0;
		SparseBooleanArray unique = new SparseBooleanArray();
		List<Integer> allMangaIds = mPurchaseRepo.repository.getAllMangaIds();
		for (Integer mid : allMangaIds) {
			if (!unique.get(mid) && !Observable.<Boolean>fromCallable(new IsItemOwnedOnSubscribe(mid)).blockingFirst()) {
				count++;
				unique.put(mid, true);
			}
		}
		callback.onNext(count);
		callback.onComplete();
	}

	public static void getTotalSlots(PurchaseRepositoryMock mPurchaseRepo, ObservableEmitter callback) {
		final SocialAuthService authService = AppRepositoryManager.getInstance(mPurchaseRepo.provider).authService;
		int countPurchased;
		// Logged-out users get only the default slots. Logged-in users have the store cleared
		// before the purchased count is read, so with 3 purchased and 2 default slots it emits 5.
		if (!authService.isLoggedIn()) {
			countPurchased = 0;
		} else {
			((ReadingDataStore) AccountServicesProvider.getReadingDataStore()).clear();
			countPurchased = ((ReadingDataStore) AccountServicesProvider.getReadingDataStore()).getPurchasedCount();
		}
		callback.onNext(countPurchased + mPurchaseRepo.mDownloadConfig.getInt("download-default-slots"));
		callback.onComplete();
	}

	public static void getSessionCounter(PurchaseRepositoryMock mPurchaseRepo, ObservableEmitter callback) {
		SocialAuthService authService = AppRepositoryManager.getInstance(mPurchaseRepo.provider).authService;
		// Fails rather than emitting a value when no one is logged in. Otherwise it emits the auth
		// service's provider code and completes.
		if (!authService.isLoggedIn()) {
			callback.onError(new Exception("Not logged in yet"));
		} else {
			callback.onNext(authService.getProviderCode());
			callback.onComplete();
		}
	}

	public static void redeemReferralCode(PurchaseRepositoryMock mPurchaseRepo, String referPerson, ObservableEmitter callback) {
		Map<String, Object> transaction = new HashMap<>();
		transaction.put("type", Type.DEBIT.value);
		Map<String, Object> extra = new HashMap<>();
		extra.put("subType", "receiveFriendInvite");
		// referPerson must be non-null because it is upper-cased before sending.
		extra.put("referredCode", referPerson.toUpperCase());
		extra.put("installId", TransactionApi.getInstance().getInstallId());
		transaction.put("extra", extra);
		mPurchaseRepo.applyTransaction(transaction, callback);
	}

	public static void subscribeToAds(PurchaseRepositoryMock mPurchaseRepo, final ObservableEmitter callback) {
		Map<String, Object> transaction = new HashMap<>();
		transaction.put("type", Type.DEBIT.value);
		Map<String, Object> extra = new HashMap<>();
		extra.put("subType", "subscribeAds");
		RemoteConfig remoteConfig = (RemoteConfig) mPurchaseRepo.mServerConfig.getObject("server-app-config", RemoteConfig.class);
		// The gift config value from the server config is sent with the transaction.
		extra.put("config", remoteConfig.gift.configValue);
		transaction.put("extra", extra);
		mPurchaseRepo.applyTransaction(transaction, callback);
	}

	public static void refreshPurchases(PurchaseRepositoryMock mPurchaseRepo, boolean force, ObservableEmitter callback) {
		SocialAuthService authService = AppRepositoryManager.getInstance(mPurchaseRepo.provider).authService;
		// Logged-out users get an error. With force set, the store is refreshed before hasData is
		// read, and a failure in either step goes to onError.
		if (!authService.isLoggedIn()) {
			callback.onError(new RuntimeException("No user login"));
		} else try {
			if (force) AccountServicesProvider.getReadingDataStore().refresh();
			callback.onNext(((ReadingDataStore) AccountServicesProvider.getReadingDataStore()).hasData());
			callback.onComplete();
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	public static void claimSignupReward(PurchaseRepositoryMock mPurchaseRepo, final ObservableEmitter callback) {
		Map<String, Object> transaction = new HashMap<>();
		transaction.put("type", Type.DEBIT.value);
		Map<String, Object> extra = new HashMap<>();
		extra.put("subType", "signupReward");
		transaction.put("extra", extra);
		mPurchaseRepo.applyTransaction(transaction, callback);
	}

	public static void refundDownload(PurchaseRepositoryMock mPurchaseRepo, int mid, final ObservableEmitter callback) {
		Map<String, Object> transaction = new HashMap<>();
		transaction.put("type", Type.DEBIT.value);
		Map<String, Object> extra = new HashMap<>();
		// Along with the subType, the refund carries only the manga id.
		extra.put("subType", "refundDownload");
		extra.put("mid", mid);
		transaction.put("extra", extra);
		mPurchaseRepo.applyTransaction(transaction, callback);
	}

	public static void syncRockBalance(PurchaseRepositoryMock mPurchaseRepo, ObservableEmitter callback) {
		SocialAuthService authService = AppRepositoryManager.getInstance(mPurchaseRepo.provider).authService;
		if (!authService.isLoggedIn()) {
			callback.onError(new IllegalStateException("Not logged in to Parse."));
		} else {
			// Emits how much the provider code changed across a blocking account sync; for
			// example, 20 before and 25 after emits 5. A sync error is rethrown by blockingFirst,
			// not passed to onError.
			int before = authService.getProviderCode();
			authService.syncAccount().blockingFirst();
			int after = authService.getProviderCode();
			callback.onNext(after - before);
			callback.onComplete();
		}
	}

	public static void listInviteTransactions(ObservableEmitter callback) {
		try {
			Map<String, Object> param = new HashMap<>();
			param.put("types", Collections.singletonList("debit"));
			param.put("subTypes", Collections.singletonList("inviteFriend"));
			Gson gson = new Gson();
			// The query result is turned into a Gson tree and read back, which converts it to
			// List<RockTransaction>. The anonymous TypeToken keeps the generic element type for
			// that conversion.
			callback.onNext(gson.fromJson(gson.toJsonTree(TransactionApi.getInstance().queryTransactions(param)), new TypeToken<List<RockTransaction>>() {}.getType()));
			callback.onComplete();
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	/**
	 * Works like getSessionCounter, except the reading data store is cleared before the provider
	 * code is emitted.
	 */
	public static void flushAndGetCount(PurchaseRepositoryMock mPurchaseRepo, ObservableEmitter callback) {
		SocialAuthService authService = AppRepositoryManager.getInstance(mPurchaseRepo.provider).authService;
		if (!authService.isLoggedIn()) {
			callback.onError(new Exception("Not logged in yet"));
		} else {
			((ReadingDataStore) AccountServicesProvider.getReadingDataStore()).clear();
			callback.onNext(authService.getProviderCode());
			callback.onComplete();
		}
	}

	public static void spinWheel(PurchaseRepositoryMock mPurchaseRepo, ObservableEmitter callback) {
		// When offline, fails at once with code 100 and makes no request.
		if (!NetworkPolicy.isOnline()) {
			callback.onError(new ApiException(100, "No Internet connection"));
		} else try {
			RemoteConfig remoteConfig = (RemoteConfig) mPurchaseRepo.mServerConfig.getObject("server-app-config", RemoteConfig.class);
			Map<String, String> map = new HashMap<>();
			map.put("wheelConfig", remoteConfig.wheel.configValue);
			Map<String, Object> response = TransactionApi.getInstance().requestWheel(map);
			callback.onNext(parseApproval(response));
			callback.onComplete();
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	public static void spinWheelForTransaction(PurchaseRepositoryMock mPurchaseRepo, String refId, ObservableEmitter callback) {
		if (!NetworkPolicy.isOnline()) {
			callback.onError(new ApiException(100, "No Internet connection"));
		} else try {
			RemoteConfig remoteConfig = (RemoteConfig) mPurchaseRepo.mServerConfig.getObject("server-app-config", RemoteConfig.class);
			Map<String, String> map = new HashMap<>();
			map.put("transactionId", refId);
			map.put("wheelConfig", remoteConfig.wheel.configValue);
			// The request carries both the wheel config and the given transaction id.
			Map<String, Object> response = TransactionApi.getInstance().requestWheelForTransaction(map);
			callback.onNext(parseApproval(response));
			callback.onComplete();
		} catch (Exception e) {
			// Failures are logged to Crashlytics and then passed to onError.
			Crashlytics.logException(e);
			callback.onError(e);
		}
	}

	public static void grantDebugRocks(PurchaseRepositoryMock mPurchaseRepo, ObservableEmitter callback) {
		// Unless the debug flag is set and a user is logged in, nothing is emitted and the stream
		// never completes.
		if (mPurchaseRepo.mBuildCfg.getBoolean("build-debug") && AppRepositoryManager.getInstance(mPurchaseRepo.provider).authService.isLoggedIn()) {
			try {
				callback.onNext(true);
				callback.onComplete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Completes at once with no items, and each of the next two helpers does the same.
	 */
	public static void emitEmptyPackList(ObservableEmitter callback) {
		callback.onComplete();
	}

	public static void emitEmptyPackPage(ObservableEmitter callback) {
		callback.onComplete();
	}

	public static void emitEmptyPackSearch(ObservableEmitter callback) {
		callback.onComplete();
	}

	/**
	 * Returns null for every call.
	 */
	public static WallpaperPack emptyWallpaperPack() {
		return null;
	}
}
