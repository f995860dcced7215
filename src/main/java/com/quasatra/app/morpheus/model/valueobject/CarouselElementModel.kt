/*
 * Holds one carousel element's settings as an immutable, serializable value that extends
 * ElementModel. When kotlinx.serialization decodes it, any absent key takes its declared default,
 * such as horizontal scrolling, a ratio of 1.8 and autoplay on. Custom serializers read
 * displayWidth, displayHeight, dataMapping and basis, and actionPayload is read from the "$ap"
 * key.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The fields from dataSource to basis override ElementModel members that other element types
 * share. The carousel fields above them are specific to this element. Only displayWidth,
 * displayHeight and state may be null. If basis is missing, it falls back to AutoSizeUnit rather
 * than null.
 */
@Serializable
data class CarouselElementModel(
    override val elementType: String = "Carousel",
    override val properties: String? = null,
    val scrollDirection: ScrollDirection = ScrollDirection.horizontal,
    val ratio: Double = 1.8,
    @Serializable(with = DisplayPropSerializer::class) val displayWidth: DisplayProp? = null,
    @Serializable(with = DisplayPropSerializer::class) val displayHeight: DisplayProp? = null,
    val infiniteLoop: Boolean = true,
    val autoPlay: Boolean = true,
    val autoPlayDelay: Int = 1,
    val transitionDuration: Int = 500,
    val preNextType: PreNextType = PreNextType.display,
    val indicatorType: IndicatorType = IndicatorType.dot,
    val indicatorPosition: IndicatorPosition = IndicatorPosition.bottomInside,
    val thumbnailType: ThumbnailType = ThumbnailType.none,
    val thumbnailPosition: ThumbnailPosition = ThumbnailPosition.bottom,
    val countInfo: CountInfoType = CountInfoType.none,
    val countInfoPosition: CountInfoPosition = CountInfoPosition.topRight,
    val state: ElementModelState? = null,

    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: JsonObject? = null,

    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class) override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel()
