package com.garravio.sdk.core.model

/**
 * The languages the wallet pages are offered in; [value] is the language tag sent with each wallet
 * API call and stored in the wallet preferences.
 */
enum class Locale(val value: String) {
    EN_US("en-US"),
    ZH_TW("zh-TW"),
    ZH_HK("zh-HK"),
    ZH_CN("zh-CN");

    companion object {
        /** The locale whose tag is [value] (case ignored), or null when none matches. */
        @JvmStatic
        fun from(value: String?): Locale? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
