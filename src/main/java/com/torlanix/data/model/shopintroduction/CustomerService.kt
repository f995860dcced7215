/*
 * One parcelable customer service contact from the shop information answer; every field, its type
 * included, may be null.
 */
package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerService(
    @SerializedName("Type")
    val type: CustomServiceType?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Link")
    val link: String?,
    @SerializedName("DisplayTime")
    val displayTime: String?,
    @SerializedName("Note")
    val note: String?,
) : Parcelable
