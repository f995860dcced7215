package com.torlanix.product

import com.torlanix.product.activities.ApplicableActivityOnClickHelper
import com.torlanix.product.firstscreen.model.ApplicableActivityParser
import com.torlanix.product.firstscreen.model.ProductApplicableActivityFooterModel
import com.torlanix.product.firstscreen.model.ProductApplicableActivityHeaderModel
import com.torlanix.product.firstscreen.viewmodel.ProductApplicableActivityDetailViewModel
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.product.data.SpecChartData
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.ProductFirstScreenAdapter
import com.torlanix.product.firstscreen.model.AddOnsModel
import com.torlanix.product.firstscreen.model.ProductBrandTagModel
import com.torlanix.product.firstscreen.model.ProductDividerModel
import com.torlanix.product.firstscreen.model.ProductRecommendProductModel
import com.torlanix.product.firstscreen.model.ProductSKUModel
import com.torlanix.product.firstscreen.model.ProductDeliveryModel
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment
import com.torlanix.product.firstscreen.model.ProductSmartTagModel
import com.torlanix.product.firstscreen.model.ProductSpecChartModel
import com.torlanix.product.firstscreen.model.ProductStaffBoardModel
import com.torlanix.base.router.args.createLegacyDcWebEntry
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.product.firstscreen.model.ProductStoreStockModel
import com.torlanix.product.firstscreen.model.ProductViewPagerModel
import com.torlanix.product.firstscreen.model.SalePageBundleModel
import com.torlanix.product.secondscreen.ProductSecondScreenAdapter
import com.torlanix.product.secondscreen.model.ProductHotSaleSectionModel
import com.torlanix.product.secondscreen.model.ProductRelatedModelV2
import com.torlanix.product.secondscreen.model.ProductReviewEntryModel
import com.torlanix.product.secondscreen.model.ProductSpecModel
import com.torlanix.product.secondscreen.model.ProductWebViewModel
import com.torlanix.product.secondscreen.model.RelatedCategoryModel
import com.torlanix.product.secondscreen.model.RelatedProductType
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.product.secondscreen.model.ProductReviewPreviewFooterModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewHeaderModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewModel
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.routeargs.argsgen.StoreStockQueryFragmentEntryObj
import com.torlanix.routeargs.argsgen.buildProductSpecChartWebRoute
import com.torlanix.ui.AddShoppingCartModeDefault

/**
 * The product page (route ProductPageActivity: product cards, links, notify messages) of the sale
 * page its route gives: by id, or by code for a hidden page, with the search text that led to it
 * and whether it opens for the shopping cart. [ProductPageViewModel] loads the page; its first
 * screen is drawn through [ProductFirstScreenAdapter]: pictures, title, price and promotions, the
 * SKU row (opens the SKU sheet), the spec chart and store-stock rows, brand tags, add-ons, bundles,
 * the recommendations once they have loaded, and the reviews' heading, footer and invitation. The
 * second screen follows in the same list through [ProductSecondScreenAdapter]: the description, the
 * specification, the related categories, and the hot sellers (then recommendation B) as product cards.
 */
class ProductPageActivity : NyBaseActionBarActivity() {

    val routeArgs: ProductPageActivityArgs by routeArgs()

    lateinit var viewModel: ProductPageViewModel
        private set

    lateinit var toolbarHelper: ProductToolbarHelper
        private set

    val firstScreenAdapter = ProductFirstScreenAdapter()

    val secondScreenAdapter = ProductSecondScreenAdapter()

    /** The page's product cards (recommendations, hot sellers), which the cards' shared view model reads. */
    private val productCardDataSource = ProductPageMultiProductCardDataSource()

    private lateinit var productCardViewModel: ProductCardViewModel

