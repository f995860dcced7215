package com.torlanix.data.bffmodel.welcomepage

/**
 * The CMS state of the shop: whether it is set up, its theme colours and global styles.
 */
data class CmsState(
    val result: Boolean,
    val themeColorInfo: Map<String, Any>,
    val globalStyleData: Map<String, Any>,
    val isShowTagCategory: Boolean,
)
