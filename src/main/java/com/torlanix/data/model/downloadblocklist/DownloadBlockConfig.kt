/*
 * Gson-mapped holder for the JSON "urls" string list, which may be null.
 */
package com.torlanix.data.model.downloadblocklist

import com.google.gson.annotations.SerializedName

data class DownloadBlockConfig(
    @SerializedName("urls")
    val urls: List<String>?
)
