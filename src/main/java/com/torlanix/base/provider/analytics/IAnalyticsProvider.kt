package com.torlanix.base.provider.analytics

import android.content.Context

/**
 * What the application hands to the base module for tracking screens, events and items, so base
 * code can track without depending on the app's analytics classes.
 */
interface IAnalyticsProvider {
    fun trackScreen(screenName: String)

    fun trackEvent(category: String, action: String)

    fun trackEventWithLabel(category: String, action: String, label: String)

    fun trackItemDetail(
        itemId: String,
        itemName: String,
        price: Double,
        categoryName: String?,
        imageUrl: String?,
    )

    fun trackItemClick(
        itemId: String,
        itemName: String,
        price: Double,
        viewType: String,
        categoryName: String?,
        imageUrl: String?,
        eventId: String
    )

    fun trackItemActionWithContext(
        context: Context,
        price: Double,
        itemId: Int,
        itemName: String,
        categoryName: String?,
        eventId: String
    )

    fun getFbUuid(): String
}
