/*
 * Builds one row view per file name, pairing each name with an icon chosen by its extension and
 * tinting directories. Names come from the list given to the constructor and are resolved against
 * the public path field, which must name their parent directory before rows are drawn. A text
 * color of -1 keeps the row layout's own color.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.codekidlabs.storagechooser.R;

import java.io.File;
import java.util.List;

/**
 * File List Adapter to load and parse a list of files
 */
public final class FileListAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    private FileIconProvider iconProvider;
    private int textColor;
    /**
     * Parent directory of the names in items; getView builds each row's File as path + "/" + name.
     */
    public String path;

    /**
     * Static, so one assignment changes isEnabled for every row of every FileListAdapter instance.
     */
    public static boolean enabled = true;

    public FileListAdapter(List<String> objects, Context context, int textColor) {
        this.items = objects;
        this.context = context;
        this.textColor = textColor;
        this.iconProvider = new FileIconProvider(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are positions, so they change when items is reordered.
        return position;
    }


    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the adapter view attaches the returned row itself.
        rowView = inflater.inflate(R.layout.row_custom_paths, viewGroup, false);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.path_folder_icon);
        String curPath = path + "/" + items.get(position);
        File file = new File(curPath);
        // Only directories get the primary-color tint; the extension icon below is still applied,
        // so a directory named "x.zip" shows a tinted zip icon.
        if (file.isDirectory()) {
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // pick an icon by the file extension
        String fileName = items.get(position);
        // Takes the text after the last dot; with no dot lastIndexOf returns -1, so the whole name
        // is used, e.g. "README" gives "README", which falls to the default branch.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        // Matching is case-sensitive: "a.JPG" yields "JPG", matches no case, and keeps whatever
        // image the row layout supplies.
        switch (extension) {
            case "txt":
            case "csv":
            case "doc":
            case "prop":
            case "log":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.doc));
                break;
            case "mp4":
            case "avi":
            case "mov":
            case "mkv":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.mov));
                break;
            case "apk":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.apk));
                break;
            case "mp3":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.music));
                break;
            case "zip":
            case "rar":
            case "tar":
            case "gz":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.zip));
                break;
            case "jpeg":
            case "jpg":
            case "png":
            case "gif":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.pic));
                break;
            case "ttf":
            case "otf":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.font));
                break;
            case "html":
            case "php":
            case "css":
            case "crdownload":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.web));
                break;
            case "torrent":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.torrent));
                break;
            case "pdf":
                imageView.setImageDrawable(ContextCompat.getDrawable(iconProvider.context, R.drawable.pdf));
                break;
            default:
                break;
        }
        TextView textView = (TextView) rowView.findViewById(R.id.storage_name);
        textView.setText(items.get(position));
        // -1 marks no custom color, leaving the layout's text color.
        if (this.textColor != -1) {
            textView.setTextColor(this.textColor);
        }
        return rowView;
    }

    @Override
    public final boolean isEnabled(int position) {
        return enabled;
    }
}
