/*
 * Holds the web page's reply to a back press; shouldOverride stays null when the JSON omits it.
 */
package com.torlanix.nineyiwebview.jstask

import com.google.gson.annotations.SerializedName

data class BackPressedResult(
    @SerializedName("shouldOverride")
    val shouldOverride: Boolean?
)
