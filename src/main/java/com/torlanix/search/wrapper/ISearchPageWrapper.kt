package com.torlanix.search.wrapper

/**
 * One row of the search page's list (header, history, hot keywords, suggestion, more, part number,
 * recommended products): the adapter picks the row's view holder by [getViewType] and binds it
 * with [getData].
 */
interface ISearchPageWrapper<T> {
    fun getViewType(): Int

    fun getData(): T
}
