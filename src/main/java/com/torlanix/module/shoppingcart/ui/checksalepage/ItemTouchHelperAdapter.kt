package com.torlanix.module.shoppingcart.ui.checksalepage

/**
 * Marks the cart list's adapter as one whose rows the cart screen's touch helper handles.
 */
interface ItemTouchHelperAdapter
