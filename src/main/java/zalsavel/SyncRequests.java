package zalsavel;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Query;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Builds the GraphQL operations of the cloud sync: the mutations that send favorites and
 * reading histories (Mutations) and the queries that page through the favorites (Queries). Source 71 (the app's own) and the
 * other sources have operations of their own.
 */
public final class SyncRequests {
    private SyncRequests() {
    }

    public static final class Mutations {
        public static final Factory factory = new Factory();
        public static final Factory instance = factory;

        private Mutations() {
        }

        public static final class Factory {
            Factory() {
            }

            /**
             * Creates the source 71 favorites of the list.
             */
            public Mutation createFavoritesListRequest(List<? extends SyncItem> list) {
                return new CreateFavoritesMutation(favoriteInputs(list));
            }

            /**
             * Creates the other-source favorites of the list.
             */
            public Mutation createFavoritesRequest(List<? extends SyncItem> list) {
                return new CreateOtherSourceFavoritesMutation(favoriteInputs(list));
            }

            /**
             * Creates the list's titles (all of other sources) as favorites, each stamped with its
             * last update.
             */
            public Mutation createOtherSourceFavoritesRequest(List<Manga> list) {
                List<CreateFavoritesInput> inputs = new ArrayList<>();
                for (Manga manga : list) {
                    CreateFavoritesInput.Builder builder = new CreateFavoritesInput.Builder();
                    builder.oid = manga.getOid();
                    builder.sourceId = manga.getSource().getId();
                    // The last update is in seconds.
                    builder.updatedAt = Input.fromNullable(DateUtils.DateHelper.formatMillis(manga.getLastUpdate() * 1000L));
                    inputs.add(builder.build());
                }
                return new CreateOtherSourceFavoritesMutation(inputs);
            }

            /**
             * Deletes the list's titles (all of other sources) from the favorites.
             */
            public Mutation deleteOtherSourceFavoritesRequest(List<Manga> list) {
                List<String> oids = new ArrayList<>();
                for (Manga manga : list) {
                    oids.add(manga.getOid());
                }
                return new DeleteOtherSourceFavoritesMutation(oids);
            }

            /**
             * Creates the reading histories of source 71 titles.
             */
            public Mutation createInputsRequest(List<CreateUserReadingHistoryInput> inputs) {
                return new CreateUserReadingHistoriesMutation(inputs);
            }

            /**
             * Creates the reading histories of the other sources' titles.
             */
            public Mutation createInputListRequest(List<CreateUserReadingHistoryInput> inputs) {
                return new CreateOtherSourceUserReadingHistoriesMutation(inputs);
            }

            /**
             * Updates the reading history of a source 71 title.
             */
            public Mutation createInputRequest(UpdateUserReadingHistoryInput input) {
                return new UpdateUserReadingHistoryMutation(input);
            }

            /**
             * Updates the reading history of another source's title.
             */
            public Mutation createSingleInputRequest(UpdateUserReadingHistoryInput input) {
                return new UpdateOtherSourceUserReadingHistoryMutation(input);
            }

            /**
             * Takes the chapters (by oid) out of the new chapters of a source 71 favorite.
             */
            public Mutation createChaptersRequest(String mangaOid, List<String> chapterOids) {
                return new RemoveFavoriteChaptersMutation(chapterOids, mangaOid);
            }

            /**
             * Takes the chapters (by oid) out of the new chapters of another source's favorite.
             */
            public Mutation createChapterOidsRequest(String mangaOid, List<String> chapterOids) {
                return new RemoveOtherSourceFavoriteChaptersMutation(chapterOids, mangaOid);
            }

            /**
             * One input per item: a missing source counts as 71; an item without an object id
             * stops the whole batch.
             */
            private static List<CreateFavoritesInput> favoriteInputs(List<? extends SyncItem> list) {
                List<CreateFavoritesInput> inputs = new ArrayList<>();
                for (SyncItem item : list) {
                    if (item.oid == null || item.oid.isEmpty()) {
                        throw new IllegalArgumentException("Oid can't be null or empty");
                    }
                    List<String> keys;
                    try {
                        keys = ListUtils.ListHelper.jsonKeys(item.updatedChapters);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                    inputs.add(new CreateFavoritesInput.Builder()
                            .oid(item.oid)
                            .source(item.favoriteType != null ? item.favoriteType : 71)
                            .name(Input.fromNullable(item.date))
                            .keys(Input.fromNullable(keys))
                            .build());
                }
                return inputs;
            }
        }
    }

    public static final class Queries {
        public static final Factory factory = new Factory();

        private Queries() {
        }

        public static final class Factory {
            Factory() {
            }

            /**
             * The source 71 favorites changed after updatedAt (all with null), at most limit.
             */
            public Query listFavorites(String updatedAt, int limit) {
                return new ListFavoritesQuery(updatedAt, limit);
            }

            /**
             * The other-source favorites changed after updatedAt (all with null), at most limit.
             */
            public Query listOtherSourceFavorites(String updatedAt, Integer limit) {
                return new ListOtherSourceFavoritesQuery(updatedAt, limit);
            }

            /**
             * One page of the source 71 favorites by update time.
             */
            public Query createPagedRequest(String updatedAt, int limit) {
                return new ListFavoritesByUpdatedTimeLimitQuery(updatedAt, limit);
            }

            /**
             * One page of the other-source favorites by update time.
             */
            public Query createSeriesPagedRequest(String updatedAt, Integer limit) {
                return new ListOtherSourceFavoritesByUpdatedTimeLimitQuery(updatedAt, limit);
            }
        }
    }
}
