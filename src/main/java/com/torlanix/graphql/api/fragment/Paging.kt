/*
 * Holds paging counters; next, length and totalLength are all non-null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class Paging(
  val next: Int,
  val length: Int,
  val totalLength: Int
) : Fragment.Data {

}
