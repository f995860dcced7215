/*
 * Lays out a carousel as a horizontal pager over composable items. A looping carousel gets a huge
 * virtual page count and starts mid-range, and a holder maps virtual pages back to item indices
 * and drives the auto-scroll. The previous, next and indicator slots are overlaid on the pager by
 * alignment.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.IndicatorType
import com.quasatra.app.morpheus.model.valueobject.PreNextType
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.coroutines.delay

data class DCCarouselInfo(
    override val model: CarouselElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/**
 * A carousel's pages: its items at its ratio, looping when it is infinite and turning by itself
 * every [CarouselElementModel.autoPlayDelay] seconds when it plays by itself, with its previous
 * and next controls and its line indicator.
 */
@Composable
fun CarouselContent(
    elementIndex: Int?,
    model: CarouselElementModel?,
    items: List<@Composable () -> Unit>,
    prevItem: @Composable () -> Unit,
    nextItem: @Composable () -> Unit,
) {
    if (items.isEmpty()) return
    val carousel = model ?: CarouselElementModel()
    // A single item never loops, even when the model asks for it.
    val infinite = carousel.infiniteLoop && items.size > 1
    // With 4 looping items the pager starts on 1073741820, a multiple of 4.
    val pagerState = rememberPagerState(
        initialPage = if (infinite) getInfiniteInitialIndex(items.size) else 0,
        pageCount = { if (infinite) Int.MAX_VALUE else items.size },
    )
    // Rebuilt when the pager state, looping or item count change; the size is read through a
    // lambda on each call.
    val holder = remember(pagerState, infinite, items.size) {
        InfinitePagerStateHolder(infinite, { items.size }, pagerState)
    }
    if (carousel.autoPlay && items.size > 1) {
        // Keyed on the holder, so a rebuilt holder restarts the timer; the loop ends when the
        // effect leaves composition, because the pending delay is cancelled then.
        LaunchedEffect(holder) {
            while (true) {
                // The delay is in seconds and at least one: 0 becomes 1000 ms, 3 becomes 3000 ms.
                delay(carousel.autoPlayDelay.coerceAtLeast(1) * 1000L)
                holder.animateScrollToNextPage()
            }
        }
    }
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(carousel.ratio.toFloat())) {
        // Each virtual page is mapped through the holder before it indexes items.
        HorizontalPager(state = pagerState) { page ->
            items[holder.transformToExactPage(page)]()
        }
        if (carousel.preNextType != PreNextType.none) {
            Box(Modifier.align(Alignment.CenterStart)) { prevItem() }
            Box(Modifier.align(Alignment.CenterEnd)) { nextItem() }
        }
        if (carousel.indicatorType != IndicatorType.none) {
            InfiniteLineIndicator(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                pagerStateHolder = holder,
            )
        }
    }
}
