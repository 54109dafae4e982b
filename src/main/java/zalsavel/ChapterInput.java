/*
 * Writes one chapter-read entry through Apollo's marshaller: chapterOID is always written, and
 * updated only when it is defined. The nested Builder checks the oid before it creates the input.
 */
package zalsavel;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input of one chapter read: its oid and when it was read (an AWSDateTime; the server's
 * time when undefined).
 */
public final class ChapterInput implements InputType {
    final String chapterOID;
    final Input<String> updated;

    ChapterInput(String chapterOID, Input<String> updated) {
        this.chapterOID = chapterOID;
        this.updated = updated;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("chapterOID", chapterOID);
                // An Input made with a null value still counts as defined and writes an explicit
                // null; only an absent Input leaves the key out.
                if (updated.defined) {
                    writer.writeCustom("updated", CustomType.AWSDATETIME, updated.value);
                }
            }
        };
    }

    public static final class Builder {
        private String chapterOID;
        /**
         * Defaults to absent, so a builder never given updated omits the field.
         */
        private Input<String> updated = Input.absent();

        public Builder() {
        }

        public Builder chapterOID(String chapterOID) {
            this.chapterOID = chapterOID;
            return this;
        }

        public Builder updated(Input<String> updated) {
            this.updated = updated;
            return this;
        }

        public ChapterInput build() {
            // A missing oid fails here at build time rather than later, when the input is
            // marshalled.
            if (chapterOID == null) {
                throw new NullPointerException("chapterOID == null");
            }
            return new ChapterInput(chapterOID, updated);
        }
    }
}
