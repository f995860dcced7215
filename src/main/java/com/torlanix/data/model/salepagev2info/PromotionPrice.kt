/*
 * Models promotion price entries read from JSON through the shared Gson instance and converts them
 * to SkuPricePromotion. The companion turns JSON text into a list, giving an empty list on null,
 * empty or unparseable input, and writes a list back to JSON.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.SkuDiscountPrice
import com.torlanix.data.model.promotionprice.SkuPricePromotion

import java.math.BigDecimal

import kotlin.jvm.JvmStatic

data class PromotionPrice(
    @SerializedName("PriceList") val priceList: List<SkuPromotionPrice>?,
    @SerializedName("PromotionEngineId") val promotionEngineId: Long?,
    @SerializedName("MemberCollectionId") val memberCollectionId: String?,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate?,
    @SerializedName("Label") val label: String?
) {

    /**
     * Null fields fall back to defaults: 0 for ids and times, and empty values for strings and
     * lists.
     */
    fun toSkuPricePromotion() = SkuPricePromotion(
        this.promotionEngineId ?: 0L,
        this.label.orEmpty(),
        this.priceList?.map {
            // A null skuId or price becomes 0, so the entry is kept rather than dropped.
            SkuDiscountPrice(it.skuId ?: 0L, it.price ?: BigDecimal.ZERO)
        }.orEmpty(),
        this.memberCollectionId.orEmpty(),
        this.startDateTime?.timeLong ?: 0L,
        this.endDateTime?.timeLong ?: 0L
    )

    companion object {
        @JvmStatic
        fun from(json: String?): List<PromotionPrice> = try {
            if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                TorlaNixWSConfig.gson.fromJson<List<PromotionPrice>>(
                    json,
                    object : TypeToken<List<PromotionPrice>>() {}.type
                )
            }
        } catch (e: Throwable) {
            emptyList()
        }

        // A null list yields an empty string, which from maps back to an empty list.
        @JvmStatic
        fun toJson(list: List<PromotionPrice>?): String = list?.let { TorlaNixWSConfig.gson.toJson(it) }.orEmpty()
    }
}
