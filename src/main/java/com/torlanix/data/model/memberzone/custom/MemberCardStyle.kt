package com.torlanix.data.model.memberzone.custom

/**
 * How the member card block draws the card.
 */
enum class MemberCardStyle {
    BASIC,
    ADVANCE,
    UNDEFINED,
}
