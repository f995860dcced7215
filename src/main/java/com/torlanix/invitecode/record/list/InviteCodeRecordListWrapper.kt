package com.torlanix.invitecode.record.list

import com.torlanix.data.model.invitecode.CampaignStatus

/**
 * One row of the invite records: a running invite (view type 0, opens its promotion's detail) or
 * an ended one (view type 1), with the texts InviteCodeRecordRepo formats.
 */
abstract class InviteCodeRecordListWrapper(val viewType: Int) {

    abstract val promotionId: Long
    abstract val userNameAndPhone: String
    abstract val description: String
    abstract val reward: String
    abstract val date: String

    val id: Long get() = promotionId
    val namePhone: String get() = userNameAndPhone
    val mission: String get() = description
    val dateTime: String get() = date

    data class Processing(
        override val promotionId: Long,
        override val userNameAndPhone: String,
        val statusText: String,
        override val description: String,
        override val reward: String,
        override val date: String,
    ) : InviteCodeRecordListWrapper(0)

    data class Complete(
        override val promotionId: Long,
        override val userNameAndPhone: String,
        val statusText: String,
        override val description: String,
        override val reward: String,
        override val date: String,
        val rewardStatus: CampaignStatus?,
        val rewardType: String?,
    ) : InviteCodeRecordListWrapper(1)
}
