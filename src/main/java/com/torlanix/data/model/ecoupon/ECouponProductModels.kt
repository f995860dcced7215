package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.category.Category

/** Answer of GetECouponProductCategory: the categories of the products a coupon applies to. */
data class ECouponProductCategoryReturnCode(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val categoryList: List<Category>?,
)

/** Answer of GetECouponProductList: one page of the products a coupon applies to. */
data class ECouponProductListReturnCode(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: ECouponProductList?,
)

data class ECouponProductList(
    @SerializedName("SalePageList") val productList: List<SalePage>?,
    @SerializedName("TotalCount") val totalCount: Int,
)
