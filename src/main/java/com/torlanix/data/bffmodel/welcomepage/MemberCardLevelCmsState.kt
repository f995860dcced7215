package com.torlanix.data.bffmodel.welcomepage

/**
 * The theme colours and global styles of one member card level.
 */
data class MemberCardLevelCmsState(
    val themeColorInfo: Map<String, Any>,
    val globalStyleData: Map<String, Any>,
)
