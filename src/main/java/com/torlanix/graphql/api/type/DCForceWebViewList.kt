/*
 * Exposes the Apollo ObjectType named DCForceWebViewList through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class DCForceWebViewList {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "DCForceWebViewList").build()
    }
}
