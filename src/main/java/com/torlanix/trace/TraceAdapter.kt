/*
 * Shows a list of FavoriteData entries, each in a product card row inflated from one layout.
 * Clicks and swipes on a row go straight to the TraceListener, so the caller decides what happens.
 * Each card's view model is bound when its row attaches to the window and cleared when it
 * detaches, using the sale page id that bind stored just before. Rows are removed through
 * removeItem, which diffs a snapshot against the shortened list. Assigning items directly does not
 * notify the RecyclerView.
 */
package com.torlanix.trace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.bffmodel.favorite.FavoriteData
import com.torlanix.module.shoppingcart.ui.checksalepage.ItemTouchHelperAdapter

class TraceAdapter(
    private val listener: TraceListener,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<TraceItemViewHolder>(), ItemTouchHelperAdapter {

    var items: MutableList<FavoriteData> = ArrayList()

    fun getItem(position: Int) = items[position]

    /**
     * Takes the new list first and the old list second, and dispatchDiff passes them in that same
     * order.
     */
    private inner class DiffUtilCallback(
        private val newList: List<FavoriteData>,
        private val oldList: List<FavoriteData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.salePageId == new.salePageId
        }

        /**
         * Only salePageId is compared, so two entries with the same id always count as unchanged,
         * and edits to their other fields dispatch no change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.salePageId == new.salePageId
        }
    }

    private fun dispatchDiff(newList: List<FavoriteData>, oldList: List<FavoriteData>) {
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffUtilCallback(newList, oldList))
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: TraceItemViewHolder, position: Int) {
        holder.bind(traceItem = items[position])
    }

    /**
     * viewType is ignored, so every row is the same holder type with the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.trace_salepage_list_item_v2_layout, parent, false)
        return TraceSalePageViewHolderV2(
            itemView = view,
            onItemClick = { favoriteItem: FavoriteData, position: Int ->
                listener.onItemClick(
                    favoriteItem,
                    position
                )
            },
            viewModelOwner = viewModelOwner,
            ::lifecycleOwner.get()
        )
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        listener.onItemSwiped(viewHolder, direction)
    }

    /**
     * Gives the same result as items.size: an empty list yields 0.
     */
    override fun getItemCount() = if (items.isNotEmpty()) items.size else 0

    /**
     * Binding the card here rather than in onBindViewHolder ties its view model to visibility, and
     * the matching detach clears it.
     */
    override fun onViewAttachedToWindow(holder: TraceItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TraceSalePageViewHolderV2) {
            holder.onAttach()
        }
    }

    override fun onViewDetachedFromWindow(holder: TraceItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is TraceSalePageViewHolderV2) {
            holder.onDetach()
        }
    }

    /**
     * position must be in 0 until items.size, or removeAt throws. The copy must be taken before
     * removeAt, because items is changed in place. For example, items [A, B, C] with removeItem(1)
     * gives old [A, B, C] and new [A, C], and the diff sends one removal at position 1.
     */
    fun removeItem(position: Int) {
        val old = mutableListOf<FavoriteData>()
        old.addAll(items)
        items.removeAt(position)
        dispatchDiff(items, old)
    }

    interface TraceListener {
        fun onItemClick(favoriteItem: FavoriteData?, position: Int)
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int)
    }
}
