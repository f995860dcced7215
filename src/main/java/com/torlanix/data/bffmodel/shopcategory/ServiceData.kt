/*
 * Pairs a service's text with its ServiceType.
 */
package com.torlanix.data.bffmodel.shopcategory

data class ServiceData(
    val text: String,
    val type: ServiceType,
)
