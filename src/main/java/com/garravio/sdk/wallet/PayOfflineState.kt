package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.data.paytype.PayType2

/**
 * Every field has a default, so PayOfflineState() is a valid empty state: stored-value type with
 * no code, image, countdown or card details.
 */
data class PayOfflineState(
    val type: PayType2 = PayType2.StoredValue,
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: PayOfflineCreditCardState? = null
)
