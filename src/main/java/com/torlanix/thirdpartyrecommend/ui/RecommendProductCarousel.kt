/*
 * Shows recommended products as a horizontal row of pooled Android card views, one card per
 * product. RecommendProductCarousel picks the lifecycle and ViewModel store owners and memoizes
 * the row content built by populateLazyRow. Each card is taken from the shared view pool or built
 * new, with click listeners that report to the tracking tool. On every update the card is cleared
 * and then bound to the product's salePageId.
 */
package com.torlanix.thirdpartyrecommend.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendTrackingTool
import com.torlanix.ui.compose.reusable.AndroidViewPool

@Composable
fun RecommendProductCarousel(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewCollection: AndroidViewPool,
    viewModelStoreOwner: ViewModelStoreOwner?,
) {
    val currentLifecycleOwner = LocalLifecycleOwner.current
    // An explicit owner wins; otherwise the owner from the composition is used, and that can still
    // be null.
    val storeOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val context = LocalContext.current
    val trackingTool = ThirdPartyRecommendTrackingTool()
    // The content lambda is rebuilt only when one of the remember keys changes, so the LazyRow
    // keeps the same content between recompositions with equal inputs.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = remember(
            products, uiSetting, viewCollection, trackingTool, trackingInfo, storeOwner, currentLifecycleOwner
        ) {
            // Only builds the lambda here; LazyRow runs it later in its own LazyListScope.
            populateLazyRow(
                products, uiSetting, viewCollection, trackingTool, trackingInfo, storeOwner, currentLifecycleOwner
            )
        }
    )
}

/**
 * Returns, without running it, the LazyListScope block that emits one AndroidView per product,
 * keyed by salePageId.
 */
internal fun populateLazyRow(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    viewPool: AndroidViewPool,
    trackingTool: ThirdPartyRecommendTrackingTool,
    trackingInfo: RecommendProductTrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner
): LazyListScope.() -> Unit {
    return lazy@{
        itemsIndexed(
            items = products,
            key = { index, item -> getItemKey(index, item) },
            itemContent = { index, item ->
                // Only the first and the last card get the border margin
                var startPadding = 0.dp
                var endPadding = 0.dp
                when (index) {
                    0 -> startPadding = uiSetting.itemBorderMargin.dp
                    // The branches are checked in order, so a single product (size 1, index 0)
                    // matches the first branch and gets only the start margin.
                    products.size - 1 -> endPadding = uiSetting.itemBorderMargin.dp
                }
                AndroidView(
                    factory = { context ->
                        viewPool.getOrCreateView(true) {
                            // Listeners are attached only when the pool has to build a new card,
                            // so they keep the tracking tool, tracking info and context captured
                            // at that moment.
                            RecommendProductCard(context).apply {
                                itemViewClickListener = object : OnSalePageListItemClickListener {
                                    override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
                                        // The click is tracked before navigating to the product
                                        // page by salePageId.
                                        trackRecommendClick(trackingTool, trackingInfo, info)
                                        NyRouteDestinations
                                            .routeToProductByIdWithCart(info.salePageId)
                                            .navigate(context)
                                    }
                                }
                                // Cart and favorite clicks are only tracked here; any further
                                // handling belongs to the card.
                                onShoppingCartButtonClickListener = { productInfo ->
                                    trackRecommendClick(trackingTool, trackingInfo, productInfo)
                                }
                                onFavoriteButtonClickListener = { productInfo ->
                                    trackRecommendClick(trackingTool, trackingInfo, productInfo)
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding),
                    update = {
                        it.clear()
                        if (viewModelStoreOwner != null) {
                            // The card was cleared just above, so a reused view does not show the
                            // previous product; with no store owner the card stays cleared.
                            it.bind(
                                viewModelStoreOwner,
                                lifecycleOwner,
                                item.salePageId
                            )
                        }
                    }
                )
            }
        )
    }
}

/**
 * The index is ignored, so every product must have a distinct salePageId, because LazyRow rejects
 * duplicate keys.
 */
private fun getItemKey(
    index: Int,
    item: ProductCardEntity
): Any {
    return item.salePageId
}

/**
 * All three click paths report through this single call with the same trackingInfo.
 */
private fun trackRecommendClick(
    trackingTool: ThirdPartyRecommendTrackingTool,
    trackingInfo: RecommendProductTrackingInfo,
    productInfo: ProductCardSalePageInfo
) {
    trackingTool.trackRecommendProduct(productInfo, trackingInfo)
}
