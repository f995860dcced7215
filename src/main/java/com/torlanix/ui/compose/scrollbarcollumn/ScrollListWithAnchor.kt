/*
 * Draws a lazy column of indexed items and places Scrollbars after it in the caller's box, so the
 * two stack. One remembered LazyListState is passed to both the list and Scrollbars as a lambda,
 * so both work from the same scroll position.
 */
package com.torlanix.ui.compose.scrollbarcollumn

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torlanix.ui.compose.scrollbarcollumn.controller.IndexedItem

@Composable
internal fun BoxScope.ScrollListWithAnchor(
  modifier: Modifier = Modifier,
  data: State<List<IndexedItem>>,
  type: ScrollBarType = ScrollBarType.ScrollingBar,
  contentPadding: PaddingValues = PaddingValues(0.dp),
  listContent: @Composable (item: IndexedItem, index: Int) -> Unit
) {
  // Remembered so the scroll position survives recomposition; creating a fresh state here would
  // send the list back to the top each time.
  val listStateFirst = rememberLazyListState()
  LazyScrollingList(
    modifier = modifier,
    currentList = data,
    listState = { listStateFirst },
    contentPadding = contentPadding,
    itemContent = listContent
  )
  // list 與 scrollbars 共用同一個 scroll state
  Scrollbars(
    scrollBarType = type,
    lazyListState = { listStateFirst },
    data = data
  )
}

@Composable
private fun LazyScrollingList(
  modifier: Modifier,
  currentList: State<List<IndexedItem>>,
  listState: () -> LazyListState,
  contentPadding: PaddingValues,
  itemContent: @Composable (item: IndexedItem, index: Int) -> Unit
) {
  LazyColumn(
    modifier = modifier,
    state = listState(),
    contentPadding = contentPadding
  ) {
    // Reading currentList.value here makes a new list recompose the rows, and contentType lets
    // LazyColumn reuse item slots only between items of the same type.
    itemsIndexed(
      items = currentList.value,
      contentType = { _, item -> item.contentType }
    ) { index, item ->
      itemContent(item, index)
    }
  }
}
