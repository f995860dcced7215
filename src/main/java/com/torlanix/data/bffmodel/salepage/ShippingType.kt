/*
 * Holds one shipping option of a sale page, built from the query's ShippingTypeList.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.graphql.api.Android_salePageQuery

data class ShippingType(
    val id: Int?,
    val shippingProfileTypeDef: String?,
    val displayString: String?,
    val feeTypeDef: FeeTypeDef?,
) {

    /**
     * Id, profile type and display text are copied unchanged; only the fee type goes through
     * FeeTypeDef.from.
     */
    constructor(shippingTypeList: Android_salePageQuery.ShippingTypeList) : this(
        id = shippingTypeList.id,
        shippingProfileTypeDef = shippingTypeList.shippingProfileTypeDef,
        displayString = shippingTypeList.displayString,
        feeTypeDef = FeeTypeDef.from(shippingTypeList.feeTypeDef),
    )
}
