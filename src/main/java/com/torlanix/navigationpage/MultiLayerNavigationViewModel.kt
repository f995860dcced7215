/*
 * Holds the navigation page's first-layer sidebar list and the one-shot UI events that the list's
 * items trigger. refreshSidebar first shows either the list kept in SidebarRepo or a list built
 * from local config, then loadApiSidebar replaces it with one built from the API response. Every
 * list change goes through updateSidebarData, which writes to the repo and then republishes the
 * repo's copy, so the LiveData and the repo stay in step. Clicks select an item, store its content
 * in the repo and emit navigation, link, dialog or referee-API results through separate LiveData
 * streams.
 */
package com.torlanix.navigationpage

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.IdManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.events.LiveEvent
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarDialogType
import com.torlanix.navigationpage.models.SidebarFirstLayerData
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.SidebarItemApiType
import com.torlanix.navigationpage.models.SidebarItemNavType
import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem
import com.torlanix.promote.ShopCategoryPromotionTagHelper
import com.torlanix.sidebar.newsidebar.FirstVisibleSidebarStatus
import com.torlanix.sidebar.newsidebar.ResettableSidebarStatus
import com.torlanix.sidebar.newsidebar.SidebarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MultiLayerNavigationViewModel(
    val repo: SidebarRepo,
    private val listGenerator: MultiLayerSidebarListGenerator,
) : ViewModel() {
    private val firstLayerData = MutableLiveData<SidebarFirstLayerData>()
    val sidebarFirstLayerData: LiveData<SidebarFirstLayerData>
        get() = firstLayerData

    /**
     * Returns the repo's saved scroll status only when its firstVisibleItemIndex lies in 1 until
     * the current item count. With 5 items, index 3 is kept, while 0 or 5 fall back to a copy
     * whose first two values are 0. With no items the range is empty, so the fallback is always
     * used.
     */
    val visibleSidebarStatus: FirstVisibleSidebarStatus
        get() {
            val status = repo.getSecondVisibleStatus()

            val lastIndex = sidebarFirstLayerData.value?.run {
                items.size
            } ?: 0

            val isValidStatus = status.firstVisibleItemIndex in 1 until lastIndex

            return if (isValidStatus) {
                status
            } else status.copy(0, 0)
        }

    private val analyticsInfo = MutableLiveData<SidebarItemAnalyticsInfo>()
    val sidebarAnalyticsInfo: LiveData<SidebarItemAnalyticsInfo>
        get() = analyticsInfo
    private val promotionTagHelper = ShopCategoryPromotionTagHelper()
    /**
     * Navigator, custom link and dialog type use SingleLiveEvent, while loading and login prompt
     * wrap their values in LiveEvent; both forms carry one-shot signals.
     */
    private val navigator = SingleLiveEvent<INavigator>()

    val sidebarNavigator: LiveData<INavigator>
        get() = navigator
    private val customLink = SingleLiveEvent<String>()

    val sidebarCustomLink: LiveData<String>
        get() = customLink
    private val dialogType = SingleLiveEvent<SidebarDialogType>()

    val sidebarDialogType: LiveData<SidebarDialogType>
        get() = dialogType

    private val mutableShortLink = MutableLiveData<String>()
    val shortLink: LiveData<String>
        get() = mutableShortLink

    private val mutableLoadingEvent = MutableLiveData<LiveEvent<Boolean>>()
    val loadingEvent: LiveData<LiveEvent<Boolean>>
        get() = mutableLoadingEvent

    private val mutableRefereeInfo = MutableLiveData<SidebarRefereeInfo>()
    val refereeInfo: LiveData<SidebarRefereeInfo>
        get() = mutableRefereeInfo

    private val mutableRequireLogin = MutableLiveData<Boolean>()
    val requireLogin: LiveData<Boolean>
        get() = mutableRequireLogin

    private val mutableLoginPrompt = MutableLiveData<LiveEvent<Boolean>>()
    val loginPrompt: LiveData<LiveEvent<Boolean>>
        get() = mutableLoginPrompt

    private val mutableApiLoading = MutableLiveData<Boolean>()
    val apiLoading: LiveData<Boolean>
        get() = mutableApiLoading

    /**
     * An item counts as a category when it opens a category parent or navigates to a Category nav
     * type; all other actions do not.
     */
    fun isCategoryAction(item: FirstLayerItem.NormalItem): Boolean {
        return item.action is SidebarAction.CategoryParentAction ||
            (item.action is SidebarAction.NavAction && item.action.navType is SidebarItemNavType.Category)
    }

    /**
     * Also requires canBePreSelected, so a category item can still be skipped for automatic
     * selection.
     */
    fun isSelectableCategory(item: FirstLayerItem): Boolean {
        return when {
            item is FirstLayerItem.NormalItem && isCategoryAction(item) && item.canBePreSelected -> true
            else -> false
        }
    }

    /**
     * Yields false when no first-layer data has been published yet.
     */
    fun hasMemberBarCode(): Boolean = firstLayerData.value?.items?.any {
        it is FirstLayerItem.NormalItem &&
            it.action is SidebarAction.DialogAction &&
            it.action.dialogType == SidebarDialogType.MemberBarCode
    } ?: false

    fun saveVisibleSidebarStatus(status: FirstVisibleSidebarStatus) {
        repo.updateSecondVisibleStatus(status)
    }

    // region - sidebar data related

    // update sidebar data to repo and expose it to consumers
    private fun updateSidebarData(
        list: List<FirstLayerItem>? = null,
        selectedItem: FirstLayerItem.NormalItem? = null,
    ) {
        // A null list keeps the current items, and a null selection keeps the current selection.
        // Because of this, clearSidebarData empties the items but cannot clear the selection.
        val newData = SidebarFirstLayerData(
            items = list ?: firstLayerData.value?.items ?: emptyList(),
            selectedItem = selectedItem ?: firstLayerData.value?.selectedItem,
        )

        repo.updateFirstLayerData(newData)
        // Reads the value back from the repo rather than publishing newData directly, so observers
        // see exactly what the repo holds.
        firstLayerData.value = repo.getFirstLayerData()
    }

    // applies the new items and, if the saved selection is not among them,
    // pre-selects the first selectable category or else the first normal item
    private fun buildFirstLayerData(newList: List<FirstLayerItem>): SidebarFirstLayerData {
        // Starts from the published data, so an unchanged list keeps its current selection unless
        // the repo's saved selection is missing from it.
        var data = sidebarFirstLayerData.value ?: SidebarFirstLayerData()
        if (newList != sidebarFirstLayerData.value?.items) {
            data = data.copy(items = newList)
        }
        // The check uses the repo's saved selection, not the published one. Example: the saved
        // item is absent and the normal items are [A (not a category), B (pre-selectable
        // category)], so B is chosen. If neither B nor A existed, A would be chosen.
        val savedSelectedItem = repo.getFirstLayerData()?.selectedItem
        if (savedSelectedItem == null || !newList.contains(savedSelectedItem)) {
            val normalItems = newList.filterIsInstance<FirstLayerItem.NormalItem>()
            val preSelectedItem = normalItems.firstOrNull { isSelectableCategory(it) } ?: normalItems.firstOrNull()
            // When newList has no normal items, the previous selection stays in data unchanged.
            if (preSelectedItem != null) {
                data = data.copy(selectedItem = preSelectedItem)
            }
            return data
        }
        return data
    }

    private fun emitLoadingEvent() {
        mutableLoadingEvent.value = LiveEvent(true)
    }

    fun resetAndRefreshSidebar(
        isSwitchLangEnable: Boolean,
        isSwitchCurrencyEnable: Boolean,
    ) {
        // before sidebar init, reset sidebar flag data and reload by api
        ResettableSidebarStatus.instance.reset()

        // The reset must happen before refreshing so the reload starts from cleared flags.
        refreshSidebar(isSwitchLangEnable, isSwitchCurrencyEnable)
    }

    /**
     * empties the first layer items; the selected item is kept
     * */
    fun clearSidebarData() {
        updateSidebarData(list = emptyList(), selectedItem = null)
    }

    fun refreshSidebar(
        isSwitchLangEnable: Boolean,
        isSwitchCurrencyEnable: Boolean,
    ) {
        // When the repo reports a normal selected item, its stored list is shown at once.
        // Otherwise the local default list is used. In both cases the API load that follows
        // replaces the list.
        if (repo.isSelectedItemNormal()) {
            // use the first layer data kept in repo
            firstLayerData.value = repo.getFirstLayerData()
        } else {
            loadDefaultSidebar(isSwitchLangEnable, isSwitchCurrencyEnable)
        }
        loadApiSidebar(
            isSwitchLangEnable,
            isSwitchCurrencyEnable,
        )
    }

    /**
     * load default sidebar from local config
     * */
    fun loadDefaultSidebar(
        isSwitchLangEnable: Boolean,
        isSwitchCurrencyEnable: Boolean,
    ) {
        // The list is always built, but it is applied only when nothing is shown yet.
        val sidebarItems = mutableListOf<FirstLayerItem>().apply {
            // add module and member group
            addAll(buildSidebarItems())
            // add mainItems group
            addAll(listGenerator.buildMainItems(isSwitchLangEnable, isSwitchCurrencyEnable))
        }
        // only apply the default list when there is no first layer data yet
        if (sidebarFirstLayerData.value?.items.isNullOrEmpty()) {
            updateSidebarData(sidebarItems)
        }
    }

    /**
     * load sidebar from bff api and map it to the first layer groups
     * (activity items, module/member/category groups, main items)
     * */
    fun loadApiSidebar(
        isSwitchLangEnable: Boolean,
        isSwitchCurrencyEnable: Boolean,
    ) {
        viewModelScope.launch {
            try {
                // collect suspends until the flow finishes, so the finally block runs only after
                // every emitted list has been applied or an error has ended the load.
                repo.getSidebarDataHolderFlow(true)
                    .map { response ->
                        // category group
                        // update promotion tag info
                        val categoryTabVisiable = response.sidebarAttributes?.categoryMenuSwitch?.isTurnOn ?: true
                        response.promotions?.let { promotions -> promotionTagHelper.loadPromotions(promotions) }

                        // exposeItem group
                        val activitySwitchVisible = response.sidebarAttributes?.activityMenuSwitch?.isTurnOn ?: true
                        val activityItem = response.sidebarAttributes?.activityMenu
                        val exposeItem = response.activityList?.let { activityList ->
                            if (activitySwitchVisible && activityList.orEmpty().isNotEmpty()) {
                                listGenerator.buildActivityListItems(activityItem?.title, activityItem?.caption, activityList)
                            } else {
                                emptyList()
                            }
                        }.orEmpty()

                        // categoryItems group
                        val categoryItems = response.categories?.let {
                            if (categoryTabVisiable) {
                                listGenerator
                                    .buildCategoryItems(it)
                            } else {
                                emptyList()
                            }
                        }.orEmpty()
                        val customLinkItems = response.sidebarAttributes?.let {
                            if (it.customLinkListMenuSwitch?.isTurnOn ?: false) {
                                listGenerator
                                    .buildCustomMenuItems(it.customLinkListMenu)
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()

                        // Custom links follow the categories and share the config slot named
                        // "Category" in buildSidebarItems.
                        val categoryGroupItems = categoryItems + customLinkItems

                        // check status flag from BFF if not set refereeVisibleStatusFlag to default(from config)
                        val refereeVisibleStatus = response.statusFlag
                            ?: NyConfigV2.isModuleEnabled(Modules.Referee)

                        // Shows the reward-point entry in the member group only when the response
                        // contains at least one reward-point item.
                        val isRewardPointEnable = !response.rewardPointItems.isNullOrEmpty()

                        // map to build sidebar data
                        mutableListOf<FirstLayerItem>().apply {
                            addAll(exposeItem)
                            addAll(buildSidebarItems(categoryGroupItems, isRewardPointEnable))
                            addAll(listGenerator.buildMainItems(isSwitchLangEnable, isSwitchCurrencyEnable, refereeVisibleStatus))
                        }.toList()
                    }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        Log.e("bff/loadSidebar", "getSidebarData error:  " + it.message, it)
                        NyCrashlytics.getInstance().recordException(it)
                        emitLoadingEvent()
                        // The empty list still reaches collect. Its items replace the shown ones,
                        // and the selection is left as it was because it has no normal items to
                        // pick from.
                        emit(listOf())
                    }.collect { items ->
                        val newData = buildFirstLayerData(items)
                        updateSidebarData(newData.items, newData.selectedItem)
                    }
            } catch (e: Throwable) {
                // Catches failures that the catch operator does not handle, such as exceptions
                // thrown inside collect.
                ApiErrorHandler.handleError(e)
                NyCrashlytics.getInstance().recordException(e)
                emitLoadingEvent()
            } finally {
                // persist the currently selected item
                firstLayerData.value?.selectedItem?.let { selectedItem ->
                    saveSelectedItem(selectedItem)
                }
            }
        }
    }

    /**
     * builds the module, member and category groups in the order given by config
     * */
    private fun buildSidebarItems(
        categoryList: List<FirstLayerItem> = emptyList(),
        shouldShowRewardPointListEntry: Boolean = false,
    ): List<FirstLayerItem> {
        return mutableListOf<FirstLayerItem>().apply {
            // Groups are added in the sequence order from config. Names other than the three
            // handled are skipped, and a repeated name adds its group again. The defaults, which
            // loadDefaultSidebar uses, give no categories and hide the reward-point entry.
            NyConfigV2.getSidebarSequence().forEach {
                when (it) {
                    "InfoModule" -> addAll(listGenerator.buildModuleItems())
                    "RetailStore" -> addAll(listGenerator.buildMemberItems(shouldShowRewardPointListEntry))
                    "Category" -> addAll(categoryList)
                }
            }
        }
    }

    fun createShortLink(url: String) {
        // The job is tied to viewModelScope, so a ViewModel cleared before the link resolves never
        // publishes it.
        viewModelScope.launch {
            val shortLink = com.torlanix.base.firebase.createShortLink(DynamicLinkParameters(url))
            mutableShortLink.value = shortLink
        }
    }

    private fun callGetAppRefereeProfile() {
        viewModelScope.launch {
            try {
                val refereeSetting = repo.fetchLocationRefereeSetting()
                // Any other return code changes nothing except clearing apiLoading in finally.
                if (refereeSetting.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                    val data = refereeSetting.data
                    // Published even when it is null, which happens when the response carries no
                    // data.
                    mutableRequireLogin.value = data?.isRequireLogin
                    if (data?.isRequireLogin == true) {
                        if (LoginStatusHelper.isLoggedIn()) {
                            // The employee-column visibility flag is passed on as isBindMan, and
                            // it ends up as isRefereeMan in the published referee info.
                            checkRefereeMan(true, data?.isEmployeeColumnVisible ?: false)
                        } else {
                            mutableLoginPrompt.value = LiveEvent(true)
                        }
                    } else {
                        checkRefereeMan(false, data?.isEmployeeColumnVisible ?: false)
                    }
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                // Clears the flag that handleApiTriggerAction set. checkRefereeMan runs in its own
                // coroutine, so the flag is already false while that second request is still
                // pending.
                mutableApiLoading.value = false
            }
        }
    }

    private fun checkRefereeMan(isRequireLogin: Boolean, isBindMan: Boolean) {
        viewModelScope.launch {
            try {
                // The request is keyed by the guid from IdManager together with whether login was
                // required.
                val guid = IdManager().guid
                val hasBindEmployee = repo.fetchHasRefereeInfo(
                    guid = guid,
                    hasNeedRefereeLogin = isRequireLogin,
                )

                // The return code here is a string, so it is compared with the enum's toString
                // form. Only a match publishes referee info, and failures go to ApiErrorHandler.
                if (hasBindEmployee.returnCode == ReturnCodeType.API0001.toString()) {
                    mutableRefereeInfo.value = SidebarRefereeInfo(
                        isRefereeMan = isBindMan,
                        isLogin = isRequireLogin,
                        data = hasBindEmployee.data,
                    )
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    //  endRegion

    // region - public function

    fun onItemClick(item: FirstLayerItem.NormalItem) {
        // Keeps the current items and only moves the selection to the clicked item.
        val items = firstLayerData.value?.items

        updateSidebarData(items, item)
        // Persists before dispatching so the repo already holds the content when observers react.
        saveSelectedItem(item)

        analyticsInfo.value = item.analyticsInfo

        when (val action = item.action) {
            is SidebarAction.NavAction -> {
                // The nav type supplies a factory, and a new navigator is created on each click.
                navigator.value = action.navType.navigator.invoke()
            }
            is SidebarAction.CustomLinkAction -> {
                customLink.value = action.link
            }
            is SidebarAction.DialogAction -> {
                dialogType.value = action.dialogType
            }
            is SidebarAction.ApiTriggerAction -> {
                handleApiTriggerAction(action)
            }
            else -> {
            }
        }
    }

    fun handleApiTriggerAction(apiTriggerAction: SidebarAction.ApiTriggerAction) {
        // Set before the request starts and cleared in callGetAppRefereeProfile's finally block.
        mutableApiLoading.value = true
        when (apiTriggerAction.apiType) {
            SidebarItemApiType.Referee -> {
                callGetAppRefereeProfile()
            }
        }
    }

    fun saveSelectedItem(item: FirstLayerItem.NormalItem?) {
        // Only the item's content is stored, and a null item stores null.
        repo.updateContent(item?.content)
    }

// endregion
}
