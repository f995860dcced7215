/*
 * Maps one on/off switch from the isTurnOn key, null when absent.
 */
package com.torlanix.data.bffmodel.cms.attribute.quickentry

import com.google.gson.annotations.SerializedName

data class IsEnableText(
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean? = null,
)
