package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * One answer of a password reset's verification: the field asked for and what the member entered.
 */
data class MultiFactorAuthField(
    @SerializedName("FieldName")
    val fieldName: AuthFieldType,
    @SerializedName("Value")
    val value: String,
)
