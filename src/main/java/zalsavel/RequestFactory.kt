/*
 * Builds Apollo GraphQL operations for syncing favorites and reading history, without executing
 * them. Factories holds companion functions that return read queries: cursor-paged lists of
 * favorites and reading history, and reading history lookups by one series oid or by a list of
 * them. SyncRequests holds companion functions that return mutations, turning oids, dates,
 * SyncItem and Manga records into input objects and then into one batch mutation. No function
 * keeps state, so they can be called in any order, and several come in pairs built from the same
 * arguments where one of the pair names an OtherSource operation.
 */
package zalsavel

import com.zalsavel.mangarock.android.common.lib.model.Manga
import java.util.Date
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query

class RequestFactory {
    class Factories {
        companion object Builders {
            /**
             * seriesOid is forwarded unchanged as the updatedAt cursor and limit as the page size;
             * either may be null and is handed to the builder as given.
             */
            fun createPagedRequest(
                    seriesOid: String?, limit: Int?
            ): Query<*, *, *> {
                return ListFavoritesByUpdatedTimeLimitQuery
                    .builder()
                    .updatedAt(seriesOid)
                    .limit(limit)
                    .build()
            }

            /**
             * Takes and forwards the same arguments as createPagedRequest, but builds the
             * OtherSource favorites query.
             */
            fun createSeriesPagedRequest(
                    seriesOid: String?,
                    limit: Int?
            ): Query<*, *, *> {
                return ListOtherSourceFavoritesByUpdatedTimeLimitQuery
                    .builder()
                    .updatedAt(seriesOid)
                    .limit(limit)
                    .build()
            }

            /**
             * Builds the reading history query through its constructor rather than a builder, with
             * the second constructor argument fixed at false for every call.
             */
            fun createSeriesRequest(oid: String): Query<*, *, *> {
                return ReadingHistoryBySeriesOidQuery(oid, false)
            }

            /**
             * Builder-based OtherSource lookup that sets only seriesOID from the one oid.
             */
            fun createMangaRequest(oid: String): Query<*, *, *> {
                return GetOtherSourceUserReadingHistoryBySeriesOidQuery
                    .builder()
                    .seriesOID(oid)
                    .build()
            }

            /**
             * The oid list is passed as given, without sorting or removing duplicates, and the
             * second constructor argument is again fixed at false.
             */
            fun createSeriesListRequest(oids: List<String>): Query<*, *, *> {
                return ReadingHistoryBySeriesOidsQuery(oids, false)
            }

            /**
             * Builder-based counterpart of createSeriesListRequest that sets only seriesOIDs.
             */
            fun createOidListRequest(oids: List<String>): Query<*, *, *> {
                return ReadingHistoryBySeriesQuery
                    .builder()
                    .seriesOIDs(oids)
                    .build()
            }

            // lastRead is passed on as the paging cursor; null requests the first page
            fun createOidPageRequest(
                    lastRead: String?,
                    limit: Int?
            ): Query<*, *, *> {
                return ListUserReadingHistoryByLastReadQuery
                    .builder()
                    .lastRead(lastRead)
                    .limit(limit)
                    .build()
            }

            // lastRead is passed on as the paging cursor; null requests the first page
            fun createCountRequest(
                    lastRead: String?,
                    limit: Int?
            ): Query<*, *, *> {
                return ListOtherSourceUserReadingHistoryQuery
                    .builder()
                    .lastRead(lastRead)
                    .limit(limit)
                    .build()
            }

        }
    }

