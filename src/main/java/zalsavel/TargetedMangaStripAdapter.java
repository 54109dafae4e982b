/*
 * Binds a strip of targeted manga cards, each with a cover, thumbnail, title, two detail lines,
 * and read, favorite and more buttons. Every bound card subscribes to the app's event bus, so a
 * FavoriteChangedEvent for its manga repaints the heart through applyColors. That subscription
 * lives in the holder's disposable field: it is replaced on each bind, dropped when the card
 * leaves the window and re-created when it returns. applyColors derives all card colors from the
 * manga's optional extra-cover hex strings, and the listeners set in onBindViewHolder handle the
 * taps.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import com.google.common.base.Joiner;

import java.util.Collection;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public final class TargetedMangaStripAdapter extends RecyclerView.Adapter {
    private List<TargetedManga> mangas;
    /**
     * Section id copied from the tracking info at construction and passed to the info listener for
     * analytics.
     */
    private String              source;
    private String              location;

    /**
     * trackingInfo must be non-null because its sectionId is read here; only that id is kept.
     */
    public TargetedMangaStripAdapter(List<TargetedManga> mangas, Section trackingInfo, String location) {
        this.mangas = mangas;
        this.source = trackingInfo.sectionId;
        this.location = location;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        MangaViewHolder mangaViewHolder = (MangaViewHolder) holder;
        TargetedManga manga = mangas.get(index);
        // A recycled holder may still hold a subscription for the manga it showed before.
        // Disposing it first keeps that old manga's events from repainting this card.
        if (mangaViewHolder.disposable != null && !mangaViewHolder.disposable.isDisposed()) {
            mangaViewHolder.disposable.dispose();
            mangaViewHolder.disposable = null;
        }
        // Bus errors are swallowed by IgnoreErrorConsumer, and demand is unbounded.
        mangaViewHolder.disposable =
              RxBus.observe()
                  .compose(
                    RxComposerHolder.get())
                  .subscribe(new MangaFavoriteSubscriber(mangaViewHolder, manga),
                    IgnoreErrorConsumer.INSTANCE,
                    Functions.EMPTY_ACTION,
                    Functions.REQUEST_MAX);
        mangaViewHolder.coverView.setImageUrl(manga.coverUrl);
        Workspace workspace = Workspace.getInstance();
        // The thumbnail url comes from the manga's sourceId and mid, or is an empty string when
        // the workspace is restricted.
        mangaViewHolder.thumbnailView.setImageUrl(workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(manga.sourceId, manga.mid));
        mangaViewHolder.titleView.setText(manga.name);
        String genres = "";
        Collection genresCollection = manga.genres;
        // The expression is 0 only for a non-null, non-empty genre collection, so otherwise genres
        // stays empty; for example, Action and Drama join to Action, Drama.
        if ((genresCollection != null && !genresCollection.isEmpty() ? 0 : 1) == 0) {
            genres = Joiner.on(", ").appendTo(new StringBuilder(), manga.genres.iterator()).toString();
        }
        // With a known chapter count, the author line shows genres and the genre line shows status
        // and chapters. Without one, they show the author and the genres.
        if (manga.totalChapters > 0) {
            Context context = mangaViewHolder.genreView.getContext();
            mangaViewHolder.authorView.setText(genres);
            String chapters;
            // Inside this branch the count is at least 1, so 1 picks the singular string and
            // larger counts use the plural format, for example 12 fills the many-chapters string
            // with 12.
            switch (manga.totalChapters) {
                case 0:
                    chapters = context.getString(R.string.manga_info_number_chapter_zero);
                    break;
                case 1:
                    chapters = context.getString(R.string.manga_info_number_chapter_one);
                    break;
                default:
                    chapters = context.getString(R.string.manga_info_number_chapter_many, manga.totalChapters);
            }
            // The status label and the chapter text are joined with a bullet, for example the
            // completed label, a bullet, then the chapter string.
            if (manga.isCompleted) {
                mangaViewHolder.genreView.setText(context.getString(R.string.radio_status_completed) + " • " + chapters);
            } else {
                mangaViewHolder.genreView.setText(context.getString(R.string.manga_info_status_On_Going) + " • " + chapters);
            }
        } else {
            mangaViewHolder.authorView.setText(manga.author);
            mangaViewHolder.genreView.setText(genres);
        }
        // Colors are applied after the text is set, and applyColors also picks the favorite icon
        // from manga.isFavorite.
        mangaViewHolder.applyColors(manga);
        mangaViewHolder.itemView.setOnClickListener(new MangaInfoClickListener(mangaViewHolder, location, source, manga));
        mangaViewHolder.moreButton.setOnClickListener(new MoreMenuClickListener(mangaViewHolder, manga));
        mangaViewHolder.readNowButton.setOnClickListener(new MangaReadClickListener(mangaViewHolder, manga));
        // New listeners are created on every bind, each capturing this holder and this position's
        // manga, so a recycled card never acts on its previous item.
        mangaViewHolder.favoriteButton.setOnClickListener(new FavoriteToggleClickListener(mangaViewHolder, manga));
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The attach listener is added once per holder here, not on each bind, so it survives
        // recycling.
        final MangaViewHolder mangaViewHolder = new MangaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_strip_targeted_manga, parent, false));
        mangaViewHolder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-subscribes when a card returns to the window after a detach cleared its
                // subscription. The null check skips cards that bind already subscribed, and the
                // position and size checks avoid looking up a manga the list no longer holds.
                int position = mangaViewHolder.getAdapterPosition();
                if (mangaViewHolder.disposable == null && position != RecyclerView.NO_POSITION && mangas != null && position < mangas.size()) {
                    mangaViewHolder.disposable =
                          RxBus.observe()
                              .compose(
                                RxComposerHolder.get())
                              .subscribe(new MangaFavoriteSubscriber(mangaViewHolder, mangas.get(position)),
                                IgnoreErrorConsumer.INSTANCE,
                                Functions.EMPTY_ACTION,
                                Functions.REQUEST_MAX);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Disposing on detach stops off-screen cards from reacting to bus events. Nulling
                // the field lets the next attach or bind subscribe again.
                if (mangaViewHolder.disposable != null && !mangaViewHolder.disposable.isDisposed()) {
                    mangaViewHolder.disposable.dispose();
                }
                mangaViewHolder.disposable = null;
            }
        });
        return mangaViewHolder;
    }
    @Override
    public final int getItemCount() { return mangas != null ? mangas.size() : 0; }

    /**
     * Views of one targeted-manga card plus its current bus subscription; the package-private
     * fields are used by the adapter's bind.
     */
    public static final class MangaViewHolder extends RecyclerView.ViewHolder {
        TextView   authorView;
        private CardView  cardView;
        ImageView  favoriteButton;
        TextView   genreView;
        private View      gradientView;
        Thumbnail  thumbnailView;
        ImageView  moreButton;
        Button     readNowButton;
        TextView   titleView;
        Thumbnail  coverView;
        /**
         * Owned by this holder: set by bind or attach, then disposed and cleared by the next bind
         * or by detach.
         */
        Disposable disposable = null;
        private View      dividerView;

        public MangaViewHolder(View itemView) {
            super(itemView);
            // The layout's root view must be a CardView, since it is cast directly.
            this.cardView = (CardView) itemView;
            this.coverView = (Thumbnail) itemView.findViewById(R.id.target_cover);
            this.gradientView = itemView.findViewById(R.id.target_gradient);
            this.thumbnailView = (Thumbnail) itemView.findViewById(R.id.target_thumbnail);
            this.titleView = (TextView) itemView.findViewById(R.id.target_title);
            this.authorView = (TextView) itemView.findViewById(R.id.target_author);
            this.genreView = (TextView) itemView.findViewById(R.id.target_genre);
            this.moreButton = (ImageView) itemView.findViewById(R.id.target_more);
            this.dividerView = itemView.findViewById(R.id.target_divider);
            this.readNowButton = (Button) itemView.findViewById(R.id.target_read_now);
            this.favoriteButton = (ImageView) itemView.findViewById(R.id.target_favorite);
        }

        /**
         * Recomputes every color on the card from the manga, so it can run again whenever the
         * favorite flag changes.
         */
        void applyColors(TargetedManga manga) {
            String backgroundColorHex = "#FFFFFF";
            // A null or empty extra-cover value falls back to a white background and black text.
            if (manga.extraCover != null && manga.extraCover.textBackgroundColor != null && !"".equals(manga.extraCover.textBackgroundColor)) {
                backgroundColorHex = manga.extraCover.textBackgroundColor;
            }
            String textColorHex = "#000000";
            if (manga.extraCover != null && manga.extraCover.textColor != null && !"".equals(manga.extraCover.textColor)) {
                textColorHex = manga.extraCover.textColor;
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // extra-cover values must be in a form it accepts, such as #RRGGBB.
            cardView.setCardBackgroundColor(Color.parseColor(backgroundColorHex));
            // BOTTOM_TOP puts the first, opaque stop at the bottom and the transparent one at the
            // top.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors(backgroundColorHex));
            gradientDrawable.setGradientCenter(0.5f, 0.7f);
            gradientDrawable.setCornerRadius(0.0F);
            gradientView.setBackground(gradientDrawable);
            Context context = itemView.getContext();
            int colorWhite = ContextCompat.getColor(context, R.color.white);
            int colorBlack87P = ContextCompat.getColor(context, R.color.black_87p);
            int colorBlack54P = ContextCompat.getColor(context, R.color.black_54p);
            int colorWhite70P = ContextCompat.getColor(context, R.color.white_70dp);
            // mutate gives each drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable favoriteActiveIcon = ContextCompat.getDrawable(context, R.drawable.vector_ic_targeted_favorite_selected).mutate();
            Drawable favoriteNormalIcon = ContextCompat.getDrawable(context, R.drawable.vector_ic_targeted_favorite_unselected).mutate();
            Drawable moreIcon = ContextCompat.getDrawable(context, R.drawable.vector_ic_more_targeted_content).mutate();

            // Pure black and pure white text use the app's color resources, with softer variants
            // for author and genre. Only an exact string match takes these branches, so lower-case
            // #ffffff falls to the general case.
            if ("#000000".equals(textColorHex)) { // colorBlack
                readNowButton.setTextColor(colorBlack87P);
                favoriteActiveIcon.setColorFilter(new PorterDuffColorFilter(colorBlack87P, PorterDuff.Mode.SRC_IN));
                favoriteNormalIcon.setColorFilter(new PorterDuffColorFilter(colorBlack87P, PorterDuff.Mode.SRC_IN));
                moreIcon.setColorFilter(new PorterDuffColorFilter(colorBlack87P, PorterDuff.Mode.SRC_IN));
                titleView.setTextColor(colorBlack87P);
                authorView.setTextColor(colorBlack54P);
                genreView.setTextColor(colorBlack54P);
            } else if ("#FFFFFF".equals(textColorHex)) { // colorWhite
                readNowButton.setTextColor(colorWhite);
                favoriteActiveIcon.setColorFilter(new PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN));
                favoriteNormalIcon.setColorFilter(new PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN));
                moreIcon.setColorFilter(new PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN));
                titleView.setTextColor(colorWhite);
                authorView.setTextColor(colorWhite70P);
                genreView.setTextColor(colorWhite70P);
            } else {
                int textColor = Color.parseColor(textColorHex);
                readNowButton.setTextColor(textColor);
                favoriteActiveIcon.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                favoriteNormalIcon.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                moreIcon.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                titleView.setTextColor(textColor);
                // Prefixing the alpha B3 (179 of 255, about 70%) turns #1E88E5 into #B31E88E5;
                // this gives a valid color only for six-digit input.
                int textSubColor = Color.parseColor(textColorHex.replace("#", "#B3"));
                authorView.setTextColor(textSubColor);
                genreView.setTextColor(textSubColor);
            }

            // The icon follows manga.isFavorite, which MangaFavoriteSubscriber updates before
            // calling here.
            favoriteButton.setImageDrawable(manga.isFavorite ? favoriteActiveIcon : favoriteNormalIcon);
            moreButton.setImageDrawable(moreIcon);
            // Border and divider reuse the text color at alpha 1A (26 of 255, about 10%) and 33
            // (51 of 255, 20%).
            thumbnailView.setBorderColor(Color.parseColor(textColorHex.replace("#", "#1A")));
            dividerView.setBackgroundColor(Color.parseColor(textColorHex.replace("#", "#33")));
        }

        /**
         * Builds three stops from one #RRGGBB color at alpha FF, 80 and 00; for #FFFFFF that gives
         * #FFFFFF, #80FFFFFF and #00FFFFFF.
         */
        private static int[] gradientColors(String hexStartColor) {
            // 100% --> 50% --> 0%
            return new int[]{
                    Color.parseColor(hexStartColor),
                    Color.parseColor(hexStartColor.replace("#", "#80")),
                    Color.parseColor(hexStartColor.replace("#", "#00"))
            };
        }
    }
    /**
     * Shared logger, also used by FavoriteToggleErrorHandler.
     */
    static final Logger logger = Logger.builder().tag("AdapterTargetSeries").build();
}
