package com.torlanix.data.model.infomodule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One recommended info module item (article, album or video). */
@Parcelize
data class InfoModuleData(
    @SerializedName("PubContentId")
    val pubContentId: Int = 0,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Subtitle")
    val subtitle: String? = null,
    @SerializedName("CoverImageUrl")
    val coverImageUrl: String? = null,
    @SerializedName("FirmUrl")
    val firmUrl: String? = null,
    @SerializedName("PublishedDate")
    val publishedDate: String? = null,
) : Parcelable
