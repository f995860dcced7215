/*
 * Names the content sources tracking events may report and maps raw strings onto them.
 */
package com.torlanix.web.nywebview.quasatra.adastria

import com.google.gson.annotations.SerializedName

/**
 * Content source for adastria tracking.
 */
enum class TrackingContentSource {
    @SerializedName("TwStaffboard")
    TwStaffboard,

    @SerializedName("JpStaffboard")
    JpStaffboard,
    ;

    companion object {
        /**
         * Matching ignores case, so "twstaffboard" finds TwStaffboard; null or unknown input
         * returns null.
         */
        fun from(type: String?): TrackingContentSource? =
            entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
