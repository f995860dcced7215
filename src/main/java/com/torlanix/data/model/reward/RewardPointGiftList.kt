package com.torlanix.data.model.reward

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One gift of a reward point activity: the points it takes. */
@Parcelize
data class RewardPointGiftList(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Point")
    val point: Int = 0,
) : Parcelable
