/*
 * Lists back-in-stock subscriptions with an optional info header in front. A first item whose
 * salePageId is -1 becomes view type 1 and shows the notification strings. Every other row is view
 * type 0: a product card inside a swipe view with a delete label behind it. A swipe on a product
 * row reports that row's item to onItemDelete. Card view models are bound on attach and released
 * on detach.
 */
package com.torlanix.trace.backinstock

import android.text.SpannableString
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checksalepage.ItemTouchHelperAdapter
import com.torlanix.trace.backinstock.view.BaseSwipeItemView
import com.torlanix.trace.backinstock.view.productcard.BackInStockProductCardView
import com.torlanix.trace.view.InfoHeaderView

class BackInStockAdapter(
    private val listener: BackInStockItemClickListener,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val notificationInfo: List<SpannableString>?
) : ListAdapter<BackInStockInfo, RecyclerView.ViewHolder>(BackInStockDiffCallback()),
    ItemTouchHelperAdapter {

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        if (viewHolder is BackInStockItemViewHolderV2) {
            // Only product rows react to a swipe. The item is read from the current list at the
            // row's layout position.
            val position = viewHolder.layoutPosition
            val item = getItem(position)
            listener.onItemDelete(item = item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A first item with salePageId -1 is shown as the info header
        return if (position == 0 && getItem(position).salePageId == -1) {
            // The -1 check applies only at position 0. For the list [header(-1), X] the types are
            // [1, 0], and a -1 item at position 1 gets type 0, so it is shown as a card.
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BackInStockItemViewHolderV2 -> holder.bind(getItem(position))
            is BackInStockHeaderViewHolder -> {
                // When no notification strings were given, bindStrings is not called for the
                // header.
                notificationInfo?.let {
                    holder.bindStrings(notificationInfo)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            1 -> {
                val infoHeaderView = InfoHeaderView(context)
                BackInStockHeaderViewHolder(infoHeaderView)
            }
            else -> {
                // This text is shown as the background that is uncovered while the card is swiped.
                val placeHolderString: String = context.getString(R.string.trace_salepage_delete)
                val layoutView = BackInStockProductCardView(context)
                val itemView = BaseSwipeItemView(context = context, swipedBackgroundText = placeHolderString, swipeableView = layoutView)
                BackInStockItemViewHolderV2(
                    view = itemView,
                    clickListener = listener,
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BackInStockItemViewHolderV2) {
            holder.bindViewModel()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BackInStockItemViewHolderV2) {
            holder.releaseCard()
        }
    }
}
