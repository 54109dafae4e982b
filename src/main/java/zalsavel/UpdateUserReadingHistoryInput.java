/*
 * Holds the values of one reading-history change and writes them as a GraphQL input object.
 * Callers fill a Builder, whose build() insists only on oid, and the reading-history mutations
 * keep the result in their Variables, whose marshaller calls marshaller() here when the request is
 * written.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * The GraphQL input of a change to a reading history (UpdateUserReadingHistoryInput): the series
 * oid, when it was last read, the chapter and page read last, and whether it shows in the recents
 * (1) or not (0).
 */
public final class UpdateUserReadingHistoryInput implements InputType {
    final String oid;
    final String lastRead;
    final String lastReadChapterOID;
    final Integer lastReadPage;
    final Integer showInRecent;

    /**
     * The builder's names differ from the field names: readTime becomes lastRead, chapterOid
     * becomes lastReadChapterOID and currentPage becomes lastReadPage.
     */
    UpdateUserReadingHistoryInput(Builder builder) {
        this.oid = builder.oid;
        this.lastRead = builder.readTime;
        this.lastReadChapterOID = builder.chapterOid;
        this.lastReadPage = builder.currentPage;
        this.showInRecent = builder.showInRecent;
    }

    public String oid() {
        return oid;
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

    public Integer showInRecent() {
        return showInRecent;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Every field is written by name, and unset ones pass their null to the writer.
                // lastRead goes through the AWSDATETIME custom type, so it must be a string that
                // type accepts.
                writer.writeString("oid", oid);
                writer.writeCustom("lastRead", CustomType.AWSDATETIME, lastRead);
                writer.writeString("lastReadChapterOID", lastReadChapterOID);
                writer.writeInt("lastReadPage", lastReadPage);
                writer.writeInt("showInRecent", showInRecent);
            }
        };
    }

    public static final class Builder {
        private String oid;
        private String readTime;
        private String chapterOid;
        /**
         * Integer rather than int, so a page or flag that is never set stays null instead of 0;
         * the setters take int, so once set the value cannot be put back to null.
         */
        private Integer currentPage;
        private Integer showInRecent;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder readTime(String readTime) {
            this.readTime = readTime;
            return this;
        }

        public Builder chapterOid(String chapterOid) {
            this.chapterOid = chapterOid;
            return this;
        }

        public Builder currentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public Builder showInRecent(int showInRecent) {
            this.showInRecent = showInRecent;
            return this;
        }

        public UpdateUserReadingHistoryInput build() {
            // oid is the only required value; the other four may be left unset and are then sent
            // as null.
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            return new UpdateUserReadingHistoryInput(this);
        }
    }
}
