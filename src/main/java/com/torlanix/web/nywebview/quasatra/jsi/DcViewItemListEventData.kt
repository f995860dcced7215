/*
 * Holds the payload of the Tracking JSI event named ViewItemList: the view and content context, a
 * currency and a list of items. Each field is read from the JSON key named in @SerializedName, and
 * every field is nullable.
 */
package com.torlanix.web.nywebview.quasatra.jsi

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import java.math.BigDecimal

@JsiEvent(eventName = "ViewItemList", method = JsiMethod.Tracking)
data class DcViewItemListEventData(
    @SerializedName("viewType") var viewType: String?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("viewId") var viewId: String?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("contentSource") var contentSource: String?,
    @SerializedName("items") var items: List<Item>?,
) {
    /**
     * One entry of items; price is a BigDecimal, so a decimal amount such as 19.99 is kept exactly
     * rather than rounded to a binary double.
     */
    data class Item(
        @SerializedName("itemId") var itemId: String?,
        @SerializedName("itemName") var itemName: String?,
        @SerializedName("price") var price: BigDecimal?,
        @SerializedName("affiliation") var affiliation: String?,
    )
}
