/*
 * Composable that lays out a tab bar above its tab sections in one column, with the bar's content
 * running in a SwitchTabBarScope. When sticky is false, the bar and sections are stacked directly,
 * and the scope gets only the ambient sticky header list. When sticky is true, the column is
 * wrapped in a vertical StickyScope. That scope is tied to the ambient scroll state, the innermost
 * outer sticky header state and the anchor container offset. A sticky header state created inside
 * it drives the bar, which is tagged with a stable anchor id shared with the scope.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorContainerOffsetState
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.hoc.href.dcAnchor
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.LocalStickyHeaderStateList
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.StickyHeaderScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.TabBar
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.EmptyStickyHeader
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScopeDirection
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.rememberStickyHeaderState

import java.util.UUID

/**
 * 选项卡容器
 * @param sticky 是否粘性顶部
 * @param tabBar 选项卡栏
 * @param tabSections 选项卡主体
 */
@Composable
fun SwitchTabLayout(
    sticky: Boolean,
    tabBar: @Composable SwitchTabBarScope.() -> Unit,
    tabSections: @Composable () -> Unit
) {
    // The scroll state is only passed on in the sticky branch, where it becomes StickyScope's
    // scrollableState.
    val scrollState = LocalScrollStateContext.current

    if (!sticky) {
        val stickyHeaderList = LocalStickyHeaderStateList.current
        // The keyless remember builds the scope once per call site, so it keeps the list it first
        // saw even if the ambient list changes later.
        val switchTabBarScope = remember {
            SwitchTabBarScope(
                headerStackList = stickyHeaderList,
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TabBar(
                content = {
                    switchTabBarScope.tabBar()
                }
            )

            tabSections()
        }

    } else {

        // Remembering the random UUID keeps the id stable across recompositions. The same string
        // tags the bar through dcAnchor and is given to the scope as stickyHeaderAnchorKey.
        val tabAnchorId = remember { UUID.randomUUID().toString() }
        val anchorListener = LocalAnchorListener.current
        val stickyHeaderList = LocalStickyHeaderStateList.current
        // The last list entry is the nearest outer sticky header. On an empty list this is null,
        // so the sticky scope has no parent.
        val parentStickyHeaderState = stickyHeaderList.lastOrNull()
        val anchorContainerOffsetState = LocalAnchorContainerOffsetState.current
        StickyScope(
            scrollableState = scrollState,
            direction = StickyScopeDirection.Vertical,
            parentStickyHeaderState = parentStickyHeaderState,
            anchorContainerOffsetState = anchorContainerOffsetState,
        ) {
            // This one state object is shared by StickyHeaderScope and the TabBar below it.
            val stickyHeaderState = rememberStickyHeaderState()
            StickyHeaderScope(
                stickyHeaderState = stickyHeaderState,
            ) {
                val switchTabBarScope = remember {
                    SwitchTabBarScope(
                        headerStackList = stickyHeaderList,
                        stickyHeaderAnchorKey = tabAnchorId,
                        anchorListener = anchorListener,
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TabBar(
                        modifier = Modifier.dcAnchor(tabAnchorId),
                        state = stickyHeaderState,
                        content = {
                            switchTabBarScope.tabBar()
                        },
                    )

                    tabSections()
                    // EmptyStickyHeader is placed in the same column, after the sections.
                    EmptyStickyHeader()
                }
            }
        }
    }
}
