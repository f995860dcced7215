/*
 * Reads and writes a three-level tag fragment. A ProductTag holds a show-more flag and a list of
 * Group. Each Group holds a display name, an id, its own show-more flag and a list of Key, and
 * each Key holds a display name and an id. ProductTag passes each array element to Group, and
 * Group passes each to Key, through obj() and list() wrappers that handle the element objects and
 * array brackets. Every field here is required, so a missing key anywhere throws and fails the
 * whole ProductTag parse. toJson walks the same tree and writes keys in RESPONSE_NAMES order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ProductTagImpl_ResponseAdapter {
  object ProductTag : Adapter<com.torlanix.graphql.api.fragment.ProductTag> {
    /**
     * Keys are matched by index in any order. The flag is read with the non-null BooleanAdapter,
     * unlike the nullable adapters used in the other fragments.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.ProductTag {
      var isGroupShowMore_: Boolean? = null
      var groups_: List<com.torlanix.graphql.api.fragment.ProductTag.Group>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isGroupShowMore_ = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> groups_ = Group.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both checks run after the loop, so key order in the input does not matter. An empty groups
      // array passes and gives an empty list.
      if (isGroupShowMore_ == null) {
        missingField(reader, "isGroupShowMore")
      }
      if (groups_ == null) {
        missingField(reader, "groups")
      }

      return com.torlanix.graphql.api.fragment.ProductTag(
        isGroupShowMore = isGroupShowMore_,
        groups = groups_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.ProductTag,
    ) {
      writer.name("isGroupShowMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGroupShowMore)

      writer.name("groups")
      Group.obj().list().toJson(writer, customScalarAdapters, value.groups)
    }

    val RESPONSE_NAMES: List<String> = listOf("isGroupShowMore", "groups")
  }

  /**
   * Parsing recurses here: each element of groups comes to this method, and its keys array in turn
   * goes element by element to Key.fromJson.
   */
  object Group : Adapter<com.torlanix.graphql.api.fragment.ProductTag.Group> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.ProductTag.Group {
      var groupDisplayName_: String? = null
      var groupId_: String? = null
      var isKeyShowMore_: Boolean? = null
      var keys_: List<com.torlanix.graphql.api.fragment.ProductTag.Key>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> groupDisplayName_ = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> groupId_ = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isKeyShowMore_ = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> keys_ = Key.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required. For example,
      // {"groupId":"g1","isKeyShowMore":false,"keys":[]} lacks groupDisplayName and throws at the
      // first check.
      if (groupDisplayName_ == null) {
        missingField(reader, "groupDisplayName")
      }
      if (groupId_ == null) {
        missingField(reader, "groupId")
      }
      if (isKeyShowMore_ == null) {
        missingField(reader, "isKeyShowMore")
      }
      if (keys_ == null) {
        missingField(reader, "keys")
      }

      return com.torlanix.graphql.api.fragment.ProductTag.Group(
        groupDisplayName = groupDisplayName_,
        groupId = groupId_,
        isKeyShowMore = isKeyShowMore_,
        keys = keys_
      )
    }

    /**
     * Writes the strings and the flag directly. The keys list goes through the same obj().list()
     * wrapper used for parsing, which produces a JSON array of objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.torlanix.graphql.api.fragment.ProductTag.Group) {
      writer.name("groupDisplayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.groupDisplayName)

      writer.name("groupId")
      StringAdapter.toJson(writer, customScalarAdapters, value.groupId)

      writer.name("isKeyShowMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isKeyShowMore)

      writer.name("keys")
      Key.obj().list().toJson(writer, customScalarAdapters, value.keys)
    }

    val RESPONSE_NAMES: List<String> = listOf("groupDisplayName", "groupId", "isKeyShowMore",
        "keys")
  }

  /**
   * Leaf of the tree: two required strings and no nested adapter.
   */
  object Key : Adapter<com.torlanix.graphql.api.fragment.ProductTag.Key> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.ProductTag.Key {
      var keyDisplayName_: String? = null
      var keyId_: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> keyDisplayName_ = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> keyId_ = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so a Key without keyId aborts the enclosing Group and ProductTag
      // parse instead of dropping just that key.
      if (keyDisplayName_ == null) {
        missingField(reader, "keyDisplayName")
      }
      if (keyId_ == null) {
        missingField(reader, "keyId")
      }

      return com.torlanix.graphql.api.fragment.ProductTag.Key(
        keyDisplayName = keyDisplayName_,
        keyId = keyId_
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.torlanix.graphql.api.fragment.ProductTag.Key) {
      writer.name("keyDisplayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.keyDisplayName)

      writer.name("keyId")
      StringAdapter.toJson(writer, customScalarAdapters, value.keyId)
    }

    /**
     * Positions 0 and 1 correspond to keyDisplayName_ and keyId_ in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("keyDisplayName", "keyId")
  }
}
