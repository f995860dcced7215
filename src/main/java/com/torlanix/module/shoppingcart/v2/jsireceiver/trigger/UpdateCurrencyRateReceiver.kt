/*
 * Exposes the currency-rate receiver, which delegates every call to UpdateCurrencyRateJsiReceiver
 * built from the event class's JsiEvent annotation. Also maps bridge CurrencyRate models to
 * CurrencyExchangeRate data models.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.trigger

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.model.CurrencyRate
import com.torlanix.nineyiwebview.jsievent.trigger.UpdateCurrencyRateEvent

@StabilityInferred(parameters = 0)
class UpdateCurrencyRateReceiver(private val localeConfig: LocaleConfig): JsiEventReceiver<UpdateCurrencyRateEvent> by ((UpdateCurrencyRateEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent).let { annotationEvent ->
    UpdateCurrencyRateJsiReceiver(annotationEvent, localeConfig)
})

/**
 * Copies baseCurrency, date and rates positionally into the constructor.
 */
fun CurrencyRate.toCurrencyExchangeRate(): CurrencyExchangeRate =
    CurrencyExchangeRate(
        baseCurrency,
        date,
        rates
    )

/**
 * Keeps list order and size; an empty list maps to an empty list.
 */
fun List<CurrencyRate>.toExchangeRates(): List<CurrencyExchangeRate> =
    map { it.toCurrencyExchangeRate() }
