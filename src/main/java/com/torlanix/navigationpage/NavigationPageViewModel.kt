/*
 * Builds the navigation sidebar as one flat, ordered list of SideBarInterface rows and exposes it,
 * along with referee, login, loading and short-link state, to the UI through LiveData.
 * buildSidebarList fills the fixed rows in a set order, placing config-ordered optional sections
 * among them, and publishes the list instance itself. registerRefereeToggleListener then starts
 * SidebarRepo loads, and their callbacks insert activity, category, custom-link and reward rows
 * into that same list at computed positions, with categoryIndex marking where the category block
 * goes. Expand, collapse, referee toggles and coupon badges also edit the published list in place,
 * and refresh events tell the view to redraw. reloadSidebar resets the shared state and then
 * repeats build followed by register, so the anchor rows exist before any load callback runs.
 */
package com.torlanix.navigationpage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.IdManager
import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.MarketType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.events.LiveEvent
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.categorytree.ShopCategoryTreeHelper
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.helper.ShopInfoHelper
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.invitecode.InviteCodeSharedPrefs
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.promote.ShopCategoryPromotionTagHelper
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.sidebar.models.SideBarAddLine
import com.torlanix.sidebar.models.SideBarCategoryChild
import com.torlanix.sidebar.models.SideBarCategoryEmpty
import com.torlanix.sidebar.models.SideBarCategorySection
import com.torlanix.sidebar.models.SideBarCustomPage
import com.torlanix.sidebar.models.SideBarCustomPageChild
import com.torlanix.sidebar.models.SideBarCustomPageGrandChild
import com.torlanix.sidebar.models.SideBarEInvoiceCarrier
import com.torlanix.sidebar.models.SideBarFanPage
import com.torlanix.sidebar.models.SideBarInfo
import com.torlanix.sidebar.models.SideBarInterface
import com.torlanix.sidebar.models.SideBarMemberBarCode
import com.torlanix.sidebar.models.SideBarNormal
import com.torlanix.sidebar.models.SideBarReferee
import com.torlanix.sidebar.models.SideBarSection
import com.torlanix.sidebar.models.SideBarShareApp
import com.torlanix.sidebar.models.SideBarShopCategory
import com.torlanix.sidebar.models.SideBarSwitchCurrency
import com.torlanix.sidebar.models.SideBarSwitchLang
import com.torlanix.sidebar.models.SidebarFrequentlyUsed
import com.torlanix.sidebar.newsidebar.ResettableSidebarStatus
import com.torlanix.sidebar.newsidebar.SidebarRepo
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import kotlinx.coroutines.launch

/**
 * Holds the repo that loads remote sidebar data, the coupon-promotion preference helper used for
 * the coupon badge, and shared preferences used to read the online CRM code.
 */
