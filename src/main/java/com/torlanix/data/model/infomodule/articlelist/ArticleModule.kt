package com.torlanix.data.model.infomodule.articlelist

import com.google.gson.annotations.SerializedName

/**
 * A page of the shop's articles (web API GetArticleList): its return code and message, and its
 * items.
 */
data class ArticleModule(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: ArticleModuleData? = null,
)

data class ArticleModuleData(
    @SerializedName("List")
    val list: List<ArticleModuleDataList> = emptyList(),
)

/** One article of the list: its id, title, subtitle, publish date and imageUrl. */
data class ArticleModuleDataList(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Subtitle")
    val subtitle: String = "",
    @SerializedName("PublishedDate")
    val publishedDate: String = "",
    @SerializedName("ImageUrl")
    val imageUrl: String = "",
    @SerializedName("Type")
    val type: String = "Article",
)
