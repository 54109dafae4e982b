/*
 * View holder that shows one manga set for deletion: its title, its cover thumbnail and how many
 * chapters will be deleted.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class DeleteMangaViewHolder extends ItemViewHolder {
    private Thumbnail thumbnail;
    private TextView title;
    private TextView subtitle;

    @Override
    public final void bind(Object obj) {
        // The bound object must be a DownloadTarget whose data is a MangaChapterInfo, and any
        // other type fails with ClassCastException.
        MangaChapterInfo mangaChapterInfo = (MangaChapterInfo) ((DownloadTarget) obj).data;
        title.setText(mangaChapterInfo.title);
        Workspace instance = Workspace.getInstance();
        int coverId = mangaChapterInfo.coverId;
        int mangaId = mangaChapterInfo.mangaId;
        // A restricted workspace gets an empty cover URL; otherwise the URL is built from the
        // cover id and the manga id.
        String imageUrl = instance.isRestricted() ? "" : instance.accountSettings.formatRange(coverId, mangaId);
        thumbnail.setImageUrl(imageUrl);
        // The chapter count fills the format argument of the d_chapters_will_be_delete string.
        subtitle.setText(itemView.getContext().getString(R.string.d_chapters_will_be_delete, Integer.valueOf(mangaChapterInfo.chapterCount)));
    }

    public DeleteMangaViewHolder(View view) {
        super(view);
        thumbnail = (Thumbnail) view.findViewById(R.id.thumbnail);
        // The title id comes from a different R class than the ids of the other two views.
        title = (TextView) view.findViewById(io.presage.R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
    }
}
