/*
 * Describes a display tag fragment's selection tree: a group name and a list of keys. Each key
 * carries an id, a TimeStamp start and end, and a picture object. The lists nest bottom-up: the
 * root references __Key, which references __PicUrl.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.PicUrl
import com.torlanix.graphql.api.type.TimeStamp

object DisplayTagSelections {
  /**
   * Only the square image URL is fetched from the picture object.
   */
  private val __PicUrl: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ratioOneToOne",
      type = GraphQLString.type
    ).build()
  )

  private val __Key: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "picUrl",
      type = PicUrl.type
    ).selections(__PicUrl).build()
  )

  /**
   * Properties initialize top-down, so __PicUrl and __Key must stay above this list, which uses
   * them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "group",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "keys",
      type = ObjectType.Builder(name = "Key").build().list()
    ).selections(__Key).build()
  )
}
