package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * The GraphQL input of a reading history (CreateUserReadingHistoryInput): the series oid, its
 * source (msid), when it was last read, the chapter and page read last, and the read chapters (a
 * JSON list of chapter oids).
 */
public final class CreateUserReadingHistoryInput implements InputType {
    final String oid;
    final Integer msid;
    final String lastRead;
    final String lastReadChapterOID;
    final Integer lastReadPage;
    final String readChapters;

    CreateUserReadingHistoryInput(Builder builder) {
        this.oid = builder.oid;
        this.msid = builder.sourceId;
        this.lastRead = builder.readTime;
        this.lastReadChapterOID = builder.chapterOid;
        this.lastReadPage = builder.currentPage;
        this.readChapters = builder.chapterOids;
    }

    public String oid() {
        return oid;
    }

    public Integer msid() {
        return msid;
    }

    public String lastRead() {
        return lastRead;
    }

    public String lastReadChapterOID() {
        return lastReadChapterOID;
    }

    public Integer lastReadPage() {
        return lastReadPage;
    }

    public String readChapters() {
        return readChapters;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("oid", oid);
                writer.writeInt("msid", msid);
                writer.writeCustom("lastRead", CustomType.AWSDATETIME, lastRead);
                writer.writeString("lastReadChapterOID", lastReadChapterOID);
                writer.writeInt("lastReadPage", lastReadPage);
                if (readChapters != null) {
                    writer.writeCustom("readChapters", CustomType.AWSJSON, readChapters);
                }
            }
        };
    }

    public static final class Builder {
        private String oid;
        private Integer sourceId;
        private String readTime;
        private String chapterOid;
        private Integer currentPage;
        private String chapterOids;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder sourceId(int sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        /** When the series was last read (an AWSDateTime). */
        public Builder readTime(String readTime) {
            this.readTime = readTime;
            return this;
        }

        /** The oid of the chapter read last. */
        public Builder chapterOid(String chapterOid) {
            this.chapterOid = chapterOid;
            return this;
        }

        /** The page of that chapter read last. */
        public Builder currentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        /** The oids of the read chapters, as a JSON list. */
        public Builder chapterOids(String chapterOids) {
            this.chapterOids = chapterOids;
            return this;
        }

        public CreateUserReadingHistoryInput build() {
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            return new CreateUserReadingHistoryInput(this);
        }
    }
}
