/*
 * Holds only what drawing a page needs: from() copies the id, layout and attributes of a
 * CustomUIPageWrapper and leaves out its configVersion and pageType. Null sections are dropped
 * here, so the view receives a list with no null entries.
 */
package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.PageAttribute
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

/**
 * What a CustomUI view draws: one page's layout and its sections.
 */
data class CustomUIPageDataWrapper(
    val pageId: String,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper>,
) {
    companion object {
        /**
         * Order is kept while nulls are removed: sections [a, null, b] become [a, b].
         */
        fun from(page: CustomUIPageWrapper): CustomUIPageDataWrapper {
            return CustomUIPageDataWrapper(
                pageId = page.pageId,
                layoutType = page.layoutType,
                layoutStructure = page.layoutStructure,
                pageAttribute = page.pageAttribute,
                sections = page.sections.filterNotNull(),
            )
        }
    }
}
