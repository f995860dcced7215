/*
 * Catering service types, parsed from their exact string values.
 */
package com.torlanix.data.model.catering

enum class CateringServiceType(val value: String) {
    TakeoutOrDelivery("TakeoutOrDelivery"),
    TableReservation("TableReservation"),
    None("None");

    companion object {
        fun from(type: String?): CateringServiceType {
            // Matching is case-sensitive: null, "takeoutordelivery" or any other unlisted string
            // returns None.
            return CateringServiceType.values().find { it.value == type } ?: CateringServiceType.None
        }
    }
}