    class SyncRequests {
        companion object SyncRequestFactory {
            /**
             * Builds one ChapterInput per chapter oid, all under the one series oid. updated is
             * formatted again inside the loop, so every input carries the same string: three oids
             * give three inputs with identical updated values. An empty oids list gives a mutation
             * with an empty chapterUpdates list.
             */
            fun createUpdatedChaptersRequest(
                    mangaOid: String, oids: List<String>,
                    updated: Date
            ): Mutation<*, *, *> {
                val chapterInputs: MutableList<ChapterInput> = ArrayList(oids.size)
                for (oid in oids) {
                    val builder = ChapterInput.Builder()
                    builder.chapterOID(oid)
                    // Input.fromNullable marks the field as set even when formatDate yields null,
                    // so the value is sent as an explicit null rather than left out.
                    builder.updated(Input.fromNullable(DateUtils.DateHelper.formatDate(updated)))
                    val input = builder.build()
                    chapterInputs.add(input)
                }
                return UpdatedChaptersMutation
                    .builder()
                    .seriesOID(mangaOid)
                    .chapterUpdates(chapterInputs)
                    .build()
            }

            /**
             * The chapter oids go to the removal mutation without any checks, so an empty or
             * duplicate-containing list is sent as it is.
             */
            fun createChaptersRequest(
                    mangaOid: String,
                    oids: List<String>
            ): Mutation<*, *, *> {
                return RemoveFavoriteChaptersMutation
                    .builder()
                    .seriesOID(mangaOid)
                    .chapterOIDs(oids)
                    .build()
            }

            /**
             * Same arguments and pass-through as createChaptersRequest, building the OtherSource
             * removal mutation instead.
             */
            fun createChapterOidsRequest(
                    mangaOid: String,
                    oids: List<String>
            ): Mutation<*, *, *> {
                return RemoveOtherSourceFavoriteChaptersMutation
                    .builder()
                    .seriesOID(mangaOid)
                    .chapterOIDs(oids)
                    .build()
            }

            /**
             * The loop matches the one in createUpdatedChaptersRequest and only the mutation
             * differs, so a change to the per-chapter input has to be made in both.
             */
            fun createUpdatedChapterOidsRequest(
                    mangaOid: String,
                    oids: List<String>, updated: Date
            ): Mutation<*, *, *> {
                val chapterInputs: MutableList<ChapterInput> = ArrayList(oids.size)
                for (oid in oids) {
                    val builder = ChapterInput.Builder()
                    builder.chapterOID(oid)
                    builder.updated(Input.fromNullable(DateUtils.DateHelper.formatDate(updated)))
                    val input = builder.build()
                    chapterInputs.add(input)
                }
                return UpdatedChapterOidsMutation
                    .builder()
                    .seriesOID(mangaOid)
                    .chapterUpdates(chapterInputs)
                    .build()
            }

            /**
             * Each element must be a non-null favorite record (SyncItem) with a non-empty oid.
             * Otherwise building stops with an exception, and no mutation is returned for any item
             * in the list.
             */
            fun createFavoritesRequest(list: List<SyncItem?>): Mutation<*, *, *> {
                val favoriteInputs: MutableList<CreateFavoritesInput> = ArrayList()
                for (s in list) {
                    // A null element fails this cast and aborts the whole batch.
                    val item = s as SyncItem
                    // After this check rejects both null and "", the non-null assertion on the
                    // next line cannot fail.
                    if (item.oid.isNullOrEmpty()) {
                        throw Exception("Oid can't be null or empty")
                    }
                    val oid = item.oid!!
                    // A missing source (favoriteType) falls back to 71, and the result is converted with
                    // toInt().
                    val source = (item.favoriteType ?: 71).toInt()

                    val builder = CreateFavoritesInput.Builder()
                    builder.oid(oid)
                    builder.source(source)
                    // The date (sent as name) and keys may be null; Input.fromNullable carries them
                    // either way. Keys are the chapter oids of updatedChapters, read through
                    // ListUtils.ListHelper.jsonKeys first.
                    builder.name(Input.fromNullable(item.date))
                    builder.keys(Input.fromNullable(ListUtils.ListHelper.jsonKeys(item.updatedChapters)))
                    favoriteInputs.add(builder.build())

                }
                // All inputs go into one CreateFavoritesMutation as a single batch; an empty list
                // gives a mutation with an empty input list.
                return CreateFavoritesMutation
                    .builder()
                    .input(favoriteInputs)
                    .build()
            }

            /**
             * Builds the same inputs with the same checks and the same fallback source as
             * createFavoritesRequest, but passes them to CreateOtherSourceFavoritesMutation
             * through list instead of input.
             */
            fun createFavoritesListRequest(list: List<SyncItem?>): Mutation<*, *, *> {
                val favoriteInputs: MutableList<CreateFavoritesInput> = ArrayList()
                for (s in list) {
                    val item = s as SyncItem
                    if (item.oid.isNullOrEmpty()) {
                        throw Exception("Oid can't be null or empty")
                    }
                    val oid = item.oid!!
                    val source = (item.favoriteType ?: 71).toInt()

                    val builder = CreateFavoritesInput.Builder()
                    builder.oid(oid)
                    builder.source(source)
                    builder.name(Input.fromNullable(item.date))
                    builder.keys(Input.fromNullable(ListUtils.ListHelper.jsonKeys(item.updatedChapters)))
                    favoriteInputs.add(builder.build())

                }
                return CreateOtherSourceFavoritesMutation
                    .builder()
                    .list(favoriteInputs)
                    .build()
            }

            /**
             * Unlike the SyncItem variants, this checks no oid and never sets keys; each Manga
             * supplies its oid, its source id and its lastUpdate as the name.
             */
            fun createMangaSourcesRequest(list: List<Manga>): Mutation<*, *, *> {
                val favoriteInputs = ArrayList<CreateFavoritesInput>()
                for (item in list) {
                    val builder = CreateFavoritesInput.Builder()
                    builder.oid(item.oid)
                    builder.source(item.source.id)
                    // lastUpdate is multiplied by 1000L before formatMillis, so it is handled as
                    // seconds: 1500 is formatted as 1500000 milliseconds, and the Long factor
                    // keeps the product in Long.
                    builder.name(
                        Input.fromNullable(
                            DateUtils.DateHelper.formatMillis(
                                item.lastUpdate * 1000L
                            )
                        )
                    )
                    favoriteInputs.add(builder.build())

                }
                return CreateOtherSourceFavoritesMutation
                    .builder()
                    .list(favoriteInputs)
                    .build()
            }

            /**
             * Only the oids are collected, in list order with duplicates kept, into one delete
             * mutation; an empty list gives an empty seriesOIDs list.
             */
            fun createMangaOidsRequest(list: List<Manga>): Mutation<*, *, *> {
                val oids = ArrayList<String>()
                for (item in list) {
                    oids.add(item.oid)
                }
                return DeleteOtherSourceFavoritesMutation
                    .builder()
                    .seriesOIDs(oids)
                    .build()
            }


            /**
             * The prebuilt inputs are passed straight into the batch mutation; no check or
             * conversion happens here.
             */
            fun createInputsRequest(inputs: List<CreateUserReadingHistoryInput>): Mutation<*, *, *> {
                return CreateUserReadingHistoriesMutation
                    .builder()
                    .input(inputs)
                    .build()
            }

            fun createInputListRequest(inputs: List<CreateUserReadingHistoryInput>): Mutation<*, *, *> {
                return CreateOtherSourceUserReadingHistoriesMutation
                    .builder()
                    .input(inputs)
                    .build()
            }

            fun createInputRequest(input: UpdateUserReadingHistoryInput): Mutation<*, *, *> {
                return UpdateUserReadingHistoryMutation
                    .builder()
                    .input(input)
                    .build()
            }

            fun createSingleInputRequest(input: UpdateUserReadingHistoryInput): Mutation<*, *, *> {
                return UpdateOtherSourceUserReadingHistoryMutation
                    .builder()
                    .input(input)
                    .build()
            }
        }
    }
}
