package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

/**
 * The reward campaign of an invite promotion: its name and the lines that describe the reward; in an
 * invite record, also whether the reward was given ([status]) and its kind ([type]).
 */
data class Campaign(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Description")
    val description: List<String>?,
    @SerializedName("Status")
    val status: CampaignStatus? = null,
    @SerializedName("Type")
    val type: String? = null,
)
