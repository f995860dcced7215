/*
 * Starts an add-to-cart or buy-now flow for a sale page from any Context by pairing an
 * AddShoppingCartPresenter with a View implemented inline. addToCart and buyNow differ only in the
 * shouldGoShoppingCart flag. That flag picks the presenter mode, the SKU confirm behavior, the
 * bundle route action and the Facebook event. launch shows a progress dialog, hands the parsed
 * sale page id to the presenter and calls addToCart; the presenter then answers through the View
 * callbacks, which dismiss that same dialog and show dialogs, toasts, routes or the SKU sheet. The
 * presenter is assigned only after the View exists, so callbacks read it through a nullable
 * variable.
 */
package com.torlanix.quasatra.ui

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.views.dialog.DialogUtils.showMessageDialogWithClick
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.productcard.view.component.ProductProgressBarDialog
import com.torlanix.routeargs.argsgen.buildSalePageBundleWebRoute
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.DefaultBuyNowShoppingCartMode
import com.torlanix.ui.DefaultShoppingCartMode
import com.torlanix.ui.addshoppingcart.AddShoppingCartContract
import com.torlanix.ui.addshoppingcart.AddShoppingCartPresenter
import com.torlanix.ui.addshoppingcart.AddShoppingCartRepo
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoProcessor

object DCSkuLauncher {
    /**
     * Read through the getter on each use, so every call goes to whatever
     * AnalyticsManager.getInstance returns at that moment.
     */
    private val analyticsManager: AnalyticsManager
        get() = AnalyticsManager.getInstance()

    fun addToCart(context: Context, salePageId: String?, viewType: String?) {
        launch(context, salePageId, viewType, false)
    }

    fun buyNow(context: Context, salePageId: String?, viewType: String?) {
        launch(context, salePageId, viewType, true)
    }

