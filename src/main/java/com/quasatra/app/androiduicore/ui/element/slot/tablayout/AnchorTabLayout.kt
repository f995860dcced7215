/*
 * Lays out a tab bar above one anchored block per section, using each section title as both its
 * tab key and the block's mode id. The tab bar content runs in an AnchorTabBarScope built from
 * those titles, the anchor listener from composition locals and a sticky header state list. When
 * sticky is true, the column is wrapped in a vertical StickyScope and a StickyHeaderScope, and the
 * remembered header state is also passed to the TabBar.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorContainerOffsetState
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.LocalStickyHeaderStateList
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.StickyHeaderScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.TabAnchorContent
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.TabBar
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.EmptyStickyHeader
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScope
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyScopeDirection
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.rememberStickyHeaderState

@Composable
fun AnchorTabLayout(
  sticky: Boolean,
  tabBar: @Composable AnchorTabBarScope.() -> Unit,
  tabSections: List<Pair<String, @Composable () -> Unit>>
) {
  val scrollState = LocalScrollStateContext.current
  val anchorListener = LocalAnchorListener.current
  // Keys keep section order, so sections ("A", x) and ("B", y) give ["A", "B"], matching the
  // modeIds below.
  val keyList = tabSections.map { it.first }

  if (sticky.not()) {
    val stickyHeaderStateList = LocalStickyHeaderStateList.current
    // Since remember has no keys, this scope is created once at this call site and later changes
    // to tabSections or the list do not reach it.
    val tabBarScope = remember { AnchorTabBarScope(keyList, anchorListener, stickyHeaderStateList) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      TabBar(content = { tabBar.invoke(tabBarScope) })
      tabSections.forEach { (title, content) ->
        TabAnchorContent(modeId = title, content = content)
      }
    }
  } else {
    // This is null when the enclosing list is empty.
    val lastStickyHeaderState = LocalStickyHeaderStateList.current.lastOrNull()
    val anchorContainerOffsetState = LocalAnchorContainerOffsetState.current
    StickyScope(StickyScopeDirection.Vertical, scrollState, lastStickyHeaderState, anchorContainerOffsetState) {
      val stickyHeaderState = rememberStickyHeaderState()
      StickyHeaderScope(stickyHeaderState) {
        // This is read inside StickyHeaderScope, so it sees whatever list that scope provides
        // rather than the outer one.
        val stickyHeaderStateList = LocalStickyHeaderStateList.current
        val tabBarScope = remember { AnchorTabBarScope(keyList, anchorListener, stickyHeaderStateList) }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          TabBar(
            state = stickyHeaderState,
            content = { tabBar.invoke(tabBarScope) }
          )
          tabSections.forEach { (title, content) ->
            TabAnchorContent(modeId = title, content = content)
          }
          // This is composed last, after every section block.
          EmptyStickyHeader()
        }
      }
    }
  }
}
