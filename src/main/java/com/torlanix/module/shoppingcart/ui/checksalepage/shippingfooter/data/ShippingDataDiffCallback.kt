package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

import androidx.recyclerview.widget.DiffUtil

/** Compares two lists of the shipping area sheet's rows: the same area and delivery type is the same row. */
class ShippingDataDiffCallback(
    private val oldList: List<ShippingDataWrapper>,
    private val newList: List<ShippingDataWrapper>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id &&
            oldList[oldItemPosition].deliveryTypeId == newList[newItemPosition].deliveryTypeId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
