/*
 * Holds a JSON-mapped custom icon URL and exposes it with an https: prefix.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraInfo(
    @SerializedName("CustomIconUrl") val customIconUrl: String? = null
) : Serializable {
    val iconUrl: String?
        get() {
            // Null yields null, and https: is prepended only when that exact lowercase prefix is
            // missing.
            return customIconUrl?.let {
                if (it.startsWith("https:")) {
                    it
                } else {
                    "https:$it"
                }
            }
        }
}
