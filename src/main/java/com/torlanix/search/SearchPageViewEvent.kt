package com.torlanix.search

/**
 * One-off instructions from SearchPageViewModel to its screen: show or hide the progress bar while
 * the page's first data loads, and scroll the list (to the top by default) once new suggestions
 * arrive.
 */
sealed class SearchPageViewEvent {
    data class ShowProgressBar(val isShow: Boolean) : SearchPageViewEvent()

    data class SmoothScrollToPosition(val position: Int = 0) : SearchPageViewEvent()
}
