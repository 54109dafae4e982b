package zalsavel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.UUID;

/**
 * Helper class to read a file's metadata and content from a [content://] or [file://] URI.
 */
public final class FileInfoUtils {
    /**
     * Read metadata from a file URI (e.g: "content://..." or "file://...")
     *
     * @param context the [Context] to which the function is to be applied
     * @param fileUri the file URI
     * @return a list with the following objects' order : [name, size in MB rounded up, URI string]
     */
    public static Object[] queryFileInfo(Context context, Uri fileUri) {
        String name = null;
        int size = 0;
        // Schemes other than content and file leave name null and size 0.
        if ("content".equalsIgnoreCase(fileUri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(fileUri, null, null, null,
                    null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns
                            .DISPLAY_NAME));
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (!cursor.isNull(sizeIndex)) {
                        // Rounds up to whole MB: 1 byte gives 1, 1048576 gives 1, 1048577 gives 2.
                        // Zero bytes also gives 1, because (-1)/1024 truncates to 0.
                        size = (int) ((cursor.getLong(sizeIndex) - 1) / 1024 / 1024 + 1);
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } else {
            if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                File file = new File(fileUri.getPath());
                name = file.getName();
                // Same rounding as above. A missing file has length 0 and so reports 1 MB.
                size = (int) ((file.length() - 1) / 1024 / 1024 + 1);
            }
        }

        return new Object[] {name, size, fileUri.toString()};
    }

    /**
     * Read a file from a URI and return a unique name with its extension plus its content
     *
     * @param context: the [Context] to which the function is to be applied
     * @param path: the file URI as a string
     * @return a [Pair] consisting of (file name + file Bytes array), or (null, null) on failure
     */
    public static Pair<String, byte[]> readBytesWithUniqueName(Context context, String path) {
        // The whole content is read into memory in 4 KB chunks. Any exception returns (null,
        // null), including a null name or a name without a dot.
        Uri fileUri = Uri.parse(path);
        try {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 4096;
            byte[] buffer = new byte[bufferSize];
            int len;
            try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
                while ((len = inputStream.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }
            }

            byte[] bytes = byteBuffer.toByteArray();

            Object[] fileInfo = queryFileInfo(context, fileUri);
            String fileName = (String) fileInfo[0];
            // The extension keeps its dot, e.g. "page.png" gives ".png".
            String extension = fileName.substring(fileName.lastIndexOf('.'));

            String uuid = UUID.randomUUID().toString();
            // Without hyphens the UUID is 32 hex characters, so the name is those plus the
            // extension.
            uuid = uuid.replace("-", "");

            String uniqueFileName = uuid + extension;

            return new Pair<>(uniqueFileName, bytes);

        } catch (Exception e) {
            return new Pair<>(null, null);
        }
    }
}
