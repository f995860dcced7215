/*
 * Turns one section from the custom UI GraphQL query into a typed section model, or null when its
 * type is not recognized. The type string is parsed with CustomUISectionType.from, and a
 * CustomUISectionBaseInfo holding type, id, index and parsed attribute is built first. Each branch
 * then reads its own typed fragment of section.data, replaces missing strings with empty strings,
 * may fill extra fields on the base info, and wraps the base info in that branch's data class.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.graphql.api.Android_getCustomUIQuery

/**
 * Null is returned only for the None type, which also covers null or unmatched type strings. Every
 * other branch builds a model even when its data fragment is absent, passing null into
 * NavigationAction.from and empty strings elsewhere.
 */
fun createCustomUISectionWrapper(section: Android_getCustomUIQuery.Section): CustomUISectionWrapper? {
    val sectionIndex = section.sectionIndex
    val sectionId = section.sectionId
    val sectionAttribute = section.sectionAttribute
    val sectionType = CustomUISectionType.from(section.sectionType)

    // Built before the when so that branches can set its action, actionMeta and customIcon before
    // handing it to the model constructor.
    val sectionBaseInfo = CustomUISectionBaseInfo(
        sectionType,
        sectionId,
        sectionIndex,
        SectionAttribute.from(sectionAttribute)
    )

    return when (CustomUISectionType.from(section.sectionType)) {
        CustomUISectionType.ShopLogo -> {
            // The fragment accessor is null when the payload holds a different fragment, and the
            // logo URL then becomes "".
            val data = section.data.onCustomUIShopLogoData
            CustomUIShopLogoData(
                sectionBaseInfo,
                data?.customShopLogoUrl ?: ""
            )
        }
        CustomUISectionType.SearchBar -> {
            val data = section.data.onCustomUISearchBarData
            // The parsed action is stored both on the base info and on the section model.
            sectionBaseInfo.action = NavigationAction.from(data?.action)
            CustomUISearchBarData(
                sectionBaseInfo,
                NavigationAction.from(data?.action)
            )
        }

        CustomUISectionType.TopBarIcon,
        CustomUISectionType.BottomBarIcon,
        CustomUISectionType.SideBarIcon -> {
            val data = section.data.onCustomUIBarIconData
            sectionBaseInfo.action = NavigationAction.from(data?.action)
            sectionBaseInfo.actionMeta = CustomUIActionMeta(data?.actionMeta?.url ?: "")
            // On the base info, actionMeta and customIcon are always non-null, with "" for missing
            // URLs. The model below instead receives null customIcon and customName when the
            // payload lacks them.
            sectionBaseInfo.customIcon = CustomUIIconUrl(
                data?.customIcon?.normal ?: "",
                data?.customIcon?.active ?: ""
            )

            CustomUIBarIconData(
                sectionBaseInfo,
                NavigationAction.from(data?.action),
                CustomUIActionMeta(data?.actionMeta?.url ?: ""),
                LocalResourceIconInfo(
                    data?.icon?.normal ?: "",
                    data?.icon?.active ?: ""
                ),
                data?.iconName ?: "",
                data?.customIcon?.let {
                    CustomUIIconUrl(
                        it.normal,
                        it.active ?: ""
                    )
                },
                data?.customName?.let {
                    CustomUIIconName(
                        it.text,
                        it.translate?.filterNotNull()?.map { translate ->
                            CustomUITranslatedText(translate.lang, translate.text)
                        } ?: emptyList()
                    )
                },
                BadgeNotifySource.from(data?.notificationBadgeSource)
            )
        }

        CustomUISectionType.TopBarImage -> {
            val data = section.data.onCustomUITopBarImageData
            sectionBaseInfo.action = NavigationAction.from(data?.action)
            CustomUITopBarImageData(
                sectionBaseInfo,
                data?.imageUrl ?: "",
                data?.widthHeightRatio?.toFloat(),
                NavigationAction.from(data?.action)
            )
        }

        CustomUISectionType.None -> {
            null
        }
    }
}
