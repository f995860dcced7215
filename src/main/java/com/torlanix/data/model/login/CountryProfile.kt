/*
 * One country in GetCountryProfileListResponse's list: its id, two codes, and its local and
 * English names.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class CountryProfile(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("CountryCode")
    val countryCode: String,
    @SerializedName("AliasCode")
    val aliasCode: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("EnglishName")
    val englishName: String,
)
