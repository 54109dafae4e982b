package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of a stream's bytes.
 */
public final class GzipUtils {
    private GzipUtils() {
    }

    /**
     * Reads the stream to its end and returns its bytes gzipped. The stream is not closed.
     */
    public static byte[] gzip(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
        return bytes.toByteArray();
    }
}
