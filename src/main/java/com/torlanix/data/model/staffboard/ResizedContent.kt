package com.torlanix.data.model.staffboard

import com.google.gson.annotations.SerializedName

/** One staff board picture in its resized forms (small, medium, large) and the original. */
data class ResizedContent(
    @SerializedName("s")
    val s: String? = null,
    @SerializedName("m")
    val m: String? = null,
    @SerializedName("l")
    val l: String? = null,
    @SerializedName("org")
    val org: String? = null,
)
