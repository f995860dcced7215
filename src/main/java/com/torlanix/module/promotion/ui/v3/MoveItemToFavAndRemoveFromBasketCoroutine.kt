/*
 * Moves an item to favorites through the presenter's repository and uses the collector to update
 * the basket view once the flow emits. Failures from the request, the flow or the view calls are
 * caught, and the loading indicator is hidden at the end.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity

class MoveItemToFavAndRemoveFromBasketCoroutine(
    private val showErrorDialog: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val itemId: Long,
    private val skuId: Long,
    private val relatedGroups: List<RelatedItemGroupEntity>,
    private val quantity: Int,
) {

    suspend operator fun invoke() {
        try {
            // collect suspends until the flow completes, so hideLoading runs only after every
            // emission has been handled.
            presenter.repoOf.moveItemToFavorite(itemId).collect(
                collector = MoveItemToFavAndRemoveFromBasketCollector(
                    presenter = presenter,
                    itemId = itemId,
                    skuId = skuId,
                    relatedGroups = relatedGroups,
                    quantity = quantity,
                ),
            )
        } catch (exception: Throwable) {
            // When the flag is false, the error is swallowed with no feedback to the user.
            if (showErrorDialog) {
                ApiErrorHandler.handleError(exception)
            }
        } finally {
            // Runs after success and after any caught error.
            presenter.viewOf.hideLoading()
        }
    }
}
