package com.torlanix.memberzone.custom.data

import com.torlanix.data.model.referee.IsHasRefereeInfo

/**
 * The referee row of the member card: the member's referee info and whether a referee (employee)
 * is bound; both stay null until they are loaded.
 */
data class RefereeData(
    val isHasRefereeInfo: IsHasRefereeInfo?,
    val isBindMan: Boolean?,
)
