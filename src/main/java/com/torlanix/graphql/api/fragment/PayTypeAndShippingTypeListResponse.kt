/*
 * Holds the available payment and shipping types. Both lists and their elements are non-null,
 * though each entry's typeDef and typeDesc may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class PayTypeAndShippingTypeListResponse(
  val payTypes: List<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.PayType>,
  val shippingTypes: List<com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.ShippingType>
) : Fragment.Data {
  data class PayType(
    val typeDef: String?,
    val typeDesc: String?
  )
  data class ShippingType(
    val typeDef: String?,
    val typeDesc: String?
  )
}
