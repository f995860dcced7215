/*
 * Setting row model with a caller-given icon and title; its summary is always empty, it is never
 * checked, and it reports type code 22.
 */
package com.torlanix.settings.models

import androidx.annotation.DrawableRes

class CommonUpdateCheckItem(
    @DrawableRes val iconRes: Int,
    private val title: String,
) : ISettingItem {

    override fun setSummary(summary: String?) {

    }

    override fun getIcon(): Int = iconRes

    override fun getTitle(): String = title

    override fun getSummary(): String = ""

    override fun getType(): Int = 22
    override fun isChecked(): Boolean = false

    override fun setChecked(check: Boolean) {}
}
