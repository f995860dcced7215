/*
 * Shows the search page's mixed rows (header, history, hot suggestions, suggestions, more, part
 * numbers, part-number history and recommended products) in a RecyclerView. Callers push a whole
 * new list through updateData, which swaps the backing list and lets DiffUtil work out the
 * insertions, removals and changes. Each wrapper's getViewType picks the layout and view holder in
 * onCreateViewHolder, and onBindViewHolder casts the wrapper back to the type its holder expects.
 * Click listeners are handed to view holders when the holders are created, so they should be set
 * before the first layout.
 */
package com.torlanix.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.search.viewholder.HeaderViewHolder
import com.torlanix.search.viewholder.HistoryViewHolder
import com.torlanix.search.viewholder.HotSuggestViewHolder
import com.torlanix.search.viewholder.MoreViewHolder
import com.torlanix.search.viewholder.PartNumberHistoryViewHolder
import com.torlanix.search.viewholder.PartNumberViewHolder
import com.torlanix.search.viewholder.SearchPageRecommendProductViewHolder
import com.torlanix.search.viewholder.SearchPageViewHolder
import com.torlanix.search.viewholder.SuggestViewHolder
import com.torlanix.search.wrapper.HeaderWrapper
import com.torlanix.search.wrapper.HistoryWrapper
import com.torlanix.search.wrapper.HotSuggestWrapper
import com.torlanix.search.wrapper.ISearchPageWrapper
import com.torlanix.search.wrapper.MoreWrapper
import com.torlanix.search.wrapper.PartNumberHistoryWrapper
import com.torlanix.search.wrapper.PartNumberWrapper
import com.torlanix.search.wrapper.SearchPageRecommendProductWrapper
import com.torlanix.search.wrapper.SuggestWrapper

class SearchPageAdapter : RecyclerView.Adapter<SearchPageViewHolder<*>>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; only updateData
     * replaces it as a whole.
     */
    private val items = mutableListOf<ISearchPageWrapper<*>>()
    private var clearHistoryClickListener: OnClearSearchHistoryClickListener? = null
    private var viewHolderClickListener: SearchPageViewHolderClickListener? = null

    fun interface OnClearSearchHistoryClickListener {
        fun onClearClick()
    }

    interface SearchPageViewHolderClickListener {
        fun onKeywordClick(keyword: String)
        fun onItemClick(wrapper: ISearchPageWrapper<*>, position: Int)
    }

    fun setViewHolderClickListener(viewHolderClickListener: SearchPageViewHolderClickListener?) {
        this.viewHolderClickListener = viewHolderClickListener
    }

    /**
     * A null argument empties the list. Both sides are copied into new lists first, so the diff
     * compares snapshots that later changes to the caller's list or to items cannot alter.
     */
    fun updateData(data: ArrayList<ISearchPageWrapper<*>>?) {

        val oldItems = mutableListOf<ISearchPageWrapper<*>>()
        val newItems = mutableListOf<ISearchPageWrapper<*>>()

        oldItems.addAll(items)
        data?.let {
            newItems.addAll(it)
        }

        // The backing list is swapped before dispatchUpdatesTo, so that when RecyclerView reacts
        // to the notifications, getItemCount and binding already see the new rows.
        items.clear()
        items.addAll(newItems)

        val diffCallback = DiffUtilCallback(newItems, oldItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        diffResult.dispatchUpdatesTo(this)
    }

    private fun inflateView(parent: ViewGroup, res: Int): View {
        return LayoutInflater
            .from(parent.context)
            .inflate(res, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPageViewHolder<*> {

        // Each view type returned by getViewType maps to one layout and holder. Listeners are
        // captured here at creation time, so a listener set later does not reach holders that
        // already exist.
        return when (viewType) {
            0 -> {
                val view = inflateView(parent, R.layout.search_viewholder_header)
                HeaderViewHolder(view).apply {
                    // The clear-history listener is attached only if it was set before this header
                    // holder was created.
                    this@SearchPageAdapter.clearHistoryClickListener?.let {
                        setClearHistoryClickListener(it)
                    }
                }
            }
            1 -> {
                val view = inflateView(parent, R.layout.search_viewholder_history)
                HistoryViewHolder(view, viewHolderClickListener)
            }
            2 -> {
                val view = inflateView(parent, R.layout.search_viewholder_hotsuggest)
                HotSuggestViewHolder(view, viewHolderClickListener)
            }
            4 -> {
                val view = inflateView(parent, R.layout.search_viewholder_suggest)
                SuggestViewHolder(view, viewHolderClickListener)
            }
            3 -> {
                val view = inflateView(parent, R.layout.search_viewholder_more)
                MoreViewHolder(view, viewHolderClickListener)
            }
            6 -> {
                val view = inflateView(parent, R.layout.search_viewholder_part_number)
                PartNumberViewHolder(view, viewHolderClickListener)
            }
            7 -> {
                val view = inflateView(parent, R.layout.search_viewholder_part_number_history)
                PartNumberHistoryViewHolder(view, viewHolderClickListener)
            }
            8 -> {
                val view = inflateView(parent, R.layout.search_recommend_products_item)
                SearchPageRecommendProductViewHolder(view)
            }
            else -> {
                val view = inflateView(parent, R.layout.search_viewholder_suggest)
                SuggestViewHolder(view, viewHolderClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    fun setClearSearchHistoryClickListener(listener: OnClearSearchHistoryClickListener) {
        this.clearHistoryClickListener = listener
    }

    /**
     * Matches rows by object identity: the same wrapper instance in both lists is the same row,
     * and it counts as unchanged when both getData calls return the same object. For example, a
     * new HistoryWrapper built around the same data is treated as one removal plus one insertion,
     * not as a rebind.
     */
    private inner class DiffUtilCallback(
            private val newList: List<ISearchPageWrapper<*>>,
            private val oldList: List<ISearchPageWrapper<*>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].getData() === newList[newItemPosition].getData()
        }
    }

    /**
     * Each cast relies on the wrapper's getViewType matching the holder that onCreateViewHolder
     * chose for it; a wrapper of another type at that position would throw ClassCastException
     * here.
     */
    override fun onBindViewHolder(holder: SearchPageViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindData(
                    items[position] as HeaderWrapper,
                    position
                )
            }

            is HistoryViewHolder -> {
                holder.bindData(
                    items[position] as HistoryWrapper,
                    position
                )
            }
            is HotSuggestViewHolder -> {
                holder.bindData(
                    items[position] as HotSuggestWrapper,
                    position
                )
            }
            is MoreViewHolder -> {
                holder.bindData(
                    items[position] as MoreWrapper,
                    position
                )
            }
            is PartNumberViewHolder -> {
                holder.bindData(
                    items[position] as PartNumberWrapper,
                    position
                )
            }
            is PartNumberHistoryViewHolder -> {
                holder.bindData(
                    items[position] as PartNumberHistoryWrapper,
                    position
                )
            }
            is SuggestViewHolder -> {
                holder.bindData(
                    items[position] as SuggestWrapper,
                    position
                )
            }
            is SearchPageRecommendProductViewHolder -> {
                holder.bindData(
                    items[position] as SearchPageRecommendProductWrapper,
                    position
                )
            }
        }
    }

    /**
     * Rebinds only the first recommended-product row and then stops; if there is no such row,
     * nothing is notified.
     */
    fun notifyRecommendProductChanged() {
        for (i in items.indices) {
            val item = items[i]
            if (item is SearchPageRecommendProductWrapper) {
                notifyItemChanged(i)
                break
            }
        }
    }

    companion object
}
