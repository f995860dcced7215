package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * GetCountryProfileList answer: the countries whose phone numbers the shop accepts for sign-in.
 */
data class GetCountryProfileListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<CountryProfile>? = null,
    @SerializedName("Message")
    val message: String? = null,
)
