/*
 * Exposes the Apollo ObjectType named CmsExtendedSettings through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CmsExtendedSettings {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CmsExtendedSettings").build()
    }
}
