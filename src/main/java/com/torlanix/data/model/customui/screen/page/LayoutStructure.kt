/*
 * Copies the five layout regions of a custom UI query result into a plain model.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.graphql.api.Android_getCustomUIQuery

data class LayoutStructure(
    val right: List<String>?,
    val left: List<String>?,
    val top: List<String>?,
    val bottom: List<String>?,
    val center: List<String>?
) {
    companion object {
        /**
         * A null input makes every region null; otherwise each present list drops its null
         * entries, and an absent region stays null rather than empty.
         */
        fun from(data: Android_getCustomUIQuery.LayoutStructure?): LayoutStructure {
            return LayoutStructure(
                right = data?.right?.filterNotNull(),
                left = data?.left?.filterNotNull(),
                top = data?.top?.filterNotNull(),
                bottom = data?.bottom?.filterNotNull(),
                center = data?.center?.filterNotNull()
            )
        }
    }
}
