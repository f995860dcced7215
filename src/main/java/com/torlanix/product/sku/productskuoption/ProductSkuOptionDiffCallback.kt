package com.torlanix.product.sku.productskuoption

import androidx.recyclerview.widget.DiffUtil

/** Compares two lists of option chips: the same option by its id, unchanged when all its fields match. */
class ProductSkuOptionDiffCallback(
    private val oldList: List<ProductSkuOptionWrapper>,
    private val newList: List<ProductSkuOptionWrapper>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].optionId == newList[newItemPosition].optionId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
