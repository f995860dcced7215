/*
 * Drives the shopping cart check page. It turns view events (quantity changes, delivery periods,
 * shipping area, loyalty points, coupon claims) into changes on the shared data manager, then
 * refetches the cart through the API delegate, either by calculating (validateCart) or by loading
 * (fetchShoppingCartSaleList). Each cart response waits for a promotion fetch before it reaches
 * handleReturnCode. handleReturnCode stores the cart in the repo and either shows a dialog or
 * rebuilds the page with updateCartView. The repo holds the last cart and the row wrapper list,
 * the data manager's refresh status decides what release does, and shouldDismissDialog carries a
 * shipping-area choice over to the next rebuild.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.RetailStore
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.retrofit.NySubscriber
import com.torlanix.base.retrofit.createSilentSubscriber
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ShoppingCartErrorCodeUtil
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checksalepage.data.ButtonActionType
import com.torlanix.module.shoppingcart.ui.checksalepage.data.NextStepAlertWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.data.ShoppingCartCheckSalePageChecker
import com.torlanix.module.shoppingcart.ui.checksalepage.data.ShoppingCartDataWrapperV2
import com.torlanix.module.shoppingcart.ui.checksalepage.data.hasOverseaNoIntersectionSalePage
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingAreaListViewDataWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapperParser
import com.torlanix.shoppingcart.ShippingProfileDef
import java.math.BigDecimal
import java.util.UUID
import org.jetbrains.annotations.TestOnly

/**
 * The API delegate is nullable. When it is null, no cart request is sent and promotion or coupon
 * subscriptions are not added to any disposable helper, but local data manager updates still
 * happen.
 */
