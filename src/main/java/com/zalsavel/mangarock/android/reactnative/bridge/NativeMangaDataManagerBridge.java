/*
 * Exposes manga catalog data to React Native JavaScript as promise-returning methods: source
 * lists, the current source, manga details, featured lists, favorites, recent, downloaded and
 * updated titles, and cached cover thumbnails. Most calls build an RxJava Flowable from the
 * injected repositories, convert rows or models into WritableMap/WritableArray shapes, and settle
 * the promise in the subscriber, with bindToLifecycle tying many of them to the host lifecycle.
 * Switching source is a chain: an optional broken-source warning, a load with a scaled progress
 * dialog, then either finishing the host activity or an error dialog that can retry. Several calls
 * read shared state from the SourceCategoryFilter singleton, chiefly the stored "manga-source"
 * preference.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zalsavel.DatabaseHelperProvider;
import zalsavel.DateTimeUtils;
import zalsavel.DialogHelper;
import com.bumptech.glide.DrawableTypeRequest;
import io.reactivex.Flowable;
import zalsavel.FeaturedMangaManager;
import zalsavel.ForceUsedDialogs;
import zalsavel.IdParser;
import zalsavel.Injector;
import zalsavel.LoadingDialog;
import zalsavel.Logger;
import zalsavel.MangaDataStore;
import zalsavel.MangaProgress;
import zalsavel.MetaRepository;
import zalsavel.MetaResult;
import org.reactivestreams.Publisher;
import zalsavel.ReactJsonConverter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestManager;
import zalsavel.RxComposerHolder;
import zalsavel.SimilarMangaItem;
import zalsavel.SourceCategoryFilter;
import com.bumptech.glide.request.target.Target;
import zalsavel.Workspace;


public class NativeMangaDataManagerBridge extends BaseBridge {
	private static final Logger LOG = Logger.builder().tag("RN-Data").build();
	/**
	 * Thumbnail cache age limit in milliseconds: 7 * 24 * 3600 * 1000 = 604,800,000, which still
	 * fits in an int before it is widened to long.
	 */
	static long sevenDays = 7 * 24 * 3600 * 1000;

	public NativeMangaDataManagerBridge(final ReactApplicationContext reactApplicationContext) {
		super(reactApplicationContext);
	}

	/**
	 * The name returned here is the module name JavaScript uses to reach these methods.
	 */
	@Override
	public String getName() {
		return "NativeMangaDataManager";
	}

	/**
	 * onlyForCountry chooses getSourcesByCountry over getSources, and both are keyed by the
	 * "app-country" feature flag; the mapped array resolves the promise and any error rejects it.
	 */
	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveSourceList(final String ver, final boolean onlyForCountry, final Promise promise) {
		Flowable<List<MangaSource>> cryFlowable = onlyForCountry
				? Injector.instance.repositoryManager().mangaSourceStore.getSourcesByCountry(Workspace.getInstance().featureFlags.getString("app-country"))
				: Injector.instance.repositoryManager().mangaSourceStore.getSources(Workspace.getInstance().featureFlags.getString("app-country"));
		cryFlowable.map(NativeMangaDataManagerBridge::toSourceArray)
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						promise::reject);
	}

	/**
	 * Each source becomes a map with an "extra" sub-map holding the rate map and the total manga
	 * count. A null or empty list yields an empty array rather than an error, and
	 * ReactJsonConverter turns the nested Maps into React-writable values.
	 */
	private static WritableArray toSourceArray(final List<MangaSource> sourceList) throws Exception {
		WritableArray writableArray = Arguments.createArray();
		if (sourceList == null || sourceList.size() == 0) {
			return writableArray;
		}
		for (int i = 0; i < sourceList.size(); i++) {
			MangaSource source = sourceList.get(i);
			Map<String, Object> sourceMap = new HashMap<>();
			sourceMap.put("msid", source.getId());
			sourceMap.put("name", source.getSourceName());
			sourceMap.put("abbr", source.getAbbr());
			sourceMap.put("language", source.getLanguage());
			sourceMap.put("description", source.getDescription());
			sourceMap.put("status", source.getStatus().code);
			sourceMap.put("recommended", source.recommended);
			sourceMap.put("logo", source.getLogo());
			sourceMap.put("rate", source.getRate());
			sourceMap.put("url", source.getUrl());
			Map<String, Object> extraMap = new HashMap<>();
			extraMap.put("rate", source.getRateMap());
			extraMap.put("total_manga", source.getTotalManga());
			sourceMap.put("extra", extraMap);
			WritableMap writableMap = ReactJsonConverter.toWritableMap(sourceMap);
			writableArray.pushMap(writableMap);
		}
		return writableArray;
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void getCurrentSourceID(final String ver, final Promise promise) {
		// A stored source of 0 is reported as -1; any other stored id is passed through unchanged.
		int currentSource = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
		promise.resolve(currentSource == 0 ? -1 : currentSource);
	}

	/**
	 * Sources flagged by ForceUsedDialogs first load the source record and show a warning; others
	 * go straight to onSourceChange. If loading that record fails, the error is only logged and
	 * the change goes ahead anyway.
	 */
	@SuppressWarnings("unused")
	@ReactMethod
	public void setCurrentSourceWithID(final String ver, final String sourcesID, final Promise promise) {
		// sourcesID must be numeric, since Integer.parseInt throws NumberFormatException
		// otherwise.
		int msid = Integer.parseInt(sourcesID);
		if (ForceUsedDialogs.isForceUsedSource(msid)) {
			Flowable.fromCallable(() -> getSourceById(msid))
					.compose(bindToLifecycle())
					.compose(RxComposerHolder.applyFlowableComposer())
					.subscribe(source -> showBrokenSourceDialog(promise, msid, source),
							error -> onSourceLoadError(msid, promise, error));
		} else {
			onSourceChange(msid, promise);
		}
	}

	public static MangaSource getSourceById(final int msid) throws Exception {
		return Injector.instance.repositoryManager().mangaSourceStore.getSource(msid);
	}

	/**
	 * The warning offers three paths: open the switch-source dialog, retry the same msid through
	 * onSourceChange, or resolve true without changing anything. The logo and name are read from
	 * the loaded source, so it has to be non-null here.
	 */
	public void showBrokenSourceDialog(final Promise promise, final int msid, final MangaSource source)
			throws Exception {
		final ReactApplicationContext reactApplicationContext = getReactApplicationContext();
		ForceUsedDialogs.showForceUsedWarning(this.getActivity(),
				source.getLogo(),
				reactApplicationContext.getString(R.string.force_used_source_is_broken, source.getSourceName()),
				reactApplicationContext.getString(R.string.force_used_source_broken_message),
				() -> showSwitchSourceDialog(promise),
				() -> changeSourceAfterRetry(msid, promise),
				() -> resolveTrueAfterRetry(promise));
	}

	/**
	 * The second dialog either loads source 71 through the normal change path or resolves true and
	 * leaves the current source as it is.
	 */
	private void showSwitchSourceDialog(final Promise promise) {
		ForceUsedDialogs.showForceUsedSwitchSource(this.getActivity(),
				() -> switchToSource71(promise),
				() -> resolveTrue(promise));
	}

	private void switchToSource71(final Promise promise) {
		onSourceChange(71, promise);
	}

	public static void resolveTrue(final Promise promise) {
		promise.resolve(Boolean.TRUE);
	}

	public void changeSourceAfterRetry(final int msid, final Promise promise) {
		onSourceChange(msid, promise);
	}

	private static void resolveTrueAfterRetry(final Promise promise) {
		promise.resolve(Boolean.TRUE);
	}

	private void onSourceLoadError(final int msid, final Promise promise, final Throwable error) throws Exception {
		LOG.error(error, "get current source error!");
		onSourceChange(msid, promise);
	}

	/**
	 * Each emission of observeSource starts a new loadSource, because flatMap runs with unbounded
	 * concurrency, so a source record that emits again triggers another load. The factor is picked
	 * once per call, so every progress update of one load is scaled by the same value, and the
	 * shown percentage stays at most 95 until onSourceChangeComplete writes 100%.
	 */
	private void onSourceChange(final int msid, final Promise promise) {
		// factor between 0.9 and 0.95 applied to the reported progress
		final float factor = 0.9F + (float) Math.random() / 20.0F;
		Flowable<Cursor> cursorFlowable = Injector.instance.repositoryManager().mangaSourceStore
				.observeSource(msid)
				.flatMap(source -> loadSourceManga(msid, factor, source), false, Integer.MAX_VALUE, Flowable.bufferSize());

		cursorFlowable
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(cursor -> onSourceChangeComplete(promise, cursor),
						error -> onSourceChangeError(promise, msid, error));
	}

	/**
	 * setSource runs first because the following arguments read the same singleton: the
	 * blacklist-filtered category counts, the selected category and the "manga-sort-by"
	 * preference.
	 */
	private Publisher<Cursor> loadSourceManga(final int msid, final float factor, final MangaSource source) throws Exception {
		SourceCategoryFilter.getInstance().setSource(source);
		return Injector.instance.repositoryManager().mangaStore.loadSource(
				msid,
				SourceCategoryFilter.getInstance().filterBlacklisted(
						SourceCategoryFilter.getInstance().categoryCounts
				),
				SourceCategoryFilter.getInstance().getSelectedCategory(),
				SourceCategoryFilter.getInstance().preferences.getInt("manga-sort-by"),
				null,
				progress -> runProgressOnUi(factor, progress));
	}

	/**
	 * The progress callback can arrive on any thread, so the update is posted with runOnUiThread
	 * and is dropped when there is no activity or when it is finishing or destroyed.
	 */
	public void runProgressOnUi(final float factor, final float fraction) {
		final BaseActivity baseActivity = getActivity();
		if (baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
			// The arguments are passed as (fraction, factor), the reverse of this method's order.
			// The product below is the same either way.
			baseActivity.runOnUiThread(() -> updateProgressDialog(fraction, factor));
		}
	}

	public void updateProgressDialog(final float fraction, final float factor) {
		// Example: a fraction of 0.5 with a factor of 0.92 gives Math.round(46.0) = 46, shown as
		// "46%".
		int progress = Math.round(100.0f * fraction * factor);
		BaseActivity activity = this.getActivity();
		String message = progress + "%";
		Dialog dialog;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			// lock the current orientation while the progress dialog is shown
			activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == 2 ? 6 : 7);
			// DialogHelper hands back a dialog on every update. Its text is set only when it is a
			// LoadingDialog with a message view, and other dialog types keep whatever DialogHelper
			// gave them.
			dialog = DialogHelper.showProgressDialog(activity, message, false, null);
		} else {
			dialog = null;
		}
		LoadingDialog progressDialog = dialog instanceof LoadingDialog ? (LoadingDialog) dialog : null;
		if (progressDialog != null) {
			String text = progress + "%";
			if (progressDialog.messageView != null) {
				progressDialog.messageView.setText(text);
			}
		}
	}

	/**
	 * The promise resolves before any UI work, so JavaScript already has true even if a later step
	 * here throws.
	 */
	private void onSourceChangeComplete(final Promise promise, final Cursor cursor) throws Exception {
		promise.resolve(Boolean.TRUE);
		BaseActivity activity = this.getActivity();
		Dialog dialog;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			// lock the current orientation while the progress dialog is shown
			activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == 2 ? 6 : 7);
			dialog = DialogHelper.showProgressDialog(activity, "100%", false, null);
		} else {
			dialog = null;
		}
		LoadingDialog progressDialog = dialog instanceof LoadingDialog ? (LoadingDialog) dialog : null;
		if (progressDialog != null && progressDialog.messageView != null) {
			progressDialog.messageView.setText("100%");
		}
		LOG.debug("Download Progress Done", new Object[0]);
		// The progress dialog is set to 100% and then dismissed straight away, before the current
		// activity is given RESULT_OK and finished.
		this.dismissProgressDialog();
		// The hosting activity closes once the source has loaded.
		this.getCurrentActivity().setResult(Activity.RESULT_OK);
		this.getCurrentActivity().finish();
	}

	/**
	 * Cancel and a cancel of the dialog both resolve true, so the promise value alone does not
	 * tell JavaScript whether the source changed. Try again reruns onSourceChange with the same
	 * promise.
	 */
	private void onSourceChangeError(final Promise promise, final int msid, final Throwable throwable) throws Exception {
		LOG.error(throwable, "setCurrentSourceWithSourceID");
		this.dismissProgressDialog();
		DialogHelper.createAlertDialogBuilder(this.getActivity())
				.setTitle(R.string.common_Error)
				.setMessage(R.string.request_list_error)
				.setNegativeButton(R.string.common_Cancel, (dialog, which) -> resolveOnClick(promise, dialog, which))
				.setOnCancelListener(dialog -> resolveOnCancel(promise, dialog))
				.setPositiveButton(R.string.error_Try_again, (dialog, which) -> retrySourceChange(msid, promise, dialog, which))
				.show();
	}

	public static void resolveOnClick(final Promise promise, final DialogInterface dialog, final int which) {
		promise.resolve(Boolean.TRUE);
	}

	public static void resolveOnCancel(final Promise promise, final DialogInterface dialog) {
		promise.resolve(Boolean.TRUE);
	}

	public void retrySourceChange(final int msid, final Promise promise, final DialogInterface dialog, final int which) {
		onSourceChange(msid, promise);
	}

	@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
	@ReactMethod
	public void retrieveCachedThumbnailPath(final String ver, final String mangaId, final String sourceId, final Promise promise) {
		// An IdParser failure rejects at once. A null or empty sourceId falls back to source 71,
		// and a non-numeric one rejects.
		final int mid;
		try {
			mid = IdParser.parse(mangaId);
		} catch (Exception e) {
			promise.reject(e);
			return;
		}
		int sid;
		if (sourceId == null || "".equals(sourceId)) {
			sid = 71;
		} else {
			try {
				sid = Integer.parseInt(sourceId);
			} catch (Exception e) {
				promise.reject(e);
				return;
			}
		}
		File file = getImageFile(sid, mid);
		// A cached file is reused while its age plus five minutes stays within sevenDays, that is
		// up to about 6 days 23 h 55 min old; an older or missing file is downloaded again.
		if (file.exists() && !expiredAfter(file, 5 * 60 * 1000)) {
			LOG.info("thumbnail file already existed: " + mid + " - " + file.getAbsolutePath());
			promise.resolve("file://" + file.getAbsolutePath());
		} else {
			// Create thumb url
			RequestManager requestManager = Glide.with(Injector.component.appComponent.context());
			Workspace workspace = Workspace.getInstance();
			// When the workspace is restricted, an empty URL is loaded instead of the one
			// formatted from sid and mid.
			String url = workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(sid, mid);
			DrawableTypeRequest request = (DrawableTypeRequest) requestManager.from(String.class).load(url);
			final int sid1 = sid;
			// The request is built directly with a listener. Because it is preloaded with no view
			// (at the image's own size), the promise is settled only from these callbacks.
			request.asBitmap()
					.listener(new RequestListener<String, Bitmap>() {

						@Override
						public boolean onResourceReady(final Bitmap resource, final String model,
						                               final Target<Bitmap> target, final boolean isFromMemoryCache,
						                               final boolean isFirstResource) {
							try {
								LOG.info("thumbnail loaded: " + mid + " on "
										+ Thread.currentThread().getName());
								String path = saveFile(resource, sid1, mid);
								promise.resolve("file://" + path);
							} catch (IOException e) {
								LOG.warn("Failed to write thumbnail: " + mid);
								promise.reject(e);
							}
							return false;
						}

						// A load failure rejects with Glide's exception, and returning false again
						// leaves Glide's default handling in place.
						@Override
						public boolean onException(final Exception e, final String model, final Target<Bitmap> target,
						                           final boolean isFirstResource) {
							LOG.warn("Failed to load thumbnail: " + mid + " on "
									+ Thread.currentThread().getName());
							promise.reject(e);
							return false;
						}
					})
					.preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
		}
	}

	/**
	 * buildFullMangasInfo is wrapped in Flowable.fromCallable, so its blocking repository calls
	 * run inside the stream and not in this method.
	 */
	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveMultipleMangasInfo(final String ver, final ReadableArray mv, final int numberOfChapters, final boolean refresh, final boolean readingHistory, final Promise promise) {
		Flowable<WritableArray> fullMangasInfo = getFullMangasInfo(mv, refresh, readingHistory);
		fullMangasInfo.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						error -> rejectMultipleMangasInfo(promise, error));
	}

	public static void rejectMultipleMangasInfo(final Promise promise, final Throwable error) throws Exception {
		promise.reject(error);
	}

	private Flowable<WritableArray> getFullMangasInfo(ReadableArray mv, boolean refresh, boolean readingHistory) {
		return Flowable.fromCallable(() -> buildFullMangasInfo(mv, refresh, readingHistory));
	}

	/**
	 * Output order follows the input strings. Each string is matched against
	 * progress.manga.getOid() and its first match is emitted, so duplicate inputs give duplicate
	 * entries and strings without a progress row are skipped in this pass. Strings that IdParser
	 * rejects are left out of ids but are still walked in the matching loop.
	 */
	public WritableArray buildFullMangasInfo(final ReadableArray mv, boolean refresh, boolean readingHistory) throws Exception {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < mv.size(); i++) {
			try {
				ids.add(IdParser.parse(mv.getString(i)).intValue());
			} catch (Exception ignore) {
			}
		}
		MangaDataStore mangaManager = Injector.instance.repositoryManager().mangaStore;

		// blockingFirst waits for the first list emitted by getMangaProgress.
		List<MangaProgress> progresses = mangaManager.getMangaProgress(ids, refresh, readingHistory).blockingFirst();
		WritableArray fullMangas = Arguments.createArray();

		for (int i = 0, size = mv.size(); i < size; i++) {
			for (MangaProgress progress : progresses) {
				if (mv.getString(i).equals(progress.manga.getOid())) {
					WritableMap map = mangaToFullDataMap(progress.manga);
					map.putBoolean("favorited", progress.read);
					map.putInt("last_read_chapter_id", progress.total);
					map.putString("last_read_chapter_name", progress.label);
					map.putInt("last_read_chapter_position", progress.current);
					map.putInt("last_read_date", (int) progress.updatedAt);
					map.putInt("chapters_count", progress.status);
					map.putInt("new_chapters_count", progress.rating);
					map.putInt("downloaded_chapters_count", progress.pageIndex);
					fullMangas.pushMap(map);
					break;
				}
			}
		}

		// Fallback applies when the counts differ and no refresh was asked, and source 71 is
		// missing or not complete. Ids with no progress row, compared by getId, are then fetched
		// as plain Manga and appended after the matched entries, without the progress keys.
		// Example: ids [5, 8, 9] with rows for 5 and 9 fetch manga 8 and add it last. An input
		// that IdParser rejected also makes the counts differ.
		if (mv.size() != progresses.size() && !refresh) {
			final MangaSource source = Injector.instance.repositoryManager().mangaSourceStore.getSource(71);
			if (source == null || !source.isComplete) {
				List<Integer> missedMids = new ArrayList<>();
				for (Integer mid : ids) {
					boolean found = false;
					for (MangaProgress progress : progresses) {
						if (progress != null && progress.manga != null && progress.manga.getId() == mid) {
							found = true;
							break;
						}
					}
					if (!found) {
						missedMids.add(mid);
					}
				}

				if (missedMids.size() > 0) {
					List<Manga> mangas = Injector.instance.repositoryManager().mangaStore
							.getMangasById(missedMids)
							.blockingFirst();
					for (Manga manga : mangas) {
						WritableMap map = mangaToFullDataMap(manga);
						fullMangas.pushMap(map);
					}
				}
			}
		}

		return fullMangas;
	}

	/**
	 * A null manga gives null. "categories" is set only for a non-empty id string, split on ';' so
	 * "3;7;12" becomes ["3","7","12"], while "rich_categories" is set for every non-null manga and
	 * may be empty.
	 */
	private WritableMap mangaToFullDataMap(Manga manga) {
		if (manga == null) {
			return null;
		}

		WritableMap info = Arguments.createMap();
		info.putString("author", manga.getAuthor());
		String categoryIds = manga.getCategoryIds();
		if (categoryIds != null && !"".equals(categoryIds)) {
			info.putArray("categories", ReactJsonConverter.toWritableArray(manga.getCategoryIds().split(";")));
		}
		info.putBoolean("completed", manga.completed);
		info.putString("cover", manga.getCoverUrl());
		info.putString("description", manga.getDescription());
		info.putInt("direction", manga.getDirection());
		info.putDouble("last_update", manga.getLastUpdate());
		info.putInt("mid", manga.getId());
		info.putString("mrs_series", manga.getMrsSeriesOid());
		info.putInt("msid", manga.getSource().getId());
		info.putString("name", manga.getName());
		info.putString("oid", manga.getOid());
		info.putInt("rank", manga.getRank());
		info.putBoolean("removed", manga.removed);
		info.putInt("total_chapters", manga.getTotalChapters());

		WritableArray richCategories = Arguments.createArray();
		if (manga.getKeyGenreIds() != null) {
			// blockingFirst() blocks until every genre meta is fetched. Null or empty ids, failed lookups
			// and non-Genre values are dropped from rich_categories.
			Map<String, MetaResult> metaResults = MetaRepository.getInstance().fetchMetas(manga.getKeyGenreIds()).blockingFirst();
			for (String gid : manga.getKeyGenreIds()) {
				if (gid == null || "".equals(gid)) {
					continue;
				}
				MetaResult result = metaResults.get(gid);
				if (result != null && result.state == MetaResult.ResultState.SUCCESS && result.item instanceof Genre) {
					Genre g = (Genre) result.item;
					WritableMap genreMap = Arguments.createMap();
					genreMap.putString("name", g.getName());
					genreMap.putString("oid", g.getOid());
					richCategories.pushMap(genreMap);
				}
			}
		}
		info.putArray("rich_categories", richCategories);
		return info;
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveForYouURL(final String ver, final Promise promise) {
		// Resolves with null on every call.
		promise.resolve(null);
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrievePopularThisWeek(final String ver, final boolean success, final Promise promise) {
		// Popular, read-right-now and recommendations share one shape: the list
		// FeaturedMangaManager returns for the stored "manga-source" id, turned by
		// readFeatureMinimum into {"mangas": [...]}.
		Injector.instance.provide(FeaturedMangaManager.class)
				.getPopular(SourceCategoryFilter.getInstance().preferences.getInt("manga-source")).map(this::mapPopularMangas)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						error -> rejectPopularMangas(promise, error));
	}

	public WritableMap mapPopularMangas(List<SimilarMangaItem> list) throws Exception {
		WritableArray mangas = readFeatureMinimum(list);
		WritableMap map = Arguments.createMap();
		map.putArray("mangas", mangas);
		return map;
	}

	private static void rejectPopularMangas(final Promise promise, final Throwable error) throws Exception {
		promise.reject(error);
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveReadRightNow(final String ver, final boolean success, final Promise promise) {
		Injector.instance.provide(FeaturedMangaManager.class)
				.getReadRightNow(SourceCategoryFilter.getInstance().preferences.getInt("manga-source")).map(this::mapReadRightNow)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						error -> rejectReadRightNow(promise, error));
	}

	private WritableMap mapReadRightNow(List<SimilarMangaItem> list) throws Exception {
		WritableArray mangas = readFeatureMinimum(list);
		WritableMap map = Arguments.createMap();
		map.putArray("mangas", mangas);
		return map;
	}

	private static void rejectReadRightNow(final Promise promise, final Throwable error) throws Exception {
		promise.reject(error);
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveRecommendations(final String ver, final Promise promise) {
		Injector.instance.provide(FeaturedMangaManager.class)
				.getRecommendations(SourceCategoryFilter.getInstance().preferences.getInt("manga-source")).map(this::mapRecommendations)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						error -> rejectRecommendations(promise, error));
	}

	private WritableMap mapRecommendations(List<SimilarMangaItem> list) throws Exception {
		WritableArray mangas = readFeatureMinimum(list);
		WritableMap map = Arguments.createMap();
		map.putArray("mangas", mangas);
		return map;
	}

	private static void rejectRecommendations(final Promise promise, final Throwable error) throws Exception {
		promise.reject(error);
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveBecauseYouRead(final String ver, final int number, final Promise promise) {
		int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
		// The manager returns a LinkedHashMap, so the entries keep the order in which it inserted
		// the read manga ids.
		Injector.instance.provide(FeaturedMangaManager.class)
				.getBecauseYouRead(sourceId, number).map(NativeMangaDataManagerBridge::mapBecauseYouRead)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(mangas -> resolveBecauseYouRead(promise, mangas),
						error -> rejectBecauseYouRead(promise, error));
	}

	/**
	 * Each key becomes {"mid", "relatedMangas"}, and each related item holds msid, mid, name and
	 * author. A null map gives an empty array, which resolveBecauseYouRead then wraps as
	 * {"mangas": [...]}.
	 */
	public static WritableArray mapBecauseYouRead(LinkedHashMap<Integer, List<SimilarMangaItem>> data) throws Exception {
		WritableArray mangas;
		if (data == null) {
			mangas = Arguments.createArray();
		} else {
			mangas = Arguments.createArray();
			for (int mid : data.keySet()) {
				WritableMap map = Arguments.createMap();
				map.putInt("mid", mid);
				WritableArray relatedMangas = Arguments.createArray();
				for (SimilarMangaItem item : data.get(mid)) {
					WritableMap relatedItem = Arguments.createMap();
					relatedItem.putInt("msid", item.sourceId);
					relatedItem.putInt("mid", item.mangaId);
					relatedItem.putString("name", item.name);
					relatedItem.putString("author", item.author);
					relatedMangas.pushMap(relatedItem);
				}
				map.putArray("relatedMangas", relatedMangas);
				mangas.pushMap(map);
			}
		}
		return mangas;
	}

	public static void resolveBecauseYouRead(final Promise promise, final WritableArray mangas) throws Exception {
		WritableMap data = Arguments.createMap();
		data.putArray("mangas", mangas);
		promise.resolve(data);
	}

	private static void rejectBecauseYouRead(final Promise promise, final Throwable error) throws Exception {
		promise.reject(error);
		// The error is logged only after the promise has been rejected.
		LOG.error(error, "BecauseYouRead");
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveFavorites(final String ver, final Promise promise) {
		MangaDataStore mangaStore = Injector.instance.repositoryManager().mangaStore;
		SourceCategoryFilter filter = SourceCategoryFilter.getInstance();
		int sortBy = filter.preferences.getInt("favorites-sort-by");
		if (sortBy == 1) {
			// a stored sort order of 1 is reset to 0
			filter.preferences.putInt("favorites-sort-by", 0);
			// The reset value is written back, so later calls read 0 as well.
			sortBy = 0;
		}
		mangaStore.getFavorites(sortBy, true, null, false)
				.map(this::mapFavorites)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						promise::reject);
	}

	/**
	 * "null" is passed as a column name, and getColumnIndex returns -1 for a column the cursor
	 * lacks. Favorite, recent and downloaded entries therefore carry only msid and mid, unless a
	 * column literally named "null" exists.
	 */
	public WritableArray mapFavorites(Cursor cursor) throws Exception {
		return cursorToMangaLite(cursor, "_id", "source_id", "null", "null");
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveRecent(final String ver, final Promise promise) {
		Injector.instance.repositoryManager().recentMangaDao.getRecent((String) null).map(this::mapRecent)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						promise::reject);
	}

	private WritableArray mapRecent(Cursor cursor) throws Exception {
		return cursorToMangaLite(cursor, "_id", "source_id", "null", "null");
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveDownloaded(final String ver, final Promise promise) {
		// The raw database query runs through fromCallable, so it happens inside the stream and
		// not in this method.
		Flowable.fromCallable(NativeMangaDataManagerBridge::queryDownloaded).map(this::mapDownloaded)
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						promise::reject);
	}

	/**
	 * The titles with downloads (a row of download info each): the manga id as "_id" and the
	 * source id, the last changed first.
	 */
	private static Cursor queryDownloaded() {
		return DatabaseHelperProvider.get(Injector.instance.context()).getReadableDatabase().rawQuery(
				"SELECT " + MangaDownloadInfo.COLUMN_MANGA_ID + " AS _id, " + MangaDownloadInfo.COLUMN_SOURCE_ID
						+ " FROM " + MangaDownloadInfo.TABLE_NAME
						+ " ORDER BY " + MangaDownloadInfo.COLUMN_LAST_MODIFIED + " DESC", null);
	}

	private WritableArray mapDownloaded(Cursor cursor) throws Exception {
		// The cursor is opened by queryDownloaded for this call alone, so it is closed here once
		// mapped, even if mapping throws.
		try {
			return cursorToMangaLite(cursor, "_id", "source_id", "null", "null");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@SuppressWarnings("unused")
	@ReactMethod
	public void retrieveHotUpdates(final String ver, final int number, final Promise promise) {
		MangaDataStore mangaStore = Injector.instance.repositoryManager().mangaStore;
		int sourceId = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");

		SourceCategoryFilter helper = SourceCategoryFilter.getInstance();
		// Here the blacklist filter is given null, not the filter's categoryCounts as in
		// loadSourceManga.
		Map<SourceCategoryMap, Integer> filteredCategory = helper.filterBlacklisted(null);

		mangaStore.getUpdates(sourceId, filteredCategory, 0, 0, null)
				.map(cursor -> mapHotUpdates(number, cursor))
				.compose(bindToLifecycle())
				.compose(RxComposerHolder.applyFlowableComposer())
				.subscribe(promise::resolve,
						promise::reject);
	}

	public WritableArray mapHotUpdates(final int size, Cursor cursor) throws Exception {
		// Hot updates also read "name", "author", "cids" and "time", and they stop after size
		// rows.
		return cursorToMangaLite(cursor, "_id", "source_id", "name", "author", size, true);
	}

	private WritableArray cursorToMangaLite(Cursor cursor, String colId, String colMsId, String colName, String colAuthor) {
		// A size of -1 never reaches 0 after decrementing, so every row is read.
		return cursorToMangaLite(cursor, colId, colMsId, colName, colAuthor, -1, false);
	}

	/**
	 * size counts down once per pushed row, so with a size of 3 the loop stops after the third
	 * row; a size of 0 or below is never hit, so every row is returned. willCall adds
	 * new_chapters_count and latest_update_string, which read the "cids" and "time" columns.
	 */
	private WritableArray cursorToMangaLite(Cursor cursor, String colId, String colMsId, String colName, String colAuthor, int size, boolean willCall) {
		// A null or empty cursor gives an empty array. Column indexes are looked up once, and a
		// missing column (-1) just leaves its key out.
		if (cursor == null || cursor.getCount() == 0) {
			return Arguments.createArray();
		}
		final int idIndex = cursor.getColumnIndex(colId);
		final int msIdIndex = cursor.getColumnIndex(colMsId);
		final int nameIndex = cursor.getColumnIndex(colName);
		final int authorIndex = cursor.getColumnIndex(colAuthor);
		WritableArray mangas = Arguments.createArray();
		// moveToFirst and moveToNext return false past the last row, which ends the loop.
		for (boolean first = cursor.moveToFirst(); first; first = cursor.moveToNext()) {
			WritableMap map = Arguments.createMap();
			if (msIdIndex >= 0) {
				map.putInt("msid", cursor.getInt(msIdIndex));
			}
			if (idIndex >= 0) {
				map.putInt("mid", cursor.getInt(idIndex));
			}
			if (nameIndex >= 0) {
				map.putString("name", cursor.getString(nameIndex));
			}
			if (authorIndex >= 0) {
				map.putString("author", cursor.getString(authorIndex));
			}
			if (willCall) {
				String cids = cursor.getString(cursor.getColumnIndex("cids"));
				if (!TextUtils.isEmpty(cids)) {
					// Chapter ids are comma-separated, so "101,102,105" counts as 3; a null or
					// empty value counts as 0.
					map.putInt("new_chapters_count", cids.split(",").length);
				} else {
					map.putInt("new_chapters_count", 0);
				}
				long time = cursor.getLong(cursor.getColumnIndex("time"));
				// "time" is compared with the current time in seconds, so a row time 600 seconds
				// before now passes 600 to DateTimeUtils.timeAgo.
				map.putString("latest_update_string", DateTimeUtils.timeAgo(getReactApplicationContext(), System.currentTimeMillis() / 1000 - time));
			}
			mangas.pushMap(map);
			if (--size == 0) {
				break;
			}
		}
		return mangas;
	}

	/**
	 * A null list gives an empty array; only msid, mid, name and author are copied from each item.
	 */
	private WritableArray readFeatureMinimum(List<SimilarMangaItem> list) {
		final WritableArray array = Arguments.createArray();
		if (list != null) {
			for (final SimilarMangaItem item : list) {
				final WritableMap map = Arguments.createMap();
				map.putInt("msid", item.sourceId);
				map.putInt("mid", item.mangaId);
				map.putString("name", item.name);
				map.putString("author", item.author);
				array.pushMap(map);
			}
		}
		return array;
	}

	/**
	 * Example: msid 71 and mid 1234 give the file name "71_1234", so the same manga under two
	 * sources gets two files.
	 */
	private String idToFilename(int msid, int mid) {
		return msid + "_" + mid;
	}

	/**
	 * The "foryou" folder under the app cache dir is created on first use, and the result of
	 * mkdirs is not checked.
	 */
	private File getDir() {
		File cacheDir = Injector.component.appComponent.context().getCacheDir();
		File dir = new File(cacheDir, "foryou");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private File getImageFile(int msid, int mid) {
		String filename = idToFilename(msid, mid);
		return new File(getDir(), filename);
	}

	/**
	 * Synchronized so that two thumbnails finishing at the same time on this bridge do not
	 * interleave pruning and writing. Stale files are pruned before each write.
	 */
	private synchronized String saveFile(final Bitmap result, int msid, final int mid)
			throws IOException {
		File dir = getDir();
		removeOldFiles(dir);
		File file = getImageFile(msid, mid);
		// The JPEG at quality 100 goes to a ".tmp" sibling first and replaces the target by delete
		// and rename only after the stream has closed, so the cached path is not left holding a
		// partly written image.
		File tmp = new File(file.getAbsoluteFile() + ".tmp");
		OutputStream stream = new FileOutputStream(tmp);
		try {
			result.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.flush();
		} finally {
			stream.close();
		}
		//noinspection ResultOfMethodCallIgnored
		file.delete();
		//noinspection ResultOfMethodCallIgnored
		tmp.renameTo(file);
		return file.getAbsolutePath();
	}

	/**
	 * Passing 0 deletes every file older than seven days.
	 */
	private void removeOldFiles(File dir) {
		File[] files = dir.listFiles();
		for (File file : files) {
			if (expiredAfter(file, 0)) {
				//noinspection ResultOfMethodCallIgnored
				file.delete();
			}
		}
	}

	private boolean expiredAfter(File file, long expiredTime) {
		// Age plus expiredTime is compared with sevenDays, so with expiredTime 0 a file expires
		// after seven days, and with five minutes it expires five minutes earlier.
		long time = System.currentTimeMillis() - file.lastModified() + expiredTime;
		return time > sevenDays;
	}
}
