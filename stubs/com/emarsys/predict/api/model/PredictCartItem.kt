// Stand-in for the Emarsys SDK (com.emarsys, not served here): one cart line for predict tracking.
package com.emarsys.predict.api.model

data class PredictCartItem(
    val itemId: String,
    val price: Double,
    val quantity: Double,
)
