/*
 * Fetches the next page of up to 100 sale pages for the presenter's current tagId2 in one
 * promotion category and appends them to the adapter list. It reads the start index from
 * adapterListManager and calls the repository. It then saves the next-result token, updates the
 * total count and advances the start index by 100. Each result is wrapped with a rank position, or
 * -1 once the rank limit is reached. After that the basket items are re-marked and the list is
 * refreshed; an empty response marks the tag's list as on its last page.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper

import java.util.ArrayList

/**
 * Loads the next sale pages of a promotion category and appends them to the list.
 * */
class PromoteCategorySalePageCoroutine(
    private val showError: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val categoryId: Int,
    private val rankingLimit: Int
) {
    suspend operator fun invoke() {
        try {
            val presenter = presenter
            // Both calls use the same start index and page size. When hasNextPage is true, tagId2
            // goes in the last argument with null before it; otherwise the two are swapped.
            val wrapper =
                if (presenter.hasNextPage) {
                    presenter.repo.getPromotionSalePageList(
                        presenter.promotionId,
                        categoryId,
                        presenter.adapterListManager.getStartIndex(presenter.tagId2),
                        100,
                        null,
                        presenter.tagId2
                    )
                } else {
                    presenter.repo.getPromotionSalePageList(
                        presenter.promotionId,
                        categoryId,
                        presenter.adapterListManager.getStartIndex(presenter.tagId2),
                        100,
                        presenter.tagId2,
                        null
                    )
                }
            // The token is stored per tagId2 only when paging is on and the response carries a
            // non-null token.
            if (presenter.hasNextPage) {
                wrapper.data.nextResultToken?.let {
                    presenter.nextResultTokens[presenter.tagId2] = it
                }
            }
            presenter.apply {
                updateCorrectCountOf(wrapper.data.totalCount)
                // Advances by a fixed 100 whatever number of items came back.
                adapterListManager.increaseStartIndex(tagId2, 100)
            }

            val list = ArrayList<PromotionSalePageWrapper>()
            val salePageList: List<SalePage> = wrapper.data.salePageList

            // On an empty page the last-page flag is set, and addSalePages below still runs with
            // an empty list.
            if (salePageList.isEmpty()) {
                presenter.adapterListManager.setLastPage(presenter.tagId2)
            } else {
                for (salePage in salePageList) {
                    // Position is the number of items already stored plus those wrapped so far in
                    // this batch. For example, with 8 stored and rankingLimit 10, the first two
                    // new items get 8 and 9 and the third gets -1.
                    val position =
                        presenter.adapterListManager.getSalePages(presenter.tagId2).size + list.size
                    if (position < rankingLimit) {
                        list.add(
                            PromotionSalePageWrapper(
                                salePage,
                                presenter.isShopTargetOf,
                                position,
                                presenter.getGroupColorCodeOf(presenter.tagId2),
                                presenter.toDiscountPriceOf(salePage)
                            )
                        )
                    } else {
                        list.add(
                            PromotionSalePageWrapper(
                                salePage,
                                presenter.isShopTargetOf,
                                -1,
                                presenter.getGroupColorCodeOf(presenter.tagId2),
                                presenter.toDiscountPriceOf(salePage)
                            )
                        )
                    }
                }
            }
            presenter.adapterListManager.addSalePages(presenter.tagId2, list)
            presenter.markBasketItemsOf(presenter.view.getBasketItems())

            presenter.view.refreshSalePageList()
            presenter.view.hideProgress()
        } catch (t: Throwable) {
            // Progress is hidden here and at the end of the try, since there is no finally block.
            presenter.view.hideProgress()
            if (showError) {
                ApiErrorHandler.handleError(t)
            }
        }
    }
}
