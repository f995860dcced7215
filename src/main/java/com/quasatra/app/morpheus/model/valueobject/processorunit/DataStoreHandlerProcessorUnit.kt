/*
 * Describes the data store handler units of a processor as serializable values. Every subtype
 * carries the same three shared fields: a description, a store path and an optional data mapping.
 * Each also adds two optional event-name fields of its own, both null when the config leaves them
 * out. Only type has no default, so it has to be supplied; every other field falls back to an
 * empty string or null.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * A data store handler unit; its "method" field (SET_DATA, PUSH_ARRAY_DATA, INSERT_ARRAY_DATA,
 * EMPTY_DATA, DELETE_DATA) picks the subtype (see DataStoreHandlerSerializer). Each subtype is
 * bound to its own pair of bus events, as DataStoreHandlerContext holds them.
 */
@Serializable
sealed class DataStoreHandlerProcessorUnit : ProcessorUnit() {
    abstract val description: String
    /**
     * Defaults to an empty string in every subtype, as description does.
     */
    abstract val dataStorePath: String
    /**
     * Decoded with StringUnionSerializer in each subtype, and null when the config gives none.
     */
    abstract val dataMapping: List<String>?

    @Serializable
    data class DataStoreSetDataHandler(
        override val type: String,
        override val description: String = "",
        override val dataStorePath: String = "",
        @Serializable(with = StringUnionSerializer::class)
        override val dataMapping: List<String>? = null,
        val bindSetDataEvent: String? = null,
        val bindSetDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit()

    /**
     * Has the same fields as the set-data handler; only its pair of bind event names differs.
     */
    @Serializable
    data class DataStorePushArrayDataHandler(
        override val type: String,
        override val description: String = "",
        override val dataStorePath: String = "",
        @Serializable(with = StringUnionSerializer::class)
        override val dataMapping: List<String>? = null,
        val bindPushArrayDataEvent: String? = null,
        val bindPushArrayDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit()

    /**
     * Same shape again, with the insert-array event pair.
     */
    @Serializable
    data class DataStoreInsertArrayDataHandler(
        override val type: String,
        override val description: String = "",
        override val dataStorePath: String = "",
        @Serializable(with = StringUnionSerializer::class)
        override val dataMapping: List<String>? = null,
        val bindInsertArrayDataEvent: String? = null,
        val bindInsertArrayDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit()

    /**
     * Same shape, with the empty-data event pair.
     */
    @Serializable
    data class DataStoreEmptyDataHandler(
        override val type: String,
        override val description: String = "",
        override val dataStorePath: String = "",
        @Serializable(with = StringUnionSerializer::class)
        override val dataMapping: List<String>? = null,
        val bindEmptyDataEvent: String? = null,
        val bindEmptyDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit()

    /**
     * Same shape, with the delete-data event pair.
     */
    @Serializable
    data class DataStoreDeleteDataHandler(
        override val type: String,
        override val description: String = "",
        override val dataStorePath: String = "",
        @Serializable(with = StringUnionSerializer::class)
        override val dataMapping: List<String>? = null,
        val bindDeleteDataEvent: String? = null,
        val bindDeleteDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit()
}
