/*
 * Supplies a RecyclerView with shipping-area wrappers. Each new list is diffed against the old
 * one, and the view then scrolls to the first selected row. The attached RecyclerView is captured
 * in onAttachedToRecyclerView so that setData can scroll it. Row clicks go from the holder to the
 * constructor's onClick callback unchanged.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataDiffCallback
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapper

class ShippingAreaListAdapter(
    private val onClick: (wrapper: ShippingDataWrapper) -> Unit
) : RecyclerView.Adapter<ShippingAreaListViewHolder>() {
    /**
     * Set only in onAttachedToRecyclerView; while it is null, setData updates the rows but skips
     * the scroll.
     */
    private var recyclerView: RecyclerView? = null
    private var dataList = emptyList<ShippingDataWrapper>()

    fun setData(newData: List<ShippingDataWrapper>) {
        // The diff is calculated against the old list before dataList is replaced, and dispatched
        // afterwards, so the item count reported during dispatch is the new list's.
        val callBack = ShippingDataDiffCallback(dataList, newData)
        val diffResult = DiffUtil.calculateDiff(callBack)
        dataList = newData
        diffResult.dispatchUpdatesTo(this)

        // For example, if the third wrapper is selected, indexOfFirst is 2; if none is selected it
        // is -1 and no scroll happens. The scroll is posted so it runs after the dispatched
        // updates.
        val indexOfFirst = dataList.indexOfFirst { it.isSelected }
        if (indexOfFirst >= 0) {
            recyclerView?.apply {
                post {
                    scrollTo(indexOfFirst)
                }
            }
        }
    }

    private fun scrollTo(index: Int) {
        recyclerView?.scrollToPosition(index)
    }

    override fun onBindViewHolder(holder: ShippingAreaListViewHolder, position: Int) {
        // Only the final row gets isLastItem true, which makes the holder hide its divider.
        holder.bind(dataList[position], position == dataList.lastIndex) {
            onClick.invoke(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingAreaListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ShippingAreaListViewHolder(
            itemView = inflater.inflate(R.layout.shoppingcart_oversea_shipping_list_item, parent,false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
