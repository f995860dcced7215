/*
 * Converts a sidebar CMS link between JSON and its model, holding two optional strings, text and
 * linkUrl. Reading fills only the names that appear and leaves the other as null. Writing always
 * emits both names, so a link read without linkUrl is written back with "linkUrl": null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object SidebarCmsLinkImpl_ResponseAdapter {
  public object SidebarCmsLink : Adapter<com.torlanix.graphql.api.fragment.SidebarCmsLink> {
    public val RESPONSE_NAMES: List<String> = listOf("text", "linkUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SidebarCmsLink {
      var text: String? = null
      var linkUrl: String? = null

      // selectName maps text to 0 and linkUrl to 1, and any other result ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> linkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is required, so an object with neither name still yields a link whose values
      // are both null.
      return com.torlanix.graphql.api.fragment.SidebarCmsLink(
        text = text,
        linkUrl = linkUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SidebarCmsLink,
    ) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("linkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkUrl)
    }
  }
}
