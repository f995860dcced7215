package com.torlanix.data.bffmodel.welcomepage

/**
 * One member card level with its CMS state and home-page member card module setting.
 */
data class MemberCardLevelData(
    val level: Int,
    val memberCardLevelCmsState: MemberCardLevelCmsState?,
    val homePageMemberCardModuleConfig: Map<String, Any>,
)
