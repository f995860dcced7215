package com.torlanix.floatingtoolbox.view

import android.view.View

/**
 * Fragments expose the view that holds their scrollable content here, or null when they have none.
 */
interface ScrollableFragment {
    val scrollableView: View?
}
