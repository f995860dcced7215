/*
 * Hosts the SKU picker in a bottom sheet. newInstance stores the sale page and purchase settings
 * in plain properties. onCreateContentView turns them into one ProductSkuDataSource, shared by the
 * repo and the analytics repo, builds the view model through its factory and binds a
 * ProductSkuView to it. The view reports back through ProductSkuViewListener, and both of its exit
 * paths tell the confirm listener and dismiss. The properties are read only when the content view
 * is created.
 */
package com.torlanix.product.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.repo.AddToCartAnalyticsInfo
import com.torlanix.product.sku.repo.ProductSkuAnalyticsRepo
import com.torlanix.product.sku.repo.ProductSkuDataSource
import com.torlanix.product.sku.repo.ProductSkuRepo
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.product.sku.viewmodel.ProductSKUViewModelFactory
import com.torlanix.product.sku.viewmodel.ProductSkuViewModel
import com.torlanix.ui.AddShoppingCartMode

/**
 * The bottom sheet where the user picks a product's SKU, quantity and buy options and confirms
 * (add to cart, buy now or add to a promotion basket, by [SkuConfirmBehavior]). Opened from product
 * cards, the DC SKU launcher and the cart's extra-purchase views. Its content is [ProductSkuView]
 * with [ProductSkuViewModel] over [ProductSkuRepo].
 */
class ProductSKUDialogFragment : NyBottomSheetDialogFragment() {

    /**
     * Without it the sheet creates no content and closes itself.
     */
    var salePageWrapper: SalePageWrapper? = null
        private set
    var regularOrder: SalePageRegularOrder? = null
        private set
    var addShoppingCartMode: AddShoppingCartMode? = null
        private set
    /**
     * Defaults to AddToCart; both factories overwrite it.
     */
    var confirmBehavior: SkuConfirmBehavior = SkuConfirmBehavior.AddToCart
        private set

    /** The promotion basket's items (PromotionEngineCalculateSalePage) when confirming adds to a basket. */
    var basketItemList: List<*>? = null
        private set
    var specChartData: SpecChartData? = null
        private set
    var memberCollectionIds: List<String> = emptyList()
        private set
    /**
     * Only the DC form of newInstance sets this. It names the page for analytics when there is no
     * cart mode.
     */
    var viewType: String? = null
        private set

    /**
     * Null until a host sets it; confirming then notifies nobody.
     */
    private var onConfirmListener: (() -> Unit)? = null

    /** Told once the user has confirmed a SKU. */
    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirmListener = listener
    }

    /**
     * Runs from onExitSku, so it fires whenever the view leaves the sheet that way.
     */
    fun notifyConfirmed() {
        onConfirmListener?.invoke()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The properties are not kept in fragment arguments, so a sheet rebuilt without
        // newInstance has no wrapper. It then dismisses itself and returns no view.
        val wrapper = salePageWrapper ?: return null.also { dismissAllowingStateLoss() }
        val context = requireContext()
        // Only PromotionEngineCalculateSalePage items from the untyped basket list are kept, and
        // null becomes an empty list. The analytics info comes from the cart mode when there is
        // one, else from viewType with its other two fields null.
        val dataSource = ProductSkuDataSource(
            wrapper,
            memberCollectionIds,
            regularOrder,
            context,
            confirmBehavior,
            basketItemList?.filterIsInstance<PromotionEngineCalculateSalePage>().orEmpty(),
            specChartData,
            addShoppingCartMode?.let { AddToCartAnalyticsInfo.from(it, context) }
                ?: AddToCartAnalyticsInfo(viewType, null, null),
        )
        // The view model is scoped to this fragment, so the factory runs only when the store has
        // none yet. A later content view reuses the same instance.
        val viewModel = ViewModelProvider(
            this,
            ProductSKUViewModelFactory(ProductSkuRepo(dataSource), ProductSkuAnalyticsRepo(context, dataSource)),
        )[ProductSkuViewModel::class.java]
        return ProductSkuView(context).apply {
            // The view observes with the view's lifecycle owner, so its observers stop when the
            // sheet's view is destroyed.
            bind(viewLifecycleOwner, viewModel, object : ProductSkuViewListener {
                override fun onExitSku() {
                    notifyConfirmed()
                    dismissAllowingStateLoss()
                }

                override fun onGoToShoppingCart() {
                    ShoppingCartNavigator(context).openShoppingCart()
                    // Opens the cart first, then closes the sheet through the same exit path, so
                    // the confirm listener is told here too.
                    onExitSku()
                }
            })
            // Called after bind has handed the view its view model and listener.
            bindAllObservers()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            salePageWrapper: SalePageWrapper,
            regularOrder: SalePageRegularOrder?,
            addShoppingCartMode: AddShoppingCartMode,
            confirmBehavior: SkuConfirmBehavior,
            basketItemList: List<*>?,
            specChartData: SpecChartData?,
            memberCollectionIds: List<String>,
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().also {
            // Leaves viewType null, so the analytics info is built from addShoppingCartMode.
            it.salePageWrapper = salePageWrapper
            it.regularOrder = regularOrder
            it.addShoppingCartMode = addShoppingCartMode
            it.confirmBehavior = confirmBehavior
            it.basketItemList = basketItemList
            it.specChartData = specChartData
            it.memberCollectionIds = memberCollectionIds
        }

        /** The DC pages' form: the view type names the page for analytics; the cart mode is the default one. */
        @JvmStatic
        fun newInstance(
            viewType: String?,
            salePageWrapper: SalePageWrapper,
            regularOrder: SalePageRegularOrder?,
            confirmBehavior: SkuConfirmBehavior,
            basketItemList: List<*>?,
            specChartData: SpecChartData?,
            memberCollectionIds: List<String>,
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().also {
            // Leaves addShoppingCartMode null, so the analytics info falls back to viewType.
            it.viewType = viewType
            it.salePageWrapper = salePageWrapper
            it.regularOrder = regularOrder
            it.confirmBehavior = confirmBehavior
            it.basketItemList = basketItemList
            it.specChartData = specChartData
            it.memberCollectionIds = memberCollectionIds
        }
    }
}