class ShoppingCartCheckSalePagePresenter(
    private val view: ShoppingCartCheckSalePageContract.View,
    private val shoppingCartDataManager: IShoppingCartDataManager,
    private val shoppingCartApiDelegate: IAbsShoppingCart?,
    private var repo: ShoppingCartCheckSalePageRepo = ShoppingCartCheckSalePageRepo()
) : ShoppingCartCheckSalePageContract.Presenter {

    /**
     * Recalculates the cart from the data manager's current selections. On success it chains a
     * promotion fetch, and only then handles the return code. On failure the host and message are
     * mapped to a display message.
     */
    override fun validateCart() {
        shoppingCartDataManager.reload()
        shoppingCartApiDelegate?.calculateShoppingCart(
            { response ->
                val subscriber = repo.fetchPromotion(response.shoppingCartData)
                    .subscribeWith(createSilentSubscriber {
                        // Runs only after the promotion fetch emits. A failed promotion call
                        // emits an empty response (the repo's fetchPromotion), so the return code
                        // is still handled and the cart tracked.
                        handleReturnCode(ReturnCodeType.from(response.returnCode), response)
                        // Each calculation gets a fresh random UUID, so every cart view is tracked
                        // under its own id.
                        AnalyticsManager.getInstance().trackCartView(response, UUID.randomUUID().toString())
                    })
                // The subscription is registered with the delegate's disposable helper so it can
                // be disposed along with the delegate's other requests.
                shoppingCartApiDelegate?.getCompositeDisposableHelper()?.add(subscriber)
            },
            { host, message, e ->
                val errorMessage = ShoppingCartErrorCodeUtil.getErrorMessage(host, message)
                // When getErrorMessage returns null, neither showErrorCode nor showLoadError runs
                // and the failure is not shown.
                errorMessage?.let {
                    view.showErrorCode(it)
                    view.showLoadError(e, it)
                }
            }
        )
    }

    /**
     * A null bundle, or a missing or false flag, resets the cart. Only a stored true flag marks
     * the cart as already loaded.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle?.getBoolean("com.torlanix.shoppingcartv4.nospace", false) == true) {
            view.onCartLoaded()
            // The flag is cleared after it is read, so restoring from the same bundle again resets
            // the cart instead.
            bundle?.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
        } else {
            view.resetCart()
        }
    }

    /**
     * Reads the data manager's cart, not the repo's cached copy. The two can differ until
     * handleReturnCode or release stores a cart in the repo.
     */
    override fun getShoppingCartV4(): ShoppingCartV4? = shoppingCartDataManager.shoppingCart

    override fun loadShoppingCart() {
        // The cart fetched is the one the page edits: a GetShoppingCart still pending (an add from
        // a SKU sheet) is spent as release spends it, so a choice made on the page (a regular
        // order's period) is replayed from the cart rather than lost to a new fetch.
        shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson)
        // Passing true also hides the shipping footer before the load starts.
        fetchShoppingCartSaleList(true)
    }

    /**
     * The data manager is updated before the reload so the request sees the change. For example,
     * view type 3 calls setSelectedSalePage and then validateCart, while 27 calls addSalePage and
     * then loads the list instead of calculating.
     */
    override fun onSalePageChanged(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int) {
        updateWrapperForViewType(viewType, wrapper)
        handleViewType(viewType)
    }

    private fun updateWrapperForViewType(viewType: Int, salePage: BaseShoppingCartSalePageWrapper) {
        // view type 3 updates an existing sale page, the listed ones drop it
        when (viewType) {
            // These view types are the lines that can't be checked out (sold out, unmapped, under
            // the buy-extra threshold, short of points, no checkout period, oversea unmapped):
            // addSalePage takes the line out of its list. 3 replaces an existing one. Every other
            // type changes nothing in the data manager but still triggers a reload.
            4, 7, 17, 25, 27, 28 -> {
                shoppingCartDataManager.addSalePage(salePage)
            }

            3 -> {
                shoppingCartDataManager.setSelectedSalePage(salePage)
            }
            else -> Unit
        }
    }

    /**
     * Only view type 27 reloads through the load path (with the default progress flag). Every
     * other type recalculates through validateCart.
     */
    private fun handleViewType(viewType: Int) {
        when (viewType) {
            27 -> {
                fetchShoppingCartSaleList()
            }
            else -> validateCart()
        }
    }

    @VisibleForTesting
    internal fun appendShopIdToUrl(url: String): String {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("shopId", NyConfigV2.getShopId().toString())
            .build()
            .toString()
    }

    @VisibleForTesting
    internal fun updateUnreachPurchaseAmount(shoppingCart: ShoppingCartV4?) {
        // The amount is shown only when the checker accepts the sale page count. A missing amount
        // is shown as zero.
        if (ShoppingCartCheckSalePageChecker.hasValidSalePageCount(shoppingCart)) {
            val unReachPurchaseExtraAmount =
                shoppingCart?.shoppingCartData?.unReachPurchaseExtraAmount ?: BigDecimal.ZERO
            view.showUnreachPurchaseAmount(unReachPurchaseExtraAmount)
        }
    }

    @VisibleForTesting
    internal fun checkAmountLimits(shoppingCart: ShoppingCartV4) {
        // The over-limit check wins over the under-limit check, so at most one limit message is
        // shown. The cart view is refreshed only when neither limit applies.
        when {
            ShoppingCartCheckSalePageChecker.isTotalPriceOverLimit(shoppingCart) -> {
                val checkoutType = shoppingCart.shoppingCartData.checkoutType
                view.showPriceLimit(
                    when (checkoutType.isTotalPriceOverPayTypeLimit) {
                        true -> checkoutType.maxOverLimitPayTypePrice
                        else -> checkoutType.shippingMaxPriceLimit
                    }
                )
            }

            ShoppingCartCheckSalePageChecker.isTotalPriceUnderLowerLimit(shoppingCart) -> {
                val checkoutType = shoppingCart.shoppingCartData.checkoutType
                view.showMinimumAmount(checkoutType.minUnderLimitPayTypePrice)
            }

            else -> view.refreshCartView()
        }
    }

    @VisibleForTesting
    internal fun dismissPendingDialog() {
        // One-shot: the flag is cleared whether or not the dialog is dismissed, so only the first
        // rebuild after a shipping-area choice can dismiss it.
        if (shouldDismissDialog) {
            shouldDismissDialog = false
            if (repo.getShoppingCart().hasOverseaNoIntersectionSalePage()) {
                view.dismissDialog()
            }
        }
    }

    /**
     * Set to true only by selectShippingArea and consumed by dismissPendingDialog.
     */
    private var shouldDismissDialog = false

    @VisibleForTesting
    internal fun handleReturnCode(
        returnCodeType: ReturnCodeType?,
        shoppingCart: ShoppingCartV4?
    ) {
        // The cart is cached before branching, even for a null code or a null cart, so refresh,
        // checkout and the button actions read this response.
        repo.setShoppingCart(shoppingCart)
        // A null message becomes an empty string, so the dialogs below still open with no text.
        val message = shoppingCart?.message.orEmpty()
        when (returnCodeType) {
            // Shows the checkout button and hides the sold-out dialog before the message. The item
            // list is not rebuilt.
            ReturnCodeType.API5002 -> {
                view.showCheckoutButton()
                view.hideSoldOutDialog()
                view.showConfirmMessageDialogue(message)
            }

            // Confirming this dialog only hides the progress bar; no request follows.
            ReturnCodeType.API5003 -> view.showConfirmMessageDialogue(message) { _, _ -> view.hideProgressBar() }

            // The first choice reloads the cart list, and the second only hides the progress bar.
            ReturnCodeType.API5009 -> view.showTwoChoiceDialog(
                message,
                { _, _ -> fetchShoppingCartSaleList() },
                { _, _ -> view.hideProgressBar() }
            )

            // The promo code is cleared only when the view has a context. The reload waits until
            // the user confirms the message.
            ReturnCodeType.API5020 -> {
                view.getContext()?.let { repo.clearPromoCode(it) }
                view.showConfirmMessageDialogue(message) { _, _ -> fetchShoppingCartSaleList() }
            }

            // Rebuilds the page from this cart first, then shows the message over it.
            ReturnCodeType.API5012 -> {
                updateCartView(shoppingCart)
                view.showConfirmMessageDialogue(message)
            }

            // Same two choices as API5009: reload the list, or just hide the progress bar.
            ReturnCodeType.API5019 -> {
                view.showTwoChoiceDialog(
                    message,
                    { _, _ -> fetchShoppingCartSaleList() },
                    { _, _ -> view.hideProgressBar() }
                )
            }

            // These codes show no dialog. They switch the current store to the cart's location,
            // passing nulls when the location is missing, and then rebuild the page.
            ReturnCodeType.API5001,
            ReturnCodeType.API5011,
            ReturnCodeType.API5015 -> {
                RetailStore.setCurrentStore(
                    shoppingCart?.shoppingCartData?.locationInfoEntity?.locationId,
                    shoppingCart?.shoppingCartData?.locationInfoEntity?.locationName
                )
                updateCartView(shoppingCart)
            }

            // Recalculates the cart straight away, with no message shown.
            ReturnCodeType.API5004 -> validateCart()
            // A null code, which release passes for a null cart, changes nothing beyond the cached
            // cart.
            null -> Unit
            else -> {
                // Any other code shows the message and the checkout button without rebuilding the
                // list.
                view.showCheckoutButton()
                view.showConfirmMessageDialogue(message)
            }
        }
    }

    /**
     * Returns the index of the last wrapper whose view type is among the given types, or -1 when
     * none matches. For example, view types [1, 4, 2, 4] with types (4) give 3.
     */
    override fun countItemsOfTypes(vararg types: Int): Int {
        val wrappers = repo.getShoppingCartWrappers()
        return wrappers.indices.lastOrNull { idx ->
            val viewType = wrappers[idx].viewType
            types.contains(viewType)
        } ?: -1
    }

    /**
     * The SKU id is widened to Long for the data manager. release then decides, from the refresh
     * status, whether to load, calculate or replay the cart.
     */
    override fun selectDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod) {
        shoppingCartDataManager.setPeriodPurchase(
            selectedDeliveryPeriod.saleProductSkuId.toLong(),
            selectedDeliveryPeriod.periodValue,
            selectedDeliveryPeriod.periodTypeDef
        )
        release()
    }

    /**
     * Stores the per-SKU delivery count limit, then lets release pick the next request the same
     * way as a period change.
     */
    override fun selectMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
        shoppingCartDataManager.setSkuPurchaseLimit(
            selectedMaxDeliveryCount.skuId,
            selectedMaxDeliveryCount.maxDeliverCount
        )
        release()
    }

    /**
     * Decreasing from 3 calls onQtyChanged(2) and passes the old 3 to restoreQty. At quantity 1
     * the new value would be 0, so the quantity is left alone and the view is told the row was
     * swiped, with position -1.
     */
    override fun removeSalePage(wrapper: BaseShoppingCartSalePageWrapper) {
        val oldQty = wrapper.qty
        val newQty = oldQty - 1
        if (newQty >= 1) {
            wrapper.onQtyChanged(newQty)
            view.restoreQty(wrapper, oldQty)
        } else {
            view.notifyItemSwiped(wrapper, wrapper.viewType, -1)
        }
    }

    /**
     * Hides the footer, drops the sale page from the data manager, then recalculates so the page
     * reflects the removal.
     */
    override fun removeSalePageById(salePageId: Int) {
        view.hideShippingFooter()
        shoppingCartDataManager.removeSalePageById(salePageId)
        validateCart()
    }

    /**
     * Unlike validateCart, this path does not reload the data manager or track a cart view. It
     * only waits for the promotion fetch and then handles the return code.
     */
    override fun fetchShoppingCartSaleList(shouldShowProgressBar: Boolean) {
        if (shouldShowProgressBar) view.hideShippingFooter()

        shoppingCartApiDelegate?.loadShoppingCart(
            { shoppingCart ->
                val subscriber = repo.fetchPromotion(shoppingCart.shoppingCartData)
                    .subscribeWith(createSilentSubscriber {
                        handleReturnCode(ReturnCodeType.from(shoppingCart.returnCode), shoppingCart)
                    })
                shoppingCartApiDelegate?.getCompositeDisposableHelper()?.add(subscriber)
            },
            { host, message, e ->
                val errorMessage = ShoppingCartErrorCodeUtil.getErrorMessage(host, message)
                errorMessage?.let {
                    view.showErrorCode(it)
                    view.showLoadError(e, it)
                }
            }
        )
    }

    /**
     * Rebuilds only when the refresh status is not FromJson and the cached cart has data.
     * Otherwise it does nothing.
     */
    override fun checkout() {
        val shoppingCart = repo.getShoppingCart()
        if (shoppingCartDataManager.refreshStatus != IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson &&
            shoppingCart?.shoppingCartData != null) {
            updateCartView(shoppingCart)
        }
    }

    @VisibleForTesting
    internal fun updateCartView(shoppingCart: ShoppingCartV4?) {
        // The old rows are cleared first so none from a previous cart remain. A null cart or null
        // data leaves the list empty and only resets the sold-out dialog and checkout button.
        clearShoppingCartWrappers()
        if (shoppingCart == null || shoppingCart.shoppingCartData == null) {
            view.hideSoldOutDialog()
            view.showCheckoutButton()
            return
        }

        // When every list is empty, only the sold-out dialog is hidden. Limits, buttons,
        // promotions, footers and showShoppingCart are all skipped.
        if (ShoppingCartCheckSalePageChecker.isAllListsEmpty(shoppingCart)) {
            view.hideSoldOutDialog()
        } else {
            // The row list is filled later in applyPromotionResponse, when the promotion fetch
            // emits, which may be after showShoppingCart below has run.
            dismissPendingDialog()
            checkAmountLimits(shoppingCart)
            updateNextStepButton(shoppingCart)
            loadPromotionsForCart(shoppingCart)
            updateShippingFooter()
            updateLoyaltyPointView()
            view.showShoppingCart(shoppingCart)
        }
    }

    @VisibleForTesting
    internal fun clearShoppingCartWrappers() {
        repo.getShoppingCartWrappers().clear()
    }

    @VisibleForTesting
    internal fun updateNextStepButton(shoppingCart: ShoppingCartV4) {
        // Only an explicit false counts as disabled. A null result from the checker takes the
        // enabled branch.
        when (ShoppingCartCheckSalePageChecker.getNextStepButtonEnabled(shoppingCart) == false) {
            true -> {
                // A null disable message leaves the error message as it was; an empty one hides
                // it.
                shoppingCart.shoppingCartData?.nextStepButtonInfo?.disableMessage?.let { message ->
                    when (message.isNotEmpty()) {
                        true -> view.showErrorMessage(message)
                        else -> view.hideErrorMessage()
                    }
                }
                view.scrollToTop()
            }

            else -> {
                view.hideErrorMessage()
                // Scrolls to top when the subtotal is not positive and there are no gift coupon
                // groups. In every other case showEmptyCart is called.
                if (!ShoppingCartCheckSalePageChecker.hasPositiveSubTotalPayment(shoppingCart) &&
                    ShoppingCartCheckSalePageChecker.isSalePageGiftECouponGroupListEmpty(
                        shoppingCart
                    )
                ) {
                    view.scrollToTop()
                } else {
                    view.showEmptyCart()
                }
            }
        }
    }

    /**
     * The wrapper defaults to one built from the same cart; passing it as an argument lets a
     * caller supply another.
     */
    @VisibleForTesting
    internal fun loadPromotionsForCart(
        shoppingCart: ShoppingCartV4,
        wrapper: ShoppingCartDataWrapperV2 = ShoppingCartDataWrapperV2(shoppingCart)
    ) {
        fetchPromotionThen(shoppingCart.shoppingCartData) {
            applyPromotionResponse(wrapper, shoppingCart, it)
        }
    }

    private fun applyPromotionResponse(
        wrapper: ShoppingCartDataWrapperV2,
        shoppingCart: ShoppingCartV4,
        response: ShoppingCartPromotionResponse
    ) {
        // The order of these additions is the order of the rows: header, sale pages, gifts,
        // extras, shipping, coupons, payment, loyalty, prices, promotions, sold-out and footer.
        val promotionWrappers: MutableList<IShoppingCartWrapper> = mutableListOf()
        promotionWrappers.addAll(wrapper.getHeaderWrappers())
        promotionWrappers.addAll(wrapper.getSalePageWrappers())
        promotionWrappers.addAll(wrapper.getGiftWrappers())
        promotionWrappers.addAll(wrapper.getPurchaseExtraWrappers())
        promotionWrappers.addAll(wrapper.getShippingWrappers(view.getContext()))
        promotionWrappers.addAll(wrapper.getCouponWrappers(view.getContext()))
        promotionWrappers.addAll(wrapper.getPaymentWrappers(view.getContext()))
        promotionWrappers.addAll(wrapper.getLoyaltyWrappers())
        promotionWrappers.addAll(wrapper.getPriceWrappers(view.getContext()))
        // A response with no data adds no promotion rows and no sale page promotions, but the
        // other rows are still built.
        val promotionList = response.data?.promotionList.orEmpty()
        promotionWrappers.addAll(wrapper.getPromotionWrappers(promotionList))
        promotionWrappers.addAll(wrapper.getSoldOutWrappers())
        promotionWrappers.addAll(wrapper.getFooterWrappers())
        // The sale page promotions from the response are applied across the whole assembled list,
        // not only to the sale page rows.
        wrapper.applySalePagePromotions(
            promotionWrappers,
            response.data?.salePageList.orEmpty()
        )

        // Rows are appended to the repo's list, which updateCartView emptied, and that same list
        // object is handed to the view.
        repo.getShoppingCartWrappers().addAll(promotionWrappers)
        view.showCartItems(repo.getShoppingCartWrappers())
        view.showCheckoutButton()
        // The unreached purchase amount is updated only after the rows are shown.
        updateUnreachPurchaseAmount(shoppingCart)
    }

    @VisibleForTesting
    internal fun fetchPromotionThen(data: ShoppingCartData?, onFinish: (ShoppingCartPromotionResponse) -> Unit) {
        // A failed promotion request emits an empty response (the repo's fetchPromotion), so
        // onFinish is still called.
        val subscriber = repo.getPromotionFlowable(data).subscribeWith(createSilentSubscriber { promotion ->
            onFinish(promotion)
        })
        // The subscription is tracked only when the delegate exists. The callback still runs
        // either way.
        shoppingCartApiDelegate?.getCompositeDisposableHelper()?.add(subscriber)
    }

    override fun onButtonAction(
        action: ButtonActionType,
        redirectPath: String?
    ) {
        // GoToNext passes the cached cart only when it is non-null.
        when (action) {
            ButtonActionType.GoToNext -> {
                repo.getShoppingCart()?.let(view::updateShoppingCart)
            }
            ButtonActionType.Redirect -> {
                if (!redirectPath.isNullOrEmpty()) {
                    val path = "https://${NyConfigV2.getShopDomain()}$redirectPath"
                    view.openRedirectUrl(appendShopIdToUrl(path))
                }
            }
            else -> onDefaultAction()
        }
    }

    @VisibleForTesting
    @TestOnly
    internal fun onDefaultAction() {
        // do nothing
    }

    /**
     * Increasing is allowed up to qtyLimit inclusive. With a limit of 5 and a quantity of 5, the
     * new value 6 is rejected, and the toast formats the limit "5" into the hint string, which is
     * empty when the view has no context.
     */
    override fun onSalePageSelected(wrapper: BaseShoppingCartSalePageWrapper) {
        val oldQty = wrapper.qty
        val newQty = oldQty + 1
        if (newQty <= wrapper.qtyLimit) {
            wrapper.onQtyChanged(newQty)
            view.restoreQty(wrapper, oldQty)
        } else {
            view.showCheckoutButton()
            view.showToast(
                String.format(
                    view.getContext()?.getString(R.string.shoppingcart_qty_limit_hint).orEmpty(),
                    wrapper.qtyLimit.toString()
                )
            )
        }
    }

    /**
     * A result of API0001 reloads the list at once, with progress. Any other code, or an error,
     * shows a dialog whose confirm button reloads the list, so every outcome ends in a reload once
     * any dialog is confirmed.
     */
    override fun claimAllCoupon() {
        view.hideShippingFooter()
        val noSpaceObserver = object : NySubscriber<ReturnCode>() {
            override fun onNext(returnCode: ReturnCode?) {
                view.showCheckoutButton()
                if (ReturnCodeType.from(returnCode?.returnCode) == ReturnCodeType.API0001) {
                    view.showRetry()
                    fetchShoppingCartSaleList(true)
                } else {
                    val message = returnCode?.message.orEmpty()
                    view.showConfirmMessageDialogue(message) { _, _ -> fetchShoppingCartSaleList(true) }
                }
            }

            override fun onError(e: Throwable) {
                view.showCheckoutButton()
                view.showConfirmDialog { _, _ -> fetchShoppingCartSaleList(true) }
            }
        }

        val subscriber = repo.claimEcoupon(NyConfigV2.getShopId())
            .subscribeWith(noSpaceObserver)
        shoppingCartApiDelegate?.getCompositeDisposableHelper()?.add(subscriber)
    }

    /**
     * Every branch leaves or keeps the status at FromJson, so a second release without a new
     * status only replays the data manager's cart.
     */
    override fun release() {
        view.hideShippingFooter()
        when (shoppingCartDataManager.refreshStatus) {
            // set the status as normal then request the cart data again
            IShoppingCartDataManager.ShoppingCartRefreshStatus.GetShoppingCart -> {
                shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson)
                fetchShoppingCartSaleList()
            }

            // Resets the status, then recalculates instead of loading.
            IShoppingCartDataManager.ShoppingCartRefreshStatus.Calculate -> {
                shoppingCartDataManager.setRefreshStatus(
                    IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson)
                validateCart()
            }

            // No request is sent here. The data manager's cart is cached and run through the
            // return code handling, and a null cart gives a null code and no further change.
            IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson -> {
                val shoppingCart = shoppingCartDataManager.shoppingCart
                repo.setShoppingCart(shoppingCart)
                handleReturnCode(shoppingCart?.let { ReturnCodeType.from(it.returnCode) }, shoppingCart)
            }
        }
    }

    /**
     * Inserts at the index rather than replacing, so the list grows by one. The index must lie
     * between 0 and the list size.
     */
    override fun updateWrapperAt(index: Int, wrapper: IShoppingCartWrapper) {
        repo.getShoppingCartWrappers().add(index, wrapper)
    }

    /**
     * Non-paired sale pages get 0 as their points-pay id.
     */
    @VisibleForTesting
    internal fun getPointsPayIdOrZero(salePage: BaseShoppingCartSalePageWrapper): Int {
        return when (salePage.isPointsPayPair) {
            true -> salePage.pointsPayId
            else -> 0
        }
    }

    /**
     * Non-paired sale pages get an empty label.
     */
    @VisibleForTesting
    internal fun getPointsPayTypeLabel(salePage: BaseShoppingCartSalePageWrapper): String {
        return when (salePage.isPointsPayPair) {
            true -> "PointsPay"
            else -> ""
        }
    }

    /**
     * Same arguments as securityCheckToIncreaseSalePage, but the view opens the option chooser
     * instead of the dialog.
     */
    override fun securityCheckToChangeSalePageOption(
        wrapper: BaseShoppingCartSalePageWrapper,
        viewType: Int
    ) {
        view.showOptionalTypeChooser(
            wrapper,
            getPointsPayTypeLabel(wrapper),
            getPointsPayIdOrZero(wrapper),
            viewType
        )
    }

    override fun securityCheckToIncreaseSalePage(wrapper: BaseShoppingCartSalePageWrapper, viewType: Int) {
        view.showOptionalTypeDialog(
            wrapper,
            getPointsPayTypeLabel(wrapper),
            getPointsPayIdOrZero(wrapper),
            viewType
        )
    }

    /**
     * A promotion counts as unselected when it is a free-gift engine type, its condition is
     * matched, and the total selected gift quantity differs from the sum of its rules' selectable
     * quantities. For example, rules allowing 2 and 1 give 3, so a selection of 2 counts it.
     */
    private fun checkUnselectedGiftPromotions(onFinish: () -> Unit) {
        val shoppingCart = repo.getShoppingCart()
        val data = shoppingCart?.shoppingCartData
        val promotionList = data?.promotionList
        val unselectedGiftList = if (data != null && promotionList != null) {
            promotionList.filter { promotion ->
                val promotionEngineType = PromotionEngineTypeEnum.from(
                    promotion.promotionConditionTypeDef
                )
                val isPromotionConditionMatchedFreeGift =
                    PromotionEngineTypeEnum.isPromotionEnginFreeGift(promotionEngineType)

                if (isPromotionConditionMatchedFreeGift && promotion.isPromotionMatchCondition == true) {
                    // Only the first selected-info entry with the same promotion id is counted.
                    // Missing quantities count as 0.
                    val selectedInfo =
                        data.giftPromotionSelectedInfo?.firstOrNull { it.promotionId == promotion.promotionId }
                    val selectedCount = selectedInfo?.conditions?.sumOf { condition ->
                        condition.selectedGift?.sumOf { free -> free.qty ?: 0 } ?: 0
                    } ?: 0
                    // When the rules list is null this is null, which never equals the Int count,
                    // so the promotion counts as unselected.
                    val canSelectedCount = promotion.giftPromotionRules?.sumOf { rule -> rule.canSelectedQty ?: 0 }
                    selectedCount != canSelectedCount
                } else {
                    false
                }
            }
        } else {
            emptyList()
        }

        when (unselectedGiftList.isNotEmpty()) {
            // The dialog gets the number of unselected promotions and the continuation. With none,
            // onFinish runs at once.
            true -> view.showPromotionDialog(unselectedGiftList.size, onFinish)
            else -> onFinish()
        }
    }

    /**
     * When the popup applies, missing button names and the message become empty strings, and a
     * missing show flag becomes false. Otherwise the cached cart, possibly null, is passed on.
     */
    private fun showNextStepAlertOrCheckout() {
        when (ShoppingCartCheckSalePageChecker.isNextStepPopupShown(repo.getShoppingCart())) {
            true -> {
                val nextStepAlert = repo.getShoppingCart()?.shoppingCartData?.nextStepAlert
                val nextStepAlertItem = NextStepAlertWrapper(
                    nextStepAlert?.message.orEmpty(),
                    NextStepAlertWrapper.ButtonAction(
                        nextStepAlert?.leftButton?.name.orEmpty(),
                        ButtonActionType.from(nextStepAlert?.leftButton?.type),
                        nextStepAlert?.leftButton?.path
                    ),
                    NextStepAlertWrapper.ButtonAction(
                        nextStepAlert?.rightButton?.name.orEmpty(),
                        ButtonActionType.from(nextStepAlert?.rightButton?.type),
                        nextStepAlert?.rightButton?.path
                    ),
                    nextStepAlert?.isShowPopup ?: false
                )
                view.showNextStepAlert(nextStepAlertItem)
            }
            else -> view.updateShoppingCart(repo.getShoppingCart())
        }
    }

    /**
     * Only marks the sale page as selected in the data manager; no reload happens here.
     */
    override fun deleteSalePage(wrapper: BaseShoppingCartSalePageWrapper) {
        shoppingCartDataManager.setSelectedSalePage(wrapper)
    }

    /**
     * The gates run in order: a regular order missing its period shows a message, then a missing
     * shipping area shows loading. Sold-out items stop the flow. When no check is required,
     * nothing happens.
     */
    override fun refresh() {
        val shoppingCart = repo.getShoppingCart()
        if (!ShoppingCartCheckSalePageChecker.hasOnlyOnceRegularOrderDeliveryPeriod(shoppingCart?.shoppingCartData)) {
            view.showConfirmMessageDialogue(view.getContext()?.getString(R.string.shoppingcart_regular_order_unselected_period_message).orEmpty())
            return
        }

        if (!hasSelectedShippingArea(repo.getShoppingCart())) {
            view.showLoading()
            return
        }

        val wrapper = repo.getShoppingCart()
        if (wrapper != null && ShoppingCartCheckSalePageChecker.isCheckSalePageRequired(
                wrapper
            )) {
            if (!ShoppingCartCheckSalePageChecker.isSoldoutListEmpty(wrapper)) {
                val soldoutList =
                    wrapper.shoppingCartData?.soldoutSalePageList.orEmpty()
                view.showSoldOutItems(soldoutList)
                return
            } else {
                // The gift check may hold the flow behind a dialog; the next-step alert or
                // checkout runs only through its continuation.
                checkUnselectedGiftPromotions {
                    showNextStepAlertOrCheckout()
                }
            }
        }
    }

    @VisibleForTesting
    internal fun hasSelectedShippingArea(shoppingCart: ShoppingCartV4?): Boolean {
        val selectedShippingArea =
            shoppingCart?.shoppingCartData?.selectedShippingArea
        return selectedShippingArea != null
    }

    @VisibleForTesting
    internal fun updateShippingFooter() {
        val cart = repo.getShoppingCart()
        val shoppingCartData = cart?.shoppingCartData

        val selectedArea = shoppingCartData?.selectedShippingArea
        val mainAreas = shoppingCartData?.shippingAreaList.orEmpty()
        val subAreas = shoppingCartData?.subShippingAreaList.orEmpty()
        val canOversea = shoppingCartData?.canOverseaShipping ?: false
        val hasAbroadPickup = shoppingCartData?.hasAbroadStorePickup ?: false
        val subTotal = shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO
        val isAllPopulated = shoppingCartData?.isAllSubShippingAreasPopulated ?: true

        val controller = view.getShippingFooterController()

        val areaDisplayName =
            if (ShippingDataWrapperParser.isSelectedAreaOutOfSubAreas(subAreas, selectedArea)) {
                controller.getSelectShippingPrompt()
            } else {
                ShippingDataWrapperParser.getAreaDisplayName(selectedArea)
            }

        val profileType =
            shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
        val isDigitalDelivery =
            ShippingProfileDef.from(profileType) == ShippingProfileDef.DigitalDelivery
        val hasOptions = canOversea || subAreas.isNotEmpty() || hasAbroadPickup

        // Selectable only for non-digital delivery with at least one choice: oversea shipping, sub
        // areas or abroad pickup. The non-selectable state is told to show shipping details unless
        // delivery is digital.
        if (!isDigitalDelivery && hasOptions) {
            controller.setSelectableState(
                ShippingAreaListViewDataWrapper(
                    canOversea,
                    hasAbroadPickup,
                    mainAreas,
                    subAreas,
                    selectedArea,
                    isAllPopulated,
                ),
                areaDisplayName,
                subTotal,
                { selectedAreaId, selectedDeliveryId -> selectShippingArea(selectedAreaId, selectedDeliveryId) }
            )
        } else {
            controller.setNonSelectableState(
                areaDisplayName,
                subTotal,
                !isDigitalDelivery
            )
        }
    }

    /**
     * Main areas must match on both id and delivery type; sub areas fall back to a match on id
     * alone. With no match nothing changes and no recalculation is sent.
     */
    private fun selectShippingArea(selectedAreaId: Long, selectedDeliveryId: Int) {
        val cart = repo.getShoppingCart()

        val selected = cart?.shoppingCartData?.shippingAreaList?.find {
            it.id == selectedAreaId && it.deliveryTypeId == selectedDeliveryId
        } ?: cart?.shoppingCartData?.subShippingAreaList?.find { it.id == selectedAreaId }

        selected?.let {
            // Set before recalculating so the rebuild that follows this choice can dismiss a
            // pending oversea dialog.
            shouldDismissDialog = true
            shoppingCartDataManager.setShippingArea(it)
            view.hideShippingFooter()
            validateCart()
        }
    }

    private var isFirstLoad: Boolean = true
    private fun updateLoyaltyPointView() {
        val cart = repo.getShoppingCart()
        val footerWrapper = LoyaltyPointFooterDataWrapper
            .from(cart?.shoppingCartData?.loyaltyPoint)
        // Null points or price coming from the footer are passed on as zero.
        view.setLoyaltyPointFooter(
            footerWrapper,
            { isChecked, points, price -> updateLoyaltyPointData(isChecked, points ?: BigDecimal.ZERO, price ?: BigDecimal.ZERO) }
        )
    }

    @VisibleForTesting
    internal fun updateLoyaltyPointData(
        isChecked: Boolean,
        checkoutPoints: BigDecimal,
        checkoutDiscountPrice: BigDecimal
    ) {
        // Writes the point choice and amounts to the data manager, then hides the footer and
        // recalculates so totals reflect them.
        shoppingCartDataManager.setPointsUsage(isChecked)
        shoppingCartDataManager.setCheckoutAmounts(
            checkoutPoints,
            checkoutDiscountPrice
        )
        view.hideShippingFooter()
        validateCart()
    }
}
