package com.torlanix.data.model.memberzone

/**
 * GetCrmMemberTier answer: the member's CRM tier, or a null Data when the shop has none. The
 * property names are the JSON keys; Java callers read the fields directly.
 */
class CrmMemberTierData {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null

    @JvmField
    var Data: CrmMemberTier? = null
}
