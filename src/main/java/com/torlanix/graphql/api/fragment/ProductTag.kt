/*
 * Holds product tags as groups of keys, each with a display name and id; every field and list
 * element here is non-null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class ProductTag(
  val isGroupShowMore: Boolean,
  val groups: List<com.torlanix.graphql.api.fragment.ProductTag.Group>
) : Fragment.Data {
  data class Group(
    val groupDisplayName: String,
    val groupId: String,
    val isKeyShowMore: Boolean,
    val keys: List<com.torlanix.graphql.api.fragment.ProductTag.Key>
  )
  data class Key(
    val keyDisplayName: String,
    val keyId: String
  )
}
