/*
 * Gson reads this response as data, then products, then product_uuid, with every level nullable.
 */
package com.torlanix.data.model.eland

import com.google.gson.annotations.SerializedName

data class ElandRecommendProductResponse(

    @SerializedName("data")
    val data: Data?,
) {

    data class Data(
        @SerializedName("products")
        val products: List<Product>?,
    )

    /**
     * Only product_uuid is mapped, and it is read into productId as a string.
     */
    data class Product(
        @SerializedName("product_uuid")
        val productId: String?,
    )
}
