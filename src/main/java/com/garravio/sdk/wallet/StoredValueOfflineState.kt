package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap

/**
 * Stored-value form state for displaying a pay code.
 */
public data class StoredValueOfflineState(
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val cardsState: StoredValueCardsState? = null,
    val onRefresh: () -> Unit = {}
)
