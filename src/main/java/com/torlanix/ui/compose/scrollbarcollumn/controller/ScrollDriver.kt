package com.torlanix.ui.compose.scrollbarcollumn.controller

/**
 * What is scrolling the list at the moment: the list itself or one of its scroll bars; each bar
 * follows the list only while it is not the driver.
 */
enum class ScrollDriver {
    LazyColumn,
    IndexedBar,
    ScrollingBar,
}
