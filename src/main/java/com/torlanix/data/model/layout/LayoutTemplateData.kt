package com.torlanix.data.model.layout

import com.google.gson.annotations.SerializedName

data class LayoutTemplateData(
    @SerializedName("TargetInfo")
    val targetInfo: TargetInfo?,
    @SerializedName("Link")
    var link: String?,
) {
    data class TargetInfo(
        @SerializedName("TargetType")
        val targetType: String?,
        @SerializedName("TargetId")
        val targetId: String?,
    )
}