    private fun launch(
        context: Context,
        salePageId: String?,
        viewType: String?,
        shouldGoShoppingCart: Boolean,
    ) {

        // One dialog is shared by all the callbacks below; most outcomes dismiss it, and the
        // restricted-product retry shows it again.
        val progressDialog = ProductProgressBarDialog(context)

        // Both flags are set before the repo is passed to the presenter.
        val repo = AddShoppingCartRepo().apply {
            isPreOrder = true
            isGift = true
        }

        // Assigned after the view is created, since the view calls back into the presenter.
        var presenter: AddShoppingCartPresenter? = null

        // The presenter invokes these callbacks; each closes over the context, viewType and
        // shouldGoShoppingCart of this launch call.
        val addToCartView = object : AddShoppingCartContract.View {

            override fun showErrorMessage(message: String) {
                progressDialog.dismiss()
                showMessageDialogWithClick(context, message)
            }

            // Left empty, so the caller's activity stays open.
            override fun finishActivity() = Unit

            override fun showStockLimit(message: Int) {
                progressDialog.dismiss()
                ContextUtils.showToast(context, context.getString(message))
            }

            // Sold out sends the user to the shopping cart instead of showing a message.
            override fun showSoldOut() {
                progressDialog.dismiss()
                ShoppingCartNavigator(context).openShoppingCart()
            }

            override fun showProgress() = progressDialog.dismiss().also {
                SalePagePromotionInfoProcessor.showLoginAlert(context, presenter?.getSalePageId() ?: 0)
            }

            override fun hideProgress() = progressDialog.dismiss().also {
                // Confirming the restricted-product dialog shows progress again and calls
                // addToCart on the same presenter, so the whole request runs a second time.
                RestrictedProduct.showRestrictedDialog(context, DialogInterface.OnClickListener { dialog, which ->
                    progressDialog.show()
                    presenter?.addToCart()
                })
            }

            override fun showApiError(result: ReturnCode?) {
                progressDialog.dismiss()
            }

            // Only logs an analytics event built from three string resources; the progress dialog
            // is left as it is.
            override fun showSkuSelectionError(category: Int, action: Int, label: Int) {
                analyticsManager.trackEvent(
                    context.getString(category),
                    context.getString(action),
                    context.getString(label)
                )
            }

            override fun showPromotionInfo(promotionInfoList: List<PromotionInfo>) {
                progressDialog.dismiss()
                SalePagePromotionInfoProcessor.showMemberRestrictedAlert(context, promotionInfoList)
            }

            private fun setEnterAnimation(routeInfo: RouteInfo) {
                routeInfo.activity {
                    setAnimations(R.anim.enter_bottom, R.anim.none_anim)
                }
            }

            override fun showConfirmDialog(salePageId: String, salePageCode: String, mode: AddShoppingCartMode) {
                progressDialog.dismiss()
                // The action is "checkout" for buy now and "addToCart" otherwise, and
                // setEnterAnimation makes the route open with the enter-from-bottom animation.
                NyRouteDestinations.buildSalePageBundleWebRoute(
                    SalePageBundleWebArgs(
                        salePageId.toInt(),
                        salePageCode,
                        if (shouldGoShoppingCart) "checkout" else "addToCart",
                        "", "salePage",
                    )
                ).withInfo(::setEnterAnimation)
                    .navigate(context)
            }

            // The mode's cancel and confirm texts become the event's first two fields and the sale
            // page id the third.
            override fun showAddToCartSuccess(mode: AddShoppingCartMode, salePageId: Int) {
                analyticsManager.trackEvent(
                    mode.getCancelText(context),
                    mode.getConfirmText(context),
                    salePageId.toString()
                )
            }

            override fun showSalePage(
                salepage: SalePageWrapper?,
                mode: AddShoppingCartMode?
            ) {
                // A null sale page skips all tracking.
                salepage ?: return

                analyticsManager.logProductEvent(
                    salepage.price.toDouble(),
                    salepage.salePageId,
                    salepage.title ?: "", 1
                )

                val skuProperty = salepage.skuPropertySetList[0]
                // The Facebook event and trackAddToCart below share this one uuid, so both records
                // carry the same id.
                val uuid = AnalyticsManager.createFbUUID()
                when {
                    // Add to cart reports a Facebook wishlist event; buy now reports a product
                    // event.
                    !shouldGoShoppingCart -> analyticsManager.trackFbAddToWishlist(
                        context,
                        salepage.price.toDouble(),
                        salepage.shopCategoryId,
                        salepage.salePageId,
                        salepage.title, 1, uuid
                    )

                    else -> analyticsManager.trackFbProductEvent(
                        context,
                        salepage.price.toDouble(),
                        salepage.shopCategoryId,
                        salepage.salePageId,
                        salepage.title, 1, uuid
                    )
                }
                // Quantity is fixed at 1, and the image is the first main image's PicUrl, or an
                // empty string when there are no main images.
                analyticsManager.trackAddToCart(
                    1, salepage.salePageId.toString(),
                    salepage.title, salepage.price.toDouble(), skuProperty.SaleProductSKUId.toString(),
                    "",
                    viewType,
                    salepage.shopCategoryText,
                    if (salepage.mainImageList.isNotEmpty()) salepage.mainImageList[0].PicUrl else "",
                    salepage.shopCategoryId.toString(), uuid,
                    null, null, null
                )
            }

            override fun showSalePageDetails(
                salePage: SalePageWrapper,
                shoppingCartMode: AddShoppingCartMode,
                regularOrder: SalePageRegularOrder?,
                memberCollectionIds: List<String>,
                specChartData: SpecChartData?,
            ) {
                // The SKU sheet needs a FragmentActivity for its fragment manager; with any other
                // Context the dialog is only dismissed and nothing opens.
                progressDialog.dismiss()
                (context as? FragmentActivity)?.let {
                    ProductSKUDialogFragment.newInstance(
                        viewType,
                        salePage,
                        regularOrder,
                        if (shouldGoShoppingCart) SkuConfirmBehavior.Checkout else SkuConfirmBehavior.AddToCart,
                        null,
                        specChartData,
                        memberCollectionIds
                    ).show(it.supportFragmentManager, "TagSKU")
                }
            }
        }

        // Buy now uses DefaultBuyNowShoppingCartMode and add to cart uses DefaultShoppingCartMode.
        presenter = AddShoppingCartPresenter(
            mode = if (shouldGoShoppingCart) DefaultBuyNowShoppingCartMode() else DefaultShoppingCartMode(),
            view = addToCartView, repo = repo,
        )
        // A null or non-numeric id does nothing and no dialog appears: "123" becomes 123, the id
        // is set and then addToCart runs, while "12a" gives null and the flow stops here.
        if (salePageId != null) {
            salePageId.toIntOrNull()?.let {
                progressDialog.show()
                presenter.setSalePageId(it)
                presenter.addToCart()
            }
        }
    }
}
