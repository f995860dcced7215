/*
 * Describes a Row element as an immutable record that kotlinx.serialization reads and writes,
 * filling any field absent from the input with the default given here.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Missing fields decode to their defaults: elementType "Row", visible true, basis AutoSizeUnit and
 * all others null. actionPayload uses the key "$ap" instead of its property name, and dataMapping
 * and basis go through the named custom serializers rather than the built-in ones.
 */
@Serializable
data class RowElementModel(
  override val elementType: String = "Row",
  val state: ElementModelState? = null,
  override val properties: String? = null,
  val gap: GapModel? = null,
  override val dataSource: String? = null,
  @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
  override val hrefValue: String? = null,
  override val hrefTarget: HRefTarget? = null,
  override val visible: Boolean = true,
  override val onAppear: OnAppear? = null,
  override val clickEvents: List<String>? = null,
  @SerialName("\$ap")
  override val actionPayload: JsonObject? = null,
  override val mode: String? = null,
  override val modeModifier: Map<String, ElementModeModifierContent>? = null,
  override val modeProviderDef: ModeProviderDef? = null,
  override val grow: Int? = null,
  override val shrink: Int? = null,
  @Serializable(with = SizeUnitSerializer::class) override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel(), HrefModel
