package com.torlanix.module.shoppingcart.ui.checksalepage

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows a touch helper handles: the cart's list, the favourites and the
 * back-in-stock list, which take a row swiped away (the cart's rows are not swiped).
 */
interface ItemTouchHelperAdapter {
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {}
}
