/*
 * Models the JSON reply listing recently purchased products: Gson maps each PascalCase key named
 * by SerializedName to a field, yielding a return code and an optional Product list.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * Data is nullable, so a missing or null Data key gives null here, not an empty list.
 */
data class LatestPurchasedProduct(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: List<Product>?
) {
    /**
     * All parameters have defaults, so Kotlin emits a no-argument constructor that Gson can use;
     * keys absent from the JSON keep these defaults, which are null except for metafields.
     */
    data class Product(
        @SerializedName("Id")
        /** 商品Id */
        val salePageId: Int? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("Price")
        val price: BigDecimal? = null,
        @SerializedName("PicUrl")
        val picUrl: String? = null,
        @SerializedName("DynamicPicUrl")
        val dynamicPicUrl: String? = null,
        @SerializedName("IsDynamicPic")
        val isDynamicPic: Boolean? = null,
        @SerializedName("PicList")
        val picList: List<String>? = null,
        @SerializedName("SuggestPrice")
        val suggestPrice: BigDecimal? = null,
        @SerializedName("SellingQty")
        val sellingQty: Int? = null,
        @SerializedName("IsSoldOut")
        val isSoldOut: Boolean? = null,
        @SerializedName("StatusDef")
        val statusDef: String? = null,
        @SerializedName("SalePageCode")
        val salePageCode: String? = null,
        @SerializedName("SellingStartDateTime")
        val sellingStartDateTime: TorlanixDate? = null,
        @SerializedName("SoldOutActionType")
        val soldOutActionType: String? = null,
        @SerializedName("Metafields")
        val metafields: MetaFieldModel? = MetaFieldModel()
    )
}
