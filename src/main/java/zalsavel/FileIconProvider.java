package zalsavel;

import android.content.Context;

/**
 * The context FileListAdapter loads its file-type icons from.
 */
final class FileIconProvider {
    final Context context;

    FileIconProvider(Context context) {
        this.context = context;
    }
}
