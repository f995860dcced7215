/*
 * Draws a tab strip above a horizontal pager: one tab per pager page, a red indicator sized from
 * each tab's measured text width, and every page kept composed. Tab taps animate the shared
 * PagerState. Selection and label styling follow pagerState.currentPage. Once the pager settles on
 * a new page, the caller is told through onPageChange, but the first settled page after
 * composition is not reported.
 */
@file:JvmName("CouponMainTabComposable")

package com.torlanix.module.coupon.uiv2.main.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.pagerTabIndicatorOffsetM3
import com.torlanix.base.compose.rememberTabIndicatorWidths
import com.torlanix.module.base.R
import kotlinx.coroutines.launch

@Composable
fun CouponMainTab(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabAnnotatedText: @Composable (Int, Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(Int) -> Unit,
    onPageChange: (Int) -> Unit = ::ignoreTabChange,
) {
    val pageCount = pagerState.pageCount
    // With no pages the composable returns before reading any locals, so no tab row, divider or
    // pager is drawn.
    if (pageCount <= 0) return
    val context = LocalContext.current
    val secondaryRedColor = ComposeCmsColor.current.getSecondaryRedColor()
    val coroutineScope = rememberCoroutineScope()
    // Holds one indicator width per page index. Each tab's onTextLayout writes into it, and the
    // indicator modifier reads it, so the indicator matches the text rather than the whole tab
    // slot.
    val tabWidthSource = rememberTabIndicatorWidths(pageCount)
    // Stays false until the effect below has seen one settled page, so the page shown at first
    // composition does not trigger onPageChange.
    var shouldNotifyPageChange by remember { mutableStateOf(false) }

    // One selectable, text-measuring tab per page; the measured text width feeds the indicator.
    @Composable
    fun Tab() {
        for (index in 0 until pageCount) {
            val density = LocalDensity.current
            // Selection is derived from currentPage, not targetPage, so during an animated scroll
            // the highlight moves through the pages in between.
            val isSelected = pagerState.currentPage == index
            Box(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .selectable(
                        selected = isSelected,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Tab,
                        onClick = {
                            coroutineScope.launch {
                                // Only starts the scroll; the page change is reported later by the
                                // LaunchedEffect once the pager lands.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The label builder gets both this tab's index and the current page, so it can
                // style the selected tab differently.
                val annotatedText = tabAnnotatedText(index, pagerState.currentPage)
                Text(
                    text = annotatedText,
                    modifier = Modifier,
                    color = Color(context.getColor(R.color.cms_color_black)),
                    fontSize = dpToSp(14.dp),
                    textAlign = TextAlign.Center,
                    onTextLayout = { result: TextLayoutResult ->
                        val tabWidth = with(density) {
                            // TextLayoutResult reports width in pixels; converting to dp here
                            // keeps the stored width in the same unit the indicator modifier is
                            // given.
                            result.size.width.toDp()
                        }
                        tabWidthSource[index] = tabWidth
                    },
                )
            }
        }
    }

    // Re-runs whenever currentPage changes. For example, on page 0 a tap on tab 2 passes through
    // page 1 with targetPage 2, which is skipped. Arriving at page 2 then calls onPageChange(2).
    LaunchedEffect(pagerState.currentPage) {
        // Skips intermediate pages while an animated or dragged scroll is still heading elsewhere.
        if (pagerState.currentPage != pagerState.targetPage) return@LaunchedEffect
        // The first settled run only arms the flag and returns, which suppresses the initial page.
        if (!shouldNotifyPageChange) {
            shouldNotifyPageChange = true
            return@LaunchedEffect
        }
        onPageChange(pagerState.currentPage)
    }

    Column(
        modifier = modifier,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.cms_color_white),
            shadowElevation = 5.dp,
        ) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color(context.getColor(R.color.cms_color_white)),
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .pagerTabIndicatorOffsetM3(
                                pagerState = pagerState,
                                tabPositions = tabPositions,
                                tabWidth = tabWidthSource,
                            )
                            .fillMaxWidth()
                            .height(3.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(secondaryRedColor),
                    )
                },
                divider = {},
            ) {
                // Calling the local Tab() inside TabRow's content lambda makes each Box it emits
                // one tab slot, in index order.
                Tab()
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA")),
        )

        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = pagerState.pageCount,
            pageContent = pagerContent,
        )
    }
}

/**
 * Default no-op callback, used when the caller does not need page-change events.
 */
private fun ignoreTabChange(page: Int) = Unit
