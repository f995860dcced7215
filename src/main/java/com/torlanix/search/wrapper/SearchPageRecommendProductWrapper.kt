/*
 * Holds the recommended products row state: a flag the holder uses as its loading state, and the
 * product data. getData returns both together as a pair.
 */
package com.torlanix.search.wrapper

import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

class SearchPageRecommendProductWrapper : ISearchPageWrapper<Pair<Boolean, RecommendProductWrapper>> {

    var visible: Boolean = true
    var recommendProduct: RecommendProductWrapper = RecommendProductWrapper()

    // view type of the recommended products row
    override fun getViewType(): Int {
        return 8
    }

    override fun getData(): Pair<Boolean, RecommendProductWrapper> {
        return Pair(visible, recommendProduct)
    }
}
