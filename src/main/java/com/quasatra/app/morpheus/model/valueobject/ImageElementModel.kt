/*
 * Holds the decoded properties of one image element as an immutable, serializable value: image
 * source and sizing, data binding, link, visibility, actions, modes and flex sizing. Since it
 * implements ElementModel and HrefModel, code that works on those shared fields can handle an
 * image like any other element. Four fields use the project's own serializers, and the action
 * payload is stored under the JSON key "$ap".
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every constructor parameter has a default, so a JSON object with any subset of these keys
 * decodes, and absent keys become null, "Image", true or AutoSizeUnit. Under default Json
 * settings, fields equal to their defaults are left out when encoding.
 */
@Serializable
data class ImageElementModel(
    override val elementType: String = "Image",
    /** containerProperties */
    override val properties: String? = null,
    /** imageProperties */
    val src: String? = null,
    val alt: String? = null,
    val originalWidth: Int? = null,
    val originalHeight: Int? = null,
    val ratio: Double? = null,
    @Serializable(with = DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,
    @Serializable(with = DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,
    val displayType: DisplayType? = null,
    val coverPosition: CoverPosition? = null,
    val compressType: CompressType? = null,
    val state: ElementModelState? = null,
    val showSkeleton: SkeletonShowType? = null,
    /** dataProperties */
    override val dataSource: String? = null,
    /** dataProperties */
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    /** HrefProperties */
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    /** VisibilityProperties */
    override val visible: Boolean = true,
    /** VisibilityProperties */
    override val onAppear: OnAppear? = null,
    /** ActionProperties */
    override val clickEvents: List<String>? = null,
    /** ActionProperties */
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    /** modeProperties */
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    /** flexItemProperties */
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel(), HrefModel
