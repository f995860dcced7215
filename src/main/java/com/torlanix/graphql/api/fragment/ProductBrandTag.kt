/*
 * Holds a brand tag's name, key and logo image URL, each nullable.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class ProductBrandTag(
  val name: String?,
  val tagKey: String?,
  val logoImageUrl: String?
) : Fragment.Data {

}
