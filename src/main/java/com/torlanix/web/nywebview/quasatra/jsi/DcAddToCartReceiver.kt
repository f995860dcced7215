package com.torlanix.web.nywebview.quasatra.jsi

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import kotlin.reflect.full.findAnnotation

/**
 * Receives the "AddToCart" JSI event and sends it to analytics.
 */
class DcAddToCartReceiver(private val context: Context) : JsiEventReceiver<DcAddToCartEventData> by DcAddToCartEventReceiver(
    event = DcAddToCartEventData::class.findAnnotation<JsiEvent>(),
    context = context,
)
