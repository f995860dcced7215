package com.torlanix.data.enumator

/**
 * The app push switches of a member's notify profile; a profile entry's Type holds one of these
 * names (NySetting and SettingsRepository compare it with name()).
 */
enum class NotifyProfileType {
    Activity,
    TraceList,
    TradesOrder,
    ECoupon,
    CustomerService,
}
