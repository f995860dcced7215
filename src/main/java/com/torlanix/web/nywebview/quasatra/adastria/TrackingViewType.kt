/*
 * Names the view types tracking events may report, each carrying the page string stored for it;
 * the list and detail entries of one kind share the same page.
 */
package com.torlanix.web.nywebview.quasatra.adastria

import com.google.gson.annotations.SerializedName

/**
 * View types for adastria tracking.
 *
 * @property page The page string stored for tracking.
 */
enum class TrackingViewType(val page: String) {
    @SerializedName("SBStylingList")
    SBStylingList("styling"),

    @SerializedName("SBStylingDetail")
    SBStylingDetail("styling"),

    @SerializedName("SBProfileList")
    SBProfileList("profile"),

    @SerializedName("SBProfileDetail")
    SBProfileDetail("profile"),

    @SerializedName("SBVideoList")
    SBVideoList("video"),

    @SerializedName("SBVideoDetail")
    SBVideoDetail("video"),

    ;

    companion object {
        /**
         * Unlike TrackingContentSource.from, matching here is case-sensitive, so "sbvideodetail"
         * gives null.
         */
        fun from(type: String?): TrackingViewType? =
            entries.firstOrNull { it.name == type }
    }
}
