/*
 * Lets a caller scroll the sub-category chips to a position.
 */
package com.torlanix.category.sub

interface ISubCategoryCollapseAction {

    fun scrollToPosition(position: Int)
}
