/*
 * Immutable offline-payment state, with stored value as the default type, regeneration off, and
 * code, image, countdown and both method sub-states empty.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

data class PayOfflineState(
    val type: PaymentMethodType = PaymentMethodType.StoredValue,
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: PayOfflineCreditCardState? = null
)
