package com.torlanix.settings.models

import androidx.annotation.DrawableRes

/**
 * Setting row with a fixed icon and title; summary and check state are constant, so setSummary and
 * isChecked writes have no effect.
 */
class CommonUpdateCheckItem(
    @DrawableRes val iconRes: Int,
    override val title: String,
) : ISettingItem {

    override fun setSummary(summary: String?) {

    }

    override val icon: Int
        get() = iconRes

    override val summary: String
        get() = ""

    override val type: Int
        get() = 22
    override var isChecked: Boolean
        get() = false
        set(value) {}
}
