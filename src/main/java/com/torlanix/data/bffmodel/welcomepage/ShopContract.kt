package com.torlanix.data.bffmodel.welcomepage

/**
 * The shop contract: which member features the shop has.
 */
data class ShopContract(
    val isLocationMember: Boolean,
    val isMemberModule: Boolean,
)
