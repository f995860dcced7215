/*
 * Exposes the Apollo ObjectType named MemberCardLevelData through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MemberCardLevelData {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MemberCardLevelData").build()
    }
}
