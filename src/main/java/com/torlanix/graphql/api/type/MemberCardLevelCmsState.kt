/*
 * Exposes the Apollo ObjectType named MemberCardLevelCmsState through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MemberCardLevelCmsState {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MemberCardLevelCmsState").build()
    }
}
