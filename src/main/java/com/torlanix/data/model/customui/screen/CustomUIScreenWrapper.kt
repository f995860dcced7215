/*
 * Groups the pages of one CustomUI screen with the screen's type and API version.
 */
package com.torlanix.data.model.customui.screen

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType

data class CustomUIScreenWrapper(
    val apiVersion: Int,
    val screenType: CustomUIScreenType,
    val pages: List<CustomUIPageWrapper>,
)
