/*
 * Converts the search result response between JSON and its Kotlin model, including the nested sale
 * page, price range, paging and tag objects. The outer adapter reads each known field by name and
 * hands nested values to the four inner adapters. Each inner adapter runs over the same JSON
 * object twice: first for its __typename, then, after a rewind, through a separate fragment
 * adapter for the remaining fields. Writing follows the same path in reverse, with each inner
 * adapter putting __typename and the fragment's fields into one object.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object SearchResultResponseImpl_ResponseAdapter {
  public object SearchResultResponse : Adapter<com.torlanix.graphql.api.fragment.SearchResultResponse> {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("salePageList", "priceRange", "paging",
        "provider", "copyrightNotice", "tags")

    public override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): com.torlanix.graphql.api.fragment.SearchResultResponse {
      // Each local stays null until its name is read, so after the loop a null means the field was
      // absent.
      var salePageList: List<com.torlanix.graphql.api.fragment.SearchResultResponse.SalePageList>? = null
      var priceRange: com.torlanix.graphql.api.fragment.SearchResultResponse.PriceRange? = null
      var paging: com.torlanix.graphql.api.fragment.SearchResultResponse.Paging? = null
      var provider: String? = null
      var copyrightNotice: String? = null
      var tags: com.torlanix.graphql.api.fragment.SearchResultResponse.Tags? = null

      // Fields may arrive in any order; any selectName result other than the six listed indexes
      // ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each object so the item adapter can rewind over it; list() makes
          // every element non-null.
          0 -> salePageList = SalePageList.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // Only priceRange and tags are wrapped in nullable(), so only these two accept a JSON
          // null.
          1 -> priceRange = PriceRange.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> paging = Paging.obj(true).fromJson(reader, customScalarAdapters)
          3 -> provider = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> copyrightNotice = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> tags = Tags.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.SearchResultResponse(
        salePageList = salePageList ?: missingField(reader, "salePageList"),
        priceRange = priceRange,
        paging = paging ?: missingField(reader, "paging"),
        provider = provider ?: missingField(reader, "provider"),
        copyrightNotice = copyrightNotice ?: missingField(reader, "copyrightNotice"),
        tags = tags
      )
    }

    /**
     * All six names are written every time, in a fixed order, and a null priceRange or tags is
     * written as an explicit null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SearchResultResponse,
    ) {
      writer.name("salePageList")
      SalePageList.obj(true).list().toJson(writer, customScalarAdapters,
          value.salePageList)
      writer.name("priceRange")
      PriceRange.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.priceRange)
      writer.name("paging")
      Paging.obj(true).toJson(writer, customScalarAdapters, value.paging)
      writer.name("provider")
      StringAdapter.toJson(writer, customScalarAdapters, value.provider)
      writer.name("copyrightNotice")
      StringAdapter.toJson(writer, customScalarAdapters, value.copyrightNotice)
      writer.name("tags")
      Tags.obj(true).nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * Reads one sale page entry by combining its __typename with the fields that
   * SalePageFromSearchImpl_ResponseAdapter decodes from the same object.
   */
  public object SalePageList : Adapter<com.torlanix.graphql.api.fragment.SearchResultResponse.SalePageList> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SearchResultResponse.SalePageList {
      var typename: String? = null

      // This pass keeps only __typename and moves past every other name in the object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // After the rewind the fragment adapter starts again at the top of the object, so it sees
      // fields the first pass skipped. Example: from {"__typename":"A","x":1} the first pass keeps
      // "A" and the fragment adapter then reads x.
      val salePageFromSearch =
          SalePageFromSearchImpl_ResponseAdapter.SalePageFromSearch.fromJson(reader,
          customScalarAdapters)

      // The __typename is required even though the fragment adapter has already read the object.
      return com.torlanix.graphql.api.fragment.SearchResultResponse.SalePageList(
        __typename = typename ?: missingField(reader, "__typename"),
        salePageFromSearch = salePageFromSearch
      )
    }

    /**
     * No object is opened here; the caller's obj wrapper does that, so __typename and the
     * fragment's fields end up in one JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SearchResultResponse.SalePageList,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields straight after __typename into the same object.
      SalePageFromSearchImpl_ResponseAdapter.SalePageFromSearch.toJson(writer, customScalarAdapters,
          value.salePageFromSearch)
    }
  }

  /**
   * Same two-pass pattern as SalePageList, pairing __typename with the fields read by
   * PriceRangeFromSearchImpl_ResponseAdapter.
   */
  public object PriceRange : Adapter<com.torlanix.graphql.api.fragment.SearchResultResponse.PriceRange> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SearchResultResponse.PriceRange {
      var typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // Works only because the outer adapter wraps this one in obj(true), which makes the rewind
      // possible.
      val priceRangeFromSearch =
          PriceRangeFromSearchImpl_ResponseAdapter.PriceRangeFromSearch.fromJson(reader,
          customScalarAdapters)

      return com.torlanix.graphql.api.fragment.SearchResultResponse.PriceRange(
        __typename = typename ?: missingField(reader, "__typename"),
        priceRangeFromSearch = priceRangeFromSearch
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SearchResultResponse.PriceRange,
    ) {
      // __typename goes first, then the price range fragment writes its own fields into the same
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PriceRangeFromSearchImpl_ResponseAdapter.PriceRangeFromSearch.toJson(writer,
          customScalarAdapters, value.priceRangeFromSearch)
    }
  }

  /**
   * Same two-pass pattern, pairing __typename with the fields read by PagingImpl_ResponseAdapter.
   */
  public object Paging : Adapter<com.torlanix.graphql.api.fragment.SearchResultResponse.Paging> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SearchResultResponse.Paging {
      var typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // This local holds the fragment's value, not the outer response's paging field, even though
      // both share the name.
      val paging = PagingImpl_ResponseAdapter.Paging.fromJson(reader, customScalarAdapters)

      return com.torlanix.graphql.api.fragment.SearchResultResponse.Paging(
        __typename = typename ?: missingField(reader, "__typename"),
        paging = paging
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SearchResultResponse.Paging,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The paging fragment writes its fields into the object that the caller opened.
      PagingImpl_ResponseAdapter.Paging.toJson(writer, customScalarAdapters, value.paging)
    }
  }

  /**
   * Same two-pass pattern, pairing __typename with the fields read by
   * ProductTagImpl_ResponseAdapter.
   */
  public object Tags : Adapter<com.torlanix.graphql.api.fragment.SearchResultResponse.Tags> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SearchResultResponse.Tags {
      var typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // The object is read from the start again here, so the tag fragment is not limited to names
      // after __typename.
      val productTag = ProductTagImpl_ResponseAdapter.ProductTag.fromJson(reader,
          customScalarAdapters)

      return com.torlanix.graphql.api.fragment.SearchResultResponse.Tags(
        __typename = typename ?: missingField(reader, "__typename"),
        productTag = productTag
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SearchResultResponse.Tags,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields follow __typename inside the same object.
      ProductTagImpl_ResponseAdapter.ProductTag.toJson(writer, customScalarAdapters,
          value.productTag)
    }
  }
}
