/*
 * Reacts to the UpdateCartBadge JSI event by calling
 * ShoppingCartCountHelper.updateShoppingCartItemCount(null); the parsed event carries no fields.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.Gson
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver

class UpdateCartBadgeReceiver : JsiEventReceiver<UpdateCartBadgeEvent> by JsiEventReceiver(
    parse = {
        Gson().fromJson(
            it,
            UpdateCartBadgeEvent::class.java
        )
    },
    onReceive = { _, _, _ ->
        ShoppingCartCountHelper.updateShoppingCartItemCount(null)
        null
    }
)
