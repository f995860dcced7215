package com.torlanix.data.model.cms.model.data

/**
 * A module's spacing and background. Paddings apply only when spacingSetting is "custom"; they
 * are percentages of the screen (top and bottom of its height, left and right of its width).
 * backgroundType is "color" or "image".
 */
data class CmsSpaceInfo @JvmOverloads constructor(
    val spacingSetting: String = "default",
    val backgroundColor: String? = "#FFFFFF",
    val backgroundType: String = "color",
    val backgroundImage: CmsBackgroundImage? = null,
    val paddingTop: Double? = null,
    val paddingBottom: Double? = null,
    val paddingRight: Double? = null,
    val paddingLeft: Double? = null,
)
