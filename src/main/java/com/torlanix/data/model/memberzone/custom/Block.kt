/*
 * Models one layout block read by Gson, with its child Items taken from the "contents" key. Its
 * getters work out their values from the raw fields each time they are read. Attribute lookups
 * give null unless the stored value is a String.
 */
package com.torlanix.data.model.memberzone.custom

import com.google.gson.annotations.SerializedName

data class Block(
    @SerializedName("componentType")
    val componentType: String?,
    val id: String?,
    val index: Long?,
    val display: Boolean?,
    val enabled: Boolean?,
    val attributes: Map<String, Any>?,
    @SerializedName("contents")
    val items: List<Item>?,
    val imageUrl: List<String>? = null
) {

    companion object {
        const val BASIC = "basic"
        const val ADVANCE = "advance"

        const val STYLE = "style"
    }

    val type: BlockType?
        get() = ComponentType.from(componentType, BlockType.entries)

    val fontColor: String?
        get() = attributes?.get("fontColor") as? String

    val bgColor: String?
        get() = attributes?.get("bgColor") as? String

    val url: String?
        get() = attributes?.get("url") as? String

    val imageGroupKey: String?
        get() = attributes?.get("imageGroupKey") as? String

    private val isMemberCardBlock
        get() = type == BlockType.VipMemberCardBlock

    /**
     * This is null for every block that is not a member card. For a member card, "basic" or
     * "advance" under "style" picks that style, and any other value, even a missing key, gives
     * UNDEFINED.
     */
    val cardStyle: MemberCardStyle?
        get() {
            if (!isMemberCardBlock) return null
            val style = attributes?.get(STYLE)
            return when (style) {
                BASIC -> MemberCardStyle.BASIC
                ADVANCE -> MemberCardStyle.ADVANCE
                else -> MemberCardStyle.UNDEFINED
            }
        }

    /**
     * A null flag counts as false.
     */
    val isShow: Boolean get() = enabled == true && display == true
}
