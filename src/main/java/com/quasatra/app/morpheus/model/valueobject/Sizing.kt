package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import kotlinx.serialization.Serializable

/** An element's width and height, and the least of each, in the page description's length forms. */
@Serializable
data class Sizing(
    @Serializable(with = SizeUnitSerializer::class) val width: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val height: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val minWidth: SizeUnit? = null,
    @Serializable(with = SizeUnitSerializer::class) val minHeight: SizeUnit? = null,
) {
    companion object {
        val emptySizing = Sizing()
    }
}
