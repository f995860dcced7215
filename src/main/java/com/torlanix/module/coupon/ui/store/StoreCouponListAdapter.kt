/*
 * Shows a flat list of wrapped coupon entries as RecyclerView rows, choosing each row's layout
 * from the entry's type code: 0 is a coupon ticket, 1 a section row, 2 a show-more button and
 * anything else an unknown placeholder. The adapter type and click listener reach ticket holders
 * only when those holders are created, so set both before the list is filled. addItems appends and
 * clearItems empties, and each redraws the whole list.
 */
package com.torlanix.module.coupon.ui.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.module.coupon.ui.main.CouponMainViewModel

class StoreCouponListAdapter(
    context: Context,
    private val viewModel: CouponMainViewModel
) : RecyclerView.Adapter<StoreCouponListViewHolder>() {

    private var adapterType = 0
    /**
     * Stays null until setItemClickListener is called; ticket holders created before that keep
     * null and ignore taps.
     */
    private var itemClickListener: CouponListItemClick? = null
    private val items = ArrayList<ICouponWrapper>()
    private val imageLoader = ImageLoader.getInstance(context)

    interface CouponListItemClick {
        fun onItemClick(data: PhpCouponItem)
    }

    internal fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    internal fun setAdapterType(type: Int) {
        adapterType = type
    }

    override fun getItemCount(): Int = items.size

    /**
     * The wrapper's type code must match a branch in onCreateViewHolder, or the row falls back to
     * the unknown layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreCouponListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                StoreCouponListViewHolder.NormalViewHolder(
                    layoutInflater.inflate(R.layout.store_coupon_ticket, parent, false),
                    itemClickListener,
                    adapterType
                )
            }
            2 -> {
                val view = layoutInflater.inflate(R.layout.my_coupon_more_layout, parent, false)
                // The show more button switches to the coupon list tab
                val moreBtn = view.findViewById<View>(R.id.my_coupon_more_button) as Button
                CmsColor.getInstance().applyPrimaryButtonStyle(moreBtn)
                // The listener captures only the view model, so every show-more row opens the same
                // tab.
                moreBtn.setOnClickListener {
                    viewModel.navigateToTab(
                        CouponMainTabs.CouponList.stopByScheme,
                        "Coupon"
                    )
                }
                StoreCouponListViewHolder.CouponShowMoreViewHolder(view)
            }
            1 -> {
                StoreCouponListViewHolder.CouponSectionViewHolder(
                    layoutInflater.inflate(R.layout.coupon_list_section_item, parent, false)
                )
            }

            else -> {
                StoreCouponListViewHolder.UnknownCouponViewHolder(
                    layoutInflater.inflate(R.layout.unknown_ticket, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: StoreCouponListViewHolder, position: Int) {
        // Every holder receives the wrapped item, though only ticket holders read it.
        holder.bind(items[position].getItem(), imageLoader, position)
    }

    fun setItemClickListener(itemClickListener: CouponListItemClick) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Appends without removing duplicates; call clearItems first to replace the list rather than
     * extend it.
     */
    internal fun addItems(items: ArrayList<ICouponWrapper>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    companion object
}
