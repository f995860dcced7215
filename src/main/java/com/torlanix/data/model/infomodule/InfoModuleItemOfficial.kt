/*
 * Holds one info module entry, deserialized by Gson from capitalized JSON keys: type code and
 * description, main picture, detail link, title, clip and video references, and display order.
 */
package com.torlanix.data.model.infomodule

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class InfoModuleItemOfficial(
    @SerializedName("ModuleId")
    val moduleId: Int? = null,
    @SerializedName("InfoModuleType")
    val infoModuleType: Int? = null,
    @SerializedName("InfoModuleTypeDesc")
    val infoModuleTypeDesc: String? = null,
    @SerializedName("MainPicFileName")
    val mainPicFileName: String? = null,
    @SerializedName("MainPicURL")
    val mainPicURL: String? = null,
    @SerializedName("DetailLink")
    val detailLink: String? = null,
    @SerializedName("ModuleTitle")
    val moduleTitle: String? = null,
    @SerializedName("ClipLink")
    val clipLink: String? = null,
    @SerializedName("YouTubeVideoId")
    val youTubeVideoId: String? = null,
    @SerializedName("Order")
    val order: Int? = null,
) : Parcelable
