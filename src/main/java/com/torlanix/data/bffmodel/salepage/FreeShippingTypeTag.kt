package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

/** Whether a sale page shows a free-shipping tag, and the best free-shipping type it names. */
data class FreeShippingTypeTag(
    val hasFreeShippingTypeTag: Boolean?,
    val bestFreeShippingTypeTag: String?,
) {
    constructor(bffFreeShippingTypeTag: Android_salePage_extraQuery.FreeShippingTypeTag) : this(
        bffFreeShippingTypeTag.hasFreeShippingTypeTag,
        bffFreeShippingTypeTag.bestFreeShippingTypeTag,
    )
}
