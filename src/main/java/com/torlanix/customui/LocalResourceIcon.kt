/*
 * Maps the icon names used in section data to string resource ids for icon-font glyphs. Lookup by
 * name goes through from.
 */
package com.torlanix.customui

import androidx.annotation.StringRes
import com.torlanix.module.base.R

/**
 * value is the name stored in section data and matched by from. iconFont is a string resource
 * holding the glyph. Most icons pair a plain entry with a Solid or Active entry, but BoardList,
 * Location, QRCode and LoyaltyPoint have no filled counterpart.
 */
enum class LocalResourceIcon(val value: String, @StringRes val iconFont: Int) {
    Home("IconHome", R.string.ico_home),
    HomeSolid("IconHomeSolid", R.string.ico_home_fill),
    Fav("IconCommonFav", R.string.ico_heart),
    FavActive("IconCommonFavActive", R.string.ico_heart_fill),
    Cart("IconCart", R.string.ico_shopping),
    CartSolid("IconCartSolid", R.string.ico_shopping_fill),
    Search("IconCommonSearch", R.string.ico_search),
    SearchSolid("IconSearchSolid", R.string.ico_search_fill),
    Member("IconMember", R.string.ico_user),
    MemberSolid("IconMemberSolid", R.string.ico_user_fill),
    History("IconHistory", R.string.ico_history),
    HistorySolid("IconHistorySolid", R.string.ico_history_fill),
    Announce("IconAnnounce", R.string.ico_megaphone),
    AnnounceSolid("IconAnnounceSolid", R.string.ico_megaphone_fill),
    BoardList("IconBoardList", R.string.ico_shirt),
    Discount("IconDiscount", R.string.ico_discount_percent),
    DiscountSolid("IconDiscountSolid", R.string.ico_discount_percent_fill),
    Coupon("IconCoupon", R.string.ico_coupon),
    CouponSolid("IconCouponSolid", R.string.ico_coupon_fill),
    Location("IconLocation", R.string.ico_map_pin),
    QRCode("IconQRCode", R.string.ico_qr_code),
    LoyaltyPoint("IconLoyaltyPoint", R.string.ico_point),
    ;

    companion object {
        /**
         * Returns the first entry whose value equals type exactly, case included. For example,
         * "IconCart" gives Cart, while "iconcart", an unknown name or null gives null.
         */
        fun from(type: String?) = values().firstOrNull {
            it.value == type
        }
    }
}
