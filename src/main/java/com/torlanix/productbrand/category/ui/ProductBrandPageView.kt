/*
 * Builds a brand sale-page screen in Compose from one BrandSalePageListViewModel: a collapsing
 * brand image, a sticky tab bar, and a lazy grid of promotion banners, an inline tab bar,
 * sale-page cards and an end footer. The filter, category and sort wrappers are built once per
 * composition and passed to both the inline and the sticky tab bar, so both copies call the same
 * view model setters. The grid state feeds the sticky header, and a load-more effect asks the view
 * model for the next page as the user nears the end.
 */
package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.statusBarHeight
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.module.base.R
import com.torlanix.productbrand.category.BrandSalePageListViewModel
import com.torlanix.productbrand.category.wrapper.BrandMenuCategoryInfo
import com.torlanix.productbrand.category.wrapper.BrandMenuFilterInfo
import com.torlanix.productbrand.category.wrapper.BrandMenuSortModeInfo
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.ui.compose.collapsing.CollapsingStickyHeader
import com.torlanix.ui.compose.collapsing.fillWidthGridItem
import com.torlanix.ui.compose.reusable.rememberAndroidView

/**
 * Full brand image height, also used as the collapsing range whenever the brand has an image URL.
 */
internal val brandImageHeight = 90.dp
/**
 * Collapsed header height, and the top padding that keeps the sticky tab bar just below the
 * collapsed image.
 */
internal val headerTopPadding = 56.dp

@Composable
fun ProductBrandPageView(
    brandId: String,
    viewModel: BrandSalePageListViewModel,
    productCardViewModel: ProductCardViewModel,
    handleClickMenuItem: () -> Unit,
    shareProductBrand: () -> Unit,
    onSalePageListChange: () -> Unit,
) {
    // The header collapses only if there is an image: an empty imageUrl gives 0.dp and no
    // collapsing range, while any URL gives 90.dp.
    val brandImageDp = remember {
        derivedStateOf { if (viewModel.brandImageInfo.value.imageUrl.isEmpty()) 0.dp else brandImageHeight }
    }
    // The getters are lambdas, so the menu reads the filter state from the view model when it uses
    // it, not when this object is built.
    val filterInfo = BrandMenuFilterInfo(
        { viewModel.filterDataHolder.filterActive.value },
        { viewModel.filterDataHolder.otherTagCount },
        { viewModel.setFilterOption(it) },
        { viewModel.filterDataHolder.filterInfoWithoutBrandTag },
        { viewModel.loadMoreProductTags() },
    )
    val categoryInfo = BrandMenuCategoryInfo(
        { viewModel.setCategoryId(it) },
        viewModel.categoryId,
        viewModel.categoryData,
    )
    val sortInfo = BrandMenuSortModeInfo(
        viewModel.orderBy,
        { viewModel.setOrderBy(it) },
        { viewModel.checkSalePageParams() },
    )

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Reading salePages.value here makes this Box recompose when the list changes, which keys
        // the effect below.
        val shouldSalePageListChange = viewModel.salePages.value

        // Runs once on first composition and again each time the sale-page list value changes.
        LaunchedEffect(shouldSalePageListChange) {
            onSalePageListChange()
        }
        val androidViewPool = rememberAndroidView(viewModel.totalCount)
        // The padding keeps the grid between the status bar and the bottom navigation bar;
        // collapsedHeight takes the raw dp number, 56f.
        CollapsingProductBrandView(
            modifier = Modifier
                .padding(
                    top = statusBarHeight(),
                    bottom = dimensionResource(R.dimen.bottom_navigation_view_height),
                )
                .fillMaxSize(),
            collapsingStroke = brandImageDp,
            collapsedHeight = headerTopPadding.value,
            collapsingBrandImage = { collapsingFactor ->
                Box {
                    // The image is sized between 90dp and 56dp according to collapsingFactor.
                    ProductBrandImageView(
                        brandImageData = viewModel.brandImageInfo,
                        maximumBrandImageHeight = brandImageHeight,
                        minimumBrandImageHeight = headerTopPadding,
                        collapsingFactor = collapsingFactor,
                        onMenuClick = handleClickMenuItem,
                        onShareClick = shareProductBrand,
                    )
                }
            },
            stickyHeader = { collapsingFactor, gridState, scrollingVolume ->
                ProductBrandTabBarStickyHeader(
                    brandId = brandId,
                    scrollingVolume = scrollingVolume,
                    headerItemCount = { viewModel.promotionList.value.size + 1 },
                    gridState = gridState,
                    collapsingFactor = collapsingFactor,
                    salePageList = viewModel.salePages,
                    filterInfo = filterInfo,
                    categoryInfo = categoryInfo,
                    sortInfo = sortInfo,
                )
            },
            loadMoreListener = { state ->
                SalePageLoadMoreEffect(gridState = state) {
                    // Called by SalePageLoadMoreEffect each time it decides the end of the list is
                    // near.
                    viewModel.loadMoreSalePage()
                }
            },
            gridContent = { columnHeight ->
                val promotionItems = viewModel.promotionList.value
                items(
                    items = promotionItems,
                    span = {
                        GridItemSpan(maxLineSpan)
                    },
                    contentType = {
                        "ads"
                    },
                ) {
                    // Every promotion banner spans the full row and shares one content type.
                    ProductBrandAdsBanner(brandId = brandId, promotionData = it)
                }
                fillWidthGridItem {
                    // This inline tab bar is the grid item right after the banners, at index
                    // promotionList.size, which is why the sticky header counts promotions plus
                    // one.
                    BrandSalePageTabBarView(
                        title = brandId,
                        filterInfo = filterInfo,
                        sortModeInfo = sortInfo,
                        categoryInfo = categoryInfo,
                        isActive = { viewModel.salePages.value.isNotEmpty() },
                    )
                }
                productBrandSalePageListView(
                    salePageList = viewModel.salePages,
                    productCardViewModel = productCardViewModel,
                    loadingStatus = viewModel.loadingStatus,
                    isBrandInvalid = {
                        viewModel.brandImageInfo.value.brandDisplayName.isEmpty()
                    },
                    columnHeight = columnHeight,
                    viewType = viewModel.viewType,
                    viewCollection = androidViewPool,
                )
                // Footer shown once every sale page has been loaded
                if (viewModel.salePages.value.isNotEmpty() &&
                    viewModel.salePages.value.size == viewModel.totalCount.value
                ) {
                    // Example: 40 loaded of a total of 40 shows the footer, 38 of 40 does not, and
                    // an empty list never shows it.
                    item(
                        span = { GridItemSpan(maxLineSpan) },
                        content = { RelatedSalepageEndUI() },
                    )
                }
            },
        )
    }
}

