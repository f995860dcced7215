/*
 * Describes a product tag tree. The root holds a show-more flag and groups; each group holds its
 * own show-more flag and keys; each key has a display name and an id. Every field here is declared
 * non-null.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLString

object ProductTagSelections {
  private val __Key: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "keyDisplayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "keyId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * keys is built as notNull().list().notNull(), which reads inside out as [Key!]!: the list and
   * each element are required, though the list may be empty.
   */
  private val __Group: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "groupDisplayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "groupId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isKeyShowMore",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "keys",
      type = ObjectType.Builder(name = "Key").build().notNull().list().notNull()
    ).selections(__Key).build()
  )

  /**
   * groups uses the same [Group!]! shape as keys. __Group and __Key must be declared above this
   * list, since properties initialize in order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isGroupShowMore",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "groups",
      type = ObjectType.Builder(name = "Group").build().notNull().list().notNull()
    ).selections(__Group).build()
  )
}
