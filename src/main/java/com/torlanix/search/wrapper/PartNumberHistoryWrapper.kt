package com.torlanix.search.wrapper

class PartNumberHistoryWrapper(var partNumber: String) : ISearchPageWrapper<String> {
    // view type of a part number history row
    override fun getViewType(): Int {
        // Must match the adapter's view type for history rows and differ from 6 and 8.
        return 7
    }

    override fun getData(): String {
        return partNumber
    }
}
