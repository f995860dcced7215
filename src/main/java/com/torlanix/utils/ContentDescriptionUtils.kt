/*
 * Sets accessibility content descriptions on views from string resources, one function per kind of
 * screen element. Some functions read resources through the view's own context and others through
 * TorlaNixApp.getContext(). Some resource strings are format patterns that get an id or count
 * filled in with String.format. Others get a position number appended, or are used as they are.
 * One file-level flag, set through setHasCategoryHeadView, shifts the numbers written by
 * setSaleProductDescription, so that flag must be set before those rows are described.
 */
@file:JvmName("ContentDescriptionUtils")

package com.torlanix.utils

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.torlanix.TorlaNixApp
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.module.base.R

/**
 * Maps each bottom-navigation action to its resource text. Any other action, and null, gets an
 * empty description, so an earlier description on a reused view is overwritten rather than kept.
 */
fun View.setNavigationActionDescription(action: NavigationAction?) {
    val contentDescription = when(action) {
        NavigationAction.NavToHome -> context.getString(R.string.content_des_bottom_navi_home)
        NavigationAction.NavToFavorite -> context.getString(R.string.content_des_bottom_navi_favorite)
        NavigationAction.NavToShoppingCart -> context.getString(R.string.content_des_bottom_navi_cart)
        NavigationAction.NavToSearchPage -> context.getString(R.string.content_des_bottom_navi_search)
        NavigationAction.NavToMember -> context.getString(R.string.content_des_bottom_navi_member)
        else -> ""
    }
    this.contentDescription = contentDescription
}

/**
 * CMS 商品的 key 有的是 SalePageId，有的是 IcrmCode，前面帶標記字樣
 * @param view 商品卡片
 * @param salePageIdOrCode salePageId 或 icrmCode
 */
fun setCmsProductDescription(view: View, salePageIdOrCode: String?) {
    // The prefix resource is a format pattern, and the key fills its placeholder. Because toString
    // is called on a nullable String, a null key is written as the text null.
    val contentDescriptionPrefix = view.context.getString(R.string.content_des_cms_product_prefix)
    view.contentDescription = String.format(contentDescriptionPrefix, salePageIdOrCode.toString())
}

fun setSidebarCategoryDescription(item: View, position: Int) {
    val contentDescriptionPrefix = TorlaNixApp.getContext().getString(R.string.content_des_sidebar_category)
    // The raw position is appended with no separator, so position 0 after a prefix P gives P0.
    item.contentDescription = contentDescriptionPrefix + position
}

/**
 * A single process-wide value shared by every caller. It keeps the last value passed to
 * setHasCategoryHeadView until that function is called again.
 */
private var hasCategoryHeadView = false

fun setSaleProductDescription(item: View, position: Int) {
    // With the flag on, every position is lowered by one: position 3 gives prefix plus 2. With the
    // flag off, it gives prefix plus 3, so position 0 with the flag on gives a negative number.
    val pos = if (hasCategoryHeadView) {
        position - 1
    } else {
        position
    }
    val contentDescriptionPrefix = TorlaNixApp.getContext().getString(R.string.content_des_sale_page_product)
    item.contentDescription = contentDescriptionPrefix + pos
}

fun setSalePageTitleDescription(item: View) {
    val contentDescriptionPrefix = TorlaNixApp.getContext().getString(R.string.content_des_sale_page_title)
    // The resource text is the whole description; no index is added, unlike the sidebar and
    // product variants.
    item.contentDescription = contentDescriptionPrefix
}

fun setFavButtonBadgeDescription(view: View, badgeCount: Int) {
    val contentDescriptionPrefix = view.context.getString(R.string.content_des_fav_button_badge)
    // The count is turned into a string before formatting, so the pattern's placeholder receives
    // text, not a number.
    view.contentDescription = String.format(contentDescriptionPrefix, badgeCount.toString())
}

fun setHasCategoryHeadView(value: Boolean) {
    hasCategoryHeadView = value
}

fun setHotSaleRankProductDescription(view: View, productId: Int) {
    val hotSaleRankProductCardPrefix = view.context.getString(R.string.content_des_hot_sale_rank_product_card)
    view.contentDescription = String.format(hotSaleRankProductCardPrefix, productId.toString())
}

fun applyContentDescription(item: View, contentDesc: String) {
    item.contentDescription = contentDesc
}

fun setLoyaltyPointAvailableTabDescription(view: View) {
    val loyaltyPointAvailableTabContentDescription = TorlaNixApp.getContext().getString(R.string.content_des_loyalty_point_available_tab)
    view.contentDescription = loyaltyPointAvailableTabContentDescription
}

fun setLoyaltyPointRecordTabDescription(view: View) {
    val loyaltyPointRecordTabContentDescription = TorlaNixApp.getContext().getString(R.string.content_des_loyalty_point_record_tab)
    view.contentDescription = loyaltyPointRecordTabContentDescription
}

fun setMemberItemDescription(view: View, type: MemberItemData.MemberItemType) {
    // Each listed member item type has its own resource. Any other type gets null, which removes
    // the view's description instead of leaving an old one.
    val contentDescription = when(type) {
        MemberItemData.MemberItemType.LoyaltyPoint -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_loyalty_point)
        MemberItemData.MemberItemType.CouponPointExchange -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_redeem_point)
        MemberItemData.MemberItemType.RewardPoint -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_location_point)
        MemberItemData.MemberItemType.MemberInfo -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_info)
        MemberItemData.MemberItemType.Question -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_question)
        MemberItemData.MemberItemType.ShopQA -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_qa)
        MemberItemData.MemberItemType.LocationBook -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_receiver)
        MemberItemData.MemberItemType.Invoice -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_invoice)
        MemberItemData.MemberItemType.MemberRight -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_right)
        MemberItemData.MemberItemType.ChangePassword -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_password)
        MemberItemData.MemberItemType.Logout -> TorlaNixApp.getContext().getString(R.string.content_des_member_zone_item_logout)
        else -> null
    }
    view.contentDescription = contentDescription
}

fun setSidebarFanPageDescription(item: View) {
    val contentDescriptionPrefix = TorlaNixApp.getContext().getString(R.string.content_des_sidebar_fan_page)
    item.contentDescription = contentDescriptionPrefix
}


fun setToolbarNavigationDescription(toolbar: Toolbar) {
    // Passes the resource id rather than a string, so the toolbar resolves the text itself.
    toolbar.setNavigationContentDescription(R.string.content_des_toolbar_navigation_icon)
}
