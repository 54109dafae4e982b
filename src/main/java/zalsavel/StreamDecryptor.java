package zalsavel;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the stream of a downloaded file, as the server sends it, into the stream the app keeps,
 * while HttpResponse.writeTo copies it to its destination.
 */
public interface StreamDecryptor {
    InputStream decrypt(InputStream in) throws IOException;
}
