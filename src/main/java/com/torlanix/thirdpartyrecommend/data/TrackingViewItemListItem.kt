/*
 * Holds one item's ID, name, price and affiliation, which Gson writes under the annotated
 * snake_case keys; the fields are private, so Kotlin code outside the class cannot read them.
 */
package com.torlanix.thirdpartyrecommend.data

import com.google.gson.annotations.SerializedName

data class TrackingViewItemListItem(
    @SerializedName("item_id")
    private val itemId: String,

    @SerializedName("item_name")
    private val itemName: String,

    @SerializedName("price")
    private val price: String,

    @SerializedName("affiliation")
    private val affiliation: String,
)
