/*
 * Exposes the Apollo ObjectType named MobileAppSettings through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MobileAppSettings {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MobileAppSettings").build()
    }
}
