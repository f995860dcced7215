/*
 * Shows a horizontal lazy row of add-on product cards, with a "see all" tile after them when one
 * is needed. Each card is an Android view taken from a shared AndroidViewPool. AddOnsCarousel
 * works out the lifecycle owner and the view-model store owner, then remembers the item-builder
 * lambda from addCarouselItems, keyed on all of its inputs, so LazyRow gets a new builder only
 * when one of them changes. productCardFactory supplies each card view with a click listener for
 * the given code. Each card's update step clears the view and then binds it to its product's
 * salePageId.
 */
package com.torlanix.product.firstscreen.ui.additionalpurchase

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.ui.compose.reusable.AndroidViewPool

@Composable
fun AddOnsCarousel(
    hiddenCodeOrSalePageId: String,
    totalCount: Int,
    products: List<ProductCardEntity>,
    viewCollection: AndroidViewPool,
    lifecycleViewModelStoreOwner: ViewModelStoreOwner? = null,
    onSeeAll: () -> Unit = {},
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // An explicit owner argument takes precedence over the composition local. If both are null,
    // cards are cleared but never bound.
    val viewModelStoreOwner = lifecycleViewModelStoreOwner ?: LocalViewModelStoreOwner.current

    // The remember keys have to list every value the lambda captures; leaving one out would keep a
    // builder that holds stale products or callbacks.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = remember(
            hiddenCodeOrSalePageId,
            totalCount,
            products,
            viewCollection,
            viewModelStoreOwner,
            lifecycleOwner,
            onSeeAll,
        ) {
            // hiddenCodeOrSalePageId travels on as the title and becomes the hiddenCode used by
            // every card's click listener.
            products.addCarouselItems(
                totalCount = totalCount,
                pools = viewCollection,
                title = hiddenCodeOrSalePageId,
                lifecycleViewModelStoreOwner = viewModelStoreOwner,
                lifecycleOwner = lifecycleOwner,
                onSeeAll = onSeeAll,
            )
        },
    )
}

/**
 * Returns a LazyListScope builder rather than adding items directly, so the caller can remember
 * it. Items are keyed by salePageId, so those ids are expected to be unique within the list.
 */
fun List<ProductCardEntity>.addCarouselItems(
    totalCount: Int,
    pools: AndroidViewPool,
    title: String,
    lifecycleViewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner,
    onSeeAll: () -> Unit,
): LazyListScope.() -> Unit = {
    itemsIndexed(
        items = this@addCarouselItems,
        key = { _, item -> item.salePageId },
    ) { index, product ->
        AndroidView(
            modifier = Modifier
                .padding(
                    start = if (index == 0) 16.dp else 0.dp,
                    end = if (index == 0 || index != this@addCarouselItems.size - 1) {
                        // The first card gets 16dp of start padding, and only the last card of a
                        // list with two or more gets 16dp of end padding. With 3 products, index 2
                        // gets 16dp and indexes 0 and 1 get 0dp. With 1 product, index 0 gets 0dp
                        // at the end.
                        0.dp
                    } else {
                        16.dp
                    },
                )
                .width(120.dp),
            factory = pools.productCardFactory(title),
            update = { view ->
                view.clear()
                lifecycleViewModelStoreOwner?.let {
                    // The view is cleared first, so a view reused from the pool does not keep
                    // showing its previous product when there is no owner to bind with.
                    view.bind(
                        viewModelStoreOwner = it,
                        lifecycleOwner = lifecycleOwner,
                        salePageId = product.salePageId,
                    )
                }
            },
        )
    }

    // "See all" entry is shown only when not every product is already listed
    if (totalCount != size) {
        // The check is inequality, not less-than. With totalCount 12 and 5 products the tile is
        // added; with 5 and 5 it is not.
        item {
            // Padding is applied before clickable, so the 31dp end margin lies outside the
            // tappable area.
            Column(
                modifier = Modifier
                    .padding(end = 31.dp)
                    .clickable(onClick = onSeeAll),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.see_all),
                    contentDescription = "See all",
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .width(25.dp)
                        .height(25.dp),
                )
                Text(
                    text = stringResource(id = R.string.see_all_add_ons),
                    color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black),
                    fontSize = 12.dp.dpToSp(),
                )
            }
        }
    }
}

/**
 * The carousel's add-on cards, taken from the pool or made: a tap on a card opens the add-ons list
 * of [hiddenCode] (the page's hidden code or id).
 */
fun AndroidViewPool.productCardFactory(hiddenCode: String): (Context) -> AddOnsProductCardView = { context ->
    getOrCreateView(AddOnsProductCardView::class) {
        // The listener is attached inside the creation lambda, so it captures the hiddenCode and
        // context of the call that first built this view.
        AddOnsProductCardView(context).apply { itemViewClickListener = AddOnsItemClickListener(hiddenCode, context) }
    }
}
