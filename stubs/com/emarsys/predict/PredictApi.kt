// Stand-in for the Emarsys SDK (com.emarsys, not served here): predict tracking (nothing is sent).
package com.emarsys.predict

import com.emarsys.predict.api.model.PredictCartItem

class PredictApi internal constructor() {
    fun trackCart(items: List<PredictCartItem>) {
    }

    fun trackPurchase(orderId: String, items: List<PredictCartItem>) {
    }

    fun trackItemView(itemId: String) {
    }

    fun trackCategoryView(categoryPath: String) {
    }
}
