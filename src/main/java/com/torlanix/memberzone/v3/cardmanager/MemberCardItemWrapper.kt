package com.torlanix.memberzone.v3.cardmanager

import java.math.BigDecimal

/**
 * One row of the card manager list: a member card, or the footer spacer after the last card
 * (createFooter). Built by MemberCardManagerRepo.getMemberCardList from the member info, the card
 * metas, the card details and the VIP display settings.
 */
data class MemberCardItemWrapper(
    val viewType: MemberCardManagerAdapter.ViewType = MemberCardManagerAdapter.ViewType.Normal,
    val cardCode: String = "",
    val cardName: String = "",
    val imageUrl: String = "",
    val isDefault: Boolean = false,
    val isOnline: Boolean = false,
    val point: BigDecimal? = null,
    val pointWorth: BigDecimal? = null,
    val pointVisible: Boolean = false,
    val pointWorthVisible: Boolean = false,
    val storedValue: BigDecimal? = null,
    val storedValueVisible: Boolean = false,
    val showPointsNotice: Boolean = false,
) {
    /** The default card is the selected one. */
    val selected: Boolean get() = isDefault

    /** Points can be moved off a card only while it holds some. */
    val pointClickable: Boolean get() = showPointsNotice

    /** The remove icon: the default card can't be removed. */
    val actionIconHidden: Boolean get() = isDefault

    /** Only cards bound in store (not online-only cards) carry a barcode to show at the till. */
    val barCodeVisible: Boolean get() = !isOnline

    val shouldShowBindSuccessPopup: Boolean get() = showPointsNotice

    val needUnbindSuccessPopup: Boolean get() = showPointsNotice

    companion object {
        fun createFooter() = MemberCardItemWrapper(viewType = MemberCardManagerAdapter.ViewType.Footer)
    }
}
