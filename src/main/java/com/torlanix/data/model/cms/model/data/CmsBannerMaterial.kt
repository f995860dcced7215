/*
 * Holds one banner or header picture whose properties are all val, made through its Builder, which
 * starts at defaults: size 0, empty title, isPresetImage true and null analytics ids. The
 * analytics texts are kept as string resource ids and are resolved only when a getGa method
 * receives a Context. build hands the Builder to the private constructor, which reads each value
 * once, so later Builder changes leave a built picture as it was.
 */
package com.torlanix.data.model.cms.model.data

import android.content.Context
import androidx.annotation.StringRes

/**
 * One picture of a banner or header module, built with Builder: its full image URL and size, where
 * a tap leads, and the analytics strings (category, action, label) that a tap sends. isPresetImage
 * false means the picture is outside its showing period.
 */
class CmsBannerMaterial private constructor(builder: Builder) {
    /**
     * Both sizes are 0 unless set on the builder.
     */
    val imgHeight: Int = builder.imgHeight
    val imgWidth: Int = builder.imgWidth
    val imgUrl: String? = builder.imgUrl
    val naviTargetUrl: String? = builder.naviTargetUrl
    val itemIndex: Int = builder.itemIndex
    val moduleKey: String? = builder.moduleKey
    val title: String = builder.title
    val materialId: String? = builder.materialId
    val altText: String? = builder.altText
    val isPresetImage: Boolean = builder.isPresetImage

    /**
     * Each str field is null or an Android string resource id; only category, action and label
     * have getGa methods that resolve one.
     */
    @StringRes
    val strCategory: Int? = builder.strCategory

    @StringRes
    val strAction: Int? = builder.strAction

    @StringRes
    val strLabel: Int? = builder.strLabel

    @StringRes
    val strCarousel: Int? = builder.strCarousel

    @StringRes
    val strStatic: Int? = builder.strStatic

    /**
     * Gives null without using the Context when no id was set; otherwise Context.getString
     * resolves the id.
     */
    fun getGaCategory(context: Context): String? = strCategory?.let { context.getString(it) }

    fun getGaAction(context: Context): String? = strAction?.let { context.getString(it) }

    fun getGaLabel(context: Context): String? = strLabel?.let { context.getString(it) }

    /**
     * Each setter returns this same Builder through apply, so calls chain, as in
     * Builder().imgUrl(url).imgWidth(750).build(); setting a field twice keeps the last value.
     */
    class Builder {
        internal var imgHeight: Int = 0
        internal var imgWidth: Int = 0
        internal var imgUrl: String? = null
        internal var naviTargetUrl: String? = null
        internal var itemIndex: Int = 0
        internal var moduleKey: String? = null
        internal var title: String = ""
        internal var materialId: String? = null
        internal var altText: String? = null
        /**
         * Defaults to true. CmsBannerParser hides a module when none of its pictures has this flag
         * true.
         */
        internal var isPresetImage: Boolean = true
        internal var strCategory: Int? = null
        internal var strAction: Int? = null
        internal var strLabel: Int? = null
        internal var strCarousel: Int? = null
        internal var strStatic: Int? = null

        fun imgHeight(imgHeight: Int) = apply { this.imgHeight = imgHeight }
        fun imgWidth(imgWidth: Int) = apply { this.imgWidth = imgWidth }
        fun imgUrl(imgUrl: String?) = apply { this.imgUrl = imgUrl }
        fun naviTargetUrl(naviTargetUrl: String?) = apply { this.naviTargetUrl = naviTargetUrl }
        fun itemIndex(itemIndex: Int) = apply { this.itemIndex = itemIndex }
        fun moduleKey(moduleKey: String?) = apply { this.moduleKey = moduleKey }
        fun title(title: String) = apply { this.title = title }
        fun materialId(materialId: String?) = apply { this.materialId = materialId }
        fun altText(altText: String?) = apply { this.altText = altText }
        fun isPresetImage(isPresetImage: Boolean) = apply { this.isPresetImage = isPresetImage }
        fun strCategory(@StringRes strCategory: Int?) = apply { this.strCategory = strCategory }
        fun strAction(@StringRes strAction: Int?) = apply { this.strAction = strAction }
        fun strLabel(@StringRes strLabel: Int?) = apply { this.strLabel = strLabel }
        fun strCarousel(@StringRes strCarousel: Int?) = apply { this.strCarousel = strCarousel }
        fun strStatic(@StringRes strStatic: Int?) = apply { this.strStatic = strStatic }
        /**
         * Each call builds a new picture from the current values, so one Builder can build
         * several.
         */
        fun build() = CmsBannerMaterial(this)
    }
}
