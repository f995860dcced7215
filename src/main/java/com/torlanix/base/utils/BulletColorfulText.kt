package com.torlanix.base.utils

import androidx.annotation.ColorInt

/** One line of [BulletTextGenerator]: its text, its colour (the default when null), and whether it gets a bullet. */
data class BulletColorfulText(
    val text: String,
    @ColorInt val color: Int?,
    val hasBullet: Boolean,
)
