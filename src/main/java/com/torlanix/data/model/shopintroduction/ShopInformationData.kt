/*
 * Payload of the shop information answer: the introduction data, the customer service contacts and
 * the shop functions, each null when absent.
 */
package com.torlanix.data.model.shopintroduction

import com.google.gson.annotations.SerializedName

data class ShopInformationData(
    @SerializedName("ShopIntroduceData")
    val shopIntroduceData: ShopIntroduceData?,
    @SerializedName("CustomerServiceList")
    val customerServiceList: ArrayList<CustomerService>?,
    @SerializedName("ShopFunction")
    val shopFunction: ShopFunction?,
)
