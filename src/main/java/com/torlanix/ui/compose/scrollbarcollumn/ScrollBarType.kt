/*
 * Sealed set of scrollbar choices; only the IndexedBar case carries its own Modifier.
 */
package com.torlanix.ui.compose.scrollbarcollumn

import androidx.compose.ui.Modifier

sealed class ScrollBarType {
  object None : ScrollBarType()
  class IndexedBar(val modifier: Modifier = Modifier) : ScrollBarType()
  object ScrollingBar : ScrollBarType()
  object All : ScrollBarType()
}