internal class NavigationPageViewModel(
    val sidebarRepo: SidebarRepo,
    val promotionSPHelper: PromotionSharePreferenceHelper,
    val prefs: TorlaNixSharedPrefs
) : ViewModel() {
    /**
     * Despite its name, this is filled from the referee setting's isEmployeeColumnVisible in
     * callGetAppRefereeProfile.
     */
    private val _refreshingState = MutableLiveData<Boolean>()
    val refreshingLiveData: LiveData<Boolean> = _refreshingState
    private val _refereeInfoState = MutableLiveData<IsHasRefereeInfo>()
    val refereeInfoLiveData: LiveData<IsHasRefereeInfo> = _refereeInfoState
    private val _requireLoginState = MutableLiveData<Boolean>()
    val requireLoginLiveData: LiveData<Boolean> = _requireLoginState
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingState
    /**
     * Wrapped in LiveEvent so each refresh, login prompt, reset or coupon notice is a one-shot
     * signal and not a sticky value.
     */
    private val _sidebarRefreshEvent = MutableLiveData<LiveEvent<Boolean>>()
    val sidebarRefreshLiveData: LiveData<LiveEvent<Boolean>> = _sidebarRefreshEvent
    private val _loginRequiredEvent = MutableLiveData<LiveEvent<Boolean>>()
    val loginRequiredLiveData: LiveData<LiveEvent<Boolean>> = _loginRequiredEvent
    private val _shortLinkState = MutableLiveData<String>()
    val shortLinkLiveData: LiveData<String> = _shortLinkState
    private val _resetEvent = MutableLiveData<LiveEvent<Boolean>>()
    val resetLiveData: LiveData<LiveEvent<Boolean>> = _resetEvent
    /**
     * After buildSidebarList this holds the very same instance as sidebarList, so in-place edits
     * are visible to holders of the value, but observers are notified only when a new value is
     * set.
     */
    private val _sidebarItemsState = MutableLiveData<List<SideBarInterface>>()
    val sidebarItemsLiveData: LiveData<List<SideBarInterface>> = _sidebarItemsState
    private val _couponNoticeEvent = MutableLiveData<LiveEvent<Boolean>>()
    val couponNoticeLiveData: LiveData<LiveEvent<Boolean>> = _couponNoticeEvent

    /**
     * Working list whose positions matter: index 0 is the frequently-used row, activity rows go in
     * at 1, and the category block goes in at categoryIndex.
     */
    val sidebarList = mutableListOf<SideBarInterface>()
    /**
     * Defaults to on, is overwritten by onAttributesLoaded, and is reset to true by reloadSidebar.
     */
    var categoryMenuOn: Boolean = true
    var customLinkListSwitchOn: Boolean = false // by default is false
    /**
     * Insertion point for the category block. addOptionalSidebarSections sets it to the list size
     * when "Category" comes up, and addSectionItem moves it forward for each row it inserts ahead
     * of it.
     */
    var categoryIndex: Int = 0

    /**
     * Not recreated on reload, so its fields keep the last attributes received until
     * onAttributesLoaded runs again.
     */
    val activityData = ActivityData()
    /**
     * Read by addCustomLinkList, so onAttributesLoaded must have run first; reading a lateinit
     * property before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var cmsSidebarInfoAttr: CmsSidebarInfo.Attributes
    var shopCategoryPromotionTagHelper = ShopCategoryPromotionTagHelper()
    /**
     * Receives each SidebarRepo load result and splices rows into sidebarList; none of these
     * callbacks publish a new list value.
     */
    private val sidebarDataListener = object : SidebarRepo.GetSidebarDataListener {
        override fun onActivitiesLoaded(activityListDatas: ArrayList<ActivityListData>) {
            // When the CMS switch turns the activity menu off, the loaded activities are dropped
            // without adding any rows.
            if (activityData.activityMenuOn) {
                addActivityListItems(activityListDatas)
            }
        }

        override fun onPromotionsLoaded(promotionList: ArrayList<Promotion>) {
            // Categories get their promotion badges from this helper in onCategoriesLoaded, so
            // only promotions loaded before that call show up as badges.
            shopCategoryPromotionTagHelper.loadPromotions(promotionList)
        }

        override fun onCouponsLoaded(couponList: PhpCouponList) {
            // Null feed entries are dropped first so the coupon checks only ever see real items.
            updateCouponBadgeFor(couponList.feed.filterNotNullTo(ArrayList()))
        }

        override fun onECouponsLoaded(ecouponList: ArrayList<ECouponDetail>) {
            // do nothing
        }

        override fun onRewardPointsLoaded(rewardPointList: ArrayList<RewardPointItem>) {
            if (rewardPointList.isNotEmpty()) {
                addRewardPointItem()
            }
        }

        override fun onLoadFinished() {
            // Posted once the repo reports that loading is complete, so the view can act on the
            // coupon state.
            _couponNoticeEvent.value = LiveEvent(true)
        }

        override fun onReadyToRender() {
            // The custom link list goes after the category block when that block is present. That
            // block is the section header (the +1) plus one row per flattened category item (or the
            // empty placeholder), starting at categoryIndex. With categoryIndex 5 and 3 category
            // items, links start at 9.
            if (!customLinkListSwitchOn || sidebarList.any { it is SideBarCustomPage }) return
            var i = categoryIndex
            // The category block is stepped over only if a category section actually sits at
            // categoryIndex, meaning the category menu was on and categories were loaded;
            // otherwise the links go in at categoryIndex itself.
            if (sidebarList.getOrNull(i) is SideBarCategorySection) {
                // The maxOf(1, ...) counts the single empty-message row that stands in for a list
                // with no categories.
                i += 1 + maxOf(1, ShopCategoryTreeHelper.getInstance().getCategoryItems().size)
            }
            addCustomLinkList(i)
        }

        override fun onAttributesLoaded(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            this@NavigationPageViewModel.cmsSidebarInfoAttr = cmsSidebarInfoAttr
            // When a switch is missing, custom links default to off while the category and
            // activity menus default to on.
            customLinkListSwitchOn = cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            categoryMenuOn = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            activityData.apply {
                activityMenuOn = cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
                activityMenuTitle = cmsSidebarInfoAttr.activityMenu?.title
                activityMenuCaption = cmsSidebarInfoAttr.activityMenu?.caption
            }
        }

        override fun onCategoriesLoaded(shopCategoryList: ArrayList<Category>) {
            val helper: ShopCategoryTreeHelper = ShopCategoryTreeHelper.getInstance()
            // The helper is a shared singleton, so it is cleared before it is refilled to keep
            // repeated loads from piling up categories.
            helper.clear()

            shopCategoryList.forEach {
                val sideBarCategory = SideBarShopCategory(it)
                // The badge is applied to the whole subtree before the category goes into the
                // tree, so the flattened items already carry it.
                shopCategoryPromotionTagHelper.setBadgeRecursively(sideBarCategory)
                helper.addCategory(sideBarCategory)
            }
            // i moves past each inserted row. With categoryIndex 5 and 2 flattened items, the
            // section goes to 5, the items to 6 and 7, and custom links start at 8; with no items,
            // the empty message sits at 6 and links start at 7.
            var i = categoryIndex
            if (categoryMenuOn) {
                sidebarList.add(i++, SideBarCategorySection())

                val flatCategoryList = helper.getCategoryItems()
                if (flatCategoryList.isEmpty()) {
                    sidebarList.add(i++, SideBarCategoryEmpty(R.string.sidebar_category_list_empty_message))
                } else {
                    sidebarList.addAll(i, flatCategoryList)
                    i += flatCategoryList.size
                }
            }

            if (customLinkListSwitchOn) {
                // Custom links inserted here carry SideBarCustomPage rows, which is what makes
                // onReadyToRender skip its own insertion.
                addCustomLinkList(i)
            }
        }

        override fun refresh() {
            _sidebarRefreshEvent.value = LiveEvent(true)
        }
    }

    /**
     * Inserts at 1, just below the frequently-used row. The caption is inserted afterward at the
     * same index, so it ends up above the item. Example: [F, X] with categoryIndex 1 becomes [F,
     * Section, Item, X] with categoryIndex 3, so the category block still lands after these rows.
     */
    fun addSectionItem(caption: String?, sideBarInterface: SideBarInterface) {
        sidebarList.add(1, sideBarInterface)
        categoryIndex++
        if (!caption.isNullOrEmpty()) {
            sidebarList.add(1, SideBarSection(caption))
            categoryIndex++
        }
    }

    /**
     * Builds one activity group row whose children each open ActivityDetailActivity with that
     * activity's id in the bundle; if nextList is null, the children are silently dropped.
     */
    private fun addActivitySection(activityListDatas: ArrayList<ActivityListData>) {
        val activity = SideBarActivity(activityData.activityMenuTitle)
        for (activityListData in activityListDatas) {
            val bundle = Bundle()
            bundle.putInt("activityId", activityListData.activityId.toInt())
            val normal = SideBarNormal(
                activityListData.activityName,
                0,
                ActivityDetailActivity::class.java.name,
                bundle
            )
            activity.nextList?.add(normal)
        }
        addSectionItem(activityData.activityMenuCaption, activity)
    }

    /**
     * Adds nothing when the first-level list is null or empty; otherwise it adds a titled section
     * followed by one SideBarCustomPage per entry, all consecutive from startIndex.
     */
    fun addCustomLinkList(startIndex: Int) {
        var i = startIndex
        val attributes = cmsSidebarInfoAttr
        val customLinkListMenu = attributes.customLinkListMenu
        if (customLinkListMenu?.customSideBarFirstLevel != null && !customLinkListMenu.customSideBarFirstLevel.isEmpty()) {
            sidebarList.add(i, SideBarSection(customLinkListMenu.title.text))
            i++
            for (it in customLinkListMenu.customSideBarFirstLevel) {
                sidebarList.add(i++, SideBarCustomPage(it))
            }
        }
    }

    @Suppress("DEPRECATION")
    fun addInfoModuleItems() {
        // Remembers where the module rows begin so the section header can be slipped in above them
        // afterward.
        val startPos = sidebarList.size
        // Add Info Modules
        ModuleProvider.initialize()
        var isRecommendationVisible = false
        val config = NyConfigV2
        if (config.isModuleEnabled(Modules.Article)) {
            isRecommendationVisible = true
            sidebarList.add(SideBarInfo(TargetType.Article))
        }
        if (config.isModuleEnabled(Modules.Album)) {
            isRecommendationVisible = true
            sidebarList.add(SideBarInfo(TargetType.Album))
        }
        if (config.isModuleEnabled(Modules.Video)) {
            isRecommendationVisible = true
            sidebarList.add(SideBarInfo(TargetType.Video))
        }
        // Add Fb-Fans-Select-Mode
        if (config.isModuleEnabled(Modules.FacebookPage)) {
            isRecommendationVisible = true
            val bundle = Bundle()
            var sideBar: SideBarInterface =
                if (config.isFanPageWebEnabled()) {
                    val fanpageTrackKey = config.getModule(Modules.FacebookPage)
                    bundle.putString("com.torlanix.extra.url", "https://www.facebook.com/${fanpageTrackKey?.displayName}")
                    SideBarFanPage(FanPageWebFragment::class.java.name, bundle)
                } else {
                    bundle.putBoolean("bundle.ismodifytitle", true)
                    SideBarFanPage(FanPageFragment::class.java.name, bundle)
                }
            sidebarList.add(sideBar)
        }
        // Add Section-Layer:Recommendation
        if (isRecommendationVisible) {
            // The header is added only when at least one module row was appended, so an empty
            // Recommendation section never appears.
            sidebarList.add(startPos, SideBarSection(R.string.sidebar_section_recommendation))
        }
    }

    fun addRetailStoreItems() {
        val config = NyConfigV2
        // Turning multi-layer on here is what later lets addRewardPointItem look for this store
        // section.
        if (config.isO2OEnabled() || shouldShowBarcode() || shouldShowEInvoiceCarrier()) {
            sidebarRepo.setMultiLayerEnabled(true)
            sidebarList.add(SideBarSection(R.string.sidebar_section_store))
        }
        // Add O2O Layer:Retail Store
        if (config.isO2OEnabled()) {
            val bundle = Bundle()
            sidebarList.add(
                SideBarNormal(
                    R.string.sidebar_item_physicalstore_info,
                    0,
                    O2OLocationListFragment::class.java.name,
                    bundle
                )
            )
        }
        // Add Member-Barcode
        if (shouldShowBarcode()) {
            sidebarList.add(SideBarMemberBarCode("BarcodeDialog", Bundle()))
        }

        if (shouldShowEInvoiceCarrier()) {
            sidebarList.add(SideBarEInvoiceCarrier("EInvoiceCarrierDialog", Bundle()))
        }
    }

    /**
     * Places the reward row directly below the store section header, finding that header by
     * comparing its title with the localized store-section string. It does nothing if multi-layer
     * is off or no matching header exists.
     */
    fun addRewardPointItem() {
        if (sidebarRepo.getMultiLayerEnabled()) {
            val storeSectionTitle: String? =
                ApplicationProvider.getInstance().getProviderAppContext().getString(R.string.sidebar_section_store)
            val posOfStoreSection = sidebarList.indexOfFirst {
                if (it is SideBarSection) {
                    return@indexOfFirst it.sideBarTitle == storeSectionTitle
                }
                false
            }
            if (posOfStoreSection != -1) {
                val bundle = Bundle()
                bundle.putInt("rewardpointFragment.tab.key", 0)
                val sidebarRewardPoint = SideBarNormal(
                    R.string.sidebar_item_rewardpoint,
                    0,
                    RewardPointListFragment::class.java.name,
                    bundle
                )
                sidebarList.add(posOfStoreSection + 1, sidebarRewardPoint)
            }
        }
    }

    private fun addActivityListItems(activityListDatas: ArrayList<ActivityListData>) {
        // An empty activity list adds neither a header nor a group row.
        if (activityListDatas.size > 0) {
            addActivitySection(activityListDatas)
        }
    }

    @SuppressLint("CheckResult")
    fun callGetAppRefereeProfile() {
        // Proceeds only on API0001. When login is required, a logged-in user goes on to
        // checkRefereeMan(true) and anyone else triggers the login-required event; when login is
        // not required, checkRefereeMan(false) runs. Other return codes change nothing, and thrown
        // errors go to ApiErrorHandler.
        viewModelScope.launch {
            try {
                val response = sidebarRepo.fetchLocationRefereeSetting()
                if (response.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                    _requireLoginState.value = response.data?.isRequireLogin
                    _refreshingState.value = response.data?.isEmployeeColumnVisible
                    if (response.data?.isRequireLogin == true) {
                        if (LoginStatusHelper.isLoggedIn()) {
                            checkRefereeMan(true)
                        } else {
                            _loginRequiredEvent.value = LiveEvent(true)
                        }
                    } else {
                        checkRefereeMan(false)
                    }
                }
            } catch (t: Throwable) {
                ApiErrorHandler.handleError(t)
            }
        }
    }

    fun checkRefereeMan(isRequireLogin: Boolean) {
        // Queries by the device guid from IdManager and publishes the response only when its
        // return code string equals API0001.
        viewModelScope.launch {
            try {
                val idManager = IdManager()
                val guid = idManager.guid
                val response = sidebarRepo.fetchHasRefereeInfo(
                    guid,
                    isRequireLogin
                )
                if (ReturnCodeType.API0001.toString() == response.returnCode) {
                    _refereeInfoState.value = response
                }
            } catch (t: Throwable) {
                ApiErrorHandler.handleError(t)
            }
        }
    }

    /**
     * Must be called from a coroutine on the main thread, because it sets LiveData values
     * directly; loading is shown around the short-link request and the resulting link is
     * published.
     */
    suspend fun createShortLink(url: String) {
        _loadingState.value = true
        val dynamicLinkParameters =
            DynamicLinkParameters(url)
        _shortLinkState.value = com.torlanix.base.firebase.createShortLink(dynamicLinkParameters)
        _loadingState.value = false
    }

    /**
     * Gives the index just above the Settings row, ignoring the optional language and currency
     * rows at the end. With 10 rows and both of those present, 10 - 2 - 1 = 7, which is the
     * position of Settings. With no published list it returns -1.
     */
    fun getSidebarItemCount(): Int {
        val sidebarList = sidebarItemsLiveData.value
        var showIndex = sidebarList?.size ?: 0
        val exceptSwitchLangIndex = sidebarList?.indexOfFirst {
            it.navigateName == SwitchLangFragment::class.java.name
        } ?: -1
        if (exceptSwitchLangIndex != -1) {
            showIndex -= 1
        }
        val exceptSwitchCurrencyIndex = sidebarList?.indexOfFirst {
            it.navigateName == SwitchCurrencyFragment::class.java.name
        } ?: -1
        if (exceptSwitchCurrencyIndex != -1) {
            showIndex -= 1
        }
        showIndex -= 1
        return showIndex
    }

    /**
     * Follows the config sequence in order. Unknown or null names are ignored, a repeated name
     * adds its section again, and "Category" only records the current size because categories
     * arrive later from the repo.
     */
    fun addOptionalSidebarSections() {
        val config = NyConfigV2
        val sidebarSequence: MutableList<String?> = config.getSidebarSequence()
        for (i in sidebarSequence.indices) {
            when (sidebarSequence[i]) {
                "RetailStore" -> addRetailStoreItems()
                "InfoModule" -> addInfoModuleItems()
                "Category" -> categoryIndex = sidebarList.size
            }
        }
    }

    @SuppressLint("CheckResult")
    fun registerRefereeToggleListener() {
        // Starts the remote sidebar loads whose callbacks fill in rows, and then subscribes to
        // referee toggles.
        sidebarRepo.fetchSidebarData(sidebarDataListener)
        sidebarRepo.fetchRefereeToggle(object : SidebarRepo.GetRefereeToggleListener {
            override fun onRefereeToggle(toggle: Boolean) {
                if (toggle) {
                    val itemList = sidebarItemsLiveData.value
                    // Does nothing if a referee row is already present, so repeated true toggles
                    // never add duplicates.
                    if (itemList?.any { it is SideBarReferee } == true) return
                    val index = getSidebarItemCount()
                    // The row is added only when the published value is a MutableList; otherwise
                    // the toggle has no effect.
                    val mutableItemList: MutableList<SideBarInterface>? = (itemList as? MutableList<SideBarInterface>)?.apply {
                        val item = SideBarReferee()
                        val nyConfigV2 = NyConfigV2
                        val customRewardActivityName = nyConfigV2.getRefereeTitle()
                        // A blank configured title leaves the row's default title in place.
                        if (customRewardActivityName.isNotBlank()) {
                            item.title = customRewardActivityName
                        }
                        add(index, item)
                    }
                } else {
                    val mutableItemList: MutableList<SideBarInterface>? = sidebarItemsLiveData.value as? MutableList<SideBarInterface>
                    // Only the first referee row is removed, and nothing happens when none is
                    // present.
                    val index = mutableItemList?.indexOfFirst { it is SideBarReferee } ?: -1
                    if (index >= 0) {
                        mutableItemList?.removeAt(index)
                    }
                }
            }
        })
    }

    fun buildSidebarList(isSwitchLangEnable: Boolean, isSwitchCurrencyEnable: Boolean): MutableList<SideBarInterface> {
        val itemList: MutableList<SideBarInterface>? = sidebarItemsLiveData.value as? MutableList<SideBarInterface>
        // Clears the previously published list before rebuilding. After the first build that is
        // the same instance as sidebarList.
        itemList?.clear()
        sidebarList.clear()
        // Add Frequently-Used-Section
        sidebarList.add(SidebarFrequentlyUsed())

        // Optional Sections
        addOptionalSidebarSections()

        // Add Invite_Code:Entrance
        if (shouldShowInviteCode()) {
            sidebarList.add(SideBarSection(R.string.invite_code_sidebar_entrance_section_title))
            sidebarList.add(
                SideBarNormal(
                    R.string.invite_code_sidebar_entrance_item_title, 0,
                    InviteCodeFragment::class.java.name, Bundle()
                )
            )
        }

        // Add Section-Layer:ShareAndSetting
        sidebarList.add(SideBarSection(R.string.sidebar_section_about))

        // Add Layer:ShareApplication
        sidebarList.add(SideBarShareApp("ShareDialog", Bundle()))
        sidebarList.add(
            SideBarNormal(
                R.string.sidebar_badges_qrcode, 0,
                "ShareWithBadge", Bundle()
            )
        )

        // Add Layer:ShopInformation
        val context: Context = ApplicationProvider.getInstance().getProviderAppContext()
        val shopInfoHelper = ShopInfoHelper(context)
        val enabledTab = shopInfoHelper.getEnabledTabs()
        if (enabledTab.isNotEmpty()) {
            val sideBarShopInfo = SideBarNormal(
                shopInfoHelper.getSidebarTitle(), 0,
                ShopInformationTabFragment::class.java.name, Bundle()
            )
            sidebarList.add(sideBarShopInfo)
        }

        // Add OnlineCrmLine:Button
        val customOnlineCrm = prefs.getString("com.torlanix.shop.onlineCRMCode", null)
        if (!customOnlineCrm.isNullOrEmpty()) {
            sidebarList.add(SideBarAddLine())
        }

        // Add Layer:Options
        sidebarList.add(
            SideBarNormal(
                R.string.sidebar_item_settings, 0,
                SettingsFragment::class.java.name, Bundle()
            )
        )
        // The language and currency rows are appended last because getSidebarItemCount counts them
        // off the end of the list.
        if (isSwitchLangEnable) {
            sidebarList.add(SideBarSwitchLang(SwitchLangFragment::class.java.name))
        }
        if (isSwitchCurrencyEnable) {
            sidebarList.add(SideBarSwitchCurrency(SwitchCurrencyFragment::class.java.name))
        }
        // Publishes the working list itself rather than a copy, so later callback inserts change
        // what the observers already hold.
        _sidebarItemsState.value = sidebarList
        return sidebarList
    }

    /**
     * Returns false when the member barcode is disabled and true when it is set to always show.
     * Otherwise it shows only when the without-phone option is enabled and no member phone number
     * is stored.
     */
    fun shouldShowBarcode(): Boolean {
        val nyConfigV2 = NyConfigV2
        if (!nyConfigV2.isMemberBarCodeEnabled()) {
            return false
        }
        if (nyConfigV2.isMemberBarCodeAlwaysShown()) {
            return true
        }
        val isNonMemberBarcodeEnabled = nyConfigV2.isMemberBarCodeWithoutPhoneEnabled()
        return isNonMemberBarcodeEnabled &&
            sidebarRepo.getMemberPhoneNumber2().isEmpty()
    }

    fun shouldShowEInvoiceCarrier(): Boolean {
        val config = NyConfigV2
        // Applies only to the Tw market with the e-invoice barcode enabled.
        val isTw = MarketType.from(config.getMarket()) == MarketType.Tw
        return isTw && config.isEInvoiceBarCodeEnabled()
    }

    private fun isCouponAvailable(couponItem: PhpCouponItem): Boolean {
        val coupon = couponItem.coupon
        // A coupon counts as available only while it is enabled and count_limit is greater than
        // usage_limit.
        return coupon.isEnabled && coupon.count_limit > coupon.usage_limit
    }

    private fun shouldShowInviteCode(): Boolean {
        return InviteCodeSharedPrefs(TorlaNixApp.getApplication()).isMGOEnabled
    }

    private fun hasAvailableCoupon(coupons: ArrayList<PhpCouponItem>): Boolean {
        // No badge once the first-download coupon has been picked. Otherwise the helper's chosen
        // coupon must exist, be available, have a positive count_limit and be approved by
        // canShowBadge.
        if (!promotionSPHelper.isFirstDownloadPicked) {
            val helper = ModuleProvider.getInstance().getCouponHelper()
            val coupon = helper.pickCoupon(coupons)
            if (coupon != null && !isCouponAvailable(coupon)) {
                return false
            }
            return coupon != null && coupon.coupon.count_limit > 0 && helper.canShowBadge(coupon)
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun collapseSection(currentPosition: Int, childListSize: Int) {
        // Assumes the children sit directly below the header. Each removal at currentPosition + 1
        // shifts the next child up, so at position 4 with 3 children, the rows at 5, 6 and 7 go; a
        // larger count than the rows present throws IndexOutOfBoundsException.
        val itemList = sidebarItemsLiveData.value as? MutableList<SideBarInterface>
        itemList?.get(currentPosition)?.expend = false
        repeat(childListSize) {
            itemList?.removeAt(currentPosition + 1)
        }
    }

    @SuppressLint("CheckResult")
    fun expandSection(
        currentPosition: Int,
        childList: List<SideBarInterface>,
        viewHolderType: Int
    ) {
        val itemList = sidebarItemsLiveData.value as? MutableList<SideBarInterface>
        itemList?.let {
            val item = it[currentPosition]
            // An already expanded row is left alone, so a second expand does not insert the
            // children twice.
            if (!item.expend) {
                it[currentPosition].expend = true
                val i = currentPosition + 1
                // Children are inserted in order right below the row, and viewHolderType chooses
                // which wrapper each child gets.
                childList.forEachIndexed { index, content ->
                    when (viewHolderType) {
                        // custom page
                        18 -> {
                            itemList.add(index + i, SideBarCustomPageChild(content))
                        }
                        // custom page child
                        19 -> {
                            itemList.add(index + i, SideBarCustomPageGrandChild(content))
                        }
                        // category
                        10 -> {
                            itemList.add(index + i, SideBarCategoryChild(content, 0))
                        }
                        else -> {
                            itemList.add(index + i, SideBarCategoryChild(content))
                        }
                    }
                }
            }
        }
    }

    fun reloadSidebar(isSwitchLangEnable: Boolean, isSwitchCurrencyEnable: Boolean) {
        // Resets status and fields before rebuilding, then builds before registering so the anchor
        // rows and categoryIndex exist when the load callbacks arrive; clearing the repo's
        // disposables stops earlier loads from inserting into the new list.
        resetSidebarStatus()
        _sidebarRefreshEvent.value = LiveEvent(true)
        sidebarList.clear()
        clearSidebarCache()
        sidebarRepo.clearDisposables()
        categoryMenuOn = true
        customLinkListSwitchOn = false // by default is false
        categoryIndex = 0
        buildSidebarList(isSwitchLangEnable, isSwitchCurrencyEnable)
        registerRefereeToggleListener()
    }

    fun clearSidebarCache() {
        // Resets the repo's load state so the next fetchSidebarData loads again.
        sidebarRepo.resetLoadState()
    }

    private fun resetSidebarStatus() {
        // Resets the shared status singleton and then posts a reset event for the view.
        ResettableSidebarStatus.instance.reset()
        _resetEvent.value = LiveEvent(true)
    }

    /**
     * Marks the first row whose navigateName is the coupon list destination with "N". It never
     * clears an existing badge, so a later check with no coupon leaves the mark in place.
     */
    fun updateCouponBadgeFor(couponList: ArrayList<PhpCouponItem>) {
        if (hasAvailableCoupon(couponList)) {
            val itemList = sidebarItemsLiveData.value
            val index = itemList?.indexOfFirst {
                it.navigateName == "CouponListDestinationStore"
            } ?: -1
            if (index != -1) {
                itemList?.get(index)?.badge = "N"
            }
        }
    }

    /**
     * Activity-menu settings taken from the CMS attributes: on by default, with no title or
     * caption until attributes arrive.
     */
    inner class ActivityData {
        var activityMenuOn: Boolean = true
        var activityMenuCaption: String? = null
        var activityMenuTitle: String? = null
    }
}
