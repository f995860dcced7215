/*
 * Exposes the Apollo ObjectType named ChatBotConfig through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ChatBotConfig {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ChatBotConfig").build()
    }
}
