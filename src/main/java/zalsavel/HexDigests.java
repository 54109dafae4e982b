/*
 * Turns bytes into lowercase hex text, two characters per byte. It also gives the MD5 of a
 * string's UTF-8 bytes in the same form.
 */
package zalsavel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigests {

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            int n = b >>> 4 & 0xf;
            int d = 0;
            // Runs twice per byte, high nibble first, then low: byte 0xA3 gives n=10, which
            // becomes 'a' (97-10+10), then 3, which becomes '3' (48+3), so "a3". An empty array
            // returns an empty string.
            while (true) {
                sb.append((n >= 0 && n <= 9) ? (char) (n + 48) : (char) (n + 97 - 10));
                n = b & 0xf;
                if (d++ > 0) break;
            }
        }
        return sb.toString();
    }

    public static String md5Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] raw = input.getBytes("UTF-8");
            digest.update(raw, 0, raw.length);
            byte[] dBytes = digest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte dB : dBytes) {
                // Adding 256 forces three hex digits and substring(1) drops the leading 1, which
                // keeps the zero pad: 0x0F gives 271, then "10f", then "0f".
                stringBuilder.append(Integer.toString(((int) dB & 255) + 256, 16).substring(1));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
