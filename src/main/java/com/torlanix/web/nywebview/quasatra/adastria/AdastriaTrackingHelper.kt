package com.torlanix.web.nywebview.quasatra.adastria

import com.torlanix.base.repo.sharedprefs.AdastriaPrefs

/**
 * Handles adastria tracking data stored in prefs.
 */
class AdastriaTrackingHelper(private val prefs: AdastriaPrefs) {

    /**
     * Kept as a member so the clock can be replaced when tracking expiry is checked.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Returns the stored tracking ID, or null if it is expired or empty.
     */
    fun getValidTrackingId(): String? {
        val elapsed = currentTimeMillis() - prefs.entityUpdateTime
        // A missing or zero update time gives a huge elapsed value, so the ID counts as expired.
        if (elapsed > ENTITY_TIME_CHECK_VALUE) return null
        return prefs.entityId.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns the stored value without checking the update time, or null if empty.
     */
    fun getStoredTrackingId(): String? {
        // Reads entityType, the stored page string, and ignores its age.
        return prefs.entityType.takeIf { it.isNotEmpty() }
    }

    fun trackStaffboardView(viewType: String?, viewId: String?, contentSource: String?) {
        // Only TwStaffboard content is tracked; JpStaffboard, null or unknown sources change
        // nothing.
        if (TrackingContentSource.from(contentSource) != TrackingContentSource.TwStaffboard) return
        val type = TrackingViewType.from(viewType)
        val isDetail = type == TrackingViewType.SBStylingDetail ||
            type == TrackingViewType.SBVideoDetail
        val isList = type == TrackingViewType.SBStylingList ||
            type == TrackingViewType.SBVideoList ||
            type == TrackingViewType.SBProfileDetail

        if (isDetail) {
            // A detail view with a null viewId keeps the previous stored ID, but the time is still
            // refreshed.
            if (viewId != null) prefs.entityId = viewId
            if (type != null) prefs.entityType = type.page
        }

        // List views only extend the age of the last detail entity, they never replace it.
        if (isDetail || isList) prefs.entityUpdateTime = currentTimeMillis()
    }

    companion object {
        // Maximum age of the stored tracking ID in milliseconds.
        private const val ENTITY_TIME_CHECK_VALUE = 602000000L
    }
}
