/*
 * Exposes the Apollo ObjectType named InstallmentShopInstallmentList through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class InstallmentShopInstallmentList {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "InstallmentShopInstallmentList").build()
    }
}
