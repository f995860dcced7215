/*
 * Holds one search category fragment, in which only sort may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class SearchCategory(
  val id: Int,
  val name: String,
  val sort: Int?,
  val count: Int
) : Fragment.Data {

}
