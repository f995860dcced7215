/*
 * Turns one-off ProductCardViewEvent values into UI actions on the given context. These actions
 * are toasts, message dialogs, a loading dialog, the SKU picker, restriction, login and member
 * alerts, and navigation to the bundle web page. One ProductProgressBarDialog lives as long as the
 * observer, so StartLoading and StopLoading events show and hide that same dialog. A successful
 * add-to-cart is reported only through the optional addToCartCallback, and unmatched events are
 * ignored.
 */
package com.torlanix.productcard.view.delegate

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.productcard.data.ProductCardViewEvent
import com.torlanix.productcard.view.component.ProductProgressBarDialog
import com.torlanix.routeargs.argsgen.buildSalePageBundleWebRoute
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoProcessor

@StabilityInferred(parameters = 0)
class ProductCardViewEventObserver(val context: Context) : Observer<ProductCardViewEvent> {
    /**
     * Created once per observer; the isShowing checks below turn repeated StartLoading or
     * StopLoading events into no-ops.
     */
    val progressDialog = ProductProgressBarDialog(context)
    /**
     * Null by default, in which case AddToShoppingCartSuccess events do nothing.
     */
    var addToCartCallback: (() -> Unit)? = null

    override fun onChanged(value: ProductCardViewEvent) {
        if (value is ProductCardViewEvent.Toast) {

            ContextUtils.showToast(
                context,
                value.message
            )
        } else if (value is ProductCardViewEvent.IKnowDialog) {
            DialogUtils.showMessageDialogWithClick(context, value.message)
        } else if (value is ProductCardViewEvent.StartLoading) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
        } else if (value is ProductCardViewEvent.StopLoading) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        } else if (value is ProductCardViewEvent.SkuDialog) {
            // The SKU fragment needs an AppCompatActivity's fragment manager; with any other
            // context the event is dropped and nothing is shown.
            val manager = (context as? AppCompatActivity)?.supportFragmentManager
            if (manager != null) {
                // The confirm behavior is always AddToCart here, and the fifth argument is passed
                // as null.
                ProductSKUDialogFragment.newInstance(
                    value.salePageWrapper,
                    value.regularOrderInfo,
                    value.addShoppingCartMode,
                    SkuConfirmBehavior.AddToCart,
                    null,
                    value.specChartData,
                    value.memberCollectionIds
                ).show(manager, "SkuFragment")
            }
        } else if (value is ProductCardViewEvent.AddToShoppingCartSuccess) {
            addToCartCallback?.invoke()
        } else if (value is ProductCardViewEvent.ShowRestrictDialog) {
            // The continue callback carried by the event runs only when the restriction dialog's
            // button listener fires.
            RestrictedProduct.showRestrictedDialog(context, DialogInterface.OnClickListener { _, _ ->
                value.continueCallBack.invoke()
            })
        } else if (value is ProductCardViewEvent.RequestLoginToGoProductPage) {
            SalePagePromotionInfoProcessor.showLoginAlert(
                context, value.salePageId, value.salePageCode, value.salePageKindDef.name
            )
        } else if (value is ProductCardViewEvent.ShowMemberNotQualifiedDialog) {
            SalePagePromotionInfoProcessor.showMemberRestrictedAlert(context, value.promotionList)
        } else if (value is ProductCardViewEvent.GoToSalePageBundleWebView) {
            // The sale page id is converted with toInt for SalePageBundleWebArgs, together with
            // the literal string addToCart, an empty string and a null last argument.
            NyRouteDestinations.buildSalePageBundleWebRoute(
                SalePageBundleWebArgs(
                    value.salePageId.toInt(),
                    value.salePageCode,
                    "addToCart",
                    "",
                    null
                )
            ).withInfo {
                // The activity transition uses the enter_bottom and none_anim animation resources
                // from the base module.
                activity {
                    setAnimations(R.anim.enter_bottom, R.anim.none_anim)
                }
            }.navigate(context)
        }
    }
}
