package com.torlanix.product.firstscreen.model

/** How a booking's pickup time reads: a date range, or the earliest pickup after some days of preparation. */
enum class BookingPickupDataType {
    RANGE,
    EARLY,
}
