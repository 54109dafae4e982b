package zalsavel;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class RawJsonReader {

    /**
     * Read content of a text file in `res/raw` directory and parse into json objects.
     *
     * @param context  Application context.
     * @param fileName file name without extension.
     * @return content of file as json object.
     * @throws JSONException when parsing data.
     */
    public static JSONObject readRawJson(Context context, String fileName) throws JSONException {
        Resources res = context.getResources();
        // The resource is resolved by name at run time. An unknown name gives id 0, and opening
        // that throws Resources.NotFoundException, not JSONException.
        int resId = res.getIdentifier(fileName, "raw", context.getPackageName());
        InputStream inputStream = res.openRawResource(resId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int avail = inputStream.available();
            // available() only sizes the buffer, which is capped at 1024 bytes. For example, 300
            // available bytes give a 300-byte buffer, reused until end of stream.
            int max = avail > 0 && avail < 1024 ? avail : 1024;
            byte[] buffer = new byte[max];
            int len = inputStream.read(buffer);
            while (len >= 0) {
                byteArrayOutputStream.write(buffer, 0, len);
                len = inputStream.read(buffer, 0, max);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bytes are decoded with the platform charset.
        return new JSONObject(byteArrayOutputStream.toString());
    }
}
