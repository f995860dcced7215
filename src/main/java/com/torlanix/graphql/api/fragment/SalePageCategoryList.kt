/*
 * Holds one sale page category. id is the only non-null field, and parentId and parentName link
 * the category to its parent.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.bffmodel.scalar.NyTimestamp

data class SalePageCategoryList(
  val id: Int,
  val name: String?,
  val isParent: Boolean?,
  val level: Int?,
  val parentId: Int?,
  val parentName: String?,
  val sort: Int?
) : Fragment.Data
