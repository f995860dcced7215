package com.torlanix.data.bffmodel.welcomepage

/**
 * The referring shop.
 */
data class ReferrerInfo(
    val name: String,
)
