/*
 * Shows a label/value pair in two TextViews and capitalises the first character of value with the
 * default locale.
 */
package zalsavel

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zalsavel.mangarock.android.app.R
import java.util.Locale

abstract class KeyValueItem : EpoxyModelWithHolder<KeyValueItem.KeyValueHolder>() {

    var key: String? = null
    var value: String? = null
    private val builderTitle = StringBuilder()

    override fun bind(holder: KeyValueHolder) {
        // The builder is reused across binds, so it is cleared first. A null or empty value leaves
        // tvDes blank, and "ongoing" becomes "Ongoing".
        builderTitle.setLength(0)
        value?.let {
            if ("" != it) {
                builderTitle.append(it.substring(0, 1).uppercase(Locale.getDefault()))
                builderTitle.append(it.substring(1))
            }
        }
        holder.tvDes.text = (builderTitle.toString())
        holder.tvKey.text = (key)
    }

    class KeyValueHolder : BaseViewHolder() {
        val tvKey: TextView by bind(R.id.tvKey)
        val tvDes: TextView by bind(R.id.tvDes)
    }
}
