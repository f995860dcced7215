/*
 * Keeps the sidebar's multi-layer content in sync by collecting the SidebarRepo content flow into
 * LiveData and loading each grid's custom nav items. It turns sidebar taps into one-shot
 * navigator, link or dialog events, and runs a referee lookup that asks for login first when the
 * server requires it. The saved scroll position is read from the repo at construction and checked
 * against the current row count once by consumeFirstVisibleStatus.
 */
package com.torlanix.navigationpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.IdManager
import com.torlanix.base.events.LiveEvent
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.navigationpage.models.MultiLayerContent
import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarCustomItem
import com.torlanix.navigationpage.models.SidebarDialogType
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.SidebarItemApiType
import com.torlanix.navigationpage.models.content.SidebarCustomNavItem
import com.torlanix.sidebar.newsidebar.FirstVisibleSidebarStatus
import com.torlanix.sidebar.newsidebar.SidebarRepo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MultiLayerContentViewModel(private val repo: SidebarRepo) : ViewModel() {

    private val _contentLiveData = MutableLiveData<MultiLayerContent>()
    val content: LiveData<MultiLayerContent> = _contentLiveData

    private val _customItem = MutableLiveData<SidebarCustomItem>()
    val customItem: LiveData<SidebarCustomItem> get() = _customItem

    private val _analyticsInfo = MutableLiveData<SidebarItemAnalyticsInfo>()
    val analyticsInfo: LiveData<SidebarItemAnalyticsInfo> get() = _analyticsInfo

    /**
     * The navigator, link and dialog outputs use SingleLiveEvent so that one tap produces one
     * action.
     */
    private val _navigator = SingleLiveEvent<INavigator>()
    val navigator: LiveData<INavigator> get() = _navigator

    private val _customLink = SingleLiveEvent<String>()
    val customLink: LiveData<String> get() = _customLink

    private val _dialogType = SingleLiveEvent<SidebarDialogType>()
    val dialogType: LiveData<SidebarDialogType> get() = _dialogType

    private val _refereeInfo = MutableLiveData<SidebarRefereeInfo>()
    val refereeInfo: LiveData<SidebarRefereeInfo> = _refereeInfo

    private val _requireLogin = MutableLiveData<Boolean>()
    val requireLogin: LiveData<Boolean> = _requireLogin

    /**
     * The Boolean is wrapped in LiveEvent so the UI can consume the login request once.
     */
    private val _loginEvent = MutableLiveData<LiveEvent<Boolean>>()
    val loginEvent: LiveData<LiveEvent<Boolean>> = _loginEvent

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Set in init and cleared by consumeFirstVisibleStatus, so only the first consumer can restore
     * the saved position.
     */
    private var firstVisibleStatus: FirstVisibleSidebarStatus? = null

    init {
        collectMultiLayerContent()
        firstVisibleStatus = repo.getFirstVisibleStatus()
    }

    fun collectMultiLayerContent() {
        viewModelScope.launch {
            // Null emissions are skipped. Each new content value is published and its custom items
            // are reloaded. Calling this again starts a second collector alongside the first.
            repo.getContentFlow().filterNotNull().collect { layerContent ->
                _contentLiveData.value = layerContent
                loadContentCustomItem(layerContent)
            }
        }
    }

    private fun callGetAppRefereeProfile() {
        viewModelScope.launch {
            try {
                val profile = repo.fetchLocationRefereeSetting()
                // Only API0001 changes state. For any other code, only the finally block runs.
                if (profile.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                    _requireLogin.value = profile.data?.isRequireLogin
                    if (profile.data?.isRequireLogin == true) {
                        // When login is required, a user who is not logged in gets a login event
                        // and no referee lookup.
                        if (LoginStatusHelper.isLoggedIn()) {
                            checkRefereeMan(true, profile.data?.isEmployeeColumnVisible ?: false)
                        } else {
                            _loginEvent.value = LiveEvent(true)
                        }
                    } else {
                        checkRefereeMan(false, profile.data?.isEmployeeColumnVisible ?: false)
                    }
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                // Runs on success, on failure and on a non-API0001 code, so the loading flag that
                // handleApiTrigger set is always cleared.
                _loading.value = false
            }
        }
    }

    fun handleSidebarAction(
        action: SidebarAction,
        analyticsInfo: SidebarItemAnalyticsInfo
    ) {
        // Set before dispatch for every action, including types that the when ignores.
        _analyticsInfo.value = analyticsInfo
        when (action) {
            is SidebarAction.CustomLinkAction -> {
                _customLink.value = action.link
            }
            is SidebarAction.NavAction -> {
                // navType holds a factory, so every NavAction creates a new navigator.
                _navigator.value = action.navType.navigator.invoke()
            }
            is SidebarAction.DialogAction -> {
                _dialogType.value = action.dialogType
            }
            is SidebarAction.ApiTriggerAction -> {
                handleApiTrigger(action.apiType)
            }
            else -> {
            }
        }
    }

    fun loadContentCustomItem(content: MultiLayerContent) {
        if (content is MultiLayerContent.GridContent) {
            viewModelScope.launch {
                try {
                    // The cached list is used first, then a network fetch, then an empty list. Any
                    // exception is swallowed, so customItem keeps its previous value.
                    val list: List<SidebarCustomNavItem> = repo.getCategoryCustomList(content.categoryCmsId)
                        ?: repo.fetchCategoryCustomList(content.categoryCmsId)
                        ?: emptyList()

                    _customItem.value = SidebarCustomItem(content.categoryCmsId, list)
                } catch (e: Throwable) {
                    // do nothing
                }
            }
        }
    }

    fun updateFirstVisibleStatus(status: FirstVisibleSidebarStatus) {
        repo.updateFirstVisibleStatus(status)
    }

    fun checkRefereeMan(isRequireLogin: Boolean, isBindMan: Boolean) {
        viewModelScope.launch {
            try {
                // A new IdManager is created on each call to read the guid.
                val guid = IdManager().guid
                val resp = repo.fetchHasRefereeInfo(guid, isRequireLogin)
                // The enum's string form is compared to the response's string returnCode. Other
                // codes leave refereeInfo unchanged.
                if (ReturnCodeType.API0001.toString() == resp.returnCode) {
                    _refereeInfo.value = SidebarRefereeInfo(isBindMan, isRequireLogin, resp.data)
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    fun handleApiTrigger(apiType: SidebarItemApiType) {
        // Loading is raised before dispatch. Referee is the only case handled, and its finally
        // block lowers the flag.
        _loading.value = true
        when (apiType) {
            SidebarItemApiType.Referee -> {
                callGetAppRefereeProfile()
            }
        }
    }

    fun consumeFirstVisibleStatus(): FirstVisibleSidebarStatus {
        // Counts the rows that the current content would show, as an upper bound for a restorable
        // scroll index.
        fun calculateCustomFirstVisibleIndex(
            content: MultiLayerContent?,
        ): Int {
            fun getCustomListCount(categoryCmsId: Int): Int {
                val list = repo.getCategoryCustomList(categoryCmsId)
                // a non-empty custom list takes two extra rows besides its items
                return if (list.isNullOrEmpty()) 0 else list.size + 2
            }
            // Null or other content types count as 0 rows, so any saved status is reset.
            return when (content) {
                is MultiLayerContent.TextContent -> content.items.size
                is MultiLayerContent.GridContent -> {
                    val customCount = getCustomListCount(content.categoryCmsId)
                    val categoryCount = content.categories.size
                    // For example, 5 categories plus a cached custom list of 3 items gives 5 + (3
                    // + 2) = 10 rows.
                    categoryCount + customCount
                }
                else -> 0
            }
        }

        val firstVisibleIndex = calculateCustomFirstVisibleIndex(content.value)
        val savedStatus = firstVisibleStatus
        val status =
            if (savedStatus == null) {
                FirstVisibleSidebarStatus(0, 0)
            } else if (savedStatus.firstVisibleItemIndex in 1 until firstVisibleIndex) {
                savedStatus.copy()
            } else {
                savedStatus.copy(0, 0)
            }
        // Cleared so that every later call returns FirstVisibleSidebarStatus(0, 0).
        firstVisibleStatus = null
        return status
    }
}
