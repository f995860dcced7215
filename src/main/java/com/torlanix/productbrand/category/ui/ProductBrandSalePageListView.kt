/*
 * Adds the brand sale-page cards to a lazy grid, or adds one empty-state item once loading has
 * completed. Each card is an Android View from createCategoryView, reused through viewCollection.
 * The update step clears the view and binds it to the card's salePageId through
 * ProductCardObserver. The current viewType decides the view class, the span and the padding, and
 * reading it inside the lambdas keeps them in step when the layout type changes.
 */
package com.torlanix.productbrand.category.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.category.OrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.module.base.R as BaseR
import com.torlanix.productbrand.list.ui.EmptyView
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.ui.compose.collapsing.fillWidthGridItem
import com.torlanix.ui.compose.reusable.AndroidViewPool

fun LazyGridScope.productBrandSalePageListView(
    salePageList: State<List<ProductCardEntity>>,
    productCardViewModel: ProductCardViewModel,
    loadingStatus: State<LoadingStatus>,
    isBrandInvalid: () -> Boolean,
    columnHeight: State<Int>,
    viewType: State<CategoryViewType>,
    viewCollection: AndroidViewPool,
) {
    // With an empty list, no card items are added, and the empty view is shown only when loading
    // has completed.
    if (salePageList.value.isNotEmpty()) {
        // 設定開啟時依 [OrderByEnum.PRICE_LOW_TO_HIGH] 排序商品
        val productCardList = if (NyConfigV2.isProductBrandSortEnabled()) {
            // The sorted list returned here, not salePageList, sets both the display order and the
            // index used for padding below.
            productCardViewModel.sortProductCards(
                data = salePageList.value,
                orderByEnum = OrderByEnum.l
            )
        } else {
            salePageList.value
        }

        // Keys must be unique, so two cards with the same salePageId make the lazy grid throw.
        // Keys also let Compose keep item state when the sort order changes.
        itemsIndexed(
            items = productCardList,
            key = { _: Int, item: ProductCardEntity ->
                item.salePageId
            },
            span = { _, _ ->
                GridItemSpan(getItemSpan(viewType.value))
            },
            contentType = { _, _ ->
                "productCard"
            }
        ) { index, productCard ->
            val paddingModifier = when (viewType.value) {
                // Grid pads by index parity: indices 0 and 2 get 8dp at the start and 4dp at the
                // end, while index 1 gets 4dp at the start and 8dp at the end.
                CategoryViewType.Grid -> {
                    if (index % 2 == 0) {
                        Modifier.padding(
                            start = 8.dp,
                            end = 4.dp
                        )
                    } else {
                        Modifier.padding(
                            start = 4.dp,
                            end = 8.dp
                        )
                    }
                }

                else -> {
                    // Index 0 ends with top 8dp and bottom 8dp after the chained bottom padding.
                    // Later items get 8dp on every side plus that extra 8dp, so their bottom is
                    // 16dp.
                    if (index == 0) {
                        Modifier.padding(
                            start = 8.dp,
                            top = 8.dp,
                            end = 8.dp
                        )
                    } else {
                        Modifier.padding(8.dp)
                    }
                }
            }

            val lifecycleOwner = LocalLifecycleOwner.current
            val viewModelStoreOwner = LocalViewModelStoreOwner.current

            // The factory is remembered against the State holder, not its value, so viewType.value
            // is read when a view is created. The pool returns an existing view for that type
            // before building a new one.
            AndroidView(
                factory = remember<(Context) -> View>(viewType, viewCollection) {
                    { context ->
                        // 由 viewCollection 取得可重用的 View，沒有時才建立
                        viewCollection.getOrCreateView(viewType.value) {
                            // This runs only when the pool has no view for the type. Each new view
                            // gets its own click listener bound to this context.
                            context.createCategoryView(
                                viewType = viewType.value,
                                listener = ProductBrandSalePageListItemClickListener(context)
                            )
                        }
                    }
                },
                modifier = paddingModifier
                    .padding(bottom = 8.dp)
                    .wrapContentHeight(),
                update = remember<(View) -> Unit>(viewModelStoreOwner, lifecycleOwner, productCard) {
                    { view ->
                        (view as? ProductCardObserver)?.apply {
                            // Clearing first drops the binding from the card this view showed
                            // before. When viewModelStoreOwner is null, the view stays cleared and
                            // unbound.
                            this.clear()
                            viewModelStoreOwner?.let { owner ->
                                this.bind(
                                    owner,
                                    lifecycleOwner,
                                    productCard.salePageId
                                )
                            }
                        }
                    }
                }
            )
        }
    } else {
        if (loadingStatus.value == LoadingStatus.OnComplete) {
            // The empty view fills the whole row, whatever the current view type.
            fillWidthGridItem {
                SalePageListEmptyView(
                    isInvalid = isBrandInvalid(),
                    columnHeight = columnHeight.value
                )
            }
        }
    }
}

private fun LazyGridItemSpanScope.getItemSpan(
    viewType: CategoryViewType
): Int {
    // Grid cards take one cell each, and every other type spans the full row.
    return when (viewType) {
        CategoryViewType.Grid -> 1
        else -> maxLineSpan
    }
}

@Composable
private fun SalePageListEmptyView(isInvalid: Boolean, columnHeight: Int) {
    // Converts the pixel height to dp and subtracts the category bar height. For example, 2000px
    // at density 2 gives 1000dp, minus the bar.
    val height = with(LocalDensity.current) {
        columnHeight.toDp()
    } - dimensionResource(id = BaseR.dimen.salepage_category_tree_bar_height)
    Box(
        modifier = Modifier.height(height),
        contentAlignment = Alignment.TopStart
    ) {
        EmptyView(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize(),
            imageRes = R.drawable.no_item,
            titleRes = if (isInvalid) {
                R.string.product_brand_invalid_title
            } else {
                R.string.product_brand_empty_title
            },
            messageRes = R.string.product_brand_empty_subtitle,
            contentDescription = "ProductBrandEmpty"
        )
    }
}

/**
 * 依 [CategoryViewType] 建立商品卡片的 View
 *
 * @receiver Context
 * @param viewType CategoryViewType
 * @param listener 這邊實作範例是 [com.torlanix.productbrand.category.ui.ProductBrandSalePageListItemClickListener]
 * */
private fun Context.createCategoryView(
    viewType: CategoryViewType,
    listener: OnSalePageListItemClickListener
): View {
    // This when is exhaustive over CategoryViewType, so any new type needs a branch here and a
    // span decision in getItemSpan.
    return when (viewType) {
        CategoryViewType.Grid -> {
            ProductCardGridView(this).apply {
                this.setItemViewClickListener(listener)
                this.setShouldShowSalePageGroup(true)
            }
        }

        CategoryViewType.List -> {
            ProductCardListView(this).apply {
                this.setItemViewClickListener(listener)
            }
        }

        // Big reuses the grid card view and differs from Grid only by hiding the sale page group.
        CategoryViewType.Big -> {
            ProductCardGridView(this).apply {
                this.setItemViewClickListener(listener)
                this.setShouldShowSalePageGroup(false)
            }
        }
    }
}
