/*
 * Wraps the page background color from the custom UI query; a null query attribute gives a null
 * color.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.graphql.api.Android_getCustomUIQuery

data class PageAttribute(
    val backgroundColor: String?
) {
    companion object {
        fun from(data: Android_getCustomUIQuery.PageAttribute?): PageAttribute {
            return PageAttribute(
                backgroundColor = data?.backgroundColor
            )
        }
    }
}
