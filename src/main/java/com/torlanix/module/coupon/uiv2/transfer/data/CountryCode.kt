package com.torlanix.module.coupon.uiv2.transfer.data

/**
 * A country the recipient's phone number may belong to (the shop's country profiles): its alias
 * ([code], e.g. "TW"), dialling code ([countryCode], e.g. "886"), the two forms shown, and whether
 * it is the chosen one.
 */
data class CountryCode(
    val id: Int,
    val showCode: String,
    val code: String,
    val engName: String,
    val name: String,
    val countryCode: String,
    val isSelected: Boolean,
)
