/*
 * Setting row titled by the mutable emailLang string, with icon 0, an empty summary, type code 21
 * and never checked.
 */
package com.torlanix.settings.models

class EmailLangItem(var emailLang: String) : ISettingItem {

    override fun setSummary(summary: String?) {

    }

    override fun getIcon(): Int = 0

    override fun getSummary(): String = ""

    override fun getTitle(): String = emailLang

    override fun getType(): Int = 21
    override fun isChecked(): Boolean = false

    override fun setChecked(check: Boolean) {}
}
