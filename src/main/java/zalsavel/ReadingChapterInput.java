/*
 * Built through Builder, which requires oid and starts sourceId and readChapters as absent Inputs.
 * The constructor copies the three values, and marshaller writes them when Apollo serialises the
 * request variables. The source is sent under the key msid.
 */
package zalsavel;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input of one title's reading history as the whole-library sync sends it: the title
 * (oid), its source and its read chapters (AWSJSON of chapter oid to read time). Fields left
 * undefined are not sent.
 */
public final class ReadingChapterInput implements InputType {
    final String oid;
    final Input<Integer> sourceId;
    final Input<String> readChapters;

    ReadingChapterInput(Builder builder) {
        this.oid = builder.oid;
        this.sourceId = builder.sourceId;
        this.readChapters = builder.readChapters;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // oid is written unconditionally, which build makes sure is possible by rejecting
                // a null one.
                writer.writeString("oid", oid);
                // Only defined Inputs are written; with the builder's absent default, msid is left
                // out of the request unless sourceId was given a defined Input.
                if (sourceId.defined) {
                    writer.writeInt("msid", sourceId.value);
                }
                if (readChapters.defined) {
                    // The read chapters go out as the AWSJSON custom type, so the value must
                    // already be a JSON string.
                    writer.writeCustom("readChapters", CustomType.AWSJSON, readChapters.value);
                }
            }
        };
    }

    public static final class Builder {
        private String oid;
        private Input<Integer> sourceId = Input.absent();
        private Input<String> readChapters = Input.absent();

        public Builder() {
        }

        /** The title's oid. */
        public Builder tid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder sourceId(Input<Integer> sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder readingChapter(Input<String> readChapters) {
            this.readChapters = readChapters;
            return this;
        }

        public ReadingChapterInput build() {
            // Checked at build time rather than in the marshaller, so a missing oid fails where
            // the input is assembled instead of during the network call.
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            return new ReadingChapterInput(this);
        }
    }
}
