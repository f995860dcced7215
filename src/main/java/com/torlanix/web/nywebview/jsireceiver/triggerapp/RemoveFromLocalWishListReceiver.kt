/*
 * Parses a JSI event's JSON into RemoveFromLocalWishListEvent with Gson and hands its item id to
 * FavoriteHelper.removeFavorite.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.Gson
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.trigger.RemoveFromLocalWishListEvent

class RemoveFromLocalWishListReceiver(
    private val favoriteHelper: FavoriteHelper
) : JsiEventReceiver<RemoveFromLocalWishListEvent> by JsiEventReceiver(
    parse = {
        Gson().fromJson(
            it,
            RemoveFromLocalWishListEvent::class.java
        )
    },
    onReceive = { _, data, _ ->
        data?.itemId?.toIntOrNull()?.let {
            favoriteHelper.removeFavorite(it)
        }
        null
    }
)
