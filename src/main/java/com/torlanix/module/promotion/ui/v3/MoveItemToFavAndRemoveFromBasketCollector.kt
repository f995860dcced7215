/*
 * Turns each value emitted by the repository's move-to-favorite flow into two view updates on the
 * presenter: the item is removed from the basket, then the moved-to-favorite notice is shown.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import kotlinx.coroutines.flow.FlowCollector

internal class MoveItemToFavAndRemoveFromBasketCollector(
    private val presenter: PromoteDetailPresenter,
    private val itemId: Long,
    private val skuId: Long,
    private val relatedGroups: List<RelatedItemGroupEntity>,
    private val quantity: Int,
) : FlowCollector<String> {

    /**
     * Every emission runs both view calls, so a flow that emits twice removes the item twice.
     */
    override suspend fun emit(value: String) = onMoveCompleted(value)

    // The emitted value is not used; only the completion matters.
    private suspend fun onMoveCompleted(result: String) {
        presenter.viewOf.removeItemFromBasket(
            itemId = itemId,
            skuId = skuId,
            relatedGroups = relatedGroups,
            quantity = quantity,
        )
        // Runs only after the removal call returns.
        presenter.viewOf.showItemMovedToFavorite(itemId)
    }
}
