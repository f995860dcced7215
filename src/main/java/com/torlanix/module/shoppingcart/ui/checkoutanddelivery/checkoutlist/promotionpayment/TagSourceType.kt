/*
 * Names the source kinds of a tag and parses them from strings.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

enum class TagSourceType {
    Maintenance,
    OSM,
    Marketing,
    ;

    companion object {
        /**
         * Matching ignores case, e.g. "osm" gives OSM; null or unknown input gives null.
         */
        fun from(type: String?): TagSourceType? =
            TagSourceType.values().find { it.name.equals(type, ignoreCase = true) }
    }
}
