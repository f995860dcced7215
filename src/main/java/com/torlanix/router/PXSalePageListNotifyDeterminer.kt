/*
 * Routes notification messages about a mall or shop sale page category to the PX sale page list
 * fragment. matches checks the target type, the feature flag and that CustomField1 parses as an
 * integer. buildRouteMeta parses it again with toInt, which throws NumberFormatException on text
 * that matches would reject, so it must only run after matches returned true.
 */
package com.torlanix.router

import appconfig.AppConfig
import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.MessageDeterminer
import notification.NotifyTargetType
import routing.RouteMetaFactory
import kotlin.reflect.KClass

private object PXSalePageListNotifyDeterminer : MessageDeterminer() {
    override fun buildRouteMeta(context: Context, target: NotifyMessage): RouteMeta {
        val notifyMessage = target
        // trim allows padding, so " 12 " gives 12; matches lets only a numeric CustomField1 through.
        val salePageCategoryId = notifyMessage.CustomField1.trim().toInt()

        return RouteMetaFactory.create(
            "com.torlanix.base.router.args.PxSalePageListMainFragment",
            PxSalePageListMainFragmentArgs(shopCategoryId = salePageCategoryId).toBundle(),
            4
        )
    }

    /**
     * Declares NotifyMessage as the message type this determiner handles.
     */
    override fun getTargetClass(): KClass<*> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        val notifyMessage = target
        val targetType = NotifyTargetType.from(notifyMessage.TargetType)

        // Either category type qualifies, and both lead to the same destination with no mall or
        // shop distinction.
        return (targetType === NotifyTargetType.MallSalePageCategory || targetType === NotifyTargetType.ShopSalePageCategory)
                && AppConfig.isPxSalePageEnabled()
                && notifyMessage.CustomField1.trim().toIntOrNull() != null
    }
}
