/*
 * Defines a GraphQL query that, for one shop id, fetches the Android remote config and reads
 * whether the sidebar referee flag is enabled. The shopId property feeds the variables object, and
 * composeRequestBody sends it with the query text from the companion object. Parsing runs through
 * Data, then RemoteConfig, then AsAndroidRemoteConfig. In each of these, invoke reads fields by
 * index from RESPONSE_FIELDS and marshaller writes them back at the same indexes, so array order
 * and indexes must stay aligned.
 */
package com.torlanix.graphql.api.sidebar

import com.facebook.k_2

import f1.m_2
import f1.n_2
import f1.o_2
import f1.p_2
import f1.q_2
import f1.s_2

import h1.e_2
import h1.f_2
import h1.g_2
import h1.j_2
import h1.l_2
import h1.t_2

import java.io.IOException

import zw.h
import zw.i_2

/**
 * Data-class equality and hashCode cover only shopId, because variables is declared in the body,
 * not the constructor.
 */
data class Android_remoteConfig_getSidebarRefereeToggleQuery(
  val shopId: Int,
) : o_2<Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Android_remoteConfig_getSidebarRefereeToggleQuery.Data, m_2.b_2> {
  data class RemoteConfig(
    val __typename: String = "RemoteConfig",
    val asAndroidRemoteConfig: AsAndroidRemoteConfig?
  ) {
    fun marshaller(): h1.m_2 = object : h1.m_2 {
      override fun marshal(writer: h1.s_2) {
        writer.f(RESPONSE_FIELDS[0], __typename)
        writer.h(asAndroidRemoteConfig?.marshaller())
      }
    }

    companion object {
      /**
       * The !! throws NullPointerException if the reader returns null for __typename, while
       * asAndroidRemoteConfig is allowed to stay null.
       */
      operator fun invoke(reader: h1.o_2): RemoteConfig = RemoteConfig(
        __typename = reader.d(RESPONSE_FIELDS[0])!!,
        asAndroidRemoteConfig = reader.h(RESPONSE_FIELDS[1]) { reader ->
          AsAndroidRemoteConfig(reader)
        }
      )

      fun Mapper(): l_2<RemoteConfig> = object : l_2<RemoteConfig> {
        override fun map(responseReader: h1.o_2): RemoteConfig = RemoteConfig(responseReader)
      }

      /**
       * Index 1 also uses the __typename key but is typed FRAGMENT with an AndroidRemoteConfig
       * condition, mirroring the inline fragment in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2(
          q_2.e_2.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          listOf()
        ),
        q_2(
          q_2.e_2.FRAGMENT,
          "__typename",
          "__typename",
          mapOf(),
          false,
          listOf(q_2.f_2(listOf("AndroidRemoteConfig")))
        )
      )
    }
  }

  data class Data(
    val remoteConfig: RemoteConfig?
  ) : m_2.a_2 {
    override fun marshaller(): h1.m_2 = object : h1.m_2 {
      override fun marshal(writer: h1.s_2) {
        writer.b(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
      }
    }

    companion object {
      operator fun invoke(reader: h1.o_2): Data = Data(
        remoteConfig = reader.g(RESPONSE_FIELDS[0]) { reader ->
          RemoteConfig(reader)
        }
      )

      fun Mapper(): l_2<Data> = object : l_2<Data> {
        override fun map(responseReader: h1.o_2): Data = Data(responseReader)
      }

      /**
       * The arguments bind shopId to the query variable of that name and fix device to ANDROID,
       * matching the remoteConfig call in QUERY_DOCUMENT, so both sides must change together.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2(
          q_2.e_2.OBJECT,
          "remoteConfig",
          "remoteConfig",
          mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "device" to "ANDROID"),
          true,
          listOf()
        )
      )
    }
  }

  interface RemoteConfigRemoteConfig {
    fun marshaller(): h1.m_2
  }

  data class AsAndroidRemoteConfig(
    val __typename: String = "AndroidRemoteConfig",
    val isSidebarRefereeEnabled: Boolean
  ) : RemoteConfigRemoteConfig {
    override fun marshaller(): h1.m_2 = object : h1.m_2 {
      override fun marshal(writer: h1.s_2) {
        writer.f(RESPONSE_FIELDS[0], __typename)
        writer.d(RESPONSE_FIELDS[1], isSidebarRefereeEnabled)
      }
    }

    companion object {
      operator fun invoke(reader: h1.o_2): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
        __typename = reader.d(RESPONSE_FIELDS[0])!!,
        isSidebarRefereeEnabled = k_2.a(reader, RESPONSE_FIELDS[1])
      )

      fun Mapper(): l_2<AsAndroidRemoteConfig> = object : l_2<AsAndroidRemoteConfig> {
        override fun map(responseReader: h1.o_2): AsAndroidRemoteConfig = AsAndroidRemoteConfig(responseReader)
      }

      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2(
          q_2.e_2.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          listOf()
        ),
        q_2(
          q_2.e_2.BOOLEAN,
          "isSidebarRefereeEnabled",
          "isSidebarRefereeEnabled",
          mapOf(),
          false,
          listOf()
        )
      )
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  @Transient
  private val variables: m_2.b_2 = object : m_2.b_2() {
    // Builds a fresh map on each call, so shopId 42 gives {shopId=42}. The key must equal the
    // $shopId variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_remoteConfig_getSidebarRefereeToggleQuery.shopId
    }

    override fun marshaller(): e_2 = object : e_2 {
      override fun marshal(writer: f_2) {
        writer.a(shopId, "shopId")
      }
    }
  }

  override fun variables(): m_2.b_2 = variables

  override fun responseFieldMapper(): l_2<Data> = object : l_2<Data> {
    override fun map(responseReader: h1.o_2): Data = Data(responseReader)
  }

  /**
   * Data is both the parsed and the exposed result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  @Throws(IOException::class)
  fun parse(source: h, scalarTypeAdapters: s_2): p_2<Data> = t_2.b(source, this, scalarTypeAdapters)

  // wraps the byte string into a source before parsing
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> =
      parse(com.facebook.j_2.a(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
          scalarTypeAdapters)

  /**
   * These overloads pass s_2.c_4 as the scalar adapters instead of taking them from the caller.
   */
  @Throws(IOException::class)
  fun parse(source: h): p_2<Data> = parse(source, s_2.c_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.c_4)

  /**
   * Going by the argument order of the three-argument override, the shorter overloads pass
   * autoPersistQueries false and withQueryDocument true.
   */
  @Throws(IOException::class)
  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = g_2.a(this, scalarTypeAdapters, false, true)

  @Throws(IOException::class)
  fun composeRequestBody(): i_2 = g_2.a(this, s_2.c_4, false, true)

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

  companion object {
    // Returned by operationId(). Change it together with QUERY_DOCUMENT so both describe the same
    // operation.
    const val OPERATION_ID: String =
        "920b21356b46ebe6e4f564d78ef18071162b3d207aeb656cb381b89402844e53"

    // ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
    // trimMargin strips each line up to and including its leading |.
    val QUERY_DOCUMENT: String = j_2.a(
      """
      |query android_remoteConfig_getSidebarRefereeToggle(${'$'}shopId: Int!) {
      |  remoteConfig(shopId: ${'$'}shopId, device: ANDROID) {
      |    __typename
      |    ... on AndroidRemoteConfig {
      |      isSidebarRefereeEnabled
      |    }
      |  }
      |}
      """.trimMargin()
    )

    // Must match the operation name written in QUERY_DOCUMENT.
    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name() = "android_remoteConfig_getSidebarRefereeToggle"
    }
  }
}
