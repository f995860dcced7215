/*
 * Lists member-zone features by their string code and resolves a code to an entry, returning NONE
 * for null or unknown input. Some names differ from their codes; for example, CREDIT_CARD_COMMON
 * has the code "credit_card".
 */
package com.torlanix.base.config

enum class MemberZoneFeatureEnum(val value: String) {
    NONE("none"),
    LOYALTY_POINT("loyalty_point"),
    COUPON_POINT_EXCHANGE("coupon_point_exchange"),
    STORE_CREDIT_MANAGEMENT("store_credit_management"),
    PRESENT_OPEN_CARD("present_open_card"),
    PRESENT_BIRTHDAY("present_birthday"),
    REWARD_POINT("reward_point"),
    REGULAR_ORDER_MANAGEMENT("regular_order_management"),
    MEMBER_INFO("member_info"),
    E_INVOICE_CARRIER("e_invoice_carrier"),
    CRM_SHOP_MEMBER_CARD_DESCRIPTION("crm_shop_member_card_description"),
    LEVEL_DESCRIPTION("level_description"),
    CUSTOM_LINK("custom_link"),
    VIP_OTHER_INFO("vip_other_info"),
    QUESTION("question"),
    SHOP_QA("shop_qa"),
    LOCATION_BOOK("location_book"),
    INVOICE("invoice"),
    EMPLOYEE_REFERRAL_CODE("employee_referral_code"),
    MEMBER_RIGHT("member_right"),
    CREDIT_CARD_COMMON("credit_card"),
    ACCOUNT_BINDING("account_binding"),
    CHANGE_PASSWORD("change_password"),
    VIP_MEMBER_CODE("vip_member_code"),
    LOGOUT("logout"),
    DELETE_ACCOUNT_ENTRY("delete_account_entry"),
    ;

    companion object {
        fun from(type: String?): MemberZoneFeatureEnum {
            return entries.firstOrNull {
                // equals with ignoreCase accepts a null argument and returns false, so null falls
                // through to NONE, while "Logout" matches LOGOUT. All codes are distinct, so at
                // most one entry can match.
                it.value.equals(type, ignoreCase = true)
            } ?: NONE
        }
    }
}
