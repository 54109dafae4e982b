/*
 * Keeps per-store sync bookkeeping and bridges cloud reading histories into the local database.
 * Every persisted value lives in the app's key-value store under a key built from prefix plus a
 * suffix, with separate updated-at and result-hash entries for source 71 and for all other
 * sources. Static helpers reach title, chapter, recent and favorite data through the injected
 * repository manager or the ORMLite cache. updateStateSafe fetches histories, splits titles by
 * source and hands the results to the subclass's syncData, and updateSyncTimestamps records the
 * newest date for each source group.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import android.database.Cursor;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.api.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncStateStore {
   public static final Companion companion = new Companion((byte) 0);
   /**
    * Volatile, so a change from another thread is seen; when false, setSyncResultHash,
    * setSyncResultHashOtherSource and updateSyncTimestamps do nothing.
    */
   public volatile boolean enabled = true;
   /**
    * Namespaces every key this instance writes; for example, prefix "p" gives "p-updated-at" and
    * "p-sync-result-hash-other-source".
    */
   public final String prefix;

   public SyncStateStore(String prefix) {
      Intrinsics.checkParameterIsNotNull(prefix, "prefix");
      this.prefix = prefix;
   }

   /**
    * Looks the title up by oid through the repository manager; the Intrinsics checks throw if the
    * manager or the returned Observable is null.
    */
   public static Observable<Manga> getBasicMangaInfoByOid(String oid) {
      Intrinsics.checkParameterIsNotNull(oid, "oid");
      AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      Observable<Manga> observable = manager.mangaRepository.getBasicMangaInfoFromOid(oid);
      Intrinsics.checkExpressionValueIsNotNull(observable, "Injector.getAppComponent…asicMangaInfoFromOid(oid)");
      return observable;
   }

   public static Observable<List<Manga>> getBasicMangaInfoByOids(List<String> oids) {
      Intrinsics.checkParameterIsNotNull(oids, "oids");
      AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      // Requests both the chapter list and the basic info section of each title.
      Observable<List<Manga>> observable = manager.mangaRepository.getMangasByOids(oids, MangaSection.listOf(MangaSection.CHAPTERS, MangaSection.BASIC_INFO));
      Intrinsics.checkExpressionValueIsNotNull(observable, "Injector.getAppComponent…aSectionType.BASIC_INFO))");
      return observable;
   }

   public static Observable<Manga> getBasicMangaInfoById(int id) {
      AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      Observable<Manga> observable = manager.mangaRepository.getBasicMangaInfo(id);
      Intrinsics.checkExpressionValueIsNotNull(observable, "Injector.getAppComponent…ory.getBasicMangaInfo(id)");
      return observable;
   }

   /**
    * Loads the ids in [start, end) as one repository call on a subList view; start >= end returns
    * an Observable of an empty list without touching the repository.
    */
   private static Observable<List<Manga>> getMangasByIdRange(List<Integer> ids, int start, int end) {
      Observable observable;
      if(start >= end) {
         observable = Observable.just(new ArrayList());
         Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(ArrayList())");
         return observable;
      } else {
         List<Integer> range = ids.subList(start, end);
         AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
         Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
         observable = manager.mangaRepository.getMangaByIds(range);
         Intrinsics.checkExpressionValueIsNotNull(observable, "Injector.getAppComponent….getMangaByIds(inputList)");
         return observable;
      }
   }

   public static RecentManga getRecentManga(int id) {
      AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      RecentManga recent = manager.recentRepository.getRecent(id);
      Intrinsics.checkExpressionValueIsNotNull(recent, "Injector.getAppComponent…tRepository.getRecent(id)");
      return recent;
   }

   public static Favorite getFavorite(int id) {
      // Only checks that the cache singleton exists, then reads the favorite by its id.
      Intrinsics.checkExpressionValueIsNotNull(OrmliteCacheServiceImpl.getInstance(), "OrmliteCacheServiceImpl.getInstance()");
      return OrmliteCacheServiceImpl.getInstance().getById(Integer.valueOf(id), Favorite.class);
   }

   public static String getChapterOidFromId(int chapId) {
      AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      String oid = manager.chapterRepository.getChapterOidFromId(chapId);
      Intrinsics.checkExpressionValueIsNotNull(oid, "Injector.getAppComponent…tChapterOidFromId(chapId)");
      return oid;
   }

   public static List<String> getChapterOidsFromIds(List<Integer> chapIds) {
      Intrinsics.checkParameterIsNotNull(chapIds, "chapIds");
      AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
      Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
      List<String> oids = manager.chapterRepository.getChapterOidsFromIds(chapIds);
      Intrinsics.checkExpressionValueIsNotNull(oids, "Injector.getAppComponent…apterOidsFromIds(chapIds)");
      return oids;
   }

   public final String getSyncResultHash() {
      // A missing entry is seeded with the MD5 hex of the empty string, and that value is
      // returned, so later reads find a stored value and callers never get null.
      String hash = Injector.INSTANCE.appComponent.keyValueStore().getString(new StringBuilder().append(this.prefix).append("-sync-result-hash").toString());
      if(hash == null) {
         Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-sync-result-hash").toString(), HexDigests.md5Hex(""));
         hash = HexDigests.md5Hex("");
         Intrinsics.checkExpressionValueIsNotNull(hash, "HexDigests.md5Hex(\"\")");
      }

      return hash;
   }

   public final String getSyncResultHashOtherSource() {
      // Same seeding rule as getSyncResultHash, applied to the other-source key.
      String hash = Injector.INSTANCE.appComponent.keyValueStore().getString(new StringBuilder().append(this.prefix).append("-sync-result-hash-other-source").toString());
      if(hash == null) {
         Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-sync-result-hash-other-source").toString(), HexDigests.md5Hex(""));
         hash = HexDigests.md5Hex("");
         Intrinsics.checkExpressionValueIsNotNull(hash, "HexDigests.md5Hex(\"\")");
      }

      return hash;
   }

   public final String getUpdatedAt() {
      // Reads the key once for the log line and again for the result; with no stored value it
      // returns null, unlike the hash getters, which seed a default.
      String updatedAt = Injector.INSTANCE.appComponent.keyValueStore().getString(new StringBuilder().append(this.prefix).append("-updated-at").toString());
      AppLogger.logger.info(new StringBuilder("INITIAL_SYNC - UPDATED AT - GET MRSource ").append(updatedAt).toString(), new Object[0]);
      return Injector.INSTANCE.appComponent.keyValueStore().getString(new StringBuilder().append(this.prefix).append("-updated-at").toString());
   }

   public final String getUpdatedAtOtherSource() {
      // Same as getUpdatedAt for the other-source key, but it logs at debug level.
      String updatedAt = Injector.INSTANCE.appComponent.keyValueStore().getString(new StringBuilder().append(this.prefix).append("-updated-at-other-source").toString());
      AppLogger.logger.debug(new StringBuilder("INITIAL_SYNC - UPDATED AT - GET OtherSource ").append(updatedAt).toString(), new Object[0]);
      return Injector.INSTANCE.appComponent.keyValueStore().getString(new StringBuilder().append(this.prefix).append("-updated-at-other-source").toString());
   }

   public static List<String> getReadChapterOids(int mangaId) {
      // The check only requires the ORMLite cache singleton to exist; the oids themselves come
      // from ReadChapterStore.
      Intrinsics.checkExpressionValueIsNotNull(OrmliteCacheServiceImpl.getInstance(), "OrmliteCacheServiceImpl.getInstance()");
      List<String> oids = ReadChapterStore.getInstance().getReadChapterOids(mangaId);
      Intrinsics.checkExpressionValueIsNotNull(oids, "Injector.getAppComponent…tReadChapterOids(mangaId)");
      return oids;
   }

   /**
    * The oids of the titles on the device with at least one chapter marked read.
    */
   public final Observable<List<String>> listOidsOfMangasHasReadChapters() {
      // fromCallable defers the database query until subscription and runs it on the subscribing
      // thread; no matching rows gives an empty list.
      return Observable.fromCallable(new Callable<List<String>>() {
         @Override
         public List<String> call() {
            List<String> oids = new ArrayList<>();
            // DISTINCT makes each title oid appear once even when many of its chapters are read;
            // the read flag is bound as the parameter "1" rather than written into the SQL.
            Cursor cursor = DatabaseHelperProvider.get(Injector.instance.context()).getReadableDatabase().rawQuery(
                  "SELECT DISTINCT m." + Manga.COLUMN_OID + " FROM " + Manga.TABLE_NAME + " m JOIN " + MangaChapter.TABLE_NAME
                        + " c ON c." + MangaChapter.COLUMN_MANGA_ID + " = m." + Manga.COLUMN_ID + " WHERE c." + MangaChapter.COLUMN_READ + " = ?",
                  new String[]{"1"});
            // The finally block closes the cursor even if reading a row throws.
            try {
               while (cursor.moveToNext()) {
                  oids.add(cursor.getString(0));
               }
            } finally {
               cursor.close();
            }
            return oids;
         }
      });
   }

   /**
    * The title's chapters marked read on the device.
    */
   public final List<MangaChapter> listChaptersWithReadChapters(int mangaId) {
      List<MangaChapter> read = new ArrayList<>();
      // Keeps the chapters with isRead set, in the order the store returns them; a title with no
      // read chapters gives an empty list.
      for (MangaChapter chapter : ReadChapterStore.getInstance().getChapters(mangaId)) {
         if (chapter.isRead) {
            read.add(chapter);
         }
      }
      return read;
   }

   /**
    * Brings the cloud's reading histories of the titles (by oid) onto the device as this store's
    * syncData applies them (read chapters, recents). The histories are the ones the sync has just
    * asked for, taken from the AppSync client's cache first. A failure leaves the device as it was.
    */
   public final void updateStateSafe(List<String> oids) {
      // Each blockingFirst blocks the calling thread until the lookup or fetch emits.
      try {
         List<String> mrSourceOids = new ArrayList<>();
         List<String> otherSourceOids = new ArrayList<>();
         // Titles are split by source id: 71 goes to the first group and any other id to the
         // second, and oids the repository does not return are left out of both. For oids [a, b,
         // c] where only a is on source 71, this builds one query for [a] with false and one for
         // [b, c] with true.
         for (Manga manga : getBasicMangaInfoByOids(oids).blockingFirst()) {
            if (manga.getSource().getId() == 71) {
               mrSourceOids.add(manga.getOid());
            } else {
               otherSourceOids.add(manga.getOid());
            }
         }
         // A new runner and a new client are built on every call.
         AppSyncQueryRunner runner = new AppSyncServiceImpl();
         AWSAppSyncClient client = AppSyncClientFactory.createAppSyncClient();
         List<AppSyncRecentResponse> histories = new ArrayList<>();
         List<Query> queries = new ArrayList<>();
         // An empty group adds no query, so if neither group has titles nothing is fetched and
         // syncData is not called.
         if (!mrSourceOids.isEmpty()) {
            queries.add(new ReadingHistoryBySeriesOidsQuery(mrSourceOids, false));
         }
         if (!otherSourceOids.isEmpty()) {
            queries.add(new ReadingHistoryBySeriesOidsQuery(otherSourceOids, true));
         }
         for (Query query : queries) {
            // CACHE_FIRST lets the client answer from its cache; only Data of the multi-oid type
            // contributes histories.
            Object data = runner.fetch(client, query, null, AppSyncResponseFetchers.CACHE_FIRST, false).blockingFirst();
            if (data instanceof ReadingHistoryBySeriesOidsQuery.Data) {
               histories.addAll(((ReadingHistoryBySeriesOidsQuery.Data) data).histories);
            }
         }
         // syncData receives no listener and a null flag.
         if (!histories.isEmpty()) {
            syncData(histories, null, null);
         }
      } catch (RuntimeException e) {
         // Any RuntimeException from the lookups, fetches or syncData ends here and is only logged
         // as a warning naming the oids.
         AppLogger.logger.warn("CacheService --- cannot update the state of " + oids + ": " + e, new Object[0]);
      }
   }

   /**
    * Tells the app (the screens listening on EventBus) that the titles were synced.
    */
   public final void notifyMangaUpdates(List<String> oids) {
      // Posts one SyncCompletedEvent per oid in list order; a repeated oid is posted again.
      for (String oid : oids) {
         EventBus.getInstance().post(new SyncCompletedEvent(oid));
      }
   }

   public final void setUpdatedAt(String updatedAt) {
      // Writes regardless of enabled, unlike the hash setters.
      AppLogger.logger.debug(new StringBuilder("CacheService --- MRSource UpdatedAt: ").append(updatedAt).toString(), new Object[0]);
      Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-updated-at").toString(), updatedAt);
   }

   public final void setUpdatedAtOtherSource(String updatedAt) {
      // Also ignores enabled, and unlike setUpdatedAt it does not log.
      Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-updated-at-other-source").toString(), updatedAt);
   }

   public final void clearSyncState() {
      // Removes both updated-at keys and the prefixed merge-option key, then resets both hashes to
      // the empty-string MD5 instead of removing them, so the hash getters do not need to seed
      // again.
      Injector.INSTANCE.appComponent.keyValueStore().remove(new StringBuilder().append(this.prefix).append("-updated-at").toString());
      Injector.INSTANCE.appComponent.keyValueStore().remove(new StringBuilder().append(this.prefix).append("-updated-at-other-source").toString());
      Injector.INSTANCE.appComponent.keyValueStore().remove(new StringBuilder().append(this.prefix).append("-user-merge-data-option").toString());
      Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-sync-result-hash").toString(), HexDigests.md5Hex(""));
      Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-sync-result-hash-other-source").toString(), HexDigests.md5Hex(""));
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Splits the ids into chunks of at most 1000 and loads each chunk with getMangasByIdRange; 2500
    * ids give the ranges [0,1000), [1000,2000) and [2000,2500). An empty list takes the first
    * branch and yields one Observable of an empty list.
    */
   public final Observable<List<Manga>> getMangasByIds(List<Integer> listId) {
      Intrinsics.checkParameterIsNotNull(listId, "listId");
      List<Observable<List<Manga>>> observables = new ArrayList<>();
      if(listId.size() <= 1000) {
         int size = listId.size();
         Observable<List<Manga>> observable = getMangasByIdRange(listId, 0, size);
         observables.add(observable);
      } else {
         int size = listId.size();
         int start = 0;

         while(start < size) {
            int end = Math.min(size, start + 1000);
            Observable<List<Manga>> observable = getMangasByIdRange(listId, start, end);
            observables.add(observable);
            start += 1000;
         }
      }

      Observable result;
      // zip waits for one list from every chunk and emits once per full set, so a chunk source
      // that emits nothing stops all output; the merged list keeps chunk order.
      if(observables.isEmpty() ^ true) {
         // merges the lists emitted by all chunks into one list
         result = Observable.zip(observables, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) {
               Intrinsics.checkParameterIsNotNull(objects, "objects");
               ArrayList merged = new ArrayList();

               // Items that are not collections are skipped.
               for(Object item : objects) {
                  if(item instanceof Collection) {
                     merged.addAll((Collection)item);
                  }
               }

               return merged;
            }
         });
         Intrinsics.checkExpressionValueIsNotNull(result, "Observable.zip(observabl…@zip result\n            }");
      } else {
         result = Observable.just(new ArrayList());
         Intrinsics.checkExpressionValueIsNotNull(result, "Observable.just(ArrayList())");
      }
      return result;
   }

   public final void setSyncResultHash(String hash) {
      Intrinsics.checkParameterIsNotNull(hash, "hash");
      // When the store is disabled, the new hash is dropped without notice.
      if(this.enabled) {
         Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-sync-result-hash").toString(), hash);
      }

   }

   public final void setSyncResultHashOtherSource(String hash) {
      Intrinsics.checkParameterIsNotNull(hash, "hash");
      if(this.enabled) {
         Injector.INSTANCE.appComponent.keyValueStore().putString(new StringBuilder().append(this.prefix).append("-sync-result-hash-other-source").toString(), hash);
      }

   }

   /**
    * Subclasses apply the items to the device here; updateStateSafe calls it with a null listener
    * and a null flag.
    */
   public abstract Object syncData(List<? extends SyncItem> items, MangaDataStore.IntPairListener listener, Boolean flag);

   public void updateSyncTimestamps(List<? extends SyncItem> updatedData, Boolean flag) {
      Intrinsics.checkParameterIsNotNull(updatedData, "updatedData");
      // Runs only when enabled is true and there is at least one item.
      if(this.enabled && updatedData.isEmpty() ^ true) {
         List mrSourceItems = new ArrayList();
         List otherSourceItems = new ArrayList();

         // source 71 is the MR source, every other source is kept apart
         for(SyncItem item : updatedData) {
            // A null favoriteType counts as another source, and only the value 71 goes to the
            // first group. For items with favoriteType 71, 71 and null, two go to mrSourceItems
            // and one to otherSourceItems.
            Number sourceCode = item.favoriteType;
            if(sourceCode == null || sourceCode.intValue() != 71) {
               otherSourceItems.add(item);
               continue;
            }
            mrSourceItems.add(item);
         }

         ListUtils.ListHelper helper = ListUtils.helper;
         String mrSourceDate = ListUtils.ListHelper.latestDate(mrSourceItems);
         // A null latest date leaves the stored value unchanged; the other-source branch below
         // follows the same rule.
         if(mrSourceDate != null) {
            AppLogger.logger.debug(new StringBuilder("INITIAL_SYNC - UPDATED AT - SET MRSource ").append(mrSourceDate).toString(), new Object[0]);
            this.setUpdatedAt(mrSourceDate);
         }

         helper = ListUtils.helper;
         String otherSourceDate = ListUtils.ListHelper.latestDate(otherSourceItems);
         if(otherSourceDate != null) {
            AppLogger.logger.debug(new StringBuilder("INITIAL_SYNC - UPDATED AT - SET OtherSource ").append(otherSourceDate).toString(), new Object[0]);
            this.setUpdatedAtOtherSource(otherSourceDate);
         }
      }

   }

   /**
    * Default-argument bridge for syncData: bit 2 of mask nulls listener and bit 4 nulls flag, so
    * mask 6 calls syncData(items, null, null).
    */
   public static Object syncData$default(SyncStateStore store, List items, MangaDataStore.IntPairListener listener, Boolean flag, int mask, Object unused) {
      if((mask & 2) != 0) {
         listener = null;
      }

      if((mask & 4) != 0) {
         flag = null;
      }

      return store.syncData(items, listener, flag);
   }

   public static final void setUserMergeDataOption(MergeDataOption option) {
      // Stored under a key without the prefix, so every store shares it and clearSyncState's
      // prefixed removal does not touch it; a null option passes null to putString.
      Injector.INSTANCE.appComponent.keyValueStore().putString("user-merge-data-option", option != null ? option.name() : null);
   }

   public static final MergeDataOption getUserMergeDataOption() {
      String value = Injector.INSTANCE.appComponent.keyValueStore().getString("user-merge-data-option");
      // Enum.valueOf throws IllegalArgumentException if the stored text is not the name of a
      // constant.
      return value != null ? MergeDataOption.valueOf(value) : null;
   }

   /**
    * Empty holder; the public byte constructor only delegates to the private one, and the static
    * companion field holds the single instance made at class load.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
