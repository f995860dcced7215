package com.torlanix.customui.item

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * A view that shows one custom UI section; CustomUIViewGenerator hands it the section after
 * creating it.
 */
interface CustomUISectionItem {
    fun setup(sectionWrapper: CustomUISectionWrapper)
}
