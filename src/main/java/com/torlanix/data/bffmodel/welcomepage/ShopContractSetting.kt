package com.torlanix.data.bffmodel.welcomepage

/**
 * Settings that come with the shop contract.
 */
data class ShopContractSetting(
    val isCRMEnabled: Boolean,
)
