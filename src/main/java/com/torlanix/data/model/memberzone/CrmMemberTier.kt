package com.torlanix.data.model.memberzone

import com.torlanix.data.model.gson.TorlanixDate

/**
 * The member's current CRM tier (card) and the daily summary of the way to the next tier. The
 * property names are the JSON keys.
 */
class CrmMemberTier {
    @JvmField
    var MemberCardId: Int = 0

    @JvmField
    var MemberCardName: String? = null

    @JvmField
    var MemberCardLevel: Int = 0

    @JvmField
    var MemberCardImagePath: String? = null

    @JvmField
    var EndDateTime: TorlanixDate = TorlanixDate()

    @JvmField
    var DailySummary: DailySummary? = null
}
