/*
 * Handles a web-page add-to-basket event by parsing its JSON into AppAddToBasketEventData and then
 * ending the hosting activity with that data as its result. Every interface member is forwarded to
 * one anonymous receiver built at construction. That receiver's event name and method come from
 * the JsiEvent annotation on the data class. The inner object does not override process and
 * injectJsTaskExecutor, so they run the interface's default implementations.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import tech.velreto.tpdirect.exception.TPDEasyWalletException

class AppAddToBasketReceiver(
    activity: Activity,
) : JsiEventReceiver<AppAddToBasketEventData> {
    // Event name and method come from the @JsiEvent annotation on the event data class, if present
    private val receiver: JsiEventReceiver<AppAddToBasketEventData> =
        AppAddToBasketEventData::class
            .annotations
            .firstOrNull { it is JsiEvent }.let { ann ->
                object : JsiEventReceiver<AppAddToBasketEventData> {
                    // When the annotation is absent, ann is null and both values become null.
                    override val eventName: String? = (ann as? JsiEvent)?.eventName
                    override val method: JsiMethod? = (ann as? JsiEvent)?.method

                    override fun parse(json: String): AppAddToBasketEventData? {
                        // A new Gson instance is built on every call.
                        return Gson().fromJson(json, AppAddToBasketEventData::class.java)
                    }

                    override fun onReceive(
                        scope: NyWebControllerScope,
                        data: AppAddToBasketEventData?,
                        requestCode: String?
                    ): String? {
                        // Null data leaves the activity open and sets no result.
                        data?.let {
                            // The data is stored as a Parcelable under the key "data", and the
                            // activity that started this one reads it back under that same key.
                            val intent = Intent().also { i -> i.putExtra("data", it) }
                            // The result is set before finish so that it is delivered with
                            // RESULT_OK when the activity closes.
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        // Every call returns null, so nothing is sent back to the page.
                        return null
                    }
                }
            }

    override val eventName: String?
        get() = receiver.eventName

    override val method: JsiMethod?
        get() = receiver.method

    @Throws(TPDEasyWalletException::class)
    override fun onReceive(scope: NyWebControllerScope, data: AppAddToBasketEventData?, requestCode: String?): String? {
        return receiver.onReceive(scope, data, requestCode)
    }

    /**
     * Parsing is done by the inner receiver.
     */
    override fun parse(json: String): AppAddToBasketEventData? = receiver.parse(json)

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

    companion object
}
