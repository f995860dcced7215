package com.torlanix.floatingtoolbox.view

/**
 * Implementers receive one request, with no arguments, to scroll their content back to the top.
 */
interface OnScrollToTopListener {
    fun scrollToTop()
}