/**
 * headerItemCount is the number of grid items that come before the sale-page cards: the banners
 * plus the inline tab bar.
 */
@Composable
private fun ProductBrandTabBarStickyHeader(
    brandId: String,
    scrollingVolume: State<Float>,
    headerItemCount: () -> Int,
    gridState: LazyGridState,
    collapsingFactor: State<Float>,
    salePageList: State<List<ProductCardEntity>>,
    filterInfo: BrandMenuFilterInfo,
    categoryInfo: BrandMenuCategoryInfo,
    sortInfo: BrandMenuSortModeInfo,
) {
    // Because the remember is keyed on collapsingFactor.value, the derived state is rebuilt each
    // time the factor changes.
    val isTabBarInvisible = remember(collapsingFactor.value, salePageList) {
        derivedStateOf {
            // True only when the header is fully collapsed (factor exactly 1F) and there is at
            // least one sale page, and this is passed on as isShow.
            collapsingFactor.value == 1F && salePageList.value.isNotEmpty()
        }
    }
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = headerTopPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tab bar height is converted to pixels with the current density, because
        // contentHeight is given as a pixel Float.
        val tabBarHeight = with(LocalDensity.current) {
            val tabBarHeight = dimensionResource(R.dimen.salepage_list_tabbar_height)
            tabBarHeight.toPx()
        }
        // The tab bar content here is the same BrandSalePageTabBarView as the inline grid item,
        // bound to the same wrappers.
        CollapsingStickyHeader(
            scrollingListener = scrollingVolume,
            contentHeight = { tabBarHeight },
            headerOffset = headerItemCount,
            lazyGridState = gridState,
            isShow = isTabBarInvisible,
        ) {
            BrandSalePageTabBarView(
                title = brandId,
                filterInfo = filterInfo,
                sortModeInfo = sortInfo,
                categoryInfo = categoryInfo,
                isActive = { salePageList.value.isNotEmpty() },
            )
        }
    }
}

/**
 * Reports the approach to the end of the grid, with onLoadMore supplied by the caller.
 */
@Composable
private fun SalePageLoadMoreEffect(gridState: LazyGridState, onLoadMore: () -> Unit) {
    // Load more once the end of the list is within one and a half screens of visible items
    val shouldLoadMore by remember(gridState.firstVisibleItemIndex) {
        // The remember is keyed on firstVisibleItemIndex, so scrolling to a new first item
        // rebuilds this derived state.
        derivedStateOf {
            // Example: 10 visible items give a threshold of 15, so with first index 30 and 45
            // items in total the check 45 >= 45 is true.
            val threshold = gridState.layoutInfo.visibleItemsInfo.size * 1.5
            gridState.firstVisibleItemIndex + threshold >= gridState.layoutInfo.totalItemsCount
        }
    }
    // Keyed on the boolean, so this effect restarts only when the flag flips, and onLoadMore runs
    // once per change to true, not on every scroll frame.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            // If a new page arrives while the flag stays true, this is not called again until the
            // flag turns false and then true.
            onLoadMore()
        }
    }
}
