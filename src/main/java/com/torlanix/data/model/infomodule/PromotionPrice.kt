/*
 * Holds one promotional price parsed from JSON: its amount, label, engine ID, member collection
 * and start and end times, each nullable.
 */
package com.torlanix.data.model.infomodule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionPrice(
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String? = null,
    @SerializedName("Price")
    val price: BigDecimal? = null,
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null
) : Parcelable
