package com.torlanix.data.bffmodel.welcomepage

/**
 * Whether member-get-member promote codes are on.
 */
data class PromoteCodeSetting(
    val isMgoEnabled: Boolean,
)
