/*
 * Models a serializable tab element whose type defaults to "Tab" and which is visible unless told
 * otherwise; only tabList has no default.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * dataMapping is read and written through StringUnionSerializer instead of the default list
 * serializer.
 */
@Serializable
data class TabElementModel(
    override val elementType: String = "Tab",
    override val properties: String? = null,
    val tabList: List<String>,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true
) : ElementModel()
