/*
 * Builds one DefaultProductCardDataSource and hands it to two view models: ProductCardViewModel
 * for card state and BrandSalePageListViewModel for the brand page. The Compose content renders
 * ProductBrandPageView over both. Share requests come back through viewModel.shareData and are
 * cleared once used. The brand page is loaded only on a fresh start.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.productbrand.category.ui.ProductBrandPageView
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.theme.setNyThemeContentView

/**
 * A brand's sale page list (route BrandSalePage: the brand list, brand links) for the brand its
 * route gives: ProductBrandPageView over BrandSalePageListViewModel, with its own collapsing head
 * (the action bar is hidden); the head's menu icon goes back, its share icon shares the page.
 */
class BrandSalePageListActivity : NyBaseActionBarActivity() {

    /**
     * Holds the brandId that both the page's view model and ProductBrandPageView receive.
     */
    val routeArgs: BrandSalePageArg by routeArgs()

    /**
     * The same instance goes to both factories, so the cards and the page share one set of
     * entities and settings.
     */
    private val dataSource = DefaultProductCardDataSource()

    lateinit var viewModel: BrandSalePageListViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // The GA category is set before the view models are built, so it is in place before any
        // card reads it.
        dataSource.setGaCategory(getString(com.torlanix.module.base.R.string.fa_brand_sale_page))
        // The view models are scoped to the activity, so on recreation the stored instances come
        // back and the factories go unused.
        val productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(this, dataSource))[ProductCardViewModel::class.java]
        viewModel = ViewModelProvider(
            this,
            BrandSalePageListVMFactory(routeArgs.brandId, null, null, dataSource, ProductCardConfig(this)),
        )[BrandSalePageListViewModel::class.java]
        // The null check skips the empty value. Clearing after sharing keeps a value that is
        // delivered again to a new observer from opening the share a second time.
        viewModel.shareData.observe(this) { share ->
            share ?: return@observe
            share.share(this)
            viewModel.clearShareData()
        }
        setContentView(ComposeView(this).apply {
            setNyThemeContentView {
                trackingViewEvent(viewModel.brandImageInfo)
                ProductBrandPageView(
                    brandId = routeArgs.brandId,
                    viewModel = viewModel,
                    productCardViewModel = productCardViewModel,
                    handleClickMenuItem = { onBackPressedDispatcher.onBackPressed() },
                    shareProductBrand = { viewModel.onShareClick() },
                    onSalePageListChange = { productCardViewModel.clearSalePageInfos() },
                )
            }
        })
        // On recreation the kept view model already holds the page, so the load runs only when
        // there is no saved state.
        if (savedInstanceState == null) viewModel.initBrandPage()
    }
}
