/*
 * Implements IAnalyticsProvider by forwarding each call to the AnalyticsManager singleton, which
 * is fetched again on every call. Screen views go to logScreenView, and category/action events go
 * to the Crashlytics logging methods. The item callbacks go through public helpers that map each
 * one to a different manager call: a click becomes trackAddToWishlist, an action with a context
 * becomes trackProductTrace, and a detail view becomes trackProductView with an FB UUID.
 */
package com.torlanix.analytics

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.provider.analytics.IAnalyticsProvider

@StabilityInferred(parameters = 1)
class AnalyticsManagerGetter : IAnalyticsProvider {
    override fun trackScreen(screenName: String) {
        AnalyticsManager.getInstance().logScreenView(screenName)
    }

    override fun trackEvent(
        category: String,
        action: String,
    ) {
        // Generic events are routed to the Crashlytics log rather than to a separate analytics
        // event call.
        AnalyticsManager.getInstance().logCrashlytics(category, action)
    }

    override fun trackItemDetail(
        itemId: String,
        itemName: String,
        price: Double,
        categoryName: String?,
        imageUrl: String?,
    ) {
        trackItemView(itemId, itemName, price, categoryName, imageUrl)
    }

    /**
     * Calls the static createFbUUID on every request; no value is stored here.
     */
    override fun getFbUuid(): String = AnalyticsManager.createFbUUID()

    override fun trackEventWithLabel(
        category: String,
        action: String,
        label: String,
    ) {
        AnalyticsManager.getInstance().logCrashlyticsWithLabel(category, action, label)
    }

    override fun trackItemClick(
        itemId: String,
        itemName: String,
        price: Double,
        viewType: String,
        categoryName: String?,
        imageUrl: String?,
        eventId: String
    ) {
        // Item clicks are recorded through trackAddToWishlist, with the same arguments in the same
        // order.
        trackItemEvent(
            itemId, itemName, price,
            viewType, categoryName, imageUrl,
            eventId
        )
    }

    override fun trackItemActionWithContext(
        context: Context,
        price: Double,
        itemId: Int,
        itemName: String,
        categoryName: String?,
        eventId: String
    ) {
        // itemId is an Int here, unlike the String ids used by the other item callbacks.
        trackItemAction(context, price, itemId, itemName, categoryName, eventId)
    }

    fun trackItemEvent(
        itemId: String,
        itemName: String,
        price: Double,
        viewType: String,
        categoryName: String?,
        imageUrl: String?,
        eventId: String,
    ) {
        AnalyticsManager.getInstance().trackAddToWishlist(
            itemId,
            itemName,
            price,
            viewType,
            categoryName,
            imageUrl,
            eventId,
        )
    }

    fun trackItemAction(
        context: Context,
        price: Double,
        itemId: Int,
        itemName: String,
        categoryName: String?,
        eventId: String,
    ) {
        AnalyticsManager.getInstance().trackProductTrace(
            context,
            price,
            itemId,
            itemName,
            categoryName,
            eventId,
        )
    }

    fun trackItemView(
        itemId: String,
        itemName: String,
        price: Double,
        categoryName: String?,
        imageUrl: String?,
    ) {
        // The argument order differs from this method's own. itemName comes before itemId, two
        // slots are passed null, a flag is passed as true, and a freshly requested FB UUID comes
        // last. Reordering these parameters would silently swap the name and the id.
        AnalyticsManager.getInstance().trackProductView(
            itemName,
            itemId,
            price,
            null,
            categoryName,
            null,
            imageUrl,
            true,
            AnalyticsManager.createFbUUID(),
        )
    }
}
