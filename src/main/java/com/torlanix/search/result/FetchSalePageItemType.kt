package com.torlanix.search.result

/** How SearchResultViewModel.loadSalePage loads: a new result list from the start, or the next page appended. */
enum class FetchSalePageItemType {
    NORMAL,
    LOAD_MORE,
}
