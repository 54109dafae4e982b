/*
 * Shows one downloaded manga: its name, cover, downloaded-chapter count, storage used and a read
 * button. bind expects a DownloadTarget whose data is a DownloadMangaInfo. The constructor looks
 * up every child view once, so bind only fills and wires them. Clicking the info area opens the
 * manga's info screen, and the button opens the reader; both are tagged as coming from downloads.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class DownloadMangaHolder extends ItemViewHolder {
    private Thumbnail thumbnail;
    private TextView nameView;
    private View infoView;
    private Button readButton;
    private TextView storageView;
    private TextView chapterView;

    @Override
    public void bind(Object obj) {
        Context context = itemView.getContext();
        // Any other data type here fails with a ClassCastException.
        DownloadMangaInfo mangaInfo = (DownloadMangaInfo) ((DownloadTarget) obj).data;
        nameView.setText(mangaInfo.name);
        Workspace instance = Workspace.getInstance();
        int coverVersion = mangaInfo.coverVersion;
        int mangaId = mangaInfo.mangaId;
        String coverUrl = "";
        // While the workspace is restricted, no cover URL is formatted and the thumbnail keeps the
        // initial value.
        if (!instance.isRestricted()) {
            coverUrl = instance.accountSettings.formatRange(coverVersion, mangaId);
        }
        thumbnail.setImageUrl(coverUrl);
        chapterView.setText(context.getString(R.string.download_d_chapter_download, new Object[] { Integer.valueOf(mangaInfo.downloadedChapters) }));
        // Bytes become megabytes through two divisions by 1024, so 5242880 bytes shows as 5.0.
        storageView.setText(context.getString(R.string.download_storage_used, new Object[]{Float.valueOf((((float) mangaInfo.storageBytes) / 1024.0f) / 1024.0f)}));
        infoView.setOnClickListener(new OpenMangaInfoListener(context, mangaInfo));
        // resumable picks the Resume label over Read. Both listeners are recreated at each bind,
        // so they carry the current info.
        readButton.setText(mangaInfo.resumable ? R.string.manga_info_btn_Resume : R.string.manga_info_btn_Read);
        readButton.setOnClickListener(new OpenMangaReaderListener(context, mangaInfo));
    }

    public DownloadMangaHolder(View view) {
        super(view);
        thumbnail = (Thumbnail) view.findViewById(R.id.download_detail_manga_thumbnail);
        nameView = (TextView) view.findViewById(R.id.download_detail_manga_name);
        infoView = view.findViewById(R.id.download_detail_manga_info);
        readButton = (Button) view.findViewById(R.id.download_detail_manga_read);
        storageView = (TextView) view.findViewById(R.id.download_detail_manga_storage);
        chapterView = (TextView) view.findViewById(R.id.download_detail_manga_chapter);
    }
}
