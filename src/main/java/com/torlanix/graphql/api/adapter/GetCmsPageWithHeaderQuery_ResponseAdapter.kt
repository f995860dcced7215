/*
 * Converts the JSON response of GetCmsPageWithHeaderQuery to and from its Kotlin model, with one
 * adapter object per nested selection. Reading starts at Data and passes each nested object down
 * the tree: cmsTheme goes to CmsTheme, its children go to Header, Center and PageMetaData, and so
 * on to PageContent. Each fromJson collects fields by name and builds its model once the object
 * has no more listed fields. List items under header and center, and the paging object, are read
 * twice: first for __typename, then by a shared fragment adapter after a rewind. toJson walks the
 * same tree in the same order, writing each name before its value.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.fragment.CmsModuleImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PagingImpl_ResponseAdapter

public object GetCmsPageWithHeaderQuery_ResponseAdapter {
  public object Data : Adapter<GetCmsPageWithHeaderQuery.Data> {
    /**
     * selectName returns a position in this list, and the when branches below match on those
     * positions, so reordering the list without the branches would put values into the wrong
     * fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cmsTheme")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.Data {
      var _cmsTheme: GetCmsPageWithHeaderQuery.CmsTheme? = null

      // Names are read until selectName returns something other than a listed index. If cmsTheme
      // is missing, the variable stays null, which the nullable model accepts without error.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters and leaves the nested JSON object, and nullable() turns a JSON null into
          // a Kotlin null without calling CmsTheme.fromJson.
          0 -> _cmsTheme = CmsTheme.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCmsPageWithHeaderQuery.Data(
        cmsTheme = _cmsTheme
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.Data,
    ) {
      writer.name("cmsTheme")
      CmsTheme.obj().nullable().toJson(writer, customScalarAdapters,
          value.cmsTheme)
    }
  }

  public object CmsTheme : Adapter<GetCmsPageWithHeaderQuery.CmsTheme> {
    /**
     * Indexes 0 to 3 select the four branches below; for example, a selectName result of 2 means
     * the current name was "imageRoutePath".
     */
    public val RESPONSE_NAMES: List<String> = listOf("header", "center", "imageRoutePath",
        "pageMetaData")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.CmsTheme {
      var _header: GetCmsPageWithHeaderQuery.Header? = null
      var _center: GetCmsPageWithHeaderQuery.Center? = null
      var _imageRoutePath: String? = null
      var _pageMetaData: GetCmsPageWithHeaderQuery.PageMetaData? = null

      while (true) {
        // Fields may arrive in any order, and each branch only stores its value. Any field that
        // never appears stays null, and the constructor accepts that.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _header = Header.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _center = Center.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _imageRoutePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pageMetaData = PageMetaData.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCmsPageWithHeaderQuery.CmsTheme(
        header = _header,
        center = _center,
        imageRoutePath = _imageRoutePath,
        pageMetaData = _pageMetaData
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.CmsTheme,
    ) {
      // Fields are written in a fixed order. Null fields are written as explicit JSON nulls
      // through the nullable adapters rather than being left out.
      writer.name("header")
      Header.obj().nullable().toJson(writer, customScalarAdapters,
          value.header)

      writer.name("center")
      Center.obj().nullable().toJson(writer, customScalarAdapters,
          value.center)

      writer.name("imageRoutePath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageRoutePath)

      writer.name("pageMetaData")
      PageMetaData.obj().nullable().toJson(writer, customScalarAdapters,
          value.pageMetaData)
    }
  }

  public object Header : Adapter<GetCmsPageWithHeaderQuery.Header> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.Header {
      var _data: List<GetCmsPageWithHeaderQuery.Data1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This reads an optional list of optional items: a JSON null gives data = null, while
          // [null, {...}] gives a two-element list whose first item is null. obj(true) buffers
          // each item object so that Data1 can rewind it.
          0 -> _data = Data1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCmsPageWithHeaderQuery.Header(
        data = _data
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.Header,
    ) {
      writer.name("data")
      Data1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data1 : Adapter<GetCmsPageWithHeaderQuery.Data1> {
    /**
     * Only __typename is matched by name here; every other field of the item is left for the
     * fragment adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.Data1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object again.
      reader.rewind()
      // This runs after the rewind, so the fragment adapter reads the same object again from its
      // first field. The rewind depends on Header wrapping this adapter with obj(true).
      val cmsModule = CmsModuleImpl_ResponseAdapter.CmsModule.fromJson(reader, customScalarAdapters)
      // The check comes after the fragment read, so a missing __typename fails only once the whole
      // object has been consumed. missingField raises an error instead of returning, which lets
      // the return below use __typename as non-null.
      if (__typename == null) missingField(reader, "__typename")

      return GetCmsPageWithHeaderQuery.Data1(
        __typename = __typename,
        cmsModule = cmsModule
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.Data1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, because the fragment writes its own fields into the
      // same JSON object, next to __typename.
      CmsModuleImpl_ResponseAdapter.CmsModule.toJson(writer, customScalarAdapters, value.cmsModule)
    }
  }

  public object Center : Adapter<GetCmsPageWithHeaderQuery.Center> {
    public val RESPONSE_NAMES: List<String> = listOf("data", "paging")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.Center {
      var _data: List<GetCmsPageWithHeaderQuery.Data2?>? = null
      var _paging: GetCmsPageWithHeaderQuery.Paging? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Center reads data items with the same two-pass pattern as Header, and the buffered
          // obj(true) wrapper is what lets Data2 rewind each item.
          0 -> _data = Data2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Paging is buffered as well, because its adapter also rewinds to hand the object to the
          // paging fragment.
          1 -> _paging = Paging.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCmsPageWithHeaderQuery.Center(
        data = _data,
        paging = _paging
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.Center,
    ) {
      writer.name("data")
      Data2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)

      writer.name("paging")
      Paging.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.paging)
    }
  }

  /**
   * Data2 has the same structure as Data1 but is used for the items of center.data. A missing
   * __typename raises an error only after the fragment read.
   */
  public object Data2 : Adapter<GetCmsPageWithHeaderQuery.Data2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.Data2 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object again.
      reader.rewind()
      val cmsModule = CmsModuleImpl_ResponseAdapter.CmsModule.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")

      return GetCmsPageWithHeaderQuery.Data2(
        __typename = __typename,
        cmsModule = cmsModule
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.Data2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CmsModuleImpl_ResponseAdapter.CmsModule.toJson(writer, customScalarAdapters, value.cmsModule)
    }
  }

  /**
   * Paging uses the same pattern as Data1, except that the second pass goes through the paging
   * fragment adapter and its result is stored as paging.
   */
  public object Paging : Adapter<GetCmsPageWithHeaderQuery.Paging> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.Paging {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object again.
      reader.rewind()
      // This re-reads the buffered object from its start after the rewind; without obj(true) in
      // Center, the rewind would have nothing to return to.
      val paging = PagingImpl_ResponseAdapter.Paging.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")

      return GetCmsPageWithHeaderQuery.Paging(
        __typename = __typename,
        paging = paging
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.Paging,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As with the CMS module items, the fragment's fields are written straight into the current
      // object, with no name of their own.
      PagingImpl_ResponseAdapter.Paging.toJson(writer, customScalarAdapters, value.paging)
    }
  }

  public object PageMetaData : Adapter<GetCmsPageWithHeaderQuery.PageMetaData> {
    public val RESPONSE_NAMES: List<String> = listOf("pageContent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.PageMetaData {
      var _pageContent: GetCmsPageWithHeaderQuery.PageContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing pageContent gives a PageMetaData whose pageContent is null, not an
          // absent PageMetaData.
          0 -> _pageContent = PageContent.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCmsPageWithHeaderQuery.PageMetaData(
        pageContent = _pageContent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.PageMetaData,
    ) {
      writer.name("pageContent")
      PageContent.obj().nullable().toJson(writer, customScalarAdapters,
          value.pageContent)
    }
  }

  public object PageContent : Adapter<GetCmsPageWithHeaderQuery.PageContent> {
    public val RESPONSE_NAMES: List<String> = listOf("pageTitle", "pageDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsPageWithHeaderQuery.PageContent {
      var _pageTitle: String? = null
      var _pageDesc: String? = null

      // Both fields are nullable strings, so a missing name and an explicit JSON null both end as
      // null, and no missingField check is needed.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCmsPageWithHeaderQuery.PageContent(
        pageTitle = _pageTitle,
        pageDesc = _pageDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsPageWithHeaderQuery.PageContent,
    ) {
      // pageTitle and pageDesc are always written, as JSON null when empty, so both names appear
      // in every serialized PageContent.
      writer.name("pageTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageTitle)

      writer.name("pageDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageDesc)
    }
  }
}
