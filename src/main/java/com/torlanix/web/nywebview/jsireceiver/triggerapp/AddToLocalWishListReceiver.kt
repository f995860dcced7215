/*
 * Handles a web-page event that asks the app to add an item to the local wish list. Every
 * interface member is forwarded to one anonymous receiver built when this class is constructed.
 * That inner receiver takes its event name and method from the JsiEvent annotation on the event
 * class, parses the JSON with Gson, and passes the item id, as an int, to the favorite helper. The
 * inner object does not override process and injectJsTaskExecutor, so they run the interface's
 * default implementations.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.Gson
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.trigger.AddToLocalWishListEvent
import tech.velreto.tpdirect.exception.TPDEasyWalletException

class AddToLocalWishListReceiver(
    private val favoriteHelper: FavoriteHelper,
) : JsiEventReceiver<AddToLocalWishListEvent> {

    // Event name and method come from the @JsiEvent annotation on the event class, if present
    private val receiver: JsiEventReceiver<AddToLocalWishListEvent> =
        AddToLocalWishListEvent::class
            .annotations
            .firstOrNull { it is JsiEvent }.let { ann ->
                object : JsiEventReceiver<AddToLocalWishListEvent> {
                    // When the annotation is absent, ann is null and both eventName and method
                    // become null.
                    override val eventName: String? = (ann as? JsiEvent)?.eventName
                    override val method: JsiMethod? = (ann as? JsiEvent)?.method

                    override fun parse(json: String): AddToLocalWishListEvent? {
                        // A new Gson instance is built on every call.
                        return Gson().fromJson(json, AddToLocalWishListEvent::class.java)
                    }

                    override fun onReceive(
                        scope: NyWebControllerScope,
                        data: AddToLocalWishListEvent?,
                        requestCode: String?,
                    ): String? {
                        // The item id arrives as a string. A null event, a null id or one that is
                        // not a valid int, such as "12a" or a value above Int.MAX_VALUE, is
                        // dropped silently, while "1024" adds favorite 1024.
                        data?.itemId?.toIntOrNull()?.let {
                            favoriteHelper.addFavorite(it)
                        }
                        // Every call returns null, so nothing is sent back for this event.
                        return null
                    }
                }
            }

    /**
     * Reads through to the inner receiver, so the value is fixed once at construction.
     */
    override val eventName: String?
        get() = receiver.eventName

    override val method: JsiMethod?
        get() = receiver.method

    @Throws(TPDEasyWalletException::class)
    override fun onReceive(scope: NyWebControllerScope, data: AddToLocalWishListEvent?, requestCode: String?): String? {
        return receiver.onReceive(scope, data, requestCode)
    }

    override fun parse(json: String): AddToLocalWishListEvent? {
        return receiver.parse(json)
    }

    /**
     * The executor goes to the inner object, since that object is the one that handles events.
     */
    override fun injectJsTaskExecutor(executor: JsExecutor) {
        receiver.injectJsTaskExecutor(executor)
    }

    @Throws(TPDEasyWalletException::class)
    override fun process(scope: NyWebControllerScope, json: String?, requestCode: String?): String? {
        return receiver.process(scope, json, requestCode)
    }
}
