/*
 * Shows a read-only catalog of promotion gifts: a collapsible title above a tabbed pager with one
 * page per promotion step. Each page's list sends its scrolling through the same scroll behavior
 * that ScrollBehaviorLayout uses, so scrolling a page collapses the title. Each tab's label comes
 * from buildTabText, using that step and whether its index is the current page. Each page shows a
 * count message and then that step's gifts as NoInteractionGiftItem rows.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.ScrollBehaviorLayout
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.tapToHideKeyboard
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionInfo
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui.GiftSelectorTab

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionGiftCatalogScreen(
    modifier: Modifier = Modifier,
    giftPromotionInfo: GiftPromotionInfo,
    initialPage: Int = 0,
) {
    // With no steps nothing is drawn, so no pager with zero pages is built and steps[tabIndex] is
    // never read from an empty list.
    if (giftPromotionInfo.steps.isEmpty()) return

    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current
    // This one remembered behavior is shared by the title layout and by the list on every page, so
    // all pages collapse and restore the same title.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        state = rememberTopAppBarState(),
    )

    // The title and the tab row are stacked through constraint links instead of a Column.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color(context.getColor(com.torlanix.module.base.R.color.cms_color_white)))
            .tapToHideKeyboard(),
    ) {
        // 標題區需要給 ScrollBehaviorLayout 加上 scrollBehavior
        val (coverImageAndTitle, giftSelectorTab) = createRefs()
        ScrollBehaviorLayout(
            modifier = Modifier.constrainAs(coverImageAndTitle) {
                top.linkTo(parent.top)
            },
            behavior = scrollBehavior,
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                text = giftPromotionInfo.title,
                fontSize = dpToSp(16.dp),
            )
        }

        // Both sizes are computed once here and reused by every tab label inside the lambda.
        val titleFontSize = dpToSp(14.dp)
        val subTitleFontSize = dpToSp(12.dp)

        GiftSelectorTab(
            modifier = Modifier.constrainAs(giftSelectorTab) {
                // The tab row is tied to the title's bottom, so it moves up as the title
                // collapses.
                top.linkTo(coverImageAndTitle.bottom)
            },
            pageCount = giftPromotionInfo.steps.size,
            initialPage = initialPage,
            tabAnnotatedText = { tabIndex, currentPage ->
                buildTabText(
                    context = context,
                    cmsColor = cmsColor,
                    step = giftPromotionInfo.steps[tabIndex],
                    isSelected = tabIndex == currentPage,
                    firstFontSize = titleFontSize,
                    secondLineFontSize = subTitleFontSize,
                )
            },
            pagerContent = { tabIndex ->
                Box(modifier = Modifier.fillMaxSize()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior.nestedScrollConnection),
                    ) {
                        // 說明此分頁的贈品數量
                        item {
                            // The format argument is the gift count as text, so a step with 4
                            // gifts passes "4".
                            Text(
                                modifier = Modifier.padding(12.dp),
                                color = Color(context.getColor(com.torlanix.module.base.R.color.cms_color_black_20)),
                                text = stringResource(
                                    R.string.shopping_cart_promotion_gift_catalog_message,
                                    giftPromotionInfo.steps[tabIndex].conditionSelectedGifts.size.toString(),
                                ),
                            )
                        }
                        // The rows come from the same step as the count above, so the message and
                        // the list always match.
                        items(giftPromotionInfo.steps[tabIndex].conditionSelectedGifts) { gift ->
                            NoInteractionGiftItem(gift = gift)
                        }
                    }
                }
            },
        )
    }
}
