/*
 * Lists the tracking templates; with no SerializedName, Gson matches JSON strings to the constant
 * names exactly.
 */
package com.torlanix.base.config.sdkinfo

enum class TrackingTemplate {
    MUJI,
    UnKnown
}
