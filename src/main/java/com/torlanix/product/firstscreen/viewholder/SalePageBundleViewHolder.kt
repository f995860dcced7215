/*
 * Renders a sale page's bundle offers as Compose content in a list row and handles the buy action.
 * A buy tap reads the bound model. For a share-to-buy page it shows a toast. Otherwise it builds a
 * bundle web route from the model and navigates to it, with the activity animations set through
 * applyRouteInfo and then applyActivityTransition. Callers can set the ViewModelStoreOwner, but
 * bind does not read it.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.utils.ui.showToast
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.model.SalePageBundleModel
import com.torlanix.routeargs.argsgen.buildSalePageBundleWebRoute
import com.torlanix.theme.setNyThemeContentView
import unnamed.SalePageBundleLayout

class SalePageBundleViewHolder(
    val rootView: View
) : MultiViewHolder<SalePageBundleModel>(rootView) {
    @JvmField
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    override fun bind(element: SalePageBundleModel, position: Int) {
        // The container is looked up again on every bind instead of being cached in a field.
        val composeView: ComposeView = rootView.findViewById(R.id.compose_container)
        if (rootView.findViewTreeLifecycleOwner() != null) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        composeView.setNyThemeContentView {
            // The buy callback captures this bind's element and composeView; the view's context is
            // later used for the toast or the navigation.
            SalePageBundleLayout(element.bundleInfoList) {
                onBuyClick(element, composeView)
            }
        }
    }

    fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    private fun onBuyClick(model: SalePageBundleModel, view: ComposeView) {
        // Share-to-buy pages never navigate; they only show the dialog-title string as a toast.
        if (model.isShareToBuy) {
            view.context.showToast(R.string.share_to_buy_dialog_title)
        } else {
            // The model's id and link are sent with fixed source values: inputSource "addToCart",
            // tagSource "salePage" and an empty pageSource.
            NyRouteDestinations.buildSalePageBundleWebRoute(
                SalePageBundleWebArgs(
                    salePageId = model.salePageId,
                    salepageLink = model.salePageLink,
                    inputSource = "addToCart",
                    pageSource = "",
                    tagSource = "salePage"
                )
            ).withInfo(::applyRouteInfo).navigate(view.context)
        }
    }

    /**
     * Called by withInfo to set up the route before it navigates; it only sets the activity
     * transition.
     */
    private fun applyRouteInfo(routeInfo: RouteInfo) {
        routeInfo
            .activity(::applyActivityTransition)
    }

    /**
     * Passes the enter_bottom and none_anim animation resources to the navigator for this route's
     * activity transition.
     */
    private fun applyActivityTransition(activityNavigator: ActivityNavigator) {
        activityNavigator.setAnimations(
            com.torlanix.module.base.R.anim.enter_bottom,
            com.torlanix.module.base.R.anim.none_anim
        )
    }
}
