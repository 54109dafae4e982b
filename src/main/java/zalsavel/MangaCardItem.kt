/*
 * Shows one manga as a card in an Epoxy list. Callers fill the nullable properties and listeners
 * on the model, then bind copies them into the views the holder looks up by resource id. Each text
 * field is hidden when null or empty.
 */
package zalsavel

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail
import java.util.Locale

abstract class MangaCardItem : EpoxyModelWithHolder<MangaCardItem.MangaCardViewHolder>() {

    class MangaCardViewHolder : BaseViewHolder() {
        val root: View by bind(R.id.root)
        val thumb: Thumbnail by bind(R.id.thumb)
        val badge: TextView by bind(R.id.tvBadge)
        val name: TextView by bind(R.id.tvMangaName)
        val author: TextView by bind(R.id.tvAuthorName)
        val status: TextView by bind(R.id.tvStatus)

        val btnMore: View by bind(R.id.btnMore)
    }

    var thumbUrl: String? = null

    var badge: String? = null

    var name: String? = null

    var author: String? = null

    var status: String? = null

    var itemClickListener: View.OnClickListener? = null

    var moreClickListener: View.OnClickListener? = null

    /**
     * Declared final, so subclasses cannot change how the card is filled. Each visibility is set
     * in both branches so a reused holder never keeps a view shown or hidden from an earlier item.
     */
    final override fun bind(holder: MangaCardViewHolder) {
        // Assigned on every bind, even when null, so the listener always matches this model.
        holder.root.setOnClickListener(itemClickListener)


        holder.thumb.setImageUrl(thumbUrl)


        // Copied to a local val because a mutable property cannot be smart-cast to non-null for
        // the lowercase call below.
        val badge = this.badge
        if (badge.isNullOrEmpty()) {
            holder.badge.visibility = View.GONE
        } else {
            // Known relation labels match case-insensitively and become localized strings, e.g.
            // "Sequel" becomes manga_info_sequel. Any other value, such as "Doujinshi", is shown
            // exactly as given, without lowercasing.
            holder.badge.text = when (badge.lowercase(Locale.getDefault())) {
                "original" -> holder.badge.context.getString(R.string.manga_info_original)
                "side story" -> holder.badge.context.getString(R.string.manga_info_side_story)
                "adapted from" -> holder.badge.context.getString(R.string.manga_info_adapted_from)
                "alternate story" -> holder.badge.context.getString(R.string.manga_info_alternate_story)
                "prequel" -> holder.badge.context.getString(R.string.manga_info_prequel)
                "sequel" -> holder.badge.context.getString(R.string.manga_info_sequel)
                "remake" -> holder.badge.context.getString(R.string.manga_info_remake)
                "main story" -> holder.badge.context.getString(R.string.manga_info_main_story)
                "spin-off" -> holder.badge.context.getString(R.string.manga_info_spin_off)
                else -> this.badge
            }
            holder.badge.visibility = View.VISIBLE
        }


        if (name.isNullOrEmpty()) {
            holder.name.visibility = View.GONE
        } else {
            holder.name.text = name
            holder.name.visibility = View.VISIBLE
        }


        if (author.isNullOrEmpty()) {
            holder.author.visibility = View.GONE
        } else {
            holder.author.text = author
            holder.author.visibility = View.VISIBLE
        }


        if (status.isNullOrEmpty()) {
            holder.status.visibility = View.GONE
        } else {
            holder.status.text = status
            holder.status.visibility = View.VISIBLE
        }

        // Like the root listener, this is replaced on every bind.
        holder.btnMore.setOnClickListener(moreClickListener)
    }
}
