/*
 * Text value holding data encoded by Base642, built either from raw bytes or from a string
 * converted with the shared charset.
 */
package zalsavel;

public final class EncodedText extends BaseText {
    public EncodedText(String text) {
        super(text);
    }

    public static EncodedText fromBytes(byte[] data) {
        return new EncodedText(Base642.encode(data, true));
    }

    public static EncodedText fromString(String raw) {
        byte[] bytes = raw.getBytes(CharsetHolder.charset);
        return new EncodedText(Base642.encode(bytes, true));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares only the encoded strings, and only against other EncodedText
        // instances.
        return other != null && other instanceof EncodedText && toString().equals(other.toString());
    }
}
