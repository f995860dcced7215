/*
 * Shows an add-on purchase section inside a Compose view that lives in a recycled list row, and
 * opens the extra-purchase list page when its see-all button is tapped. Each bind finds the
 * compose container, ties disposal of the composition to the view tree's lifecycle when one
 * exists, and replaces the content with the model's hidden code, count and products. The see-all
 * tap builds a route from the model's hidden code, sets the activity transition through two
 * chained configuration methods, then navigates from the compose view's context.
 */
package com.torlanix.product.firstscreen.viewholder

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.R
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.model.AddOnsModel
import com.torlanix.product.firstscreen.ui.additionalpurchase.AddOnsLayout
import com.torlanix.routeargs.argsgen.buildAddOnsExtraPurchaseListWebRoute
import com.torlanix.theme.setNyThemeContentView

class AddOnsViewHolder(itemView: View) : MultiViewHolder<AddOnsModel>(itemView) {
    val rootView: View = itemView
    /**
     * Passed to AddOnsLayout every time the content is composed; null is passed through unchanged.
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    override fun bind(element: AddOnsModel, position: Int) {
        val composeView = rootView.findViewById<ComposeView>(R.id.compose_container)
        // The strategy is switched only when a lifecycle owner is found on the view tree;
        // otherwise the ComposeView keeps whatever strategy it already had.
        rootView.findViewTreeLifecycleOwner()?.let {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // Each bind replaces the whole content, and the click lambda captures this bind's element,
        // so a recycled row opens the list for the model it currently shows.
        composeView.setNyThemeContentView {
            AddOnsLayout(
                hiddenCodeOrSalePageId = element.hiddenCode,
                count = element.totalCount,
                list = element.products,
                owner = viewModelStoreOwner,
                onSeeAllButtonClick = {
                    openExtraPurchaseList(element, composeView)
                }
            )
        }
    }

    /**
     * The value returned by the navigation chain is not used, so the lint check for unchecked
     * results is silenced.
     */
    @SuppressLint("CheckResult")
    private fun openExtraPurchaseList(
        model: AddOnsModel,
        view: ComposeView
    ) {

        // The model's hiddenCode becomes the route's stdProductId, withInfo applies the transition
        // setup before navigate starts the screen.
        NyRouteDestinations.buildAddOnsExtraPurchaseListWebRoute(
            AddOnsExtraPurchaseListWebArgs(
                stdProductId = model.hiddenCode,
                splUrl = ""
            )
        ).withInfo(this::configureRouteInfo).navigate(view.context)
    }

    /**
     * RouteInfo hands its activity navigator to configureActivityNavigator, which sets the
     * enter_right and none_anim animation resources.
     */
    private fun configureRouteInfo(it: RouteInfo) {
        it.activity(this::configureActivityNavigator)
    }

    private fun configureActivityNavigator(it: ActivityNavigator) {
        it.setAnimations(
            com.torlanix.module.base.R.anim.enter_right,
            com.torlanix.module.base.R.anim.none_anim
        )
    }
}
