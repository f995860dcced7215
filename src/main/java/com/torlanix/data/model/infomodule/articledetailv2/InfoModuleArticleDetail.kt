package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An article's detail (web API): its return code and message, and its data.
 */
@Parcelize
data class InfoModuleArticleDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: @RawValue InfoModuleArticleDetailData? = null,
) : Parcelable

/** The detail's text and the products listed with it (itemList). */
data class InfoModuleArticleDetailData(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Subtitle")
    val subtitle: String? = null,
    @SerializedName("PublishedDate")
    val publishedDate: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("Introduction")
    val introduction: String? = null,
    @SerializedName("IntroductionMulHtmlUrl")
    val introductionMulHtmlUrl: String? = null,
    @SerializedName("ItemList")
    val itemList: List<InfoModuleCommonDetailDataItemList?>? = null,
)
