package zalsavel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * One HTTP response as the clients hand it back: status, headers, and the body either still open
 * (body, to be streamed by writeTo) or read as text (content).
 */
public final class HttpResponse {
    public int code;
    public String message;
    public Map<String, List<String>> headers;
    public ResponseBody body;
    public String content;

    /**
     * The first value of the named header, or null. Names are matched without regard to case.
     */
    public String header(String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads the whole body as text into content and closes it. A null charset uses the one the
     * response declares, or UTF-8. Without a body, content stays as it is.
     */
    public void setContent(String charset) throws IOException {
        if (body == null) {
            return;
        }
        try {
            Charset cs;
            if (charset != null) {
                cs = Charset.forName(charset);
            } else {
                MediaType type = body.contentType();
                cs = type != null ? type.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
            }
            content = new String(body.bytes(), cs);
        } finally {
            body.close();
            body = null;
        }
    }

    /**
     * Copies the body to out, through the decryptor when one is given, and closes the body. Returns
     * the number of bytes written; 0 without a body.
     */
    public long writeTo(OutputStream out, StreamDecryptor decryptor) throws IOException {
        if (body == null) {
            return 0;
        }
        long total = 0;
        InputStream in = body.byteStream();
        try {
            if (decryptor != null) {
                in = decryptor.decrypt(in);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
            out.flush();
        } finally {
            in.close();
            body.close();
            body = null;
        }
        return total;
    }
}
