package com.torlanix.data.bffmodel.welcomepage

/**
 * Whether the store list is shown.
 */
data class DisplayStoreListSetting(
    val isEnable: Boolean,
)
