/*
 * Serializable data model for a grid element whose layout is set by column and row division
 * counts, optional fixed sizes and a gap, plus the shared element fields for data binding, links,
 * visibility, events, modes and grow/shrink/basis sizing. Every constructor parameter has a
 * default, so kotlinx.serialization uses the default when a key is missing on decoding. For
 * example, elementType becomes "MeshArea", visible becomes true and basis becomes AutoSizeUnit.
 * dataMapping and basis are read and written through custom serializers, and actionPayload is
 * stored under the JSON key "$ap".
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 表格元素模型
 *
 *
 * NOTE 表格元素样式：
 * 1. 表格元素根据 col 和 row 的划分数量有不同的表格样式
 *    如 col.divsion == 1 && row.division == 1 时，表格形态是一个矩形。
 * 2. col 和 row 的尺寸默认基于一个比例进行尺寸附值，若需要设置具体的 size 大小，
 *    则可以分别设置 col.size 和 row.size 的固定值大小
 *
 */
@Serializable
data class MeshAreaElementModel(
    override val elementType: String = "MeshArea",

    /**
     * 属性，对布局容器的控制，详见[ElementModel.properties]
     */
    override val properties: String? = null,

    /**
     * 列划分数量（division）和列尺寸大小（size）
     */
    val col: MeshDetail? = null,

    /**
     * 行划分数量（division）和行尺寸大小（size）
     */
    val row: MeshDetail? = null,

    /**
     * 网格间距大小
     */
    val gap: GapModel? = null,

    /**
     * 元素样式状态，详情查看[ElementModelState]
     */
    val state: ElementModelState? = null,

    override val dataSource: String? = null,

    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    /**
     * 点击后跳转的资源或路径
     */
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

    /**
     * 拉伸因子，用于控制组件沿主轴方向可以拉伸的能力，数值越大，组件在主轴上的放大比例越高
     * 目前只有在基于线性布局情况下，才会生效
     */
    override val grow: Int? = null,

    /**
     * 缩小因子，用于控制组件沿主轴方向可以缩小的能力，数值越大，组件在主轴上的缩小比例越高
     * 目前只有在基于线性布局情况下，才会生效
     */
    override val shrink: Int? = null,

    /**
     * 组件在父布局中的初始占位尺寸，
     * 其中支持两种单位：AutoSizeUnit 表示自动计算、AbsoluteSizeUnit 表示边界规则的绝对数字
     */
    @Serializable(with = SizeUnitSerializer::class)
    override val basis: SizeUnit = AutoSizeUnit


) : ElementModel(), HrefModel {

    /**
     * Unlike the outer fields, division has no default, so decoding a col or row object without it
     * fails. A null size leaves that axis to ratio sizing, as the class note describes.
     */
    @Serializable
    data class MeshDetail(
        /**
         * 划分份数
         */
        val division: Int,

        /**
         * 表格的尺寸
         */
        val size: Int? = null,
    )
}
