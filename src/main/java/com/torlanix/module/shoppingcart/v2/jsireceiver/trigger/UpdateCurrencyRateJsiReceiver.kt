/*
 * Replaces the shared LocaleConfig's currency rate map with rates pushed from the web page. Each
 * CurrencyRate in the event is converted to a CurrencyExchangeRate. LocaleUtils.buildRateMap turns
 * that list into the map, which is assigned in one step.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.trigger

import com.google.gson.Gson
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.trigger.UpdateCurrencyRateEvent

class UpdateCurrencyRateJsiReceiver(
    event: JsiEvent?,
    private val localeConfig: LocaleConfig
) : JsiEventReceiver<UpdateCurrencyRateEvent> {
    override val method: JsiMethod? = event?.method

    override val eventName: String? = event?.eventName

    override fun onReceive(
        scope: NyWebControllerScope,
        data: UpdateCurrencyRateEvent?,
        requestCode: String?,
    ): String? {
        // A null event leaves the current map untouched.
        data?.let {
            try {
                // The assignment happens only after buildRateMap succeeds, so a failure keeps the
                // previous map.
                localeConfig.currencyRateMap = LocaleUtils.buildRateMap(it.currencyRates.toExchangeRates())
            } catch (e: Exception) {
                // The exception is printed and reported to Crashlytics rather than propagated to
                // the web bridge.
                e.printStackTrace()
                NyCrashlytics.getInstance().recordException(e)
            }
        }
        return null
    }

    override fun parse(json: String): UpdateCurrencyRateEvent? = Gson().fromJson(json, UpdateCurrencyRateEvent::class.java)
}
