package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** One pay type group of the checkout (an entry of DisplayPayTypeList, or the selected one). */
data class DisplayPayType(
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("StatisticsTypeDef")
    val statisticsTypeDef: String? = null,
    @SerializedName("InstallmentType")
    val installmentType: InstallmentType = InstallmentType(),
)

/** A credit-card installment plan of a pay type (its Id tells the plans of one pay type apart). */
data class InstallmentType(
    @SerializedName("Id")
    val id: Long = 0,
)
