package com.torlanix.data.enumator

/**
 * A sale page's status, by the name the APIs send (statusDef).
 */
enum class SalePageStatus {
    Normal,
    IsClosed,
    UnListing,
    NoStart,
    SoldOut,
    UnableToBuy,
}
