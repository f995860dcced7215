package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** One pay type group of the checkout (an entry of DisplayPayTypeList, or the selected one). */
@Parcelize
data class DisplayPayType(
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("StatisticsTypeDef")
    val statisticsTypeDef: String? = null,
    @SerializedName("InstallmentType")
    val installmentType: InstallmentType? = null,
    @SerializedName("PayTypeList")
    val payTypeList: List<PayTypeListItem>? = null,
    @SerializedName("LimitedBanks")
    val limitedBanks: List<String>? = null,
    @SerializedName("PayPromotionStartDateTime")
    val payPromotionStartDateTime: TorlanixDate? = null,
    @SerializedName("PayPromotionEndDateTime")
    val payPromotionEndDateTime: TorlanixDate? = null,
    @SerializedName("PayPromotionDisplayWording")
    val payPromotionDisplayWording: String? = null,
    @SerializedName("DesignatePaymentPromotionList")
    val designatePaymentPromotionList: List<DesignatePaymentPromotion> = emptyList(),
    @SerializedName("PayShippingPromotionList")
    val payShippingPromotionList: List<PayShippingPromotion> = emptyList(),
) : Parcelable

/** One pay type inside a pay type group, with the card brands it takes. */
@Parcelize
data class PayTypeListItem(
    @SerializedName("StatisticsTypeDef")
    val statisticsTypeDef: String? = null,
    @SerializedName("CreditCardBrandList")
    val creditCardBrandList: List<CreditCardBrand?>? = null,
) : Parcelable

/** A promotion for paying with a designated payment (a bank's card): its id, title and condition. */
@Parcelize
data class DesignatePaymentPromotion(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("ConditionTitle")
    val conditionTitle: String? = null,
) : Parcelable

/** The card brands the checkout shows as icons; an unknown one shows none. */
enum class CreditCardBrand {
    Visa,
    MasterCard,
    JCB,
    AMEX,
    UnionPay,
    Unknown,
}

/** A credit-card installment plan of a pay type (its Id tells the plans of one pay type apart). */
@Parcelize
data class InstallmentType(
    @SerializedName("Id")
    val id: Long = 0,
    @SerializedName("EachInstallmentPrice")
    val eachInstallmentPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("BankList")
    val bankList: List<String>? = null,
    @SerializedName("HasInterest")
    val isHasInterest: Boolean = false,
    @SerializedName("InstallmentDef")
    val installmentDef: Int? = null,
    @SerializedName("DisplayName")
    val displayName: String? = null,
) : Parcelable {
    /** The plan's name as the shop words it (interest-free or not). */
    fun getInterestDisplayName(): String = displayName.orEmpty()
}
