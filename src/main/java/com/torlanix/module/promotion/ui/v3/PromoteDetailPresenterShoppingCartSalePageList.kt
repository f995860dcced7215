/*
 * Loads the sale pages matched to the presenter's promotion and passes them to
 * getShoppingCartSalePage. On code API0001 it either shows the empty view or reprices each page
 * under the promotion and rescales related item quantities. Thrown errors reach ApiErrorHandler
 * only when showRepositoryError is set, and the loading and refresh indicators are cleared on
 * every exit.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import java.math.BigDecimal

suspend fun PromoteDetailPresenter.loadShoppingCartSalePageList(
    showRepositoryError: Boolean,
) {
    try {
        val resp = repo.getMatchedCartSalePageList(promotionId)
        // Any other return code does nothing beyond clearing the indicators in finally.
        when (ReturnCodeType.from(resp.returnCode)) {
            ReturnCodeType.API0001 -> {
                // A null payload returns early, and finally still runs.
                val data = resp.data ?: return
                if (data.isEmpty()) {
                    view.showEmptyView()
                } else {
                    val withoutGiftQty = data
                        .filter { it.relatedItemGroupEntity.isNullOrEmpty() }
                        .map { it.saleProductSKUId.toInt() }

                    // Models are built from the raw data, before prices are recomputed below.
                    val models = toShoppingCartSalePageBundleModel(data)

                    // Calculate discount price
                    // 推算折扣後的活動適用價格
                    val salePages = PricePromotionMapper().run {
                        // Each related item's qty is divided by its page's qty: for example, 6 on
                        // a page of qty 3 becomes 2. A null qty becomes 0.
                        data.map { salePage ->
                            salePage.copy(
                                price = mapDiscountPrice(
                                    OriginalPrice(salePage.price, BigDecimal.ZERO),
                                    tagIds,
                                    salePage.promotionPriceList?.map { PricePromotion.from(it) }
                                        ?: emptyList(),
                                    System.currentTimeMillis(),
                                    false
                                ).price,
                                relatedItemGroupEntity = salePage.relatedItemGroupEntity?.map { relatedItemGroup ->
                                    relatedItemGroup.copy(
                                        relatedItems = relatedItemGroup.relatedItems?.map { relatedItem ->
                                            relatedItem.copy(
                                                qty = relatedItem.qty?.div(salePage.qty) ?: 0
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    }

                    // The SKU ids, models and repriced pages all come from the same response.
                    getShoppingCartSalePage(withoutGiftQty, models, ArrayList(salePages))
                }
            }
            else -> {
            }
        }
    } catch (e: Throwable) {
        // When the flag is false, the error is dropped silently.
        if (showRepositoryError) {
            ApiErrorHandler.handleError(e)
        }
    } finally {
        view.hideLoading()
        view.stopRefreshing()
    }
}
