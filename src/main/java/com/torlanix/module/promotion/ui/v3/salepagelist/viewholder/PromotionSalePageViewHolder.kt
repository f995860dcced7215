/*
 * Binds a sale page product row. The view gets the wrapper's data and the sale page id as its
 * content description. A row tap opens the sale page through the listener, and the add control
 * reports the wrapper and its position.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteDetailAdapter
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.module.promotion.ui.v3.ui.PromotionProductItem
import com.torlanix.product.RestrictedProduct

class PromotionSalePageViewHolder(
    val mItemView: PromotionProductItem,
    val mPromoteItemClickListener: PromoteDetailAdapter.PromoteItemClickListener?
) : IPromotionViewHolder<PromotionSalePageWrapper>(mItemView) {
    lateinit var mData: SalePage

    /**
     * Set once per holder and reads mData at tap time, so it uses the most recently bound sale
     * page; a tap before any bind throws.
     */
    init {
        mItemView.setOnClickListener {
            // Restricted pages need the dialog unless the adult state is true, and null counts as
            // unconfirmed; the dialog callback then opens the page.
            if (mData.isRestricted && RestrictedProduct.adultStateLiveData.value != true) {
                RestrictedProduct.showRestrictedDialog(mItemView.context, { _, _ ->
                    mPromoteItemClickListener?.onSalePageClick(mData)
                })
            } else {
                mPromoteItemClickListener?.onSalePageClick(mData)
            }
        }
    }

    override fun onBindWrapper(wrapper: PromotionSalePageWrapper, position: Int) {
        mData = wrapper.salePage
        mItemView.contentDescription = mData.salePageId.toString()
        mItemView.setData(wrapper)

        mItemView.setAddItemClickListener {
            mPromoteItemClickListener?.onPromotionSalePageClick(wrapper, position)
        }
    }
}
