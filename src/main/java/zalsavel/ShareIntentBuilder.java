package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a share sheet from its targets: a chooser over the first target whose intent an app on
 * the device takes, with the other such targets listed first in it.
 */
public class ShareIntentBuilder {
    private final Context context;
    public final List<ShareTarget> targets = new ArrayList<>();

    public ShareIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build(String title) {
        PackageManager packageManager = context.getPackageManager();
        List<Intent> intents = new ArrayList<>();
        for (ShareTarget target : targets) {
            Intent intent = target.createIntent(context);
            if (intent != null && intent.resolveActivity(packageManager) != null) {
                intents.add(intent);
            }
        }
        // With no app taking any target, the chooser offers the first target anyway and says so.
        Intent first = intents.isEmpty() ? targets.get(0).createIntent(context) : intents.remove(0);
        Intent chooser = Intent.createChooser(first, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        // The sheet may be opened from the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }
}
