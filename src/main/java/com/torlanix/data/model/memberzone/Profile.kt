package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** One member profile column of a registration setting and the member's value for it. */
data class Profile(
    @SerializedName("ColumnName")
    val columnName: String? = null,
    @SerializedName("IsUsing")
    val isUsing: Boolean = false,
    @SerializedName("Value")
    val value: String? = null,
)
