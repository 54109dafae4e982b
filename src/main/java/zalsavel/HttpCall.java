package zalsavel;

import java.io.OutputStream;
import java.net.URL;

/**
 * One download that can be cancelled from another thread while it runs.
 */
public interface HttpCall {
    HttpResponse download(URL url, HttpMethod method, HttpRequestBody requestBody, OutputStream out,
                          StreamDecryptor decryptor) throws Exception;

    void cancel();
}
