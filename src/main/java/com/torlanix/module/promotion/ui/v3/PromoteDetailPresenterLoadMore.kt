package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper

/**
 * Fetches the next page of sale pages for the current tag and category, and appends it to that
 * tag's list in the adapter. When hasNextPage is set, it requests with the tag's stored
 * next-result token and saves the new token. Otherwise it pages by offset alone. Any return code
 * other than success is ignored.
 */
internal suspend fun PromoteDetailPresenter.loadMoreLaunch(showError: Boolean, offset: Int) {
    try {
        val categoryId = selectedCategory?.categoryId ?: 0
        // token paging passes the group tag and its next-result token; otherwise the tag goes in the earlier slot
        val result = if (hasNextPage) {
            repo.getPromotionSalePageList(
                this.promotionId,
                categoryId,
                offset,
                100,
                null,
                tagId2,
                nextResultTokens[tagId2]
            )
        } else {
            repo.getPromotionSalePageList(
                this.promotionId,
                categoryId,
                offset,
                100,
                tagId2,
                null
            )
        }
        when (ReturnCodeType.from(result.returnCode)) {
            ReturnCodeType.API0001 -> {
                // The offset advances by the fixed page size of 100 whatever the returned count,
                // so offset 0 becomes 100.
                adapterListManager.setOffset(tagId2, offset + 100)
                val data = result.data.salePageList
                val list = mutableListOf<PromotionSalePageWrapper>()
                if (hasNextPage) {
                    result.data.nextResultToken?.let {
                        // A null token leaves the previously stored token for this tag in place.
                        nextResultTokens[tagId2] = it
                    }
                }
                // Each position is the tag's current list size plus the index: with 30 items held,
                // the third new item gets 32. This must run before addSalePageList, or the sizes
                // shift.
                data.forEachIndexed { index, item ->
                    list.add(
                        PromotionSalePageWrapper(
                            item,
                            isShopTargetOf(),
                            adapterListManager.getSalePageList(tagId2).size + index,
                            getGroupColorCodeOf(tagId2),
                            toDiscountPriceOf(item)
                        )
                    )
                }

                adapterListManager.addSalePageList(tagId2, list)
                // Basket marks are reapplied after appending so the new items reflect what the
                // basket already holds.
                markBasketItemsOf(view.getBasketItems())
                view.notifySalePageListChanged()
            }

            else -> {
                // nothing
            }
        }
    } catch (e: Throwable) {
        if (showError) ApiErrorHandler.handleError(e)
    } finally {
        // hideLoading runs in a finally block, so it also runs when an exception is thrown.
        view.hideLoading()
    }
}
