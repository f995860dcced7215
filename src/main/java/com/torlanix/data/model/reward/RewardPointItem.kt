/*
 * Carries a reward point item's id, name, image and two date windows, each field possibly null.
 */
package com.torlanix.data.model.reward

import com.torlanix.data.bffmodel.scalar.NyTimestamp

data class RewardPointItem(
    val id: Int?,
    val name: String?,
    val imageUrl: String?,
    val startDate: NyTimestamp?,
    val endDate: NyTimestamp?,
    val exchangeStartDate: NyTimestamp?,
    val exchangeEndDate: NyTimestamp?
)
