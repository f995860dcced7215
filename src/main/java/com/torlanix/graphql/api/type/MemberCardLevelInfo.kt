/*
 * Exposes the Apollo ObjectType named MemberCardLevelInfo through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MemberCardLevelInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MemberCardLevelInfo").build()
    }
}
