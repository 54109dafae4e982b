package zalsavel;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputType;

import java.util.List;

/**
 * The GraphQL input of a favorite (CreateFavoritesInput): the series oid, its source (msid), the
 * time the series was last updated, and the keys of its updated chapters.
 */
public final class CreateFavoritesInput implements InputType {
    final String oid;
    final int msid;
    final Input<String> lastUpdated;
    final Input<List<String>> updatedChapters;

    CreateFavoritesInput(String oid, int msid, Input<String> lastUpdated, Input<List<String>> updatedChapters) {
        this.oid = oid;
        this.msid = msid;
        this.lastUpdated = lastUpdated;
        this.updatedChapters = updatedChapters;
    }

    public String oid() {
        return oid;
    }

    public int msid() {
        return msid;
    }

    public String lastUpdated() {
        return lastUpdated.value;
    }

    public List<String> updatedChapters() {
        return updatedChapters.value;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new CreateFavoritesInput$3(this);
    }

    public static final class Builder {
        public String oid;
        public int sourceId;
        /** The series' last update time (an AWSDateTime). */
        public Input<String> updatedAt = Input.absent();
        public Input<List<String>> keys = Input.absent();

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder source(int sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        /**
         * The series' last update time, as formatted text.
         */
        public Builder name(Input<String> lastUpdated) {
            this.updatedAt = lastUpdated;
            return this;
        }

        /**
         * The keys of the series' updated chapters.
         */
        public Builder keys(Input<List<String>> keys) {
            this.keys = keys;
            return this;
        }

        public CreateFavoritesInput build() {
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            return new CreateFavoritesInput(oid, sourceId, updatedAt, keys);
        }
    }
}
