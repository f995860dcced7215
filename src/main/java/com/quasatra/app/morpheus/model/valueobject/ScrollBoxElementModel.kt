/*
 * Defines the serializable model of a scroll box element, which kotlinx.serialization maps to and
 * from JSON and which inherits its shared element fields from ElementModel. Missing keys take the
 * constructor defaults; spaceBetween has none, so with default Json settings its key must be
 * present even though it may be null.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The annotated fields use custom serializers for display sizes, data mapping and basis, and
 * actionPayload is read from the JSON key "$ap", with the backslash keeping Kotlin from treating
 * the dollar sign as a template.
 */
@Serializable
data class ScrollBoxElementModel(
    override val elementType: String = "ScrollBox",
    /**
     * The type of indicator to use.
     */
    val indicatorType: IndicatorType? = null,
    val itemSize: Int = 33,
    val itemPerLine: Int? = 1,
    val spaceBetween: Int?,
    val preNextType: PreNextType = PreNextType.display,
    val ratio: Double = 1.8,

    val scrollDirection: ScrollDirection = ScrollDirection.horizontal,
    @Serializable(DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,
    @Serializable(DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,
    override val properties: String? = null,

    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel() {

    /**
     * Each constant is encoded under its lower camel case serial name, so the JSON must carry that
     * spelling.
     */
    @Serializable
    enum class IndicatorType {
        @SerialName("longLine")
        LongLine,

        @SerialName("shortLine")
        ShortLine,

        /**
         * This explicit value is distinct from a null indicatorType, which is the default when the
         * key is absent.
         */
        @SerialName("none")
        None
    }
}
