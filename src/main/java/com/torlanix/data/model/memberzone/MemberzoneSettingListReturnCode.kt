package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetMemberZoneSettingList answer: the shop's member zone switches (one entry per feature name,
 * e.g. "RegularPurchase", and whether it is on).
 */
class MemberzoneSettingListReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<MemberzoneSettingData>? = null,
    @SerializedName("Message") val message: String? = null,
)

/** One member zone switch of [MemberzoneSettingListReturnCode]. */
class MemberzoneSettingData(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("IsEnable") val isEnable: Boolean = false,
)
