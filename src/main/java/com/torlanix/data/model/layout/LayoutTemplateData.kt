package com.torlanix.data.model.layout

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.torlanix.base.enumator.ListMode
import com.torlanix.category.OrderByEnum

data class LayoutTemplateData(
    @SerializedName("TargetInfo")
    val targetInfo: TargetInfo?,
    @SerializedName("Link")
    var link: String?,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("PicturePath")
    val picturePath: PicturePath? = null,
) {
    /** A sale-page list's banner, from the BFF's layout template. */
    constructor(data: com.torlanix.data.bffmodel.layouttemplate.LayoutTemplateData) : this(
        targetInfo = TargetInfo(data.targetType, data.targetId, data.targetProperty),
        link = data.link,
        title = data.title,
        picturePath = PicturePath(data.picturePathFullUrl),
    )

    /** Where the template's picture is. */
    data class PicturePath(
        @SerializedName("FullUrl")
        val fullUrl: String?,
    )

    data class TargetInfo(
        @SerializedName("TargetType")
        val targetType: String?,
        @SerializedName("TargetId")
        val targetId: String?,
        /** The target's settings as a JSON object, e.g. {"ListModeDef":"b","OrderByDef":"Newest"} for a sale page list. */
        @SerializedName("TargetProperty")
        val targetProperty: String? = null,
    ) {
        /** The list mode the template sets for its sale page list, null when it sets none. */
        fun getTemplateListMode(): ListMode? = getProperty("ListModeDef")?.let { ListMode.getListMode(it) }

        /** The sort order the template sets for its sale page list, null when it sets none or an unknown one. */
        fun getTemplateOrderEnum(): OrderByEnum? = OrderByEnum.getByOrderType(getProperty("OrderByDef")) as? OrderByEnum

        private fun getProperty(name: String): String? {
            val json: JsonObject = try {
                JsonParser.parseString(targetProperty ?: return null).asJsonObject
            } catch (e: Exception) {
                return null
            }
            return json.get(name)?.takeUnless { it.isJsonNull }?.asString
        }
    }
}
