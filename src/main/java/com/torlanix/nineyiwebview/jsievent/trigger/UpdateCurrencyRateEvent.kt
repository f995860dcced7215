/*
 * Holds the payload of the event named UpdateCurrencyRate, tagged with JsiMethod.TriggerApp.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.model.CurrencyRate

@JsiEvent(eventName = "UpdateCurrencyRate", method = JsiMethod.TriggerApp)
data class UpdateCurrencyRateEvent(
    @SerializedName("currencyRates")
    val currencyRates: List<CurrencyRate>,
)
