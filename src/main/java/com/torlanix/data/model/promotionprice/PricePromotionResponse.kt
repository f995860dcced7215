/*
 * Holds one promotion price entry that can be passed in a Bundle or Intent, built either from JSON
 * text through the shared Gson instance or from GraphQL query results. Both factories return a
 * list and fall back to an empty list rather than null.
 */
package com.torlanix.data.model.promotionprice

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.bffmodel.scalar.NyTimestamp.Companion.toTorlaNixDate
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.Android_smartTagDataQuery
import java.lang.reflect.Type
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class PricePromotionResponse(
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,
    @SerializedName("Label")
    val label: String?,
    @SerializedName("Price")
    val price: BigDecimal?,
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String?,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?
) : Parcelable {
    companion object {
        @JvmStatic
        fun from(json: String?): List<PricePromotionResponse> {
            // The anonymous TypeToken subclass keeps the List element type, which a plain class
            // literal loses to erasure.
            val type: Type = object : TypeToken<List<PricePromotionResponse>>() {}.type
            return if (json.isNullOrEmpty()) {
                listOf()
            } else {
                // Any parse exception is swallowed here, so malformed JSON gives an empty list
                // instead of throwing.
                runCatching {
                    TorlaNixWSConfig.gson.fromJson<List<PricePromotionResponse>>(json, type)
                }.getOrDefault(listOf())
            }
        }

        @JvmStatic
        fun fromBff(bffPromotionPriceList: List<Android_smartTagDataQuery.PromotionPrice?>?): List<PricePromotionResponse> {
            if (bffPromotionPriceList == null) {
                return listOf()
            }
            // Each input element maps to exactly one entry, so a null element becomes an entry
            // with all fields null rather than being dropped.
            return bffPromotionPriceList.map {
                // Price goes through its string form into BigDecimal, so the text must parse as a
                // decimal number.
                PricePromotionResponse(
                    promotionEngineId = it?.promotionPrice?.promotionEngineId?.toLong(),
                    label = it?.promotionPrice?.label,
                    price = it?.promotionPrice?.price?.toString()?.toBigDecimal(),
                    memberCollectionId = it?.promotionPrice?.memberCollectionId,
                    startDateTime = it?.promotionPrice?.startDateTime.toTorlaNixDate(),
                    endDateTime = it?.promotionPrice?.endDateTime.toTorlaNixDate(),
                )
            }
        }
    }
}
