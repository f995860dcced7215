/*
 * Draws a scrollable tab row above a horizontal pager, with both driven by one PagerState.
 * GiftSelectorTab creates that state and a list of indicator widths, then GiftTab emits one label
 * per page. Tapping a label animates the pager to that page. Swiping the pager changes
 * currentPage, which moves the indicator and restyles the labels. Each label writes its measured
 * text width into the shared list, and the indicator modifier reads that list.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.pagerTabIndicatorOffset
import com.torlanix.base.compose.rememberTabIndicatorWidths
import com.torlanix.module.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun GiftSelectorTab(
    modifier: Modifier = Modifier,
    pageCount: Int,
    initialPage: Int = 0,
    tabAnnotatedText: (Int, Int) -> AnnotatedString,
    pagerContent: @Composable (PagerScope.(Int) -> Unit)
) {
    // A page count of zero or less returns before any state is remembered, so nothing is drawn.
    if (pageCount <= 0) {
        return
    }

    val context = LocalContext.current
    val indicatorColor = ComposeCmsColor.current.getSecondaryRedColor()

    // initialPage only matters when the state is first created, but the pageCount lambda is read
    // again, so a changed count reaches the existing pager.
    val pagerState = rememberPagerState(initialPage = initialPage) { pageCount }
    // The click handlers are not suspend contexts, so they launch the page animation in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    // The list is indexed by tab position in onTextLayout, so it needs a slot for every index
    // below pageCount.
    val indicatorWidthList = rememberTabIndicatorWidths(pageCount)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectedTabIndex follows the pager. The built-in divider is emptied and replaced below
        // by a full-width divider.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            edgePadding = 0.dp,
            backgroundColor = Color(LocalContext.current.getColor(R.color.cms_color_white)),
            indicator = { tabPositions ->
                Box(
                    Modifier
                        .pagerTabIndicatorOffset(
                            pagerState = pagerState,
                            tabPositions = tabPositions,
                            indicatorWidths = indicatorWidthList
                        )
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(RoundedCornerShape(4.0.dp))
                        .background(indicatorColor),
                )
            },
            divider = {},
            tabs = {

                GiftTab(
                    pageCount = pageCount,
                    scope = scope,
                    pagerState = pagerState,
                    tabAnnotatedText = tabAnnotatedText,
                    context = context,
                    indicatorWidthList = indicatorWidthList
                )
            }
        )
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA"))
        )
        // Sharing pagerState with the tab row keeps the selection and indicator in step with
        // swipes. pagerContent receives the page index.
        HorizontalPager(
            state = pagerState,
            pageContent = pagerContent
        )

    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun GiftTab(
    pageCount: Int,
    pagerState: PagerState,
    scope: CoroutineScope,
    tabAnnotatedText: (Int, Int) -> AnnotatedString,
    context: Context,
    indicatorWidthList: SnapshotStateList<Dp>,
) {
    // Tabs are emitted in index order, so tab i, page i and indicatorWidthList[i] all refer to the
    // same page.
    for (index in 0 until (pageCount)) {
        // Density converts the pixel width from the text layout into Dp for the indicator list.
        val density = LocalDensity.current

        // indication is null, so taps show no ripple. The interaction source is remembered per
        // loop position, so each tab keeps its own.
        val tab = Modifier
            .heightIn(min = 60.dp)
            .selectable(
                selected = pagerState.currentPage == index,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Tab,
                onClick = {
                    scope.launch {
                        // When the animation settles on the page, currentPage updates, which
                        // recomposes the selected flag and the labels.
                        pagerState.animateScrollToPage(index)
                    }
                }
            )

        Box(
            modifier = tab,
            contentAlignment = Alignment.Center
        ) {
            // The label is built from the tab index and the current page, so the caller can style
            // the selected tab. For example, with page 1 showing, tab 0 receives (0, 1) and tab 1
            // receives (1, 1).
            val annotatedText = tabAnnotatedText(index, pagerState.currentPage)

            // widthIn caps the text at 152dp, so the recorded width excludes the 12dp side padding
            // and never exceeds 152. A label wider than that wraps, and its indicator stays at
            // 152dp.
            Text(
                text = annotatedText,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 0.dp,
                        end = 12.dp,
                        bottom = 4.dp
                    )
                    .widthIn(min = 50.dp, max = 152.dp),
                color = Color(context.getColor(R.color.cms_color_black)),
                textAlign = TextAlign.Center,
                onTextLayout = {
                    // Record the measured text width so the indicator can match it
                    indicatorWidthList[index] = with(density) { it.size.width.toDp() }
                }
            )
        }
    }
}
