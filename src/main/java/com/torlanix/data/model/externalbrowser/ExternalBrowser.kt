package com.torlanix.data.model.externalbrowser

import com.google.gson.annotations.SerializedName

/**
 * URLs that are opened in the external browser instead of the in-app web view.
 */
data class ExternalBrowser(
    @SerializedName("urls")
    val urls: List<String>?
)
