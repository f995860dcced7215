package com.torlanix.cms

/** Told when the CMS page's scroll direction changes: 1 scrolling down, 2 scrolling up. */
fun interface OnCmsPageScrollListener {
    fun onScrollDirectionChanged(direction: Int)
}
