/*
 * Converts one page of the getCustomUI GraphQL query into the app's page model. from() runs the
 * page type, layout type, layout structure and page attribute through their own from() functions,
 * and each section through createCustomUISectionWrapper. The section list keeps one entry per
 * query section, nulls included; CustomUIPageDataWrapper.from later drops the nulls.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.createCustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.Android_getCustomUIQuery

data class CustomUIPageWrapper(
    val configVersion: Int,
    val pageId: String,
    val pageType: CustomUIPageType,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper?>,
) {
    companion object {
        /**
         * Null sections and sections of an unknown type become null entries.
         */
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper {
            // configVersion and pageType are kept here, although the page data wrapper built from
            // this does not carry them.
            return CustomUIPageWrapper(
                configVersion = page.configVersion,
                pageId = page.pageId,
                pageType = CustomUIPageType.from(page.pageType),
                layoutType = CustomUILayoutType.from(page.layoutType),
                layoutStructure = LayoutStructure.from(page.layoutStructure),
                pageAttribute = PageAttribute.from(page.pageAttribute),
                sections = page.sections.map { section -> section?.let { createCustomUISectionWrapper(it) } },
            )
        }
    }
}
