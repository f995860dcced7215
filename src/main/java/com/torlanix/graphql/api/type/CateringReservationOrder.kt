/*
 * Exposes the Apollo ObjectType named CateringReservationOrder through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CateringReservationOrder {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CateringReservationOrder").build()
    }
}
