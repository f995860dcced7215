package com.torlanix.sidebar.newsidebar

/** Scroll position of a sidebar list: first visible item and its offset, kept across openings. */
data class FirstVisibleSidebarStatus(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemScrollOffset: Int = 0
)
