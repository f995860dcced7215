/*
 * Holds the serializable data for a dropdown element: the shared element fields it overrides from
 * ElementModel, plus its own disabled flag, delayTime and state, all optional.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When decoding, any missing field takes its default: elementType becomes "Dropdown", visible
 * becomes true, basis becomes AutoSizeUnit, and the rest become null. dataMapping and basis are
 * read and written by their custom serializers. The backslash in "\$ap" stops Kotlin from treating
 * $ as a template, so actionPayload uses the literal JSON key "$ap".
 */
@Serializable
data class DropdownElementModel(
    override val elementType: String = "Dropdown",
    val disabled: Boolean? = null,
    val delayTime: Double? = null,
    val state: ElementModelState? = null,
    /**
     * 元件属性，json
     */
    override val properties: String? = null,
    /**
     * 数据源
     */
    override val dataSource: String? = null,
    /**
     * 数据映射
     */
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    /**
     * 元件是否可见（默认true）
     */
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    /**
     * 当前模式
     */
    override val mode: String? = null,
    /**
     * 元件属性差分
     */
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    /**
     * [ModeProviderDef]
     */
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    //操作执行时的载荷数据
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    override val grow: Int? = null,
    override val shrink: Int? = null,
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit,
) : ElementModel()
