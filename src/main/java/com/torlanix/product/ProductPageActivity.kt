package com.torlanix.product

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.product.firstscreen.model.ProductViewPagerModel

/**
 * The product page (route ProductPageActivity: product cards, links, notify messages) of the sale
 * page its route gives: by id, or by code for a hidden page, with the search text that led to it
 * and whether it opens for the shopping cart. [ProductPageViewModel] loads the page; its first
 * screen (pictures, title, price, promotions) is drawn through [ProductAdapter] (ProductFirstScreenAdapter
 * joins once its recommendation, add-on and bundle holders are in the build).
 */
class ProductPageActivity : NyBaseActionBarActivity() {

    val routeArgs: ProductPageActivityArgs by routeArgs()

    lateinit var viewModel: ProductPageViewModel
        private set

    val firstScreenAdapter = ProductAdapter()

    /** The loaded page (null until the sale page request has finished). */
    var salePageResult: ProductPageViewModel.Event.OnSalePageRequestFinished? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_page)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = ViewModelProvider(
            this,
            ProductPageViewModelFactory(
                ProductPageMultiProductCardDataSource(),
                ProductPageRecommendARepo(applicationContext),
                ProductPageRecommendBRepo(applicationContext),
                ProductSpecChartRepo(),
            ),
        )[ProductPageViewModel::class.java]

        findViewById<RecyclerView>(R.id.product_page_first_screen).apply {
            layoutManager = LinearLayoutManager(this@ProductPageActivity)
            adapter = firstScreenAdapter
        }
        val errorView = findViewById<TextView>(R.id.product_page_error)

        viewModel.salePageRequestFinished.observe(this) { result ->
            salePageResult = result
            errorView.visibility = View.GONE
            supportActionBar?.title = result.salePageWrapper.title
            firstScreenAdapter.setData(listOf(firstScreenModel(result)))
        }
        viewModel.salePageInfoError.observe(this) { error ->
            errorView.text = getString(R.string.product_page_load_error, error.errorDisplayCode.orEmpty())
            errorView.visibility = View.VISIBLE
        }
        viewModel.callSalePageApi(NyConfigV2.getShopId(), salePageKey())
    }

    /** The page is asked for by its code when the route gives one (a hidden page), else by its id. */
    private fun salePageKey(): String =
        routeArgs.salePageCode?.takeIf { it.isNotEmpty() } ?: routeArgs.salePageId.toString()

    private fun firstScreenModel(result: ProductPageViewModel.Event.OnSalePageRequestFinished): ProductViewPagerModel {
        val wrapper = result.salePageWrapper
        return ProductViewPagerModel.create(
            wrapper.salePageId,
            wrapper,
            ArrayList(result.salePageListingAdditionalInfo.promotionInfoList.map { it.promotionName }),
            result.salePageReviewPreview,
            result.stockQty,
            result.regularOrder?.regularOrderProvider,
            result.salePageListingAdditionalInfo.promotionInfoList.map { it.promotionName },
            result.salePageListingAdditionalInfo,
        )
    }
}
