/*
 * Maps a payment profile entry from the sale page query, copying its text fields and reducing
 * extra info to just its custom icon URL.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.model.salepagev2info.ExtraInfo
import com.torlanix.graphql.api.Android_salePageQuery

data class PayProfileType(
    val limitedBanks: List<String>?,
    val displayString: String?,
    val payProfileTypeDef: String?,
    val description: String?,
    val declaration: String?,
    val extraInfo: ExtraInfo?
) {
    /**
     * Null bank names are removed and a missing list becomes empty, so limitedBanks is never null
     * when built here.
     */
    constructor(payProfileTypeList: Android_salePageQuery.PayProfileTypeList) : this(
        payProfileTypeList.limitedBanks?.filterNotNull() ?: emptyList(),
        payProfileTypeList.displayString,
        payProfileTypeList.payProfileTypeDef,
        payProfileTypeList.description,
        payProfileTypeList.declaration,
        payProfileTypeList.extraInfo?.let {
            ExtraInfo(it.customIconUrl)
        }
    )
}
