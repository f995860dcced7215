/*
 * Marks a list view holder that can give the view which moves when its row is swiped.
 */
package com.torlanix.trace

import android.view.View

interface SwipeableViewHolder {
    fun getSwipeView(): View
}
