package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Id sets of model lists.
 */
public final class IdUtils {
    private IdUtils() {
    }

    /**
     * The ids of the wallpapers; an empty set for no list.
     */
    public static Set<String> idsOf(List<Wallpaper> wallpapers) {
        Set<String> ids = new HashSet<String>();
        if (wallpapers != null) {
            for (Wallpaper wallpaper : wallpapers) {
                ids.add(wallpaper.getId());
            }
        }
        return ids;
    }
}
