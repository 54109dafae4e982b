/*
 * Shows a manga's rank and read count, hiding each part when its value is null or not positive.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.view.View
import com.zalsavel.mangarock.android.app.R
import java.text.DecimalFormat
import java.text.NumberFormat

abstract class MangaInfoStatsItem : BindingItem() {

    var rank: Int? = 0
    var reads: Long? = 0L

    override fun bindData(binding: ViewDataBinding) {
        val statBinding = binding as RankBinding
        statBinding.divider.visibility = View.VISIBLE

        // The divider starts visible and is hidden when either value is missing, so it shows only
        // when both rank and reads are positive.
        if (rank != null && rank!! > 0) {
            statBinding.rankContainer.visibility = View.VISIBLE
            statBinding.rankNumber.text = statBinding.root.resources.getString(R.string.manga_info_all_stats_rank_value, rank!!)
        } else {
            statBinding.divider.visibility = View.GONE
            statBinding.rankContainer.visibility = View.GONE
        }

        reads?.let {
            if (it > 0) {
                statBinding.readsContainer.visibility = View.VISIBLE

                // Grouping follows the default locale, so 1234567 reads "1,234,567" where commas
                // are the grouping separator.
                val formatter: NumberFormat = DecimalFormat("#,###")
                statBinding.readsNumber.text = formatter.format(it)
                // Returning here skips the hiding below and leaves the divider as the rank check
                // set it.
                return
            }
        }
        statBinding.divider.visibility = View.GONE
        statBinding.readsContainer.visibility = View.GONE
    }

}
