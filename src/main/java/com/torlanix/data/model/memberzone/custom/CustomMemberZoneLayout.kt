package com.torlanix.data.model.memberzone.custom

/**
 * The member zone layout of a custom VIP member display: its blocks, each with its items. Like
 * Block, a null display or enabled flag counts as false.
 */
data class CustomMemberZoneLayout(
    val isCustomVipMember: Boolean = false,
    val display: Boolean? = null,
    val enabled: Boolean? = null,
    val blocks: List<Block>? = null,
) {
    val isShow: Boolean get() = enabled == true && display == true
}
