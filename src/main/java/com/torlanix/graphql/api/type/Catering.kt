/*
 * Exposes the Catering object type and one argument definition named serviceType, which the
 * property name pairs with reservationOrders.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Catering {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Catering").build()

        val __reservationOrders_serviceType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "serviceType"
        ).build()
    }
}
