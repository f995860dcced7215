/*
 * Holds one node of a multi-level category tree, linked to its parent by parentId and placed by
 * level and sort; every field may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class MultiLayerCategoryItem(
  val id: Int?,
  val name: String?,
  val isParent: Boolean?,
  val level: Int?,
  val parentId: Int?,
  val sort: Int?,
  val picUrl: String?,
  val displayType: String?,
  val isSystemCategory: Boolean?
) : Fragment.Data {

}
