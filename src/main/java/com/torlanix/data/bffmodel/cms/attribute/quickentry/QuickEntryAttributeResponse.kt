/*
 * Gson maps the QuickEntryA module's CMS JSON onto these classes. The outer class holds the grid's
 * size, colours and title settings, and items holds one Item per icon. Every field is nullable
 * with a null default, so an absent key reads as null and callers supply their own fallbacks;
 * items may also contain null entries.
 */
package com.torlanix.data.bffmodel.cms.attribute.quickentry

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the QuickEntryA module: a grid of icons (column x row a page) with their titles
 * and links.
 */
data class QuickEntryAttributeResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("column")
    val column: Int? = null,
    @SerializedName("row")
    val row: Int? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("isShowItemTitle")
    val isShowItemTitle: Boolean? = null,
    @SerializedName("items")
    val items: List<Item?>? = null,
) {
    /**
     * One icon of the grid; mobileImageInfo reuses the SpaceInfoResponse.ImageInfo type rather
     * than a type of its own.
     */
    data class Item(
        @SerializedName("itemKey")
        val itemKey: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("imagePath")
        val imagePath: String? = null,
        @SerializedName("mobileImageInfo")
        val mobileImageInfo: SpaceInfoResponse.ImageInfo? = null,
        @SerializedName("linkUrl")
        val linkUrl: String? = null,
    )
}
