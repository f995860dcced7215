package com.torlanix.base.helper

/** A position on the map (degrees). */
data class NyLocation(
    val latitude: Double,
    val longitude: Double,
)
