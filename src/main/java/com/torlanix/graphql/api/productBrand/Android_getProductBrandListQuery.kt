/*
 * Defines a GraphQL query that asks for one shop's product brand list by its shopId and maps the
 * response into nested data classes. The variables object supplies shopId both as a map and
 * through a marshaller, while the companion object supplies the query document, operation id and
 * name. The parse overloads send a source or byte string, plus scalar adapters (s_2.c_4 when none
 * are given), to t_2.b together with this query. Response mapping starts at Data.invoke and
 * descends through ProductBrandList, SortedList, Value and Fragments, and each class's marshaller
 * writes its fields back in the order of its RESPONSE_FIELDS.
 */
package com.torlanix.graphql.api.productBrand

import com.torlanix.graphql.api.fragment.ProductBrandTag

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

// For query(android_getProductBrandList)
data class Android_getProductBrandListQuery(val shopId: Int) : o_2<Android_getProductBrandListQuery.Data, Android_getProductBrandListQuery.Data, m_2.b_2> {
    /**
     * This is a body property, not a constructor parameter, so the data class's equals, hashCode
     * and copy depend only on shopId. Both members below read shopId from the enclosing query at
     * call time.
     */
    @Transient
    private val variables: m_2.b_2 = object : m_2.b_2() {
        // The key "shopId" must match the $shopId variable declared in QUERY_DOCUMENT, or the
        // server will not bind the value.
        override fun valueMap(): Map<String, Any?> = mutableMapOf(
                "shopId" to this@Android_getProductBrandListQuery.shopId
        )
        // Writes the same value under the same name as valueMap, so both ways of reading the
        // variables agree.
        override fun marshaller(): e_2 = e_2 { writer -> 
            writer.a(this@Android_getProductBrandListQuery.shopId,"shopId")
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): n_2 = OPERATION_NAME

    /**
     * Each call builds a new mapper that delegates to Data.invoke, which is the root of the
     * response-reading chain.
     */
    override fun responseFieldMapper(): l_2<Data> = l_2 { reader -> Data.invoke(reader) }

    override fun variables(): m_2.b_2 = variables

    /**
     * Returns the data unchanged, which is why the first two type arguments of the interface are
     * both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    fun parse(source: h, scalarTypeAdapters: s_2): p_2<Data> = t_2.b(source, this, scalarTypeAdapters)

    // Reads the byte string through a buffered source
    @Throws(IOException::class)
    fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> =
            parse(com.facebook.j_2.a(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
                    scalarTypeAdapters)

    /**
     * Falls back to s_2.c_4 as the scalar adapters when the caller supplies none. The byte-string
     * overload below does the same.
     */
    @Throws(IOException::class)
    fun parse(source: h): p_2<Data> = parse(source, s_2.c_4)

    @Throws(IOException::class)
    fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.c_4)

    /**
     * Passes false and true for autoPersistQueries and withQueryDocument, following the parameter
     * order of the override below.
     */
    @Throws(IOException::class)
    fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = g_2.a(this, scalarTypeAdapters, false, true)

