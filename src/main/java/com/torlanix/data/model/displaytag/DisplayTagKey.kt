/*
 * Holds one badge key: its id, the time window in which it is active, and its picture URLs. Each
 * field is read from JSON under either a lower- or upper-case leading name.
 */
package com.torlanix.data.model.displaytag

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.torlanix.data.model.gson.TorlanixDate

@Parcelize
data class DisplayTagKey(
    @SerializedName(value = "id", alternate = ["Id"]) val keyId: String?,
    @SerializedName(value = "startTime", alternate = ["StartTime"]) val startTime: TorlanixDate?,
    @SerializedName(value = "endTime", alternate = ["EndTime"]) val endTime: TorlanixDate?,
    @SerializedName(value = "picUrl", alternate = ["PicUrl"]) val productBadgeImageUrl: ProductBadgeImageUrl?
) : Parcelable
