/*
 * A country, by alias code and display name, with the items of its address form; each may be null.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class CountryCityEntity(
    @SerializedName("AliasCode")
    val aliasCode: String?,
    @SerializedName("DisplayName")
    val displayName: String?,
    @SerializedName("AddressForm")
    val addressForm: List<VipMemberItemCommon>?,
)
