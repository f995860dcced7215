/*
 * Gson model of a member's selected retail store, wrapped in a nullable Data object that carries
 * location, address, shipping profile and flags, plus an optional nested popup alert.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class MemberSelectedRetailStore(
    @SerializedName("Data")
    val data: Data?
) {
    /**
     * address reads the TargetAddress key, kept apart from fullAddress; the Boolean flags are
     * nullable, so null differs from false.
     */
    data class Data(
        @SerializedName("LocationId")
        val locationId: Int?,
        @SerializedName("LocationName")
        val locationName: String?,
        @SerializedName("TargetAddress")
        val address: String?,
        @SerializedName("FullAddress")
        val fullAddress: String?,
        @SerializedName("ShippingProfileType")
        val shippingProfileType: String?,
        @SerializedName("IsEnableRetailStore")
        val isEnableRetailStore: Boolean?,
        @SerializedName("IsDefaultLocation")
        val isDefaultLocation: Boolean?,
        @SerializedName("PopupAlert")
        val popupAlert: PopupAlert?
    )

    /**
     * isEnable is a nullable Boolean, so null must be handled apart from true and false.
     */
    data class PopupAlert(
        @SerializedName("IsEnable")
        val isEnable: Boolean?,
        @SerializedName("Title")
        val title: String?,
        @SerializedName("Message")
        val message: String?
    )
}