    /** The add-ons row's cards' own owner: their add-on prices stay off the page's cards of the same products. */
    private val addOnsViewModelStoreOwner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }

    /** The loaded page (null until the sale page request has finished). */
    var salePageResult: ProductPageViewModel.Event.OnSalePageRequestFinished? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_page)
        // The page's own toolbar (its up button goes back), titled with the product once it has loaded.
        toolbarHelper = ProductToolbarHelper(this, findViewById<Toolbar>(R.id.product_page_toolbar), ImageView(this)) {
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel = ViewModelProvider(
            this,
            ProductPageViewModelFactory(
                productCardDataSource,
                ProductPageRecommendARepo(applicationContext),
                ProductPageRecommendBRepo(applicationContext),
                ProductSpecChartRepo(),
            ),
        )[ProductPageViewModel::class.java]

        // Created first with the page's cards, so the cards of the list find this one under the activity.
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(this, productCardDataSource))[ProductCardViewModel::class.java]
        firstScreenAdapter.setViewModelStoreOwner(this)
        val addOnsCardDataSource = ProductPageMultiProductCardDataSource()
        val addOnsCardViewModel = ViewModelProvider(addOnsViewModelStoreOwner, ProductCardViewModelFactory(this, addOnsCardDataSource))[ProductCardViewModel::class.java]
        firstScreenAdapter.addOnsViewModelStoreOwner = addOnsViewModelStoreOwner
        secondScreenAdapter.setViewModelStoreOwner(this)
        secondScreenAdapter.setLifecycleOwner(this)
        firstScreenAdapter.itemClickListener = object : MultiViewHolder.OnViewHolderClickListener {
            override fun onItemClick(position: Int) {
                salePageResult?.let { onRowClick(it, firstScreenAdapter.data.getOrNull(position)) }
            }
        }
        // The heart adds the page to the favourites or takes it out through the product cards' calls (ProductCardRepo).
        firstScreenAdapter.favoriteClickListener = FavoriteButton.ExternalClickListener { salePageId, isFavorite ->
            if (isFavorite) productCardViewModel.addFavoriteProduct(salePageId) else productCardViewModel.removeFavoriteProduct(salePageId)
        }
        findViewById<RecyclerView>(R.id.product_page_first_screen).apply {
            layoutManager = LinearLayoutManager(this@ProductPageActivity)
            adapter = ConcatAdapter(firstScreenAdapter, secondScreenAdapter)
        }
        val errorView = findViewById<TextView>(R.id.product_page_error)

        viewModel.salePageRequestFinished.observe(this) { result ->
            salePageResult = result
            errorView.visibility = View.GONE
            supportActionBar?.title = result.salePageWrapper.title
            firstScreenAdapter.setData(firstScreenRows(result))
            result.salePageHotList.list.forEach { productCardDataSource.setProductCardEntity(it.salePageId, ProductCardEntity.from(it)) }
            // the add-on cards, at their add-on prices, in the add-ons row's own source (a card shows the entity held under its sale page id)
            result.addOnsInfo.addOnsProducts.forEach { addOnsCardDataSource.setProductCardEntity(it.salePageId, ProductCardEntity.from(it)) }
            // the page's own sale page, for its heart's favourite calls
            result.salePageWrapper.let {
                productCardDataSource.setProductCardEntity(it.salePageId, ProductCardEntity(
                    salePageId = it.salePageId, title = it.title.orEmpty(), multiplePicUrls = emptyList(), singlePicUrl = it.picURL,
                    price = it.price, suggestPrice = it.suggestPrice, isSoldOut = result.stockQty <= 0, isComingSoon = it.isComingSoon,
                ))
            }
            viewModel.setSalePageHotInfoList(result.salePageHotList.list)
            productCardViewModel.refreshProductCards()
            addOnsCardViewModel.refreshProductCards()
            secondScreenAdapter.setWebViewUrl(result.additionalInfo.saleProductDescContent)
            secondScreenAdapter.setData(secondScreenRows(result))
        }
        viewModel.recommendFinished.observe(this) {
            salePageResult?.let { firstScreenAdapter.setData(firstScreenRows(it)) }
        }
        viewModel.relatedRecommendFinished.observe(this) {
            productCardViewModel.refreshProductCards()
            salePageResult?.let { secondScreenAdapter.setData(secondScreenRows(it)) }
        }
        viewModel.salePageInfoError.observe(this) { error ->
            errorView.text = getString(R.string.product_page_load_error, error.errorDisplayCode.orEmpty())
            errorView.visibility = View.VISIBLE
        }
        viewModel.callSalePageApi(NyConfigV2.getShopId(), salePageKey())
    }

    override fun onDestroy() {
        super.onDestroy()
        addOnsViewModelStoreOwner.viewModelStore.clear()
    }

    /** The page is asked for by its code when the route gives one (a hidden page), else by its id. */
    private fun salePageKey(): String =
        routeArgs.salePageCode?.takeIf { it.isNotEmpty() } ?: routeArgs.salePageId.toString()

    /** The first screen's rows, in the page's order; the recommendations show loading until they have come. */
    private fun firstScreenRows(result: ProductPageViewModel.Event.OnSalePageRequestFinished) = buildList {
        val wrapper = result.salePageWrapper
        add(firstScreenModel(result))
        add(ProductDividerModel())
        // The page's applicable activities (gifts, e-coupons, promotions): the first few, "see all" for the rest.
        val activities = ApplicableActivityParser().getApplicableActivities(wrapper, this@ProductPageActivity, result.memberCollectionIds)
        if (activities.isNotEmpty()) {
            add(ProductApplicableActivityHeaderModel(activities))
            activities.take(ProductApplicableActivityHeaderModel.MAX_SHOWN).forEach { add(ProductApplicableActivityDetailViewModel(it)) }
            add(ProductApplicableActivityFooterModel())
        }
        if (wrapper.hasSKU()) add(ProductSKUModel(true))
        // The delivery and payment row, where the page has shipping or pay types: it opens their sheet.
        if (wrapper.shippingTypeList.isNotEmpty() || wrapper.payProfileTypeDefList.isNotEmpty()) {
            add(ProductDeliveryModel(wrapper.shippingTypeList.mapNotNull { it.DisplayString }, null))
        }
        result.specChartViewData?.let { add(ProductSpecChartModel(it.title)) }
        if (NyConfigV2.getRemoteConfigMap().isStoreStockEnabled) add(ProductStoreStockModel(getString(R.string.store_stock_query_title)))
        result.smartTagInfo?.tags?.takeIf { it.isNotEmpty() }?.let { add(ProductSmartTagModel(it, wrapper.salePageId)) }
        if (result.relatedBrandList.isNotEmpty()) add(ProductBrandTagModel(result.relatedBrandList, wrapper.salePageId.toString()))
        if (result.staffBoardRelatedWorks.isNotEmpty()) {
            // A work opens its staff board page, as the home page's staff board does.
            add(ProductStaffBoardModel(getString(R.string.staff_board_list_title), result.staffBoardRelatedWorks) { work ->
                val url = TorlaNixWSConfig.getStaffBoardDetailUrl(NyConfigV2.getShopId(), work.workId, "jp")
                NyRouteDestinations.createLegacyDcWebEntry(url, null).navigate(this@ProductPageActivity)
            })
        }
        if (result.addOnsInfo.addOnsProducts.isNotEmpty()) {
            add(AddOnsModel(wrapper.hiddenCode, result.addOnsInfo.totalCount, result.addOnsInfo.addOnsProducts.map {
                ProductCardEntity(
                    salePageId = it.salePageId, title = it.title, multiplePicUrls = emptyList(), singlePicUrl = it.picUrl,
                    price = it.price, suggestPrice = it.suggestPrice, isSoldOut = it.isSoldOut, isComingSoon = false,
                )
            }))
        }
        if (result.bundleInfoData.isNotEmpty()) {
            add(SalePageBundleModel(result.bundleInfoData, wrapper.isShareToBuy, wrapper.salePageId, wrapper.hiddenCode))
        }
        if (viewModel.isRecommendEnabled()) {
            add(ProductRecommendProductModel(viewModel.recommendFinished.value == null, viewModel.recommendProducts))
        }
        // The second screen's reviews: their average and count, the first ones, the way to all of them, and the invitation to review.
        val reviews = result.salePageReviewPreview
        if (reviews.isShowReview) {
            add(ProductDividerModel())
            add(ProductReviewPreviewHeaderModel(reviews.averageScore, reviews.reviewCount, wrapper.salePageId, reviews.reviewCount > 0))
            reviews.comments.forEach { add(ProductReviewPreviewModel(it)) }
            if (reviews.reviewCount > 0) add(ProductReviewPreviewFooterModel(wrapper.salePageId))
            add(ProductReviewEntryModel(LoginStatusHelper.isLoggedIn()))
        }
    }

    /**
     * The second screen's rows: the description (when there is one), the specification, the related
     * categories, then the hot sellers and recommendation B's products as cards.
     */
    private fun secondScreenRows(result: ProductPageViewModel.Event.OnSalePageRequestFinished) = buildList {
        val info = result.additionalInfo
        if (info.saleProductDescContent.isNotEmpty()) add(ProductWebViewModel())
        if (info.notKeyPropertyList.isNotEmpty()) add(ProductSpecModel(info.notKeyPropertyList))
        if (result.relatedCategoryList.isNotEmpty()) add(RelatedCategoryModel(result.relatedCategoryList, result.salePageWrapper.salePageId))
        val hotList = result.salePageHotList.list
        if (hotList.isNotEmpty()) {
            add(ProductHotSaleSectionModel(getString(com.torlanix.module.base.R.string.ec_productpage_hotsale)))
            hotList.forEach { add(ProductRelatedModelV2(ProductCardEntity.from(it), it.salePageId, RelatedProductType.HotSale)) }
        }
        viewModel.relatedProductCardPairs.forEach { (key, card) -> add(ProductRelatedModelV2(card, key, RelatedProductType.Recommend)) }
    }

    /** The SKU row opens the SKU sheet, the spec chart row the chart's page, the store-stock row the store-stock query. */
    private fun onRowClick(result: ProductPageViewModel.Event.OnSalePageRequestFinished, row: Any?) {
        when (row) {
            is ProductSKUModel -> ProductSKUDialogFragment.newInstance(
                result.salePageWrapper, result.regularOrder, AddShoppingCartModeDefault(), SkuConfirmBehavior.AddToCart,
                null, result.specChartViewData?.let { SpecChartData(it.title, it.specChartId, it.specChartVersion) },
                result.memberCollectionIds,
            ).show(supportFragmentManager, "SkuFragment")
            is ProductDeliveryModel -> DeliveryPaymentDialogFragment.newInstance(result.salePageWrapper)
                .show(supportFragmentManager, "DeliveryPaymentDialogFragment")
            is ProductApplicableActivityDetailViewModel -> ApplicableActivityOnClickHelper().handleActivityClick(row.detailModel, this)
            is ProductSpecChartModel -> result.specChartViewData?.let {
                NyRouteDestinations.buildProductSpecChartWebRoute(ProductSpecChartWebActivityArgs(it.content, it.title)).navigate(this)
            }
            is ProductStoreStockModel -> NyRouteDestinations.createContentRedirectRoute(
                StoreStockQueryFragmentEntryObj.getKey(), StoreStockQueryFragmentArg(result.salePageWrapper).toBundle(),
            ).navigate(this)
        }
    }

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
