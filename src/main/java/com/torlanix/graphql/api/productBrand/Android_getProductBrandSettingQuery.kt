package com.torlanix.graphql.api.productBrand

import f1.Operation
import f1.OperationName
import f1.Query
import f1.Response
import f1.ResponseField
import f1.ScalarTypeAdapters
import h1.InputFieldMarshaller
import h1.Marshaller
import h1.QueryDocument
import h1.RequestBodyComposer
import h1.ResponseFieldMapper
import h1.ResponseParser
import h1.ResponseReader
import zw.Buffer
import zw.BufferedSource
import zw.ByteString

/**
 * GraphQL query for one product brand page. Input and output data share the Data type, so wrapData
 * hands back the parsed data as is.
 */
data class Android_getProductBrandSettingQuery(
    val shopId: Int,
    val productBrandTagId: String
) : Query<Android_getProductBrandSettingQuery.Data, Android_getProductBrandSettingQuery.Data, Operation.Variables> {

    data class Data(
        val productBrandPage: ProductBrandPage?
    ) : Operation.Data {
        companion object {
            /**
             * The argument map binds productBrandTagKey to the productBrandTagId variable. The
             * server argument and the client variable have different names, and both must stay as
             * written to match QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "productBrandPage", "productBrandPage", mapOf<String, Any>(
                        "shopId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "productBrandTagKey" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "productBrandTagId"
                        )
                    ), true, emptyList()
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    productBrandPage = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        ProductBrandPage(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    Data(it)
                }
            }
        }

        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], productBrandPage?.marshaller())
            }
        }
    }

    data class ProductBrandPage(
        val __typename: String = "ProductBrandPage",
        val isValid: Boolean,
        val name: String?,
        val logoImageUrl: String?,
        val bannerImageUrl: String?,
        val adList: List<AdList?>?,
        val cardEdgeScale: String?,
        val defaultSortMode: String?,
        val isAddToCartVisible: Boolean?,
        val isEnableShopAttribute: Boolean?,
        val isFavoriteVisible: Boolean?
    ) {
        companion object {
            /**
             * The order of this array is relied on by index in invoke and marshaller. Inserting a
             * field means shifting every later index in both places.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", false),
                ResponseField.forBoolean("isValid", "isValid", false),
                ResponseField.forString("name", "name", true),
                ResponseField.forString("logoImageUrl", "logoImageUrl", true),
                ResponseField.forString("bannerImageUrl", "bannerImageUrl", true),
                ResponseField.forList("adList", "adList", null, true, null),
                ResponseField.forString("cardEdgeScale", "cardEdgeScale", true),
                ResponseField.forString("defaultSortMode", "defaultSortMode", true),
                ResponseField.forBoolean("isAddToCartVisible", "isAddToCartVisible", true),
                ResponseField.forBoolean("isEnableShopAttribute", "isEnableShopAttribute", true),
                ResponseField.forBoolean("isFavoriteVisible", "isFavoriteVisible", true)
            )

            /**
             * __typename and isValid are declared non-null, so the !! turns a missing value into
             * an exception rather than a default. Every other field may come back null.
             */
            operator fun invoke(reader: ResponseReader): ProductBrandPage {
                return ProductBrandPage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isValid = reader.readBoolean(RESPONSE_FIELDS[1])!!,
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    logoImageUrl = reader.readString(RESPONSE_FIELDS[3]),
                    bannerImageUrl = reader.readString(RESPONSE_FIELDS[4]),
                    adList = reader.readList(RESPONSE_FIELDS[5]) { reader ->
                        reader.readObject { reader ->
                            AdList(reader)
                        }
                    },
                    cardEdgeScale = reader.readString(RESPONSE_FIELDS[6]),
                    defaultSortMode = reader.readString(RESPONSE_FIELDS[7]),
                    isAddToCartVisible = reader.readBoolean(RESPONSE_FIELDS[8]),
                    isEnableShopAttribute = reader.readBoolean(RESPONSE_FIELDS[9]),
                    isFavoriteVisible = reader.readBoolean(RESPONSE_FIELDS[10])
                )
            }

            fun Mapper(): ResponseFieldMapper<ProductBrandPage> {
                return ResponseFieldMapper {
                    ProductBrandPage(it)
                }
            }
        }

        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], isValid)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeString(RESPONSE_FIELDS[3], logoImageUrl)
                writer.writeString(RESPONSE_FIELDS[4], bannerImageUrl)
                // The writer emits the adList items in order, writing a null object for a null
                // item. This keeps the list's shape the same as what was read.
                writer.writeList(RESPONSE_FIELDS[5], adList) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
                writer.writeString(RESPONSE_FIELDS[6], cardEdgeScale)
                writer.writeString(RESPONSE_FIELDS[7], defaultSortMode)
                writer.writeBoolean(RESPONSE_FIELDS[8], isAddToCartVisible)
                writer.writeBoolean(RESPONSE_FIELDS[9], isEnableShopAttribute)
                writer.writeBoolean(RESPONSE_FIELDS[10], isFavoriteVisible)
            }
        }
    }

    data class AdList(
        val __typename: String = "ProductBrandAd",
        val imageUrl: String?,
        val targetUrl: String?,
        val imageAlt: String?
    ) {
        companion object {
            /**
             * Only __typename is required here. The image URL, target URL and alt text may each be
             * absent for any ad.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", false),
                ResponseField.forString("imageUrl", "imageUrl", true),
                ResponseField.forString("targetUrl", "targetUrl", true),
                ResponseField.forString("imageAlt", "imageAlt", true)
            )

            operator fun invoke(reader: ResponseReader): AdList {
                return AdList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    imageUrl = reader.readString(RESPONSE_FIELDS[1]),
                    targetUrl = reader.readString(RESPONSE_FIELDS[2]),
                    imageAlt = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<AdList> {
                return ResponseFieldMapper {
                    AdList(it)
                }
            }
        }

        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], imageUrl)
                writer.writeString(RESPONSE_FIELDS[2], targetUrl)
                writer.writeString(RESPONSE_FIELDS[3], imageAlt)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query uses one Data type for both its input and output, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * The default body sends the full query text and does not ask for automatic persisted queries.
     * The false argument is autoPersistQueries and the true argument is withQueryDocument.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, scalarTypeAdapters, false, true)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in a fresh Buffer so byte input goes through the same parsing path as
     * streamed input.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Transient keeps this anonymous object out of Java serialization of the query. It is rebuilt
     * from shopId and productBrandTagId, which are both serialized.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller({ writer ->
                writer.writeInt("shopId", shopId)
                writer.writeString("productBrandTagId", productBrandTagId)
            })
        }

        // Keys are the variable names declared in QUERY_DOCUMENT, not the server argument names.
        // For example, shopId=5 and productBrandTagId="x" give {shopId=5, productBrandTagId=x}.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply { 
                this["shopId"] = this@Android_getProductBrandSettingQuery.shopId
                this["productBrandTagId"] = this@Android_getProductBrandSettingQuery.productBrandTagId
            }
    }

    companion object {
        /**
         * The query text must match the RESPONSE_FIELDS arrays field for field. The readers look
         * fields up by response name, so a field added here but not there is never read.
         */
        val QUERY_DOCUMENT: String = QueryDocument.normalize(
            "query android_getProductBrandSetting(\$shopId: Int!, \$productBrandTagId: String!) {\n" +
                "  productBrandPage(shopId: \$shopId, productBrandTagKey: \$productBrandTagId) {\n" +
                "    __typename\n" +
                "    isValid\n" +
                "    name\n" +
                "    logoImageUrl\n" +
                "    bannerImageUrl\n" +
                "    adList {\n" +
                "      __typename\n" +
                "      imageUrl\n" +
                "      targetUrl\n" +
                "      imageAlt\n" +
                "    }\n" +
                "    cardEdgeScale\n" +
                "    defaultSortMode\n" +
                "    isAddToCartVisible\n" +
                "    isEnableShopAttribute\n" +
                "    isFavoriteVisible\n" +
                "  }\n" +
                "}"
        )

        /**
         * Fixed identifier sent in place of the query text when persisted queries are in use. It
         * has to stay in step with QUERY_DOCUMENT; any edit to the query text needs a new id.
         */
        const val OPERATION_ID: String = "a1b918e243c1208df388e7e84cfad837ca97b88afe4d0f6db20b04836262a647"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Must match the operation name in QUERY_DOCUMENT, android_getProductBrandSetting.
                return "android_getProductBrandSetting"
            }
        }
    }
}
