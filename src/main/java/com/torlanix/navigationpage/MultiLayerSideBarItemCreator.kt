/*
 * Builds the sidebar's first-layer entries, each pairing a title with an action, a content panel
 * and analytics info, from categories, custom menu config, activity lists and fixed app features.
 * Category and custom menus flatten their second and third levels into one ordered list where each
 * child follows its parent, and level numbers plus first/last flags mark the group boundaries.
 * Leaf entries wrap the same action in an EmptyContent item, so the content panel can fire the
 * action the menu entry fires. Every string comes from the held Context at call time, and several
 * titles also read shared prefs or remote config on each call.
 */
package com.torlanix.navigationpage

import android.content.Context
import com.torlanix.R
import com.torlanix.module.base.R as BaseR
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import com.torlanix.helper.ShopInfoHelper
import com.torlanix.invitecode.InviteCodeSharedPrefs
import com.torlanix.navigationpage.models.MultiLayerContent
import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarDialogType
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.SidebarItemApiType
import com.torlanix.navigationpage.models.SidebarItemNavType
import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem
import com.torlanix.navigationpage.models.content.SidebarContentDisplayType
import com.torlanix.navigationpage.models.content.SidebarContentTextItem
import com.torlanix.navigationpage.models.content.SidebarEmptyContentNavItem
import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem

/**
 * The main entry point for creating all level of side bar items currently including
 * 1. first layer menu item
 * 2. first layer list section
 * 3. second layer list item
 * 4. third layer list item
 * ...etc
 */
class MultiLayerSideBarItemCreator(val context: Context) {

	/**
	 * First layer menu item creators
	 * ------------------------------------- */

	fun createCategoryItem(category: Category): FirstLayerItem {
		// Layer-one analytics name is the shared prefix plus "1"; the nested items below use "2"
		// and "3", so an event's name shows which depth was tapped.
		val navTypeName = context.getString(BaseR.string.fa_side_bar_multi_category_prefix) + "1"
		val navTypeTargetId = category.categoryId.toString()
		val navTypeTargetName = category.name
		val analyticsInfo = SidebarItemAnalyticsInfo(navTypeName, navTypeTargetId, navTypeTargetName)
		// Both checks must pass: a category whose childCount is 3 but whose childList is empty
		// takes the leaf branch and navigates directly.
		if (category.childCount > 0 && category.childList.isNotEmpty()) {
			val navItemList = mutableListOf<SidebarCategoryNavItem>()
			// Flattening example: child A with grandchildren a1 and a2, then child B with none,
			// yields A(level 2, first), a1(level 3, first), a2(level 3, last), B(level 2, not
			// first). Level-2 items get no last flag.
			category.childList?.forEachIndexed { index1, category1 ->
				navItemList.add(SidebarCategoryNavItem(category1.name, category1.categoryId, 2, category1.picUrl,
					SidebarContentDisplayType.fromCategory(category1.displayType), SidebarItemAnalyticsInfo(
						context.getString(BaseR.string.fa_side_bar_multi_category_prefix) + "2",
						category1.categoryId.toString(),
						category1.name
					), category1.isParent, index1 == 0)
				)
				// Grandchildren are appended right after their parent, so a level-3 item belongs
				// to the nearest level-2 item before it; a null childList adds nothing.
				navItemList.addAll(
					category1.childList?.mapIndexed { index2, category2 ->
						SidebarCategoryNavItem(category2.name, category2.categoryId, 3, category2.picUrl,
							SidebarContentDisplayType.fromCategory(category2.displayType), SidebarItemAnalyticsInfo(
								context.getString(BaseR.string.fa_side_bar_multi_category_prefix) + "3",
								category2.categoryId.toString(),
								category2.name
							), category2.isParent, index2 == 0, category1.childList?.lastIndex == index2)
					} ?: emptyList()
				)
			}
			// A parent category opens the flattened list instead of navigating; system categories
			// are built but never pre-selected.
			return FirstLayerItem.NormalItem(
				sidebarTitle = category.name,
				action = SidebarAction.CategoryParentAction(navItemList),
				content = MultiLayerContent.GridContent(category.categoryId, navItemList),
				canBePreSelected = !category.isSystemCategory,
				analyticsInfo = analyticsInfo
			)
		} else {
			// A leaf category navigates straight to itself, and its grid holds one level-1 entry
			// for the same category, marked not a parent and first.
			return FirstLayerItem.NormalItem(
				sidebarTitle = category.name,
				action = SidebarAction.NavAction(SidebarItemNavType.Category(category.categoryId)),
				content = MultiLayerContent.GridContent(category.categoryId, listOf(
					SidebarCategoryNavItem(category.name, category.categoryId, 1, category.picUrl,
						SidebarContentDisplayType.fromCategory(category.displayType), SidebarItemAnalyticsInfo(
							context.getString(BaseR.string.fa_side_bar_multi_category_prefix) + "1",
							category.categoryId.toString(),
							category.name
						), false, true)
				)),
				canBePreSelected = !category.isSystemCategory,
				analyticsInfo = analyticsInfo
			)
		}
	}

