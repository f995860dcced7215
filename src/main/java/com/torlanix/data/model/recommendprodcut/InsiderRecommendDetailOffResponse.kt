package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Insider's recommendation answer when the item details are off: the data holds the product ids
 * only (InsiderRecommendResponse holds objects).
 */
data class InsiderRecommendDetailOffResponse(
    @SerializedName("total")
    val total: Int?,

    @SerializedName("types")
    val strategyType: HashMap<String, Int>?,

    val data: List<String?>?
)
