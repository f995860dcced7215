/*
 * Models one entry of a block's contents, read by Gson. Its type is looked up across the entries
 * of five item enums, and the other getters read attributes by key and drop values of the wrong
 * type.
 */
package com.torlanix.data.model.memberzone.custom

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("componentType")
    val componentType: String?,
    val id: String?,
    val index: Long?,
    val display: Boolean?,
    val enabled: Boolean?,
    val attributes: Map<String, Any>?,
    val imageUrl: List<String>? = null,
    val displayText: String? = null
) {

    companion object {
        const val IS_SHOW_BARCODE_ICON = "isShowBarcodeIcon"
    }

    private val allItemTypes: List<ComponentType>
        get() = VipMemberItemType.entries +
                GridItemType.entries +
                ListItemType.entries +
                LinksWithExtraInfoItemType.entries +
                FooterButtonsItemType.entries


    val type: ComponentType?
        get() = ComponentType.from(componentType, allItemTypes)

    val displayName: String
        get() = (attributes?.get("displayName") as? String).orEmpty()

    val url: String?
        get() = attributes?.get(URL_LINK_KEY) as? String

    val imageGroupKey: String?
        get() = attributes?.get("imageGroupKey") as? String

    /**
     * Only a Double matches. Gson turns untyped JSON numbers in a Map<String, Any> into Double, so
     * a sort of 2 reads as 2.0, while the string "2" gives null.
     */
    val groupNameSort: Double?
        get() = attributes?.get("sort") as? Double

    val groupName: String?
        get() = attributes?.get("groupName") as? String

    val isShow: Boolean get() = enabled == true && display == true

    /**
     * This is null unless the type is VipMemberCard, and then it is the attribute's Boolean, or
     * null if the attribute is absent.
     */
    val isShowBarcodeIcon: Boolean? get() {
        return type
            .takeIf { it == VipMemberItemType.VipMemberCard }
            ?.let { attributes?.get(IS_SHOW_BARCODE_ICON) as? Boolean }
    }
}
