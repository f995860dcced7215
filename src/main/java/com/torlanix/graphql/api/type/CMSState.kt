/*
 * Exposes the Apollo ObjectType named CMSState through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CMSState {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CMSState").build()
    }
}
