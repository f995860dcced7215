/*
 * Feeds a RecyclerView of coupon-selection rows from a LiveData list of wrappers and picks a view
 * holder for each row by the view type its wrapper reports. Each emitted list is diffed against
 * the current one, so only changed rows are updated. The three coupon holder types share one
 * CountdownManager made with the adapter, and the listener is handed to the coupon and promo-code
 * holders. Until observeWrappers is called the list stays empty.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.modulecontract.coupon.CouponDispatchType
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponWrapperDiffCallback
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder.CouponSelectorViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder.ECouponViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder.GiftCouponViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder.PromoCodeViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder.ShippingCouponViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder.TitleViewHolder

class CouponSelectorAdapter(private val listener: ClickListener) :
    RecyclerView.Adapter<CouponSelectorViewHolder>() {

    /**
     * Coupon callbacks name a coupon by id and slaveId, and only onCouponClick also carries a
     * dispatch type, which may be null.
     */
    interface ClickListener {
        fun onCouponClick(id: Long, slaveId: Long, dispatchType: CouponDispatchType?)
        fun onCouponRemoveClick(id: Long, slaveId: Long)
        fun onCouponDetailClick(id: Long, slaveId: Long)
        fun onCouponSelectClick(id: Long, slaveId: Long)
        fun onCouponUseClick(id: Long, slaveId: Long)
        fun onCouponInfoClick(id: Long, slaveId: Long)
        fun onPromoCodeClick()
    }

    /**
     * Starts empty, so getItemCount is 0 before the first emission, and is only ever replaced as a
     * whole by updateList.
     */
    private var items: List<CouponSelectorWrapper> = listOf()
    /**
     * One instance for the adapter's lifetime, shared by every e-coupon, shipping and gift holder
     * this adapter creates.
     */
    private val countdownManager = CountdownManager()

    fun observeWrappers(wrappers: LiveData<List<CouponSelectorWrapper>?>, lifecycleOwner: LifecycleOwner) {
        // A null emission becomes an empty list, which diffs into removing every current row;
        // LiveData stops calling this once the owner is destroyed.
        wrappers.observe(lifecycleOwner) { updateList(this, it.orEmpty()) }
    }

    // Diffs the new list against the current one and dispatches the changes.
    private fun updateList(adapter: CouponSelectorAdapter, newList: List<CouponSelectorWrapper>) {
        val oldList = adapter.items
        val diffCallback = CouponWrapperDiffCallback(oldDataSet = oldList, newDataSet = newList)
        // The diff is computed on the calling thread, which here is the main thread because
        // LiveData calls observers there.
        val result = DiffUtil.calculateDiff(diffCallback)

        result.dispatchUpdatesTo(adapter)
        adapter.items = newList
    }

    override fun onBindViewHolder(holder: CouponSelectorViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponSelectorViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View types: 0 title, 1 e-coupon, 2 shipping coupon, 3 gift coupon, 4 promo code
        return when (viewType) {
            0 -> {
                val v = inflater.inflate(R.layout.shoppingcart_coupon_selector_item_title, parent, false)
                TitleViewHolder(v)
            }

            1 -> {
                val v = inflater.inflate(R.layout.shoppingcart_coupon_selector_item_coupon, parent, false)
                ECouponViewHolder(v, listener, countdownManager)
            }

            2 -> {
                val v = inflater.inflate(R.layout.shoppingcart_coupon_selector_item_coupon, parent, false)
                ShippingCouponViewHolder(v, listener, countdownManager)
            }

            3 -> {
                val v = inflater.inflate(R.layout.shoppingcart_coupon_selector_item_coupon, parent, false)
                GiftCouponViewHolder(v, listener, countdownManager)
            }

            4 -> {
                val v = inflater.inflate(R.layout.shoppingcart_coupon_selector_promo_code, parent, false)
                PromoCodeViewHolder(v, listener)
            }

            else -> {
                // Any other view type gets a bare, empty View, so an unknown wrapper shows as a
                // blank row instead of throwing.
                CouponSelectorViewHolder(View(parent.context))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The number picks the branch in onCreateViewHolder; for example, a wrapper reporting 2
        // gets a ShippingCouponViewHolder on the shared coupon item layout.
        return items[position].getViewType()
    }
}
