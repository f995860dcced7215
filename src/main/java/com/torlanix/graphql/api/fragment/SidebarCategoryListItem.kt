/*
 * Holds one sidebar category row; every field is nullable, matching
 * SidebarCategoryListItemSelections.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class SidebarCategoryListItem(
  val id: Int?,
  val name: String?,
  val isParent: Boolean?,
  val level: Int?,
  val parentId: Int?,
  val parentName: String?,
  val sort: Int?
) : Fragment.Data {

}
