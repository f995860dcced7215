/*
 * Holds the data of an add-to-basket event sent from the web page. Each JSON key maps to a
 * property by its SerializedName. The class is Parcelable, so an instance can travel inside an
 * Intent.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * AppAddToBasketReceiver reads this annotation by reflection to get its event name and method.
 * Every property is nullable, so a key missing from the JSON leaves null rather than breaking a
 * non-null type. Prices use BigDecimal so an amount like 19.99 keeps its exact decimal value.
 */
@JsiEvent(eventName = "AddToBasket", method = JsiMethod.TriggerApp)
@Parcelize
data class AppAddToBasketEventData(
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("isSalePageBundle")
    val isSalePageBundle: Boolean?,
    @SerializedName("pairsPoints")
    val pairsPoints: Int?,
    @SerializedName("pairsPrice")
    val pairsPrice: BigDecimal?,
    @SerializedName("pointsPayId")
    val pointsPayId: Int?,
    @SerializedName("price")
    val price: BigDecimal?,
    @SerializedName("qty")
    val qty: Int?,
    @SerializedName("relatedItemGroups")
    val relatedItemGroups: List<RelatedItemGroup>?,
    @SerializedName("salePageId")
    val salePageId: Long?,
    @SerializedName("skuId")
    val skuId: Long?,
    @SerializedName("saleProductSKU")
    val saleProductSKU: String?,
    @SerializedName("title")
    val title: String?,
) : Parcelable
