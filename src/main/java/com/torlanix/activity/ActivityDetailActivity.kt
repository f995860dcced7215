/*
 * Shows a shop activity's web page and acts as the add-to-cart view for it. onCreate builds a bare
 * frame with a generated id and, on first creation only, puts an ActivityDetailWebFragment in it,
 * pointed at the activity's URL. The fragment's WebViewClient sends every link through
 * webFlowHelper with this activity as host. The AddShoppingCartContract.View callbacks answer with
 * toasts, or route to the product page when a sale page has to be shown. The progress and
 * promotion callbacks do nothing.
 */
package com.torlanix.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.torlanix.R
import com.torlanix.base.utils.ContextUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.SpecChartData
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.addshoppingcart.AddShoppingCartContract
import com.torlanix.web.WebViewWithControlsFragment

/**
 * A shop activity's (event's) page (ActivityNavUtils.activityDetailNavigator; the id under
 * "activityId"): the shop's web page of the activity, whose links go through
 * WebFlowHelper.forActivityDetail, so its "add to cart" links add the sale page here. A sale page
 * that needs a spec chosen opens its product page.
 */
class ActivityDetailActivity : NyActionBarActivity(), AddShoppingCartContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no layout, so the frame gets a generated id that the fragment transaction can
        // use as its container.
        val content = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(content)
        if (savedInstanceState == null) {
            // A missing extra gives 0. For an id of 123 the URL is getWebUrl() +
            // "/v2/activity/123".
            val activityId = intent.getIntExtra("activityId", 0)
            val fragment = ActivityDetailWebFragment().apply {
                arguments = Bundle().apply {
                    putString(WebViewWithControlsFragment.EXTRA_URL, TorlaNixWSConfig.getWebUrl() + "/v2/activity/" + activityId)
                }
            }
            supportFragmentManager.beginTransaction().replace(content.id, fragment).commit()
        }
    }

    override fun showAddToCartSuccess(mode: AddShoppingCartMode, shoppingCartQty: Int) {
        ContextUtils.showToast(this, getString(R.string.add_cart_success))
    }

    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    /**
     * A null wrapper does nothing; otherwise the product page opens by sale page id, with its
     * cart.
     */
    override fun showSalePage(salePageWrapper: SalePageWrapper?, addShoppingCartMode: AddShoppingCartMode?) {
        salePageWrapper?.let { NyRouteDestinations.routeToProductByIdWithCart(it.salePageId).navigate(this) }
    }

    override fun showSalePageDetails(
        salePageWrapper: SalePageWrapper,
        mode: AddShoppingCartMode,
        regularOrder: SalePageRegularOrder?,
        selectedSpecs: List<String>,
        specChartData: SpecChartData?,
    ) {
        // The mode, order, specs and chart are not used; the product page is opened in the same
        // way as showSalePage.
        showSalePage(salePageWrapper, mode)
    }

    override fun showPromotionInfo(promotionInfoList: List<PromotionInfo>) = Unit

    override fun showErrorMessage(errorDescription: String) {
        ContextUtils.showToast(this, errorDescription)
    }

    override fun showApiError(returnCode: ReturnCode?) {
        ContextUtils.showToast(this, returnCode?.message)
    }

    override fun showStockLimit(stockLimitCount: Int) {
        // The toast reads the stock label, a colon and the count, for example "<label>: 5".
        ContextUtils.showToast(this, getString(R.string.product_stock_qty) + ": " + stockLimitCount)
    }

    override fun showSoldOut() {
        ContextUtils.showToast(this, getString(R.string.btn_label_soldout))
    }

    @Deprecated("Deprecated in Java")
    override fun showSkuSelectionError(titleHeaderId: Int, titleResId: Int, messageResId: Int) {
        // Only the message resource is shown; the title ids are not used.
        ContextUtils.showToast(this, getString(messageResId))
    }

    override fun showConfirmDialog(title: String, message: String, mode: AddShoppingCartMode) {
        // The confirmation becomes a toast of its message; the title and mode are not used.
        ContextUtils.showToast(this, message)
    }

    override fun finishActivity() {
        finish()
    }

    /** The activity's web page: links the shop's rules don't take go to the activity detail flow. */
    class ActivityDetailWebFragment : WebViewWithControlsFragment() {

        override fun createWebViewClient() = ActivityDetailWebViewClient()

        inner class ActivityDetailWebViewClient : MyWebViewClient() {

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // When the fragment is not attached to an ActivityDetailActivity, the link is
                // swallowed: true is returned and nothing loads.
                val host = activity as? ActivityDetailActivity ?: return true
                // A handler from the shop's rules comes first; only when there is none does the
                // activity-detail flow take the link.
                val handler = webFlowHelper.resolveUrlHandler(url) ?: webFlowHelper.forActivityDetail(host)
                handler.handleUrl(host, this@ActivityDetailWebFragment, view, url)
                // Always true, so the WebView never loads a link by itself; each handler decides
                // what happens.
                return true
            }
        }
    }
}
