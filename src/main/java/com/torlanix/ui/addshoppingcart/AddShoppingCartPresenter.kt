/*
 * Drives the add-to-cart flow for a sale page. addToCart does one of three things: it hands the
 * click to an installed listener, fetches the page through the repo when the mode carries an id,
 * or validates the page data already stored on the repo. validateAndAddToCart first classifies
 * member-restricted promotions through SalePagePromotionInfoProcessor. dispatchAddToCart then
 * branches on the page status and flags to show a message, open a confirm or detail view, or call
 * repo.addToCart. The id, hidden code, kind and sku id come through the setters before addToCart,
 * and getSalePageIdOrCode reads them to build the fetch key; every outcome is reported through the
 * view.
 */
package com.torlanix.ui.addshoppingcart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.enumator.SalePageStatus
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.ProductBottomButton

/**
 * 商品加入購物車 mvp : presenter
 */
class AddShoppingCartPresenter(
    private var mode: AddShoppingCartMode,
    private val view: AddShoppingCartContract.View,
    private val repo: AddShoppingCartRepo
) : AddShoppingCartContract.Presenter {

    /**
     * Stays 0 until setSalePageId runs; getSalePageIdOrCode sends it as a string unless the kind
     * parses to Hidden.
     */
    private var salePageId: Int = 0
    private var hiddenCode: String? = null
    /**
     * Raw kind string, parsed with SalePageKindDef.from only when non-null; null means salePageId
     * is used directly.
     */
    private var salePageKindDef: String? = null
    /**
     * Null unless setSkuId is called; a non-null value makes the Normal branch of
     * dispatchAddToCart add straight to the cart, and it is passed on to repo.addToCart.
     */
    private var skuId: Int? = null

    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * When set, addToCart delegates to this listener and skips loading and validation.
     */
    private var clickListener: ProductBottomButton.AddToCartButtonClickListener? = null

    override fun addToCart() {
        // The early return means an installed listener replaces the built-in flow rather than
        // running alongside it.
        clickListener?.let {
            it.onClick(mode.isSkuSelectable)
            return
        }
        // With an id, the page is fetched fresh; otherwise the wrapper and data already stored on
        // the repo are validated, with repo.selectedSpecs passed in the member-collection-ids
        // slot.
        if (mode.hasId()) {
            val id = getSalePageIdOrCode()
            loadSalePage(id)
        } else {
            validateAndAddToCart(
                repo.salePageWrapper,
                repo.regularOrder,
                repo.selectedSpecs,
                repo.listingAdditionalInfo,
                repo.isPreOrder,
                repo.isGift
            )
        }
    }

    fun addSalePageToCart(salePage: SalePageWrapper) {
        // onAddToCartResult always follows the other callbacks, so the activity is finished there,
        // once the outcome has been reported through the view.
        repo.addToCart(salePage, object : AddShoppingCartRepo.AddToCartCallback {
            override fun onAddToCartResult(result: ReturnCode) {
                view.showApiError(result)
                view.finishActivity()
            }

            override fun onSkuRequired(salePage: SalePageWrapper) {
                view.showStockLimit(R.string.add_cart_success)
                ShoppingCartCountHelper.updateShoppingCartItemCount(null)
                view.showSalePage(salePage, mode)
                // The third analytics label depends on mode: isSkuSelectable true picks the
                // immediately label and false the plain add-to-cart label; the same flag decides
                // below whether showSoldOut runs.
                val moduleBaseCartSKUState = if (mode.isSkuSelectable) {
                    com.torlanix.module.base.R.string.ga_addshoppingcart_immediately_label
                } else {
                    com.torlanix.module.base.R.string.ga_addshoppingcart_label
                }
                view.showSkuSelectionError(
                    com.torlanix.module.base.R.string.ga_category_shoppingcart,
                    com.torlanix.module.base.R.string.ga_addshoppingcart_nosku_action,
                    moduleBaseCartSKUState
                )
                if (mode.isSkuSelectable) {
                    view.showSoldOut()
                }
            }

            override fun onAddToCartError(message: String) {
                view.showErrorMessage(message)
            }
        }, skuId)
    }

    override fun refreshWhenNotResumed() {
        // A null owner or lifecycle makes this comparison false, so the repo is also disposed when
        // no owner was set.
        val isResumed = lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
        if (!isResumed) {
            repo.dispose()
        }
    }

    /**
     * Returns the key for fetchSalePage: null when the mode has no id, hiddenCode when the kind
     * parses to Hidden, and otherwise salePageId as a string. Example: salePageId 42 with a null
     * kind gives "42"; the same id with a Hidden kind gives hiddenCode, which may itself be null.
     */
    fun getSalePageIdOrCode(): String? {
        val sale_page_id_or_code: String?
        if (mode.hasId()) {
            sale_page_id_or_code = if (salePageKindDef == null) {
                salePageId.toString()
            } else {
                // The local shadows the field, which was checked non-null on the branch just
                // above.
                val salePageKindDef = SalePageKindDef.from(salePageKindDef!!)
                if (salePageKindDef == SalePageKindDef.Hidden) {
                    hiddenCode
                } else {
                    salePageId.toString()
                }
            }
        } else {
            sale_page_id_or_code = null
        }
        return sale_page_id_or_code
    }

    fun getSalePageId(): Int {
        return this.salePageId
    }

    /**
     * Uses the shop from NyConfigV2.shopId. An empty result shows the error message, and a loaded
     * one goes through proceedAddToCart back into validateAndAddToCart with the repo's isPreOrder
     * and isGift flags.
     */
    fun loadSalePage(salePageId: String?) {
        repo.fetchSalePage(
            NyConfigV2.shopId(),
            salePageId,
            object : AddShoppingCartRepo.SalePageApiCallback {
                override fun onSalePageEmpty() {
                    view.showStockLimit(R.string.salepage_error_message)
                }

                // A null wrapper is passed on unchanged; validateAndAddToCart then returns without
                // any view call.
                override fun onSalePageLoaded(
                    wrapper: SalePageWrapper?,
                    regularOrder: SalePageRegularOrder?,
                    memberCollectionIds: List<String>,
                    additionalInfo: SalePageListingAdditionalInfo
                ) {
                    proceedAddToCart(
                        this@AddShoppingCartPresenter,
                        wrapper,
                        regularOrder,
                        memberCollectionIds,
                        additionalInfo,
                        repo.isPreOrder,
                        repo.isGift
                    )
                }
            }
        )
    }

    /**
     * Does nothing when salePage is null. NoPromotion and Matched go on to the restricted-purchase
     * check and then dispatchAddToCart. NoMatched hands the filtered promotion list to the view,
     * and ShouldLogin calls showProgress.
     */
    fun validateAndAddToCart(
        salePage: SalePageWrapper?,
        regularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        additionalInfo: SalePageListingAdditionalInfo,
        isEnablePromotionPrice: Boolean,
        shouldCheckSharedToBuy: Boolean
    ) {
        salePage?.let {
            val memberRestrictedResult =
                SalePagePromotionInfoProcessor.matchRestrictedPurchasesByMemberPromotion(
                    additionalPromotionInfo = additionalInfo.promotionInfoList,
                    memberCollectionIds = memberCollectionIds
                )

            when (memberRestrictedResult) {
                RestrictedPurchasesByMemberMatchStatus.NoPromotion,
                is RestrictedPurchasesByMemberMatchStatus.Matched ->
                    if (it.isRestrictedPurchase()) {
                        // A restricted page without a true adult state only hides the progress;
                        // nothing is added and no other view call follows.
                        view.hideProgress()
                    } else {
                        dispatchAddToCart(
                            salePage = it,
                            presenter = this,
                            regularOrder = regularOrder,
                            isEnablePromotionPrice = isEnablePromotionPrice,
                            memberCollectionIds = memberCollectionIds,
                            additionalInfo = additionalInfo,
                            shouldCheckSharedToBuy = shouldCheckSharedToBuy,
                        )
                    }
                is RestrictedPurchasesByMemberMatchStatus.NoMatched -> {
                    view.showPromotionInfo(memberRestrictedResult.memberRestrictedPromotionList)
                }
                // Login is required before member restrictions can be checked: the view's
                // showProgress drops its progress and asks the user to log in (DCSkuLauncher).
                RestrictedPurchasesByMemberMatchStatus.ShouldLogin -> {
                    view.showProgress()
                }
            }
        }
    }

    /*
     * Private method
     */
    private fun SalePageWrapper.isRestrictedPurchase(): Boolean {
        // True when the page is flagged restricted and the adult-state value is anything but true,
        // which includes a null value.
        return this.isRestricted && RestrictedProduct.adultStateLiveData.value != true
    }

    /*
     * Accessor
     */
    fun setClickListener(clickListener: ProductBottomButton.AddToCartButtonClickListener?) {
        this.clickListener = clickListener
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun setMode(mode: AddShoppingCartMode) {
        this.mode = mode
    }

    override fun setHiddenCode(hiddenCode: String?) {
        this.hiddenCode = hiddenCode
    }

    override fun setSalePageId(salePageId: Int) {
        this.salePageId = salePageId
    }

    override fun setSalePageKindDef(salePageKindDef: String?) {
        this.salePageKindDef = salePageKindDef
    }

    override fun setRegularOrder(regularOrder: SalePageRegularOrder?) {
        // The regular order and the wrapper are stored on the repo, where the no-id path of
        // addToCart reads them back.
        repo.regularOrder = regularOrder
    }

    override fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        repo.salePageWrapper = salePageWrapper
    }

    fun setSkuId(skuId: Int) {
        this.skuId = skuId
    }

    /*
     * Companion Object
     */
    companion object {
        /**
         * Maps isPreOrder to isEnablePromotionPrice and isGift to shouldCheckSharedToBuy when
         * calling back into validateAndAddToCart.
         */
        private fun proceedAddToCart(
            presenter: AddShoppingCartPresenter,
            salePage: SalePageWrapper?,
            regularOrder: SalePageRegularOrder?,
            memberCollectionIds: List<String>,
            listingAdditionalInfo: SalePageListingAdditionalInfo,
            isPreOrder: Boolean,
            isGift: Boolean
        ) {
            presenter.validateAndAddToCart(
                salePage = salePage,
                regularOrder = regularOrder,
                memberCollectionIds = memberCollectionIds,
                additionalInfo = listingAdditionalInfo,
                isEnablePromotionPrice = isPreOrder,
                shouldCheckSharedToBuy = isGift
            )
        }

        /**
         * @param isEnablePromotionPrice 為 false 時不帶入會員分群 id
         * @param shouldCheckSharedToBuy 要不要判斷是否為 分享轉購買
         */
        private fun dispatchAddToCart(
            salePage: SalePageWrapper,
            presenter: AddShoppingCartPresenter,
            regularOrder: SalePageRegularOrder?,
            isEnablePromotionPrice: Boolean,
            memberCollectionIds: List<String>,
            additionalInfo: SalePageListingAdditionalInfo,
            shouldCheckSharedToBuy: Boolean,
        ) {
            // Converts the raw statusDef string with EnumUtils.fromString; any result not listed
            // below falls to else and produces no view call.
            when (EnumUtils.fromString(salePage.statusDef, SalePageStatus.values())) {
                SalePageStatus.Normal -> {
                    // True when the page has no SKU; only the direct-add branch below reads it.
                    val hasEditSpecErrorLabel = !salePage.hasSKU()
                    val isPointsPayProduct = salePage.isPointsPayProduct
                    // Runs for every Normal page before a branch is chosen, so share-to-buy and
                    // bundle pages also get this call.
                    presenter.view.showAddToCartSuccess(presenter.mode, salePage.salePageId)
                    // Branches are tried in order: share-to-buy (only when
                    // shouldCheckSharedToBuy), bundle, a preset skuId, a SKU-less non-points page
                    // with the always-shown config off, and otherwise the detail view. Example: a
                    // bundle page with skuId set still takes the bundle branch, because bundle is
                    // tested first.
                    when {
                        salePage.isShareToBuy && shouldCheckSharedToBuy -> {
                            presenter.view.showStockLimit(R.string.share_to_buy_dialog_title)
                        }

                        salePage.isSalePageBundle -> {
                            val data = salePage.salePageId.toString()
                            val hiddenCode = salePage.hiddenCode
                            // Bundles are not added here; the id and hidden code go to a confirm
                            // dialog with the current mode.
                            addBundleToCart(presenter, data, hiddenCode)
                        }

                        presenter.skuId != null -> {
                            presenter.addSalePageToCart(salePage)
                        }

                        // 無sku且非點數商城商品，直接加入購物車
                        hasEditSpecErrorLabel && !isPointsPayProduct && !NyConfigV2.isAddToCartViewAlwaysShown() -> {
                            presenter.addSalePageToCart(salePage)
                        }

                        else -> {
                            openAddToCartView(presenter, salePage, regularOrder, isEnablePromotionPrice, memberCollectionIds, additionalInfo)
                        }
                    }
                }

                SalePageStatus.IsClosed,
                SalePageStatus.UnListing -> {
                    presenter.view.showStockLimit(R.string.salepage_not_available)
                }

                SalePageStatus.NoStart -> {
                    presenter.view.showStockLimit(R.string.salepage_not_start)
                }

                SalePageStatus.SoldOut -> {
                    // Matches the back-in-stock action ignoring case, and opens the detail view
                    // only if the config always shows it or the page has a SKU; otherwise the
                    // sold-out label is shown. Unlike Normal, showAddToCartSuccess runs after the
                    // view opens.
                    if (salePage.soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true) &&
                        (
                            NyConfigV2.isAddToCartViewAlwaysShown() ||
                                salePage.hasSKU()
                            )
                    ) {
                        openAddToCartView(
                            presenter,
                            salePage,
                            regularOrder,
                            isEnablePromotionPrice,
                            memberCollectionIds,
                            additionalInfo
                        )
                        presenter.view.showAddToCartSuccess(presenter.mode, salePage.salePageId)
                    } else {
                        presenter.view.showStockLimit(R.string.btn_label_soldout)
                    }
                }
                else -> Unit
            }
        }

        private fun addBundleToCart(presenter: AddShoppingCartPresenter, data: String, salePageHiddenCode: String) {
            presenter.view.showConfirmDialog(data, salePageHiddenCode, presenter.mode)
        }

        private fun openAddToCartView(
            presenter: AddShoppingCartPresenter,
            wrapper: SalePageWrapper,
            regularOrder: SalePageRegularOrder?,
            isEnablePromotionPrice: Boolean,
            memberCollectionIds: List<String>,
            listingAdditionalInfo: SalePageListingAdditionalInfo
        ) {
            // Only the spec chart data from the additional info reaches the view; its promotion
            // list was used earlier by validateAndAddToCart.
            presenter.view.showSalePageDetails(
                wrapper,
                presenter.mode,
                regularOrder,
                if (!isEnablePromotionPrice) {
                    emptyList()
                } else {
                    memberCollectionIds
                },
                listingAdditionalInfo.specChartData
            )
        }
    }
}
