/*
 * Builds each sidebar section's first-layer item list from flags, remote config, shared
 * preferences and passed-in data. MultiLayerSideBarItemCreator creates the items themselves. Each
 * builder returns a new list, so callers can combine sections in any order. The module and member
 * builders add their section header at index 0 only after at least one entry has been added, so an
 * empty section yields an empty list instead of a lone header.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.helper.ShopInfoHelper
import com.torlanix.navigationpage.models.SidebarDialogType
import com.torlanix.navigationpage.models.SidebarItemNavType
import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem
import com.torlanix.sidebar.helper.MemberHelper

class MultiLayerSidebarListGenerator(
    private val itemCreator: MultiLayerSideBarItemCreator,
) {

    /**
     * Fixed order: invite-code items, the About header with the two share dialogs, optional shop
     * info and online-CRM entry, optional referee entry, Settings, then the optional language and
     * currency switches.
     */
    fun buildMainItems(
        isSwitchLangEnable: Boolean,
        isSwitchCurrencyEnable: Boolean,
        isRefereeEnable: Boolean = false
    ): List<FirstLayerItem> = mutableListOf<FirstLayerItem>().apply {
        addAll(itemCreator.createInviteCodeItems())

        addAll(
            listOf(
                itemCreator.createSectionItem(itemCreator.getAboutSectionTitle()),
                itemCreator.createDialogItem(itemCreator.shareAppTitle, SidebarDialogType.ShareApp),
                itemCreator.createDialogItem(itemCreator.getBadgesQrcodeTitle(), SidebarDialogType.ShareAppWithQRCode)
            )
        )

        // The shop-information entry appears only if ShopInfoHelper reports at least one enabled
        // tab.
        if (ShopInfoHelper(itemCreator.context).getEnabledTabs().isNotEmpty()) {
            add(
                itemCreator.createNavItem(
                    title = itemCreator.shopInfoText,
                    navType = SidebarItemNavType.ShopInformation
                )
            )
        }

        val onlineCRMCode = TorlaNixSharedPrefs(itemCreator.context)
            .getString("com.torlanix.shop.onlineCRMCode", null)

        // Both null and empty strings count as "no CRM code", so the add-line item is skipped for
        // either.
        if (onlineCRMCode != null && onlineCRMCode.isNotEmpty()) {
            add(itemCreator.createAddLineItem())
        }

        if (isRefereeEnable) {
            add(itemCreator.createRefereeItem())
        }

        add(
            itemCreator.createNavItem(
                title = itemCreator.settingsLabel,
                navType = SidebarItemNavType.Setting
            )
        )

        if (isSwitchLangEnable) {
            add(itemCreator.createLanguageItem())
        }

        if (isSwitchCurrencyEnable) {
            add(itemCreator.createCurrencyItem())
        }
    }

    /**
     * A header item always comes first. With an empty category list, one no-action message item
     * follows and nothing else, so the result has two items.
     */
    fun buildCategoryItems(
        shopCategoryList: List<Category>
    ): List<FirstLayerItem> = mutableListOf<FirstLayerItem>().apply {
        add(itemCreator.createNoActionItem(itemCreator.context.getString(R.string.sidebar_section_category)))

        if (shopCategoryList.isEmpty()) {
            add(
                itemCreator.createNoActionItem(
                    itemCreator.getCategoryListEmptyMessage()
                )
            )
            return@apply
        }

        shopCategoryList.forEach { category ->
            add(itemCreator.createCategoryItem(category))
        }
    }

    /**
     * The caption header is added only when the caption is non-null and non-empty. The activity
     * item is always added, even with a null title or an empty data list.
     */
    fun buildActivityListItems(
        title: String?,
        caption: String?,
        activityListDatas: List<ActivityListData>
    ): List<FirstLayerItem> = mutableListOf<FirstLayerItem>().apply {
        if (!caption.isNullOrEmpty()) {
            add(FirstLayerItem.SectionItem(sidebarTitle = caption))
        }

        add(
            itemCreator.createActivityItem(title, activityListDatas)
        )
    }

    fun buildCustomMenuItems(
        customMenu: CustomMenu?
    ): List<FirstLayerItem> = mutableListOf<FirstLayerItem>().apply {
        // Returns an empty list when the menu is null, its first-level list is null, or that list
        // is empty. A null title text becomes an empty header title.
        customMenu?.customSideBarFirstLevel?.takeIf { it.isNotEmpty() }?.let { firstLevels ->
            val menuTitle = customMenu.title.text
            add(FirstLayerItem.SectionItem(sidebarTitle = menuTitle.orEmpty()))
            addAll(
                firstLevels.map(itemCreator::createCustomItem)
            )
        }
    }

    fun buildModuleItems(): List<FirstLayerItem> = mutableListOf<FirstLayerItem>().apply {
        // The module provider is initialised before any module checks run.
        ModuleProvider.initialize()

        // Article, Album, Video and Facebook page are checked in this order, which is the order
        // the entries appear under the header.
        if (NyConfigV2.isModuleEnabled(Modules.Article)) {
            add(itemCreator.createModuleItem(TargetType.Article))
        }

        if (NyConfigV2.isModuleEnabled(Modules.Album)) {
            add(itemCreator.createModuleItem(TargetType.Album))
        }

        if (NyConfigV2.isModuleEnabled(Modules.Video)) {
            add(itemCreator.createModuleItem(TargetType.Video))
        }

        if (NyConfigV2.isModuleEnabled(Modules.FacebookPage)) {
            // The fan-page entry uses the web navigation type when the web fan page is enabled,
            // and the native type otherwise.
            val working = if (NyConfigV2.isFanPageWebEnabled()) {
                val module = NyConfigV2.getModule(Modules.FacebookPage)
                val bundle = Bundle()
                bundle.putString(
                    "com.torlanix.extra.url",
                    "https://www.facebook.com/" + module?.displayName
                )
                itemCreator.createNavItem(
                    title = itemCreator.getFanpageTitle(),
                    navType = SidebarItemNavType.FanPageWeb
                )
            } else {
                val bundle = Bundle()
                bundle.putBoolean("bundle.ismodifytitle", true)
                itemCreator.createNavItem(
                    title = itemCreator.getFanpageTitle(),
                    navType = SidebarItemNavType.FanPageNative
                )
            }

            add(working)
        }

        // The recommendation header goes in front only if at least one module entry was added. For
        // example, with only Video enabled, the list is the header followed by Video.
        if (isNotEmpty()) {
            add(0, itemCreator.createSectionItem(itemCreator.getRecommendationSectionTitle()))
        }
    }

    /**
     * Possible entries, in order: reward points, physical-store list, member barcode and e-invoice
     * carrier. The store header is prepended when any of them is present.
     */
    fun buildMemberItems(shouldShowRewardPointListEntry: Boolean): List<FirstLayerItem> = mutableListOf<FirstLayerItem>().apply {
        if (shouldShowRewardPointListEntry) {
            add(
                itemCreator.createNavItem(
                    title = itemCreator.getRewardPointTitle(),
                    navType = SidebarItemNavType.RewardList
                )
            )
        }

        // O2O
        if (NyConfigV2.isO2OEnabled()) {
            add(
                itemCreator.createNavItem(
                    title = itemCreator.getPhysicalStoreInfoTitle(),
                    navType = SidebarItemNavType.O2OLocationList
                )
            )
        }

        // 會員條碼入口
        if (NyConfigV2.isMemberBarCodeEnabled()) {
            // The barcode entry shows unconditionally when it is set to always shown. Otherwise,
            // in the without-phone mode, it shows only when the member has no cell phone stored.
            // In any other mode it never shows.
            if (NyConfigV2.isMemberBarCodeAlwaysShown()) {
                add(itemCreator.createDialogItem(itemCreator.getMemberBarcodeTitle(), SidebarDialogType.MemberBarCode))
            } else if (NyConfigV2.isMemberBarCodeWithoutPhoneEnabled()) {
                val phoneNumber: CharSequence = MemberHelper(itemCreator.context).getCellPhone()
                if (phoneNumber.isEmpty()) {
                    add(itemCreator.createDialogItem(itemCreator.getMemberBarcodeTitle(), SidebarDialogType.MemberBarCode))
                }
            }
        }

        if (NyConfigV2.isEInvoiceBarCodeEnabled()) {
            add(itemCreator.createDialogItem(itemCreator.getEInvoiceCarrierTitle(), SidebarDialogType.EInvoiceBarCode))
        }

        if (!isEmpty()) {
            add(0, itemCreator.createSectionItem(itemCreator.getStoreSectionTitle()))
        }
    }
}
