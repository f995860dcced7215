/*
 * Maps an installment option from the extra query, keeping hasInterest and displayName as given.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

data class InstallmentList(
    val hasInterest: Boolean?,
    val bankList: List<String>?,
    val displayName: String?
) {
    /**
     * Null bank entries are dropped, and a missing list becomes empty.
     */
    constructor(installmentLis: Android_salePage_extraQuery.InstallmentList) : this(
        installmentLis.hasInterest,
        installmentLis.bankList?.filterNotNull() ?: emptyList(),
        installmentLis.displayName
    )
}
