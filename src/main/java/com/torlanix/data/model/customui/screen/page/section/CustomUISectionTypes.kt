/*
 * Models the sections of a CustomUI page: a sealed base type whose subtypes here (shop logo,
 * search bar, bar icon, top bar image) each carry a shared CustomUISectionBaseInfo plus their own
 * data, and small value types for icon URLs, local icons and translated names. Because the base is
 * sealed, a when over a section can list its subtypes without an else branch.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.graphql.api.Android_getCustomUIQuery

/**
 * One section of a CustomUI page; the cached JSON keeps its base info under "sectionBaseInfo"
 * (see CustomUISectionDeserializer).
 */
sealed class CustomUISectionWrapper {
    abstract val sectionBaseInfo: CustomUISectionBaseInfo
}

/**
 * sectionType, id, index and attribute are fixed at construction, while action, actionMeta and
 * customIcon are var, so they can be set after the object is built. All three start as null.
 */
data class CustomUISectionBaseInfo(
    val sectionType: CustomUISectionType,
    val sectionId: String,
    val sectionIndex: Int,
    val sectionAttribute: SectionAttribute? = null,
    var action: NavigationAction? = null,
    var actionMeta: CustomUIActionMeta? = null,
    var customIcon: CustomUIIconUrl? = null,
)

data class SectionAttribute(
    val notificationBadge: BadgeMode? = null,
    val iconColor: String? = null,
) {
    companion object {
        /**
         * A null query attribute still gives an object: iconColor is null and the badge is
         * whatever BadgeMode.from returns for null.
         */
        fun from(data: Android_getCustomUIQuery.SectionAttribute?): SectionAttribute {
            return SectionAttribute(
                notificationBadge = BadgeMode.from(data?.notificationBadge),
                iconColor = data?.iconColor,
            )
        }
    }
}

data class CustomUIActionMeta(
    val url: String,
)

data class CustomUIIconUrl(
    val normalUrl: String,
    val activeUrl: String,
)

/**
 * The normal icon is required; the active one may be null.
 */
data class LocalResourceIconInfo(
    val normal: String,
    val active: String?,
)

data class CustomUITranslatedText(
    val lang: String,
    val text: String,
)

/**
 * A default text plus its translations, one entry per language.
 */
data class CustomUIIconName(
    val text: String,
    val translate: List<CustomUITranslatedText>,
)

data class CustomUIShopLogoData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val customShopLogoUrl: String,
) : CustomUISectionWrapper()

data class CustomUISearchBarData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val action: NavigationAction,
) : CustomUISectionWrapper()

/**
 * Besides the base info's optional action fields, this type has its own action, which is required.
 * actionMeta, customIcon and customName are optional, and the badge source defaults to None.
 */
data class CustomUIBarIconData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val action: NavigationAction,
    val actionMeta: CustomUIActionMeta? = null,
    val icon: LocalResourceIconInfo,
    val iconName: String,
    val customIcon: CustomUIIconUrl? = null,
    val customName: CustomUIIconName? = null,
    val notificationBadgeSource: BadgeNotifySource = BadgeNotifySource.None,
) : CustomUISectionWrapper()

/**
 * widthHeightRatio may be null, while the image URL and action are required.
 */
data class CustomUITopBarImageData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val imageUrl: String,
    val widthHeightRatio: Float?,
    val action: NavigationAction,
) : CustomUISectionWrapper()
