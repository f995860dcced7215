/*
 * Holds a Gson-parsed recommendation response: a total, integer counts keyed by name from the
 * types key, and a data list.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class InsiderRecommendResponse(
    @SerializedName("total")
    val total: Int?,

    @SerializedName("types")
    val strategyType: HashMap<String, Int>?,

    val data: List<Data>?
) {
    data class Data(
        @SerializedName("item_id")
        val itemId: String?
    )
}
