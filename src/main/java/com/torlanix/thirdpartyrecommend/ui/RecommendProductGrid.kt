/*
 * Renders recommended products as a wrapping grid of Android product card views hosted inside
 * Compose. RecommendProductGrid derives each card's width from the screen width, the column count
 * and the margin, then places one AndroidView per product in a FlowRow. Each card is built once in
 * the AndroidView factory, where its listeners and layout tweaks are set, and is cleared and
 * rebound by sale page id in update. Item, cart and favorite clicks all report through
 * trackSalePageClick to one tracking tool, and only item clicks also navigate to the product page.
 */
package com.torlanix.thirdpartyrecommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.data.ProductCardImageCoverTextLengthType
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendTrackingTool

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGrid(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // An explicitly passed owner wins over the composition's owner; if both are null, cards are
    // still cleared in update but never bound.
    val storeOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // One margin sits at each edge and one between each pair of cards, so count + 1 margins are
    // subtracted. For example, 360 dp wide, 2 columns and margin 8 gives (360 - 3 * 8) / 2 = 168
    // dp. Truncating with toInt keeps the cards plus margins within the screen width, so each row
    // fits itemColumnCount cards.
    val itemWidth = with(uiSetting) {
        val borderMargin = itemBorderMargin
        ((screenWidth.toFloat() - (itemColumnCount + 1) * borderMargin) / itemColumnCount).toInt().dp
    }

    // A single instance is created for this composition and shared by every listener set up in the
    // card factories below.
    val tracking = ThirdPartyRecommendTrackingTool()

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(uiSetting.backgroundColor ?: 0xffffff))
            .padding(bottom = 12.dp),
    ) {
        // The start/end padding and the spacing use the same margin as the width formula, which is
        // what makes the computed itemWidth fit.
        FlowRow(
            Modifier
                .fillMaxWidth()
                .padding(start = uiSetting.itemBorderMargin.dp, end = uiSetting.itemBorderMargin.dp),
            horizontalArrangement = Arrangement.spacedBy(uiSetting.itemBorderMargin.dp),
            verticalArrangement = Arrangement.spacedBy(uiSetting.itemBorderMargin.dp),
        ) {
            // An empty product list leaves only the column with its bottom padding.
            products.forEach {
                // factory runs once per created view, while update runs again on recomposition.
                // update clears the view before binding so that content from an earlier product is
                // not left showing.
                AndroidView(
                    factory = { context ->
                        ProductCardGridView(context).apply gridView@{
                            // Listeners and view options set here persist for the view's lifetime,
                            // capturing the trackingInfo and tracking values present when the view
                            // was created.
                            setShouldShowSalePageGroup(true)

                            this.setItemViewClickListener(object : OnSalePageListItemClickListener {
                                override fun onItemClick(
                                    info: ProductCardSalePageInfo,
                                    position: Int
                                ) {
                                    // Tracking is sent before navigation, so the click is recorded
                                    // even though the screen changes right after.
                                    trackSalePageClick(
                                        salePageInfo = info,
                                        trackingInfo = trackingInfo,
                                        tracking = tracking,
                                    )
                                    // Navigation uses only the clicked sale page id and opens the
                                    // product route with cart.
                                    NyRouteDestinations
                                        .routeToProductByIdWithCart(
                                            id = info.salePageId,
                                        )
                                        .navigate(context)
                                }
                            })
                            // Cart and favorite clicks are only tracked here, with the same
                            // tracking data as an item click.
                            setOnShoppingCartButtonClickListener {
                                trackSalePageClick(
                                    salePageInfo = it,
                                    trackingInfo = trackingInfo,
                                    tracking = tracking,
                                )
                            }

                            setOnFavoriteButtonClickListener {
                                trackSalePageClick(
                                    salePageInfo = it,
                                    trackingInfo = trackingInfo,
                                    tracking = tracking,
                                )
                            }

                            // Wider grids get narrower cards, so the card switches to short
                            // image-cover text and rearranges its buttons.
                            if (uiSetting.itemColumnCount > 2) {
                                setViewOption(
                                    ProductCardGridViewOption.default.copy(
                                        imageCoverTextLengthType = ProductCardImageCoverTextLengthType.Short,
                                    )
                                )
                                // Move the favorite and cart buttons below the price in narrow columns
                                ConstraintSet()
                                    .apply { clone(this@gridView) }
                                    .apply {
                                        // clone copied the card's current constraints, so only the
                                        // constraints cleared and connected here change. The old
                                        // top constraints are cleared first so they don't compete
                                        // with the new ones.
                                        clear(R.id.product_card_fav_button, ConstraintSet.TOP)
                                        clear(R.id.product_card_add_to_shopping_cart, ConstraintSet.TOP)
                                        // The price's end is tied to the parent end instead, which
                                        // lets it use the full card width once the buttons move
                                        // out of its row.
                                        clear(R.id.product_card_price2, ConstraintSet.END)
                                        connect(
                                            R.id.product_card_price2,
                                            ConstraintSet.END,
                                            ConstraintSet.PARENT_ID,
                                            ConstraintSet.END
                                        )
                                        // The favorite and cart buttons are both anchored to the
                                        // bottom of the price, placing them on a row beneath it.
                                        connect(
                                            R.id.product_card_fav_button,
                                            ConstraintSet.TOP,
                                            R.id.product_card_price2,
                                            ConstraintSet.BOTTOM
                                        )

                                        connect(
                                            R.id.product_card_add_to_shopping_cart,
                                            ConstraintSet.TOP,
                                            R.id.product_card_price2,
                                            ConstraintSet.BOTTOM
                                        )
                                    }
                                    .applyTo(this@gridView)
                            }
                        }
                    },
                    modifier = Modifier.width(itemWidth),
                    update = { view ->
                        view.clear()
                        storeOwner?.let { owner ->
                            view.bind(
                                owner,
                                lifecycleOwner,
                                it.salePageId
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Wraps the tracking call so all three click listeners report the same trackingInfo and clicked
 * sale page info pair.
 */
private fun trackSalePageClick(
    salePageInfo: ProductCardSalePageInfo,
    trackingInfo: RecommendProductTrackingInfo,
    tracking: ThirdPartyRecommendTrackingTool,
) {
    tracking.trackRecommendProduct(
        trackingInfo = trackingInfo,
        productInfo = salePageInfo
    )
}
