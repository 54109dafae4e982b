/*
 * Binds one manga card: cover, thumbnail, title, genres and status text, a color scheme taken from
 * the manga's extra cover, and buttons for download, reading and favoriting. bind fills the card
 * from the manga property and subscribes to the shared event bus. Favorite changes posted there
 * recolor the favorite icon through applyColors, including the ones this card's own favorite
 * button posts. unbind disposes that bus subscription, so it must run before the item is reused or
 * dropped. The manga, cardClickListener and status properties are read during bind, so they need
 * to be set before it is called.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.google.common.base.Joiner
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BestToReadItem : BindingItem() {

    /**
     * Every value shown comes from here. When it is null, bind stops right after super.bind and
     * neither fills the views nor subscribes to the bus.
     */
    var manga: TargetedManga? = null
    /**
     * Applied to the card container inside applyColors, so it is set again each time colors are
     * reapplied.
     */
    var cardClickListener: View.OnClickListener? = null
    var status: String? = null

    /**
     * Bus subscription opened in bind and disposed in unbind, so the listener stops touching this
     * card's views once the card is unbound.
     */
    private var subscription: Disposable? = null

    /**
     * Left empty because all binding happens in bind, which casts the holder's binding itself.
     */
    override fun bindData(binding: ViewDataBinding) {}

    override fun bind(holder: BindingItem.Holder) {
        super.bind(holder)
        val gridCardBinding = holder.binding as ItemInfoBestToReadBinding
        val targetedManga = manga ?: return

        // Events arrive on the schedulers chosen by RxComposerHolder.applySchedulers. An error
        // goes to the empty error consumer and is dropped, and as usual in Rx it ends the
        // subscription.
        subscription = EventBus.observe<Any>()
                .compose(RxComposerHolder.applySchedulers<Any>())
                .subscribe(Consumer { event ->
                    if (event is FavoriteChangedEvent) {
                        // Only events for this manga that carry a known state count. The
                        // null-state event posted when saving fails leaves the icon unchanged.
                        if (event.mid == targetedManga.mid && event.favorite != null) {
                            targetedManga.isFavorite = event.favorite ?: false
                            applyColors(targetedManga, gridCardBinding)
                        }
                    }
                }, Consumer { })

        // The cover always loads; only the thumbnail is left out in restricted mode.
        gridCardBinding.cover.setImageUrl(targetedManga.coverUrl)

        val workspace = Workspace.getInstance()
        val thumbnailUrl = if (workspace.isRestricted) ""
            else workspace.accountSettings.formatRange(targetedManga.sourceId, targetedManga.mid)
        gridCardBinding.thumbnail.setImageUrl(thumbnailUrl)

        gridCardBinding.targetTitle.text = targetedManga.name

        // A null or empty genre list leaves the text empty. Otherwise the names are joined, so
        // [Action, Comedy] shows as "Action, Comedy".
        var genresText = ""
        val genres = targetedManga.genres
        if (genres?.isNotEmpty() == true) {
            genresText = Joiner.on(", ").join(genres)
        }
        gridCardBinding.genres.text = genresText

        gridCardBinding.status.text = status

        // Colors are applied once the texts are set, and again on each matching favorite event, so
        // the favorite icon follows isFavorite.
        applyColors(targetedManga, gridCardBinding)

        gridCardBinding.moreButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = gridCardBinding.root.context
                // The menu is built from a themed context and anchored to the tapped button at its
                // end edge. Only its download entry gets a handler.
                val popup = PopupMenu(ThemeResourceHelper.createThemedContext(context), v, Gravity.END)
                popup.inflate(R.menu.v3_menu_download_only)
                popup.menu.findItem(R.id.action_download)
                        .setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                            override fun onMenuItemClick(item: MenuItem): Boolean {
                                DownloadHelper.getInstance().startDownload(context, targetedManga.mid, 0, null, false)
                                // Returning true marks the menu click as handled.
                                return true
                            }
                        })
                popup.show()
            }
        })

        // pre-Lollipop gets a theme-specific background for the read-now button
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // A stored theme value of 0, which is also the default when nothing is stored, picks
            // the dark shape. Any other value picks the light one.
            val appThemeVer = AppPreferences.getInt("app-theme-config-value", 0)
            if (appThemeVer == 0) {
                gridCardBinding.readNowButton.setBackgroundResource(R.drawable.shape_info_best_to_read_now_dark)
            } else {
                gridCardBinding.readNowButton.setBackgroundResource(R.drawable.shape_info_best_to_read_now_light)
            }
        }

        gridCardBinding.readNowButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = gridCardBinding.root.context
                ReaderHelper.getInstance().openReader(context, targetedManga.mid, targetedManga.oid, -1, null, -1, "manga_info_read_next", false)
            }
        })

        gridCardBinding.favoriteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The repository is fetched from the injector on every tap rather than kept on the
                // item.
                val repositoryManager: AppRepositoryManager = Injector.getAppComponent().repositoryManager()
                val mangaId = targetedManga.mid
                // The tap flips the stored state and posts the new one; the bus listener above
                // repaints the icon.
                repositoryManager.favoriteRepository.observeFavorite(mangaId)
                        .compose(RxComposerHolder.applySchedulers<Boolean>())
                        .subscribe(Consumer { favorite ->
                            EventBus.observe<Any>().onNext(FavoriteChangedEvent(mangaId, favorite))

                            // The HUD needs a BaseActivity. From any other context the change is
                            // still posted and logged, just without visual feedback here.
                            val context = gridCardBinding.root.context
                            if (context is BaseActivity) {
                                // Here a theme value of 1 picks the dark icons and any other value
                                // picks the light ones, which is the opposite test from the
                                // pre-Lollipop button background above.
                                val appThemeVer = AppPreferences.getInt("app-theme-config-value", 0)
                                val favorite_res = if (appThemeVer == 1)
                                    R.drawable.v3_vector_ic_add_to_favorites_dark
                                else
                                    R.drawable.v3_vector_ic_add_to_favorites_light
                                val unfavorite_res = if (appThemeVer == 1)
                                    R.drawable.v3_vector_ic_removed_from_favorite_dark
                                else
                                    R.drawable.v3_vector_ic_removed_from_favorite_light
                                // Icon and text follow the new state: the added drawable and
                                // message when favorite is true, the removed ones when it is
                                // false.
                                context.showHud(if (favorite) ContextCompat.getDrawable(context, favorite_res) else ContextCompat.getDrawable(context, unfavorite_res),
                                        if (favorite) context.getString(R.string.hud_added_to_favorites) else context.getString(R.string.hud_removed_to_favorites),
                                        1500, false)
                            }

                            FirebaseEventLogger.logMangaBookmark(targetedManga.sourceId, mangaId, favorite, false)
                        }, Consumer {
                            val context = gridCardBinding.root.context
                            // On failure a null state is posted. This card's own bus listener
                            // ignores null, so its icon keeps the previous state.
                            EventBus.observe<Any>().onNext(FavoriteChangedEvent(mangaId, null))
                            if (context is BaseActivity) {
                                context.showMessage(R.string.toast_cannot_save_favorite_manga)
                            }
                        })
            }
        })

    }

    /**
     * Disposes only a live subscription and clears the field in that case. A subscription that is
     * already disposed stays referenced until the next bind replaces it.
     */
    override fun unbind(holder: BindingItem.Holder) {
        subscription?.let {
            if (!it.isDisposed) {
                subscription?.dispose()
                subscription = null
            }
        }

        // super.unbind runs only after the subscription has been dropped.
        super.unbind(holder)
    }

    private fun applyColors(targetedManga: TargetedManga, gridCardBinding: ItemInfoBestToReadBinding) {
        // Missing or empty extra-cover values fall back to a white background and black text, and
        // black text routes to the "#000000" branch below.
        val backgroundColor = if (targetedManga.extraCover?.textBackgroundColor.isNullOrEmpty())
            "#FFFFFF" else targetedManga.extraCover!!.textBackgroundColor
        val textColor = if (targetedManga.extraCover?.textColor.isNullOrEmpty())
            "#000000" else targetedManga.extraCover!!.textColor

        // Color.parseColor throws IllegalArgumentException for strings it cannot read, so both
        // values must be valid color strings.
        gridCardBinding.containerId.setCardBackgroundColor(Color.parseColor(backgroundColor))

        // From bottom to top, the gradient runs from the opaque background color through a partly
        // transparent stop to fully transparent, so the card color fades upward. setGradientCenter
        // shifts where the middle stop sits.
        val gradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors(backgroundColor))
        gradient.setGradientCenter(0.5f, 0.7f)
        gradient.cornerRadius = 0f
        gridCardBinding.targetGradient.background = gradient

        val context = gridCardBinding.containerId.context
        gridCardBinding.containerId.setOnClickListener(cardClickListener)

        val whiteColor = ContextCompat.getColor(context, R.color.white)
        val blackColorPrimary = ContextCompat.getColor(context, R.color.black_87p)
        val blackColorSecondary = ContextCompat.getColor(context, R.color.black_54p)

        val whiteSecondary = ContextCompat.getColor(context, R.color.white_70dp)

        // mutate gives each drawable its own state, so the tinting below does not change other
        // users of the same resource.
        val favoriteSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_targeted_favorite_selected)!!.mutate()
        val favoriteUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_targeted_favorite_unselected)!!.mutate()
        val moreButtonDrawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_more_targeted_content)!!.mutate()

        val defaultTextColor = textColor

        // Matching is exact and case-sensitive. "#000000" and "#FFFFFF" use the app's black and
        // white color resources, while any other string, lowercase "#ffffff" included, is parsed
        // and used directly.
        when (defaultTextColor) {
            "#000000" -> {
                gridCardBinding.readNowButton.setTextColor(blackColorPrimary)
                favoriteSelectedDrawable.colorFilter = PorterDuffColorFilter(blackColorPrimary, PorterDuff.Mode.SRC_IN)
                favoriteUnselectedDrawable.colorFilter = PorterDuffColorFilter(blackColorPrimary, PorterDuff.Mode.SRC_IN)
                moreButtonDrawable.colorFilter = PorterDuffColorFilter(blackColorPrimary, PorterDuff.Mode.SRC_IN)

                gridCardBinding.targetTitle.setTextColor(blackColorPrimary)
                gridCardBinding.genres.setTextColor(blackColorSecondary)
                gridCardBinding.status.setTextColor(blackColorSecondary)
            }
            "#FFFFFF" -> {
                gridCardBinding.readNowButton.setTextColor(whiteColor)
                favoriteSelectedDrawable.colorFilter = PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                favoriteUnselectedDrawable.colorFilter = PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                moreButtonDrawable.colorFilter = PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)

                gridCardBinding.targetTitle.setTextColor(whiteColor)
                gridCardBinding.genres.setTextColor(whiteSecondary)
                gridCardBinding.status.setTextColor(whiteSecondary)
            }
            else -> {
                val textColorParsed = Color.parseColor(defaultTextColor)
                gridCardBinding.readNowButton.setTextColor(textColorParsed)
                favoriteSelectedDrawable.colorFilter = PorterDuffColorFilter(textColorParsed, PorterDuff.Mode.SRC_IN)
                favoriteUnselectedDrawable.colorFilter = PorterDuffColorFilter(textColorParsed, PorterDuff.Mode.SRC_IN)
                moreButtonDrawable.colorFilter = PorterDuffColorFilter(textColorParsed, PorterDuff.Mode.SRC_IN)

                gridCardBinding.targetTitle.setTextColor(textColorParsed)
                // Secondary text prefixes an alpha byte to the six-digit color, so "#336699"
                // becomes "#B3336699": the same hue drawn partly transparent.
                val textSecondary = Color.parseColor(defaultTextColor.replace("#", "#B3"))
                gridCardBinding.genres.setTextColor(textSecondary)
                gridCardBinding.status.setTextColor(textSecondary)
            }
        }

        // Only one icon is shown, chosen by isFavorite. Both were tinted, so either one matches
        // the text color.
        gridCardBinding.favoriteButton.setImageDrawable(if (targetedManga.isFavorite) favoriteSelectedDrawable else favoriteUnselectedDrawable)
        gridCardBinding.moreButton.setImageDrawable(moreButtonDrawable)

        // The thumbnail border and the divider use the text color with other alpha prefixes, so
        // "#000000" becomes "#1A000000" and "#33000000". Every such prefix expects a #RRGGBB
        // string.
        gridCardBinding.thumbnail.setBorderColor(Color.parseColor(defaultTextColor.replace("#", "#1A")))

        gridCardBinding.divider.setBackgroundColor(Color.parseColor(defaultTextColor.replace("#", "#33")))
    }

    companion object {

        private fun gradientColors(colorString: String): IntArray {
            // Builds three gradient stops from one #RRGGBB string: the color itself, then the
            // color with alpha prefixes 80 and 00. For example, "#FFFFFF" gives #FFFFFF, #80FFFFFF
            // and #00FFFFFF.
            return intArrayOf(Color.parseColor(colorString), Color.parseColor(colorString.replace("#", "#80")), Color.parseColor(colorString.replace("#", "#00")))
        }
    }
}
