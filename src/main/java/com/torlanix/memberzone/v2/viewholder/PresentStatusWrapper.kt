package com.torlanix.memberzone.v2.viewholder

import com.torlanix.data.model.memberzone.PresentStatus

/**
 * The three present statuses of one member-zone load (non-VIP open-card, open-card and birthday
 * presents), handed to the repo together; a missing status is null.
 */
data class PresentStatusWrapper(
    val nonVipOpenCardPresentStatus: PresentStatus?,
    val openCardPresentStatus: PresentStatus?,
    val birthdayPresentStatus: PresentStatus?,
)
