/*
 * Hashes the app's package code file with SHA-256 and keeps the lowercase hex result in a static
 * field for later calls. The file path comes from the context held by AppGraph.
 */
package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class ApkHasher {
    private static String cachedDigest = null;
    private static String cachedCodePath = null;

    /**
     * Synchronized, so a second caller waits for the first hash instead of starting its own. On
     * any exception it prints the trace and returns null without caching, so a later call tries
     * again.
     */
    public synchronized static String apkSha256() {
        if (cachedDigest != null) {
            return cachedDigest;
        }
        String sourceDir = AppGraph.instance.appComponent.getContext().getPackageCodePath();
        File apkFile = new File(sourceDir);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            InputStream fileInputStream = new FileInputStream(apkFile);
            byte[] data = new byte[65536];
            int read;
            // Reads at most 64 KiB per pass and digests only the first read bytes, so a short
            // final chunk adds no stale buffer bytes.
            while ((read = fileInputStream.read(data)) > 0) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                buffer.write(data, 0, read);
                buffer.close();
                digest.update(buffer.toByteArray());
            }
            fileInputStream.close();
            cachedDigest = HexDigests.toHex(digest.digest());
            return cachedDigest;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
