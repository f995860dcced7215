/*
 * Gson models of the GetCampaignUsingBarcode answer: an envelope with a return code and message
 * whose Data field holds the barcode details. Each property is bound to its JSON key by
 * @SerializedName, so a property can be renamed in Kotlin while the annotation string must keep
 * matching the server's key.
 */
package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/** Answer of GetCampaignUsingBarcode: the code (QR / barcode) a member shows to use a coupon at a store. */
data class CampaignMemberBarcode(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val barcodeData: CampaignMemberBarcodeData?,
)

/**
 * The three CampaignCustomVerificationCode keys land in campaignCode1 to campaignCode3, not in
 * campaignCode, which takes the CampaignCode key. The Long and Boolean fields are non-null types,
 * while the others are nullable.
 */
data class CampaignMemberBarcodeData(
    @SerializedName("CampaignId") val campaignId: Long,
    @SerializedName("CampaignSlaveId") val campaignSlaveId: Long,
    @SerializedName("CampaignCode") val campaignCode: String?,
    @SerializedName("QRCode") val qrCode: String?,
    @SerializedName("BarCodeTypeDef") val barcodeType: String?,
    @SerializedName("VipMemberBarCode") val vipMemberBarCode: String?,
    @SerializedName("IsUsingCustomVerificationCode") val isUsingCustomVerificationCode: Boolean,
    @SerializedName("CampaignCustomVerificationCode1") val campaignCode1: String?,
    @SerializedName("CampaignCustomVerificationCode2") val campaignCode2: String?,
    @SerializedName("CampaignCustomVerificationCode3") val campaignCode3: String?,
    @SerializedName("UsingDateTime") val usingDateTime: TorlanixDate?,
    @SerializedName("UsingStore") val usingStore: String?,
    @SerializedName("ExchangeLocationId") val exchangeLocationId: Int?,
)
