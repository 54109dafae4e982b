/*
 * An Epoxy section that builds one header model for a MangaBlock from the fragment view model's
 * current manga: cover, name, author, status line, favorite state, and the read and favorite click
 * handlers. The constructor marks the block ready and notifies at once, so the first build can
 * already show the header.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

/**
 * Section for the HEADER block. The title is already loaded when the block list exists, so the
 * section is ready (column 2) at once.
 */
public final class HeaderBlock extends MangaInfoSection {

    public HeaderBlock(MangaBlock block, MangaInfoFragment parent) {
        super(block, parent);
        // buildModels draws only when column is 2, so this must be set before notifyDataChanged.
        block.column = 2;
        notifyDataChanged();
    }

    @Override
    public final void buildModels(EpoxyController controller) {
        // A pinned block, or one in any other column state, adds no model.
        if (block.pinned || block.column != 2) {
            return;
        }
        MangaInfoViewModel model = getFragment().viewModel;
        Manga manga = model.currentManga;
        // Without a current manga no header is added.
        if (manga == null) {
            return;
        }
        MangaSource source = manga.getSource();
        String status = getString2(manga.completed ? R.string.radio_status_completed : R.string.manga_info_status_On_Going);
        // For example, source name "X" with a completed title gives "X • " followed by the
        // completed text. With no source, or a source without a name, only the status text is
        // shown.
        if (source != null && source.getSourceName() != null) {
            status = source.getSourceName() + " \u2022 " + status;
        }
        InfoHeaderModel header = new InfoHeaderModel();
        // Joining the block id keeps the header ids distinct; block 5 gives "HEADER5".
        header.id("HEADER" + block.id);
        // Falls back to the thumbnail when there is no cover URL.
        header.coverUrl = manga.getCoverUrl() != null ? manga.getCoverUrl() : manga.getThumbnailUrl();
        header.name = manga.getName();
        header.author = manga.getAuthor();
        header.status = status;
        // A null value counts as not favorite.
        header.favorite = Boolean.TRUE.equals(model.isFavoriteToggled.getValue());
        header.readClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragment().onReadClick(-1);
            }
        };
        header.favoriteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragment().toggleFavorite();
            }
        };
        header.addTo(controller);
    }
}
