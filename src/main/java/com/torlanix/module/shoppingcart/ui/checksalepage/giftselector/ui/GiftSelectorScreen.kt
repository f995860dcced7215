/*
 * Renders a full-screen gift picker for one promotion: a collapsing title bar, a paged tab strip
 * with one page per promotion step, a list for the current step, and a footer showing selection
 * counts. A ConstraintLayout pins the title to the top and the footer to the bottom, and the pager
 * fills the space between them. One scroll behavior is shared by the title layout and every page's
 * list, so scrolling a list collapses the title. Item taps and the footer action go to the given
 * controller, which defaults to an empty controller.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.ScrollBehaviorLayout
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.tapToHideKeyboard
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionInfo
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftSelectorScreen(
    giftPromotionInfo: GiftPromotionInfo,
    controller: GiftSelectorController = GiftSelectorController.emptyGiftSelectorController
) {
    // With no steps there are no pages to index, so nothing is drawn; this return comes before any
    // remembered state is created.
    if (giftPromotionInfo.steps.isEmpty()) {
        return
    }

    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current
    // This same object goes to the title layout and, through its nestedScrollConnection, to each
    // page's list, which is what links list scrolling to the title's collapse.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeColor(context.getColor(com.torlanix.module.base.R.color.cms_color_white)))
            .tapToHideKeyboard()
    ) {
        // The divider and footer refs are declared here so the pager and divider can be
        // constrained against the footer's top.
        val (topBar, content, divider, footer) = createRefs()

        ScrollBehaviorLayout(
            Modifier.constrainAs(topBar) {
                top.linkTo(parent.top)
            },
            scrollBehavior
        ) {
            Text(
                text = giftPromotionInfo.title,
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ),
                fontSize = dpToSp(16.dp)
            )
        }
        // These sp sizes are worked out once per composition and passed to every tab's text
        // builder, so all tabs share the same inset and spacing.
        val inset = dpToSp(14.dp)
        val spacing = dpToSp(12.dp)

        GiftSelectorTab(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(topBar.bottom)
                // Because the top is linked to the title bar and the bottom to the footer,
                // fillToConstraints gives the pager exactly the height left between them, which
                // grows as the title collapses.
                bottom.linkTo(footer.top)
                height = Dimension.fillToConstraints
            },
            pageCount = giftPromotionInfo.steps.size,
            tabAnnotatedText = { page, currentPage ->
                // each tab: the step's reach text, then its chosen and total counts
                buildGiftTabText(context, cmsColor, giftPromotionInfo.steps[page], page == currentPage, inset, spacing)
            },
            pagerContent = { page ->
                Box(modifier = Modifier.fillMaxSize()) {
                    // Attaching the nested scroll connection here means the title bar only
                    // collapses from scrolling inside a page's list.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior.nestedScrollConnection),
                        content = {
                            item {
                                // The first row of every page is the step's stock alert, placed
                                // ahead of that step's gifts and products.
                                StepGiftStockAlert(soldOutStatus = giftPromotionInfo.steps[page].soldOutStatus)
                            }
                            items(
                                items = giftPromotionInfo.steps[page].conditionSelectedGifts
                            ) { promotionGift ->
                                when (promotionGift) {
                                    is PromotionGift.Gift -> GiftItem(gift = promotionGift, controller = controller)

                                    is PromotionGift.Product -> ProductItem(gift = promotionGift, controller = controller)
                                }
                            }
                        }
                    )
                }
            }
        )
        Divider(
            thickness = 1.dp,
            color = ComposeColor(Color.parseColor("#E8E8EA")),
            modifier = Modifier.constrainAs(divider) {
                // Only the bottom edge is constrained, so the divider sits directly on the
                // footer's top edge and over the pager's last pixels.
                bottom.linkTo(footer.top)
            }
        )
        // The counts come from promotion-wide totals, not from the step shown in the current page,
        // and the footer action only asks the controller to clear selections.
        GiftSelectorFooter(
            isAnyGiftInStock = giftPromotionInfo.hasGiftProduct,
            maxCount = giftPromotionInfo.totalRelatedPromotions,
            selectedCount = giftPromotionInfo.selectedQty,
            onClick = {
                controller.clearSelections()
            },
            modifier = Modifier.constrainAs(footer) {
                // Anchoring the footer to the parent's bottom also fixes where the pager and the
                // divider end.
                bottom.linkTo(parent.bottom)
            }
        )
    }
}
