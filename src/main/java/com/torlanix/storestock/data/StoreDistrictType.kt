/*
 * Distinguishes the two district levels: city and area.
 */
package com.torlanix.storestock.data

enum class StoreDistrictType {
    CITY,
    AREA,
}
