/*
 * Owns a "presageDir" folder under the app's internal files directory and creates it on
 * construction. Offers a helper that empties a file in place, passing any failure to ErrorReporter
 * instead of throwing it.
 */
package zalsavel;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import dagger.internal.Preconditions;

public final class PresageStorage
{
    static
    {
        new Marker((byte) 0);
    }

    final File dir;


    public PresageStorage(Context context)
    {
        Preconditions.checkNotNull(context, "context");
        dir = new File(context.getFilesDir(), "presageDir");
        // The result is ignored, so a folder that already exists is not an error.
        dir.mkdirs();
    }

    /**
     * The file keeps existing but ends with zero length. A file that does not exist is created
     * empty by PrintWriter.
     */
    public static void clearFile(File file)
    {
        Preconditions.checkNotNull(file, "file");

        try {
            // Opening the writer truncates the file
            PrintWriter printWriter = new PrintWriter(file);
            printWriter.print("");
            printWriter.close();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }


    public static final class Marker
    {
        private Marker() {}

        public Marker(byte b)
        {
            this();
        }
    }
}
