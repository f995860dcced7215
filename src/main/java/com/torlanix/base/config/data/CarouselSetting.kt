package com.torlanix.base.config.data

/** The CMS carousels' settings (NyConfigV2.carouselSetting). */
class CarouselSetting(
    private val autoScrollSeconds: Double,
    private val displayStyle: String,
) {
    /** Seconds between pages; 0 or less keeps the pager's own delay. */
    fun autoScrollSeconds(): Double = autoScrollSeconds

    fun displayStyle(): String = displayStyle
}
