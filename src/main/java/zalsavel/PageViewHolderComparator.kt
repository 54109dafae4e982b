/*
 * Orders ReaderPageAdapter.PageViewHolder instances by adapter position, with null positions
 * first; any other argument type throws ClassCastException.
 */
package zalsavel

class PageViewHolderComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val p1 = (o1 as ReaderPageAdapter.PageViewHolder).adapterPosition
        val p2 = (o2 as ReaderPageAdapter.PageViewHolder).adapterPosition

        return when {
            p1 === p2 -> 0
            // When both are null, the identity check above has already returned 0.
            p1 == null -> -1
            p2 == null -> 1
            else -> p1.compareTo(p2)
        }
    }
}