	/**
	 * Turns a two-level custom menu config into flat text items; a missing text falls back to the
	 * default custom label and a missing link to an empty string.
	 */
	fun createCustomItem(customFirstLevel: CustomSideBarFirstLevel): FirstLayerItem {
		val list = arrayListOf<SidebarContentTextItem>()
		val defaultLinkName = context.getString(R.string.sidebar_item_custom_default)
		// A level-2 item reports hasChild only when its own childList is non-empty; null counts as
		// no children.
		customFirstLevel.childList?.forEachIndexed { level2Index, level2Item ->
			list.add(createCustomUrlChildItem(
				title = level2Item.text ?: defaultLinkName,
				linkUrl = level2Item.linkUrl ?: "",
				level = 2,
				hasChild = level2Item.childList?.isNotEmpty() == true,
				isFirstChild = level2Index == 0,
				analyticsInfo = SidebarItemAnalyticsInfo(
					context.getString(BaseR.string.fa_side_bar_custom_menu_layer_two),
					null,
					level2Item.text ?: defaultLinkName,
					level2Item.linkUrl
				)
			))
			// Level-3 indices restart for each parent, so the first child of every group is
			// flagged; children below level 3 are not read.
			level2Item.childList?.forEachIndexed { level3Index, level3Item ->
				list.add(createCustomUrlChildItem(
					title = level3Item.text ?: defaultLinkName,
					linkUrl = level3Item.linkUrl ?: "",
					level = 3,
					hasChild = false,
					isFirstChild = level3Index == 0,
					analyticsInfo = SidebarItemAnalyticsInfo(
						context.getString(BaseR.string.fa_side_bar_custom_menu_layer_three),
						null,
						level3Item.text ?: defaultLinkName,
						level3Item.linkUrl
					)
				))
			}
		}
		// Custom entries have no target id, so null is passed and the link URL goes in the fourth
		// slot instead.
		val analyticsInfo = SidebarItemAnalyticsInfo(
			context.getString(BaseR.string.fa_side_bar_custom_menu_layer_one),
			null,
			customFirstLevel.text ?: context.getString(R.string.sidebar_item_custom_default),
			customFirstLevel.linkUrl
		)
		// With no children the list built above is empty and unused, and the entry opens its own
		// link; otherwise it opens the flattened list.
		return if (customFirstLevel.childList.isNullOrEmpty()) {
			// The menu action and the empty-content item carry the same link action, so both
			// places open the same URL.
			FirstLayerItem.NormalItem(
				sidebarTitle = customFirstLevel.text ?: context.getString(R.string.sidebar_item_custom_default),
				action = SidebarAction.CustomLinkAction(customFirstLevel.linkUrl ?: ""),
				content = MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(
					customFirstLevel.text ?: context.getString(R.string.sidebar_item_custom_default),
					SidebarAction.CustomLinkAction(customFirstLevel.linkUrl ?: ""),
					analyticsInfo
				)),
				analyticsInfo = analyticsInfo
			)
		} else {
			FirstLayerItem.NormalItem(
				sidebarTitle = customFirstLevel.text ?: context.getString(R.string.sidebar_item_custom_default),
				action = SidebarAction.ParentAction(list),
				content = MultiLayerContent.TextContent(list),
				analyticsInfo = analyticsInfo
			)
		}
	}

	/**
	 * Only the first activity is flagged as first; an empty childList still yields a parent entry
	 * whose list is empty.
	 */
	fun createActivityItem(navTypeName: String?, childList: List<ActivityListData>): FirstLayerItem {
		val sidebarContentItem = childList.mapIndexed { index, activityListData ->
			SidebarContentTextItem.ActivityContentItem(activityListData.activityName,
				activityListData.activityId.toInt(),
				index == 0,
				SidebarItemAnalyticsInfo(context.getString(BaseR.string.fa_side_bar_category),
					activityListData.activityId, activityListData.activityName))
		}
		// A null or empty name falls back to the built-in new-activity label.
		val title = if (navTypeName.isNullOrEmpty()) {
			context.getString(R.string.main_new_act)
		} else {
			navTypeName
		}
		return FirstLayerItem.NormalItem(title,
			SidebarAction.ParentAction(sidebarContentItem),
			MultiLayerContent.TextContent(sidebarContentItem),
			analyticsInfo = SidebarItemAnalyticsInfo(context.getString(BaseR.string.fa_side_bar_category), null, title))
	}

	/**
	 * Builds an entry that does nothing when tapped, both in the menu and in its empty content
	 * panel.
	 */
	fun createNoActionItem(title: String): FirstLayerItem {
		return FirstLayerItem.NormalItem(title,
			action = SidebarAction.NoAction,
			content = MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(title, SidebarAction.NoAction,
				SidebarItemAnalyticsInfo(context.getString(BaseR.string.fa_side_bar_nav_menu), null, title))),
			analyticsInfo = SidebarItemAnalyticsInfo(context.getString(BaseR.string.fa_side_bar_nav_menu), null, title))
	}

	/**
	 * Shared builder for plain navigation entries; the nav type is placed on both the menu action
	 * and the content item so either tap leads to the same screen.
	 */
	fun createNavItem(title: String, navType: SidebarItemNavType): FirstLayerItem {
		return FirstLayerItem.NormalItem(title,
			SidebarAction.NavAction(navType),
			MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(title, SidebarAction.NavAction(navType),
				SidebarItemAnalyticsInfo(context.getString(BaseR.string.fa_side_bar_nav_menu), null, title))),
			analyticsInfo = SidebarItemAnalyticsInfo(context.getString(BaseR.string.fa_side_bar_nav_menu), null, title)
		)
	}

	/**
	 * Returns two entries, a section header and the invite-code item, when the prefs flag is set,
	 * and an empty list otherwise; the flag is read on each call.
	 */
	fun createInviteCodeItems(): List<FirstLayerItem> {
		return if (InviteCodeSharedPrefs(context).isMGOEnabled) {
			listOf(
				FirstLayerItem.SectionItem(getInviteCodeSectionTitle()),
				createNavItem(getInviteCodeItemTitle(), SidebarItemNavType.InviteCode),
			)
		} else {
			listOf()
		}
	}

	fun createAddLineItem(): FirstLayerItem {
		val torlanixSharedPrefs = TorlaNixSharedPrefs(context)
		// The URL is the base URL plus the stored code only when the key exists; otherwise it
		// stays empty and the AddLine nav type receives "".
		val addLineUrl = if (torlanixSharedPrefs.contains("com.torlanix.shop.onlineCRMCode")) {
			TorlaNixWSConfig.getLineTiUrl() + torlanixSharedPrefs.getString("com.torlanix.shop.onlineCRMCode", "")
		} else {
			""
		}
		// The visible title and the analytics label come from different resources, so renaming one
		// does not change the other.
		val title = context.getString(R.string.sidebar_item_addline)
		return FirstLayerItem.NormalItem(
			title,
			SidebarAction.NavAction(SidebarItemNavType.AddLine(addLineUrl)),
			MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(
				title,
				SidebarAction.NavAction(SidebarItemNavType.AddLine(addLineUrl)),
				SidebarItemAnalyticsInfo(
					context.getString(BaseR.string.fa_side_bar_nav_menu),
					null,
					context.getString(BaseR.string.ga_sidebar_label_add_to_line)
				)
			)),
			analyticsInfo = SidebarItemAnalyticsInfo(
				context.getString(BaseR.string.fa_side_bar_nav_menu),
				null,
				context.getString(BaseR.string.ga_sidebar_label_add_to_line)
			)
		)
	}

	/**
	 * The menu shows the current currency code as its title, while the panel shows the
	 * switch-currency label and analytics uses a fixed label, so events stay the same whatever
	 * currency is active.
	 */
	fun createCurrencyItem(): FirstLayerItem {
		val localeConfig = LocaleConfig(context)
		val analyticsInfo = SidebarItemAnalyticsInfo(
			context.getString(BaseR.string.fa_side_bar_nav_menu),
			null,
			context.getString(R.string.sidebar_currency)
		)
		// iconText supplies the glyph drawn beside the title.
		return FirstLayerItem.NormalItem(
			sidebarTitle = LocaleUtils.run { localeConfig.getCurrencyCode() },
			action = SidebarAction.NavAction(SidebarItemNavType.Currency),
			content = MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(
				context.getString(R.string.actionbar_title_switch_currency),
				SidebarAction.NavAction(SidebarItemNavType.Currency),
				analyticsInfo)
			),
			analyticsInfo = analyticsInfo,
			iconText = context.getString(BaseR.string.ico_refund)
		)
	}

	/**
	 * Builds an entry that opens the given dialog type from both the menu and its content panel,
	 * with the title as analytics label.
	 */
	fun createDialogItem(title: String, dialogType: SidebarDialogType): FirstLayerItem {
		val analyticsInfo = SidebarItemAnalyticsInfo(
			context.getString(BaseR.string.fa_side_bar_nav_menu),
			null,
			title
		)
		return FirstLayerItem.NormalItem(
			sidebarTitle = title,
			action = SidebarAction.DialogAction(dialogType),
			content = MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(
				title,
				SidebarAction.DialogAction(dialogType),
				analyticsInfo
			)),
			analyticsInfo = analyticsInfo
		)
	}

	fun createLanguageItem(): FirstLayerItem {
		val localeConfig = LocaleConfig(context)
		val analyticsInfo = SidebarItemAnalyticsInfo(
			context.getString(BaseR.string.fa_side_bar_nav_menu),
			null,
			context.getString(R.string.sidebar_language)
		)
		// Uses the locale's display name when it is non-null and non-empty, otherwise the generic
		// language label.
		val title = LocaleUtils.run { localeConfig.getLocaleDisplayName() }.takeIf {
			!it.isNullOrEmpty()
		} ?: context.getString(R.string.sidebar_language)
		return FirstLayerItem.NormalItem(
			sidebarTitle = title,
			action = SidebarAction.NavAction(SidebarItemNavType.Lang),
			content = MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(
				context.getString(R.string.actionbar_title_switch_lang),
				SidebarAction.NavAction(SidebarItemNavType.Lang),
				analyticsInfo)
			),
			analyticsInfo = analyticsInfo,
			iconText = context.getString(BaseR.string.ico_global)
		)
	}

	/**
	 * Article, Album and Video take their titles from the module config; any other target type
	 * gets an empty title, and the entry is still built with that type.
	 */
	fun createModuleItem(type: TargetType): FirstLayerItem {
		val title = when (type) {
			TargetType.Article -> NyConfigV2.getModuleTitle(Modules.Article)
			TargetType.Album -> NyConfigV2.getModuleTitle(Modules.Album)
			TargetType.Video -> NyConfigV2.getModuleTitle(Modules.Video)
			else -> ""
		}
		return FirstLayerItem.NormalItem(
			sidebarTitle = title,
			action = SidebarAction.NavAction(SidebarItemNavType.Info(title, type)),
			content = MultiLayerContent.EmptyContent(SidebarEmptyContentNavItem(
				title,
				SidebarAction.NavAction(SidebarItemNavType.Info(title, type)),
				SidebarItemAnalyticsInfo(
					context.getString(BaseR.string.fa_side_bar_nav_menu),
					null,
					title
				)
			)),
			analyticsInfo = SidebarItemAnalyticsInfo(
				context.getString(BaseR.string.fa_side_bar_nav_menu),
				null,
				title
			)
		)
	}

	/**
	 * The action is built once and shared by the menu entry and its content item, so both trigger
	 * the same referee API call.
	 */
	fun createRefereeItem(): FirstLayerItem {
		val action = SidebarAction.ApiTriggerAction(SidebarItemApiType.Referee)
		val analyticsInfo = SidebarItemAnalyticsInfo(
			context.getString(BaseR.string.fa_side_bar_nav_menu),
			null,
			context.getString(R.string.sidebar_referee)
		)
		var title = NyConfigV2.getRefereeTitle()
		// isBlank also treats whitespace-only config titles as missing, falling back to the local
		// referee string.
		if (title.isBlank()) {
			title = context.getString(R.string.referee)
		}
		return FirstLayerItem.NormalItem(
			sidebarTitle = title,
			action = action,
			content = MultiLayerContent.EmptyContent(
				SidebarEmptyContentNavItem(
					title = title,
					action = action,
					analyticsInfo = analyticsInfo
				)
			),
			analyticsInfo = analyticsInfo,
		)
	}

	/**
	 * A section with the default empty title acts as an untitled separator.
	 */
	fun createSectionItem(title: String = ""): FirstLayerItem {
		return FirstLayerItem.SectionItem(title)
	}

	/**
	 * These getters resolve the string on every access rather than caching it, so they follow the
	 * context's current resources.
	 */
	val shareAppTitle: String
		get() = context.getString(R.string.share_app_sidebar_title)

	/**
	 * A new ShopInfoHelper is created on each read of this property.
	 */
	val shopInfoText: String
		get() = ShopInfoHelper(context).getSidebarTitle()

	val settingsLabel: String
		get() = context.getString(R.string.sidebar_item_settings)

	/** Second layer menu item creators
	 * ------------------------------------- */

	fun createCustomUrlChildItem(
		title: String,
		linkUrl: String,
		level: Int,
		hasChild: Boolean,
		isFirstChild: Boolean,
		analyticsInfo: SidebarItemAnalyticsInfo
	): SidebarContentTextItem {
		// Used by createCustomItem for both level 2 and level 3; callers set hasChild and
		// isFirstChild themselves, since nothing here derives them.
		return SidebarContentTextItem.CustomUrlContentItem(title, linkUrl, level, hasChild, isFirstChild, analyticsInfo)
	}

	/** Title getters
	 *  ------------------------------------- */
	fun getPhysicalStoreInfoTitle(): String {
		// Like the getters below, this resolves a resource string on each call.
		return context.getString(R.string.sidebar_item_physicalstore_info)
	}

	fun getFanpageTitle(): String {
		return context.getString(R.string.sidebar_item_fanpage)
	}

	fun getMemberBarcodeTitle(): String {
		return context.getString(R.string.sidebar_item_member_barcode)
	}

	fun getBadgesQrcodeTitle(): String {
		return context.getString(R.string.sidebar_badges_qrcode)
	}

	fun getCategoryListEmptyMessage(): String {
		return context.getString(R.string.sidebar_category_list_empty_message)
	}

	fun getStoreSectionTitle(): String {
		return context.getString(R.string.sidebar_section_store)
	}

	/**
	 * Also used by createInviteCodeItems for the invite-code section header.
	 */
	fun getInviteCodeSectionTitle(): String {
		return context.getString(R.string.invite_code_sidebar_entrance_section_title)
	}

	fun getRecommendationSectionTitle(): String {
		return context.getString(R.string.sidebar_section_recommendation)
	}

	/**
	 * Also used by createInviteCodeItems as the title of the invite-code nav item.
	 */
	fun getInviteCodeItemTitle(): String {
		return context.getString(R.string.invite_code_sidebar_entrance_item_title)
	}

	fun getAboutSectionTitle(): String {
		return context.getString(R.string.sidebar_section_about)
	}

	fun getRewardPointTitle(): String {
		return context.getString(R.string.sidebar_item_rewardpoint)
	}

	/**
	 * Returns the title for the e-invoice carrier entry, read from resources on each call.
	 */
	fun getEInvoiceCarrierTitle(): String {
		return context.getString(R.string.sidebar_e_invoice_carrier_title)
	}
}
