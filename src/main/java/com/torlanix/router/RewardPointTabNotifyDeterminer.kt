/*
 * Handles LocationRewardPoint notifications by logging an analytics event and then opening the
 * reward point tab for the shop id held in CustomField1. The event is tracked before the id is
 * parsed, so a tap is recorded even when the parse then fails.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import android.content.Context
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.RewardPointTabFragmentEntryObj
import kotlin.reflect.KClass

internal object RewardPointTabNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // Category, action and label all come from string resources, which is why the Context is
        // needed here.
        AnalyticsManager.AnalyticsTracker
            .getInstance()
            .trackEvent(
                context.getString(R.string.ga_category_reward_point),
                context.getString(R.string.ga_action_push_press),
                context.getString(R.string.ga_label_receive_and_click_notify_sms)
            )
        // This uses toInt rather than toIntOrNull, so a null, blank or non-numeric field throws
        // NumberFormatException instead of returning null.
        val shopId = target.CustomField1.orEmpty().trim().toInt()
        return NyRouteDestinations
            .createContentRedirectRoute(
                RewardPointTabFragmentEntryObj.key,
                RewardPointTabFragmentArgs(shopId, 0)
                    .toBundle(),
            )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType
            .from(target.TargetType) == NotifyMessageTargetType.LocationRewardPoint
    }
}
