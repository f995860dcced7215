package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** Whether the member card shows the sticker (stamp) points. */
data class StickerPointInfo(
    @SerializedName("ShouldShowStickerPoint")
    val shouldShowStickerPoint: Boolean? = null,
)
