/*
 * Parcelable regular-order settings for a sale page, read by Gson from capitalised keys or built
 * by the companion from the GraphQL setting, which hands the provider and option to their own
 * converters.
 */
package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.Android_salePage_extraQuery
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalePageRegularOrder(
    @SerializedName("DeliverPeriodList")
    val deliverPeriodList: List<Int>?,
    @SerializedName("MaxDeliverCount")
    val maxDeliverCount: Int?,
    @SerializedName("RegularOrderProvider")
    val regularOrderProvider: RegularOrderProvider?,
    @SerializedName("SalePageOption")
    val regularOrderOption: RegularOrderOption?
) : Parcelable {
    companion object {
        fun from(data: Android_salePage_extraQuery.RegularSalePageSetting?): SalePageRegularOrder? {
            // A null setting yields a null model, not an empty one.
            return data?.let {
                SalePageRegularOrder(
                    deliverPeriodList = it.deliverPeriodList?.mapNotNull { periodList -> periodList },
                    maxDeliverCount = it.maxDeliverCount ?: 0,
                    regularOrderProvider = RegularOrderProvider.from(it.regularOrderProvider),
                    regularOrderOption = RegularOrderOption.from(it.salePageOption)
                )
            }
        }
    }
}
