/*
 * Customer service contact kinds, read by Gson from strings equal to each constant's name.
 */
package com.torlanix.data.model.shopintroduction

import com.google.gson.annotations.SerializedName

enum class CustomServiceType {
    @SerializedName("Phone")
    Phone,

    @SerializedName("Line")
    Line,

    @SerializedName("WhatsApp")
    WhatsApp,

    @SerializedName("Custom")
    Custom,
}
