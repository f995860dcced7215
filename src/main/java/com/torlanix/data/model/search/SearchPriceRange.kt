package com.torlanix.data.model.search

import com.torlanix.graphql.api.fragment.PriceRangeFromSearch
import java.math.BigDecimal

/** The price range of a search's results (lowest and highest price); null ends when the answer has none. */
class SearchPriceRange(priceRangeFromSearch: PriceRangeFromSearch? = null) {
    val Min: BigDecimal? = priceRangeFromSearch?.min?.toBigDecimal()
    val Max: BigDecimal? = priceRangeFromSearch?.max?.toBigDecimal()
}
