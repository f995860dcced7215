package com.torlanix.base.facebook.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** A Graph API list answer: its items and paging cursors as the API returns them. */
data class FBContainer(
    @SerializedName("data")
    val data: List<JsonObject>? = null,
    @SerializedName("paging")
    val paging: JsonObject? = null,
)
