package com.torlanix.settings.models

/**
 * Setting row whose title is the mutable emailLang; the summary is always empty and the check
 * state always false.
 */
class EmailLangItem(var emailLang: String) : ISettingItem {

    override fun setSummary(summary: String?) {

    }

    override val icon: Int
        get() = 0

    override val summary: String
        get() = ""

    override val title: String
        get() = emailLang

    override val type: Int
        get() = 21
    override var isChecked: Boolean
        get() = false
        set(value) {}
}
