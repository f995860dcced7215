/*
 * Runs the add-to-cart flow for one promotion sale page. It first fetches promotion info into the
 * presenter, then stops early if the member-restriction match, the sold-out check or the
 * restricted-product check says so. Otherwise it fetches the sale page detail and sends the item
 * to bundle display, SKU selection, direct cart add or a status error on the presenter's view. Any
 * throwable is reported only when showError is true, and progress is hidden on every exit.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.enumator.SalePageStatus
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.ui.addshoppingcart.RestrictedPurchasesByMemberMatchStatus
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoProcessor

class AddProductCoroutine(
    private val showError: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val wrapper: PromotionSalePageWrapper,
    private val itemWrapper: PromotionSalePageWrapper,
    private val position: Int,
) {
    suspend operator fun invoke() {
        try {
            val additionalInfo =
                presenter.repo.getSalePagePromotionInfo(wrapper.salePage.salePageId.toString())
            // Stored on the presenter because the match below reads it back through
            // it.additionalInfo, so this assignment must come first.
            presenter.additionalInfo = additionalInfo

            // 購買條件
            presenter.let {
                // Matched and NoPromotion fall through to the next checks. NoMatched and
                // ShouldLogin show a prompt and return, but the finally block still hides
                // progress.
                when (val status = SalePagePromotionInfoProcessor.matchRestrictedPurchasesByMember(
                    it.additionalInfo?.promotionInfoList ?: emptyList(),
                    it.tagIds
                )) {
                    is RestrictedPurchasesByMemberMatchStatus.Matched,
                    RestrictedPurchasesByMemberMatchStatus.NoPromotion -> {
                    }

                    is RestrictedPurchasesByMemberMatchStatus.NoMatched -> {
                        it.view.showRestrictedPurchaseNotMatched(status.reason)
                        return
                    }

                    RestrictedPurchasesByMemberMatchStatus.ShouldLogin -> {
                        it.view.showLoginForRestrictedPurchase(wrapper.salePage.salePageId.toInt())
                        return
                    }
                }
            }

            // A sold-out item stops here silently unless its sold-out action equals the
            // back-in-stock alert value (case-insensitive). In that case the flow continues so the
            // SoldOut branch below can offer the alert.
            if (itemWrapper.salePage.isSoldOut &&
                !itemWrapper.salePage.soldOutActionType.equals(
                    SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                    ignoreCase = true
                )
            ) {
                return
            }

            if (itemWrapper.salePage.isRestricted &&
                !presenter.repo.isRestrictedProductEnabled
            ) {
                // This still refers to the constructor's wrapper, because the local declared below
                // is not yet in scope.
                presenter.view.showRestrictedProductDialog(wrapper, position)
                return
            }

            val trackingInfo = presenter.tagId2
            // Shadows the constructor parameter, so from here on wrapper is the fetched
            // SalePageWrapper and not the PromotionSalePageWrapper.
            val wrapper: SalePageWrapper = presenter.repo.getSalePageV2Info(itemWrapper)
            // Only the return code "API0001" proceeds; any other code shows the generic sale-page
            // info error.
            when (wrapper.salePageV2InfoReturnCode) {
                "API0001" -> {
                    // valueOf throws on a status string with no matching enum constant. The catch
                    // below handles it and reports it only when showError is set.
                    when (SalePageStatus.valueOf(wrapper.statusDef)) {
                        SalePageStatus.Normal -> {
                            // A bundle takes precedence over SKU handling. SKU selection opens
                            // when the page has SKUs or the config forces it; only otherwise is
                            // the item added straight to the cart.
                            if (wrapper.isSalePageBundle) {
                                // add bundle sale page
                                presenter.view.showSalePageBundle(position, wrapper, trackingInfo)
                            } else if (wrapper.hasSKU() || NyConfigV2.isSkuSelectionAlwaysShown()) {
                                presenter.view.showSkuSelection(
                                    position,
                                    wrapper,
                                    trackingInfo
                                )
                            } else {
                                // 無 sku 的商品
                                presenter.view.addToShoppingCart(
                                    wrapper,
                                    itemWrapper,
                                    position,
                                    trackingInfo
                                )
                            }
                        }
                        // A sold-out page that allows a back-in-stock alert reuses the SKU
                        // selection screen; any other sold-out page shows the status error.
                        SalePageStatus.SoldOut ->
                            // 庫存不足
                            if (presenter.isBackInStockAlertableOf(wrapper)) {
                                presenter.view.showSkuSelection(
                                    position,
                                    wrapper,
                                    trackingInfo
                                )
                            } else {
                                presenter.view.showSalePageStatusError(
                                    SalePageStatus.valueOf(wrapper.statusDef)
                                )
                            }

                        SalePageStatus.NoStart,
                        SalePageStatus.UnListing,
                        SalePageStatus.IsClosed,
                        SalePageStatus.UnableToBuy ->
                            presenter.view.showSalePageStatusError(
                                SalePageStatus.valueOf(wrapper.statusDef)
                            )
                    }
                }

                else ->
                    presenter.view.showSalePageInfoError()
            }
        } catch (t: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(t)
            }
        } finally {
            // Runs after the early returns too, so every path ends with progress hidden.
            presenter.view.hideProgress()
        }
    }
}
