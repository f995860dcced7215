/*
 * Describes one GraphQL query that fetches layout templates for a shop and an optional category,
 * with fixed layout and template codes, and turns the reply into typed objects. The query object
 * carries shopId and categoryId. Its variables object exposes them both as a map and through a
 * writer, and the composeRequestBody overloads pass the query to g_2.a with adapter and flag
 * choices. On the way back, parse and responseFieldMapper lead to Data.invoke, which reads a
 * nullable list of LayoutTemplate, and each LayoutTemplate reads an optional PicturePath. Each
 * nested class keeps a RESPONSE_FIELDS array whose index order both its marshaller and its invoke
 * rely on.
 */
package com.torlanix.graphql.api.sidebar

import f1.m_2
import f1.n_2
import f1.o_2
import f1.p_2
import f1.q_2
import f1.s_2
import h1.e_2
import h1.g_2
import h1.j_2
import h1.l_2
import h1.t_2
import java.io.IOException
import zw.h
import zw.i_2

data class Android_getCategoryRecommendBrandQuery(
    val shopId: Int,
    // Absent input by default: no value, not defined
    val categoryId: f1.j_2<String?> = f1.j_2(null, false)
) : o_2<Android_getCategoryRecommendBrandQuery.Data, Android_getCategoryRecommendBrandQuery.Data, m_2.b_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  /**
   * Returns data unchanged, since the wrapped type and the data type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.b_2 = variables

  /**
   * The overloads without adapters fall back to s_2.c_4, and every parse path ends in t_2.b with
   * this query.
   */
  @Throws(IOException::class)
  override fun parse(source: h): p_2<Data> = parse(source, s_2.c_4)

  @Throws(IOException::class)
  override fun parse(source: h, scalarTypeAdapters: s_2): p_2<Data> =
      t_2.b(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.c_4)

  /**
   * Turns byteString into the h source form through j_2.a, passing each argument name next to its
   * value, then reuses the source overload.
   */
  @Throws(IOException::class)
  override fun parse(
    byteString: i_2,
    scalarTypeAdapters: s_2
  ): p_2<Data> = parse(com.facebook.j_2.a(byteString, "byteString", scalarTypeAdapters,
      "scalarTypeAdapters", byteString), scalarTypeAdapters)

  /**
   * Both shorter overloads pass autoPersistQueries = false and withQueryDocument = true, following
   * the argument order of the three-argument overload.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(): i_2 = g_2.a(this, s_2.c_4, false, true)

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = g_2.a(this, scalarTypeAdapters,
      false, true)

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

  override fun responseFieldMapper(): l_2<Data> = l_2 { reader ->
      Data.invoke(reader)
    }

  override fun toString(): String = "Android_getCategoryRecommendBrandQuery(shopId=${shopId}, categoryId=${categoryId})"

  override fun equals(other: Any?): Boolean = when {
      this === other -> true
      // Compares the same two fields that hashCode uses, so equal queries hash alike.
      other is Android_getCategoryRecommendBrandQuery -> true
              && this.shopId == other.shopId
              && this.categoryId == other.categoryId
      else -> false
  }

  override fun hashCode(): Int {
      var result = shopId.hashCode()
      // For shopId = 7, Int hashCode is 7, giving 31 * 7 + categoryId.hashCode(), that is 217 plus
      // that hash.
      result = 31 * result + categoryId.hashCode()
      return result
  }
  /**
   * Reads shopId and categoryId from the enclosing query each time it is called, so it always
   * reflects the current values.
   */
  @Transient
  private val variables: m_2.b_2 = object : m_2.b_2() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("shopId", shopId)
        // shopId is always sent. categoryId is added only when its b flag is true, and then its a
        // value goes in even if null. With b false the map is just {shopId=3} for shopId 3.
        if (categoryId.b) {
          put("categoryId", categoryId.a)
        }
    }

    override fun marshaller(): e_2 = e_2 { writer ->
        writer.a(this@Android_getCategoryRecommendBrandQuery.shopId, "shopId")
        // Uses the same condition as valueMap, so the map and the written variables agree; change
        // both together.
        if (categoryId.b) {
          writer.writeString("categoryId", categoryId.a)
        }
    }
  }

  /**
   * A customized version of a data class for the fetched data
   */
  data class Data(
    val layoutTemplate: List<LayoutTemplate?>?
  ) : m_2.a_2 {
    /**
     * Null list items are passed on as null, since it?.marshaller() yields null for them.
     */
    override fun marshaller(): h1.m_2 = h1.m_2 { writer ->
        writer.c(RESPONSE_FIELDS[0], layoutTemplate) { value, listItemWriter ->
          value?.forEach { listItemWriter.c(it?.marshaller()) }
        }
    }

    companion object {
      fun Mapper(): l_2<Data> = l_2 { reader: h1.o_2 ->
        Data.invoke(reader)
      }

      /**
       * The argument map repeats the literals in QUERY_DOCUMENT and refers to variables by the
       * names used in valueMap; keep all three in step.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.b_2.e("layoutTemplate", "layoutTemplate", mapOf<String, Any>(
          "shopId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "shopId"
          ),
          "layoutCode" to "MobileHome",
          "templateCode" to "SpCatRecommendedBrand",
          "targetType" to "ShopCategory",
          "targetId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "categoryId"
          )
        ), true, null)
      )

      /**
       * Reads the list field and builds each item with LayoutTemplate.invoke; the list itself may
       * be null.
       */
      operator fun invoke(reader: h1.o_2): Data = reader.run {
          val layoutTemplate = c(RESPONSE_FIELDS[0]) { reader ->
            reader.b {
              LayoutTemplate.invoke(it)
            }
          }
        Data(
          layoutTemplate = layoutTemplate
        )
      }
    }
  }

  data class LayoutTemplate(
    val __typename: String = "LayoutTemplateData",
    val title: String?,
    val picturePath: PicturePath?,
    val link: String?,
    val displayDef: String?
  ) {
    /**
     * Writes fields in the order of RESPONSE_FIELDS, indices 0 to 4, matching the order invoke
     * reads them.
     */
    fun marshaller(): h1.m_2 = h1.m_2 { writer ->
        writer.f(RESPONSE_FIELDS[0], __typename)
        writer.f(RESPONSE_FIELDS[1], title)
        writer.b(RESPONSE_FIELDS[2], picturePath?.marshaller())
        writer.f(RESPONSE_FIELDS[3], link)
        writer.f(RESPONSE_FIELDS[4], displayDef)
    }

    companion object {
      fun Mapper(): l_2<LayoutTemplate> = l_2 {
          reader: h1.o_2 ->
        LayoutTemplate.invoke(reader)
      }

      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.b_2.i("__typename", "__typename", false),
        q_2.b_2.i("title", "title", true),
        q_2.b_2.h("picturePath", "picturePath",
            null, true, null),
        q_2.b_2.i("link", "link", true),
        q_2.b_2.i("displayDef", "displayDef", true)
      )

      operator fun invoke(reader: h1.o_2): LayoutTemplate = reader.run {
          // !! throws NullPointerException if the reader returns no __typename, while the
          // remaining fields stay nullable.
          val __typename = d(RESPONSE_FIELDS[0])!!
          val title = d(RESPONSE_FIELDS[1])
          // Builds the nested object by handing its reader to PicturePath.invoke.
          val picturePath = g<PicturePath>(RESPONSE_FIELDS[2]) { reader ->
            PicturePath.invoke(reader)
          }
          val link = d(RESPONSE_FIELDS[3])
          val displayDef = d(RESPONSE_FIELDS[4])
        LayoutTemplate(
          __typename = __typename,
          title = title,
          picturePath = picturePath,
          link = link,
          displayDef = displayDef
        )
      }
    }
  }

  data class PicturePath(
    val __typename: String = "LayoutPicturePath",
    val fullUrl: String?
  ) {
    fun marshaller(): h1.m_2 = h1.m_2 { writer ->
        writer.f(RESPONSE_FIELDS[0], __typename)
        writer.f(RESPONSE_FIELDS[1], fullUrl)
    }

    companion object {
      fun Mapper(): l_2<PicturePath> = l_2 { reader: h1.o_2 ->
        PicturePath.invoke(reader)
      }

      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.b_2.i("__typename", "__typename", false),
        q_2.b_2.i("fullUrl", "fullUrl", true)
      )

      operator fun invoke(reader: h1.o_2): PicturePath = reader.run {
          // As in LayoutTemplate, a missing __typename throws here, while fullUrl may be null.
          val __typename = d(RESPONSE_FIELDS[0])!!
          val fullUrl = d(RESPONSE_FIELDS[1])
        PicturePath(
          __typename = __typename,
          fullUrl = fullUrl
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "065016ac2ac4c1979a471ca52e88130046201c647231c31c5ed229e0f5cb963f"

    /**
     * trimMargin strips each line up to its leading '|', and ${'$'} yields a literal $, so the
     * header reads $shopId: Int!, $categoryId: String; the text then passes through j_2.a.
     */
    val QUERY_DOCUMENT: String = j_2.a(
          """
          |query android_getCategoryRecommendBrand(${'$'}shopId: Int!, ${'$'}categoryId: String) {
          |  layoutTemplate(shopId: ${'$'}shopId, layoutCode: "MobileHome", templateCode: "SpCatRecommendedBrand", targetType: "ShopCategory", targetId: ${'$'}categoryId) {
          |    __typename
          |    title
          |    picturePath {
          |      __typename
          |      fullUrl
          |    }
          |    link
          |    displayDef
          |  }
          |}
          """.trimMargin())

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "android_getCategoryRecommendBrand"
    }
  }
}
