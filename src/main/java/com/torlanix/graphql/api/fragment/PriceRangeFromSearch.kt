/*
 * Holds a minimum and maximum price, either of which may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class PriceRangeFromSearch(
  val min: Double?,
  val max: Double?
) : Fragment.Data {

}
