package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

/**
 * The reward campaign of an invite promotion: its name and the lines that describe the reward.
 */
data class Campaign(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Description")
    val description: List<String>?,
)
