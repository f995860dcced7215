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
 * Builds the built-in sections that are used in place of data from the server.
 */
class LocalCustomUIGenerator {
    /**
     * Five bottom bar icons, with index 0 to 4 in the order shown; each action is given both in
     * the base info and on the item, and the two must match.
     */
    fun getBottomBarSections(): List<CustomUISectionWrapper> {
        return listOf(
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    name = "Home",
                    index = 0,
                    action = NavigationAction.NavToHome,
                ),
                action = NavigationAction.NavToHome,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Home.value,
                    LocalResourceIcon.HomeSolid.value,
                ),
                title = "Home",
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    name = "Favorite",
                    index = 1,
                    attribute = SectionAttribute(
                        badgeMode = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToFavorite,
                ),
                action = NavigationAction.NavToFavorite,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Fav.value,
                    LocalResourceIcon.FavActive.value,
                ),
                title = "Favorite",
                notifySource = BadgeNotifySource.Favorite,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    name = "ShoppingCart",
                    index = 2,
                    attribute = SectionAttribute(
                        badgeMode = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToShoppingCart,
                ),
                action = NavigationAction.NavToShoppingCart,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Cart.value,
                    LocalResourceIcon.CartSolid.value,
                ),
                title = "ShoppingCart",
                notifySource = BadgeNotifySource.ShoppingCart,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    name = "SearchPage",
                    index = 3,
                    action = NavigationAction.NavToSearchPage,
                ),
                action = NavigationAction.NavToSearchPage,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Search.value,
                    LocalResourceIcon.SearchSolid.value,
                ),
                title = "Search",
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.BottomBarIcon,
                    name = "Member",
                    index = 4,
                    attribute = SectionAttribute(
                        badgeMode = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToMember,
                ),
                action = NavigationAction.NavToMember,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Member.value,
                    LocalResourceIcon.MemberSolid.value,
                ),
                title = "Member",
                notifySource = BadgeNotifySource.MemberZone,
            ),
        )
    }

    /**
     * A single shop logo section with an empty second argument.
     */
    fun getShopLogoSections(): List<CustomUISectionWrapper> {
        return listOf(
            CustomUIShopLogoData(
                CustomUISectionBaseInfo(
                    CustomUISectionType.ShopLogo,
                    name = CustomUISectionType.ShopLogo.value,
                    index = 0,
                ),
                "",
            ),
        )
    }

    /**
     * The list is mutable so that apply can insert the board list entry.
     */
    fun getSideBarSections(): List<CustomUISectionWrapper> {
        return mutableListOf(
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    name = "Coupon",
                    index = 0,
                    attribute = SectionAttribute(
                        badgeMode = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToCoupon,
                ),
                action = NavigationAction.NavToCoupon,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Coupon.value,
                    null,
                ),
                title = "Coupon",
                notifySource = BadgeNotifySource.Coupon,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    name = "Discount",
                    index = 1,
                    action = NavigationAction.NavToDiscount,
                ),
                action = NavigationAction.NavToDiscount,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Discount.value,
                    null,
                ),
                title = "Discount",
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    name = "Announce",
                    index = 2,
                    attribute = SectionAttribute(
                        badgeMode = BadgeMode.Count,
                    ),
                    action = NavigationAction.NavToAnnounce,
                ),
                action = NavigationAction.NavToAnnounce,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.Announce.value,
                    null,
                ),
                title = "Announce",
                notifySource = BadgeNotifySource.Announce,
            ),
            CustomUIBarIconData(
                sectionBaseInfo = CustomUISectionBaseInfo(
                    sectionType = CustomUISectionType.SideBarIcon,
                    name = "History",
                    index = 3,
                    action = NavigationAction.NavToHistory,
                ),
                action = NavigationAction.NavToHistory,
                iconInfo = LocalResourceIconInfo(
                    LocalResourceIcon.History.value,
                    null,
                ),
                title = "History",
            ),
        ).apply {
            // With board list on, the list reads Coupon, Discount, BoardList, Announce, History,
            // so the inserted entry sits at position 2. Announce and History still have index 2
            // and 3, so index values no longer follow list order, and two entries share index 2.
            if (NyConfigV2.featureConfig().isBoardListEnabled()) {
                // The list position 2 and the section index 2 are set apart from each other;
                // change both together.
                add(
                    index = 2,
                    element = CustomUIBarIconData(
                        sectionBaseInfo = CustomUISectionBaseInfo(
                            sectionType = CustomUISectionType.SideBarIcon,
                            name = "BoardList",
                            index = 2,
                            action = NavigationAction.NavToBoardList,
                        ),
                        action = NavigationAction.NavToBoardList,
                        iconInfo = LocalResourceIconInfo(
                            LocalResourceIcon.BoardList.value,
                            null,
                        ),
                        title = "BoardList",
                    ),
                )
            }
        }
    }
}