    @Throws(IOException::class)
    fun composeRequestBody(): i_2 = g_2.a(this, s_2.c_4, false, true)

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 =
            g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    /**
     * productBrandList is nullable, so a null value in the response yields Data(null) rather than
     * an error.
     */
    data class Data(
        val productBrandList: ProductBrandList?
    ) : m_2.a_2 {
        override fun marshaller(): h1.m_2 = h1.m_2 { writer ->
            writer.b(RESPONSE_FIELDS[0], this@Data.productBrandList?.marshaller())
        }
        companion object {
            /**
             * The field carries an argument named shopId whose value refers to the query variable
             * shopId instead of a literal.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2(q_2.e_2.OBJECT, "productBrandList", "productBrandList" , mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        )
                    ), true, emptyList())
            )
            operator fun invoke(reader: h1.o_2): Data {
                val productBrandList = reader.g<ProductBrandList>(RESPONSE_FIELDS[0]) { reader-> ProductBrandList.invoke(reader) }
                return Data(productBrandList)
            }
            fun Mapper(): l_2<Data> = l_2 { reader -> Data.invoke(reader) }
        }
    }

    data class ProductBrandList(
        val __typename: String = "ProductBrandList",
        val sortedList: List<SortedList?>?
    ) {
        fun marshaller(): h1.m_2 = h1.m_2 { writer ->
            writer.f(RESPONSE_FIELDS[0], __typename)
            // A null list skips the forEach entirely. Null elements are passed on as null through
            // item?.marshaller(), so list positions are kept.
            writer.c(RESPONSE_FIELDS[1], sortedList){itemlist, listItemWriter->
                itemlist?.forEach{item->
                    listItemWriter.c(item?.marshaller())
                }
            }
        }
        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2.b_2.i("__typename", "__typename", false),
                    q_2.b_2.g("sortedList", "sortedList", null, true, null)
            )
            operator fun invoke(reader: h1.o_2): ProductBrandList {
                // The !! throws NullPointerException if __typename is absent. This matches the
                // false flag on RESPONSE_FIELDS[0], whereas key at RESPONSE_FIELDS[1] is flagged
                // true and read without !!.
                val __typename = reader.d(RESPONSE_FIELDS[0])!!
                val sortedList = reader.c(RESPONSE_FIELDS[1]) { listItem->listItem.b{ reader-> SortedList.invoke(reader) }}
                return ProductBrandList(__typename, sortedList)
            }
            fun Mapper(): l_2<ProductBrandList> = l_2 { reader -> ProductBrandList.invoke(reader) }
        }
    }

    data class SortedList(
        val __typename: String = "SortedBrandGroup",
        val key: String?,
        val value: List<Value?>?
    ) {
        fun marshaller(): h1.m_2 = h1.m_2 { writer ->
            writer.f(RESPONSE_FIELDS[0], __typename)
            writer.f(RESPONSE_FIELDS[1], key)
            writer.c(RESPONSE_FIELDS[2], value){itemlist, listItemWriter->
                itemlist?.forEach{item->
                    listItemWriter.c(item?.marshaller())
                }
            }
        }
        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2.b_2.i("__typename", "__typename", false),
                    q_2.b_2.i("key", "key", true),
                    q_2.b_2.g("value", "value", null, true, null)
            )
            operator fun invoke(reader: h1.o_2): SortedList {
                val __typename = reader.d(RESPONSE_FIELDS[0])!!
                // There is no !! here, so a missing key stays null in the resulting SortedList.
                val key = reader.d(RESPONSE_FIELDS[1])
                val value = reader.c(RESPONSE_FIELDS[2]) { listItem->listItem.b{ reader-> Value.invoke(reader) }}
                return SortedList(__typename, key, value)
            }
            fun Mapper(): l_2<SortedList> = l_2 { reader -> SortedList.invoke(reader) }
        }
    }

    data class Value(
        val __typename: String = "ProductBrandTag",
        val fragments: Fragments
    ) {
        fun marshaller(): h1.m_2 = h1.m_2 { writer ->
            writer.f(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written through the same writer right after __typename, so
            // they sit flat in this object and are not nested under a separate field.
            fragments.marshaller().marshal(writer)
        }
        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2.b_2.i("__typename", "__typename", false),
                    q_2.b_2.i("__typename", "__typename", false)
            )
            operator fun invoke(reader: h1.o_2): Value {
                val __typename = reader.d(RESPONSE_FIELDS[0])!!
                // Fragments is read from the same reader as Value, so the ProductBrandTag fields
                // are taken from the Value object itself.
                val fragments = Value.Fragments.invoke(reader)
                return Value(__typename, fragments)
            }
            fun Mapper(): l_2<Value> = l_2 { reader -> Value.invoke(reader) }
        }

        data class Fragments(
            val productBrandTag: ProductBrandTag
        ) {
            fun marshaller(): h1.m_2 = h1.m_2 { writer ->
                writer.h(this@Fragments.productBrandTag.marshaller())
            }
            companion object {
                private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                		q_2(q_2.e_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )
                operator fun invoke(reader: h1.o_2): Fragments {
                    // The !! makes a null fragment result throw NullPointerException, so every
                    // Value must carry a ProductBrandTag.
                    val productBrandTag = reader.h<ProductBrandTag>(RESPONSE_FIELDS[0]) { reader -> ProductBrandTag.invoke(reader) }!!
                    return Fragments(productBrandTag)
                }
                fun Mapper(): l_2<Fragments> = l_2 { reader -> Fragments.invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and sent with requests alongside or in place of
         * QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String =
                "cfba6e999ee6e0c98dd3e64fa0eeda979382955f0a42c98d647e3c85c022359f"

        /**
         * trimMargin removes everything up to each leading '|', and ${'$'} yields a literal $ so
         * Kotlin does not treat $shopId as a string template. The fragment at the end supplies the
         * fields that ...ProductBrandTag expands to.
         */
        val QUERY_DOCUMENT: String = j_2.a("""
        |query android_getProductBrandList(${'$'}shopId: Int!) {
        |  productBrandList(shopId: ${'$'}shopId) {
        |    __typename
        |    sortedList {
        |      __typename
        |      key
        |      value {
        |        __typename
        |        ...ProductBrandTag
        |      }
        |    }
        |  }
        |}
        |fragment ProductBrandTag on ProductBrandTag {
        |  __typename
        |  name
        |  tagKey
        |  logoImageUrl
        |}
        """.trimMargin())

        /**
         * The returned name must match the operation name "android_getProductBrandList" used in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "android_getProductBrandList"
        }
    }
}
