package com.torlanix.data.model.cms.model.data

/**
 * A CMS module's title row. Built with Builder; an unset title is turned off, so the page shows no
 * title row. A built-in title is drawn inside the module itself rather than as a row of its own,
 * and a hidden one keeps no spacing.
 */
class CmsTitle private constructor(builder: Builder) {
    val title: String? = builder.title
    val isTurnOn: Boolean = builder.isTurnOn
    val textStyle: CmsTitleTextStyle = builder.textStyle
    val cmsSpaceInfo: CmsSpaceInfo = builder.cmsSpaceInfo
    val isBuildIn: Boolean = builder.isBuildIn
    val isHide: Boolean = builder.isHide

    class Builder {
        internal var title: String? = null
        internal var isTurnOn: Boolean = false
        internal var textStyle: CmsTitleTextStyle = CmsTitleTextStyle()
        internal var cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo()
        internal var isBuildIn: Boolean = false
        internal var isHide: Boolean = false

        fun title(title: String?) = apply { this.title = title }
        fun isTurnOn(isTurnOn: Boolean) = apply { this.isTurnOn = isTurnOn }
        fun textStyle(textStyle: CmsTitleTextStyle) = apply { this.textStyle = textStyle }
        fun cmsSpaceInfo(cmsSpaceInfo: CmsSpaceInfo) = apply { this.cmsSpaceInfo = cmsSpaceInfo }
        fun isBuildIn(isBuildIn: Boolean) = apply { this.isBuildIn = isBuildIn }
        fun isHide(isHide: Boolean) = apply { this.isHide = isHide }
        fun build() = CmsTitle(this)
    }
}
