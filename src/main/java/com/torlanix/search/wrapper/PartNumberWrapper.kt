package com.torlanix.search.wrapper

class PartNumberWrapper(var partNumber: String) : ISearchPageWrapper<String> {

    // view type of a part number search row
    override fun getViewType(): Int {
        // Must stay distinct from 7 and 8 so the adapter picks this holder.
        return 6
    }

    override fun getData(): String {
        return partNumber
    }
}
