package zalsavel;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Query;

import java.util.List;

/**
 * The GraphQL operations of the whole-library reading-history sync: the queries that ask the
 * cloud for titles' reading histories (SyncRequestFactory) and the mutations that send the
 * titles' read chapters (SyncRequests). Source 71 (mr source) and the other sources have
 * operations of their own.
 */
public final class ReadingHistorySync {
    private ReadingHistorySync() {
    }

    public static final class SyncRequestFactory {
        private SyncRequestFactory() {
        }

        public static Query mrSourceQuery(String oid) {
            return new ReadingHistoryBySeriesOidQuery(oid, false);
        }

        public static Query otherSourceQuery(String oid) {
            return new ReadingHistoryBySeriesOidQuery(oid, true);
        }

        public static Query mrSourceQueries(List<String> oids) {
            return new ReadingHistoryBySeriesOidsQuery(oids, false);
        }

        public static Query otherSourceQueries(List<String> oids) {
            return new ReadingHistoryBySeriesOidsQuery(oids, true);
        }
    }

    public static final class SyncRequests {
        private SyncRequests() {
        }

        public static Mutation mrSourceMutation(List<ReadingChapterInput> inputs) {
            return new CreateUserReadingHistoriesMutation(inputs);
        }

        public static Mutation otherSourceMutation(List<ReadingChapterInput> inputs) {
            return new CreateOtherSourceUserReadingHistoriesMutation(inputs);
        }
    }
}
