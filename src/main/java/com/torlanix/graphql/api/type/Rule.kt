/*
 * Builds the Rule GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class Rule {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Rule").build()
    }
}
