package com.torlanix.search.result

/** One pay or shipping type that a list's filter offers: its code and the name shown. */
data class TypeForSearch(
    val typeDef: String?,
    val typeDesc: String?,
)

/** The pay types and shipping types that a list's filter offers. */
data class PayAndShippingType(
    val payTypes: List<TypeForSearch>,
    val shippingTypes: List<TypeForSearch>,
)
