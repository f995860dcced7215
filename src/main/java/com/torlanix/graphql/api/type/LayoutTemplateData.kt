/*
 * Exposes the Apollo ObjectType named LayoutTemplateData through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class LayoutTemplateData {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "LayoutTemplateData").build()
    }
}
