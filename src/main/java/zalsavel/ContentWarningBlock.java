/*
 * Renders a content-warning widget for a manga info block whose buttons either open a learn-more
 * web page from the stored content-filter config or launch the reader. The constructor sets the
 * block's column to 2 and requests a rebuild, and buildModels draws the widget only for unpinned
 * blocks in that column. Whether the manga has a usable series oid decides the button title, the
 * adult-content control's visibility and what the web button does.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import com.airbnb.epoxy.EpoxyController;

public final class ContentWarningBlock extends MangaInfoSection {
    /**
     * Holds no state; its constructor only delegates to the private one.
     */
    public static final Companion INSTANCE = new Companion((byte) 0);

    public ContentWarningBlock(MangaBlock block, MangaInfoFragment parent) {
        super(block, parent);
        // Column 2 is the only value buildModels renders, so setting it here before the rebuild
        // makes the widget appear.
        block.column = 2;
        notifyDataChanged();
    }

    @Override
    public final void buildModels(EpoxyController controller) {
        final boolean learnMore;
        if (this.block.pinned) {
            return;
        }
        if (this.block.column != 1 && this.block.column == 2) {
            MangaInfoViewModel mangaInfoViewModel = getFragment().viewModel;
            Manga manga = mangaInfoViewModel.currentManga;
            // Source 71 uses the manga's own oid, any other source its series oid; a null or empty
            // result switches the widget into learn-more mode.
            String soid = manga.getSource().getId() == 71 ? manga.getOid() : manga.getMrsSeriesOid();
            learnMore = soid == null || "".equals(soid);
            new ContentWarningButtonsModel()
                    .id("ContentWarningWidget")
                    .setTitle2(learnMore ? getString(R.string.common_Learn_more) : getString(R.string.restricted_content_action))
                    .setAdultMoreVisible(!learnMore)
                    .setVerifyAgeClickListener2(BlackListLinkClickListener.INSTANCE)
                    .setViewOnWebClickListener2(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In learn-more mode this button opens the same config link; otherwise
                            // it opens the reader for this block's id and manga oid.
                            if (learnMore) {
                                Context context = v.getContext();
                                ContentFilterConfig filterConfig = (ContentFilterConfig) AppComponents.INSTANCE.appComponent
                                        .preferences()
                                        .getObject("server-black-list-config", ContentFilterConfig.class);
                                context.startActivity(CustomWebSupportActivity.newIntent(context, filterConfig.contentWarning.learnMoreActionLink));
                            } else {
                                ReaderLauncher.launch(v.getContext(), block.id, block.mangaOid, -1, null);
                            }
                        }
                    }).addTo(controller);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
