/*
 * Builds hard-coded section lists for the bottom bar, shop logo and side bar, in the same wrapper
 * form that CustomUIViewGenerator turns into views. Each call creates new objects, and no state is
 * kept between calls. Icons are referenced by the string values of LocalResourceIcon, paired as a
 * normal icon and an optional active icon. The side bar list also depends on a remote config flag,
 * which is read at call time.
 */
package com.torlanix.customui

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.LocalResourceIconInfo
import com.torlanix.data.model.customui.screen.page.section.SectionAttribute
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType

/**
 * Has no fields or constructor arguments, so any instance gives the same lists for the same
 * config.
 */
class LocalCustomUIGenerator {
    /**
     * Five bottom bar icons with sectionIndex 0 to 4 in list order: home, favorite, cart, search
     * and member. Each navigation action is set both in the base info and in the icon data, so
     * either one can be read. This is why createView filters on the base info's action.
     */
    fun getBottomBarSections(): List<CustomUISectionWrapper> {
        // Favorite, ShoppingCart and Member carry a count badge, each tied to its own
        // BadgeNotifySource. Home and SearchPage set no SectionAttribute. The search entry's
        // sectionId is "SearchPage" while its iconName is "Search", so code matching on one must
        // not assume the other.
        return listOf(
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    sectionId = "Home",
                    sectionIndex = 0,
                    action = NavigationAction.NavToHome,
                ),
                action = NavigationAction.NavToHome,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Home.value,
                    LocalResourceIcon.HomeSolid.value,
                ),
                iconName = "Home",
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    sectionId = "Favorite",
                    sectionIndex = 1,
                    sectionAttribute = SectionAttribute(
                        notificationBadge = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToFavorite,
                ),
                action = NavigationAction.NavToFavorite,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Fav.value,
                    LocalResourceIcon.FavActive.value,
                ),
                iconName = "Favorite",
                notificationBadgeSource = BadgeNotifySource.Favorite,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    sectionId = "ShoppingCart",
                    sectionIndex = 2,
                    sectionAttribute = SectionAttribute(
                        notificationBadge = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToShoppingCart,
                ),
                action = NavigationAction.NavToShoppingCart,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Cart.value,
                    LocalResourceIcon.CartSolid.value,
                ),
                iconName = "ShoppingCart",
                notificationBadgeSource = BadgeNotifySource.ShoppingCart,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    sectionId = "SearchPage",
                    sectionIndex = 3,
                    action = NavigationAction.NavToSearchPage,
                ),
                action = NavigationAction.NavToSearchPage,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Search.value,
                    LocalResourceIcon.SearchSolid.value,
                ),
                iconName = "Search",
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    sectionId = "Member",
                    sectionIndex = 4,
                    sectionAttribute = SectionAttribute(
                        notificationBadge = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToMember,
                ),
                action = NavigationAction.NavToMember,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Member.value,
                    LocalResourceIcon.MemberSolid.value,
                ),
                iconName = "Member",
                notificationBadgeSource = BadgeNotifySource.MemberZone,
            ),
        )
    }

    /**
     * A single shop logo section at sectionIndex 0. Its sectionId is taken from the ShopLogo
     * type's own value, not a literal.
     */
    fun getShopLogoSections(): List<CustomUISectionWrapper> {
        // The base info is passed by position here, with sectionType first. No navigation action
        // is set, so isActionAvailable treats it as available.
        return listOf(
            CustomUIShopLogoData(
                CustomUISectionBaseInfo(
                    CustomUISectionType.ShopLogo,
                    sectionId = CustomUISectionType.ShopLogo.value,
                    sectionIndex = 0,
                ),
                "",
            ),
        )
    }

    /**
     * Side bar icons in the order Coupon, Discount, Announce, History, with sectionIndex 0 to 3.
     * The board entry is added only when its remote flag is on.
     */
    fun getSideBarSections(): List<CustomUISectionWrapper> {
        // mutableListOf is needed because apply below may insert into the list. Each icon passes
        // null as its second icon, so side bar entries have no active variant. Coupon and Announce
        // carry count badges with matching sources, while Discount and History have none.
        return mutableListOf(
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    sectionId = "Coupon",
                    sectionIndex = 0,
                    sectionAttribute = SectionAttribute(
                        notificationBadge = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToCoupon,
                ),
                action = NavigationAction.NavToCoupon,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Coupon.value,
                    null,
                ),
                iconName = "Coupon",
                notificationBadgeSource = BadgeNotifySource.Coupon,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    sectionId = "Discount",
                    sectionIndex = 1,
                    action = NavigationAction.NavToDiscount,
                ),
                action = NavigationAction.NavToDiscount,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Discount.value,
                    null,
                ),
                iconName = "Discount",
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    sectionId = "Announce",
                    sectionIndex = 2,
                    sectionAttribute = SectionAttribute(
                        notificationBadge = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToAnnounce,
                ),
                action = NavigationAction.NavToAnnounce,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.Announce.value,
                    null,
                ),
                iconName = "Announce",
                notificationBadgeSource = BadgeNotifySource.Announce,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    sectionId = "History",
                    sectionIndex = 3,
                    action = NavigationAction.NavToHistory,
                ),
                action = NavigationAction.NavToHistory,
                icon = LocalResourceIconInfo(
                    LocalResourceIcon.History.value,
                    null,
                ),
                iconName = "History",
            ),
        ).apply {
            // The flag comes from the remote config map on every call, so the list can differ
            // between calls if the config changes.
            if (NyConfigV2.getRemoteConfigMap().isJPAdastriaBoardModuleEnabled) {
                // Inserting at list position 2 shifts Announce and History one place later. With
                // the flag on, the order is Coupon, Discount, BoardList, Announce, History. The
                // new entry's sectionIndex is 2, and the other entries keep their own sectionIndex
                // values.
                add(
                    index = 2,
                    element = CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionType = CustomUISectionType.SideBarIcon,
                            sectionId = "BoardList",
                            sectionIndex = 2,
                            action = NavigationAction.NavToBoardList,
                        ),
                        action = NavigationAction.NavToBoardList,
                        icon = LocalResourceIconInfo(
                            LocalResourceIcon.BoardList.value,
                            null,
                        ),
                        iconName = "BoardList",
                    ),
                )
            }
        }
    }
}
