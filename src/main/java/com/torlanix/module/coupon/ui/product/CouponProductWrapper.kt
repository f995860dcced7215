package com.torlanix.module.coupon.ui.product

import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.module.coupon.model.Coupon

/**
 * One row of the coupon's product list: the data its holder binds and its view type
 * (CouponProductAdapter.ITEM_POSITION; any other type is the empty row).
 */
interface CouponProductWrapper<T> {
    val itemData: T

    fun getItemViewType(): Int
}

/** The category row: the chosen category (id 0 and its name for all products) and how many products it has. */
class CouponProductCategoryWrapper(override val itemData: CategoryTreeItem) : CouponProductWrapper<CategoryTreeItem> {
    override fun getItemViewType(): Int = CouponProductAdapter.ITEM_POSITION.CATEGORY.position
}

/** One product the coupon applies to. */
class CouponProductProductWrapper(override val itemData: SalePage) : CouponProductWrapper<SalePage> {
    override fun getItemViewType(): Int = CouponProductAdapter.ITEM_POSITION.PRODUCT.position
}

/** The row shown when the coupon has no products to list (its data is the coupon). */
class CouponProductEmptyWrapper(override val itemData: Coupon) : CouponProductWrapper<Coupon> {
    override fun getItemViewType(): Int = EMPTY

    companion object {
        const val EMPTY = 3
    }
}
