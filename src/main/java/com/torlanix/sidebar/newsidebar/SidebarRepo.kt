/*
 * Tracks which parts of the sidebar have loaded, fetches the missing ones and hands them to a
 * listener, while the shared MultiLayerSidebarStatus holds layer visibility, first-layer data and
 * cached category lists. fetchSidebarData asks SidebarDataSourceHelper only for parts whose flag
 * is still false. On the main thread it flags each part, bumps loadedCount and passes any non-null
 * data to the listener. After each emission or error, a gap between loadedCount and refreshedCount
 * makes it call refresh once. Rx subscriptions collect in compositeDisposable until
 * clearDisposables, and rendered content goes out through a StateFlow.
 */
package com.torlanix.sidebar.newsidebar

import android.util.Log
import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.navigationpage.models.MultiLayerContent
import com.torlanix.navigationpage.models.SidebarFirstLayerData
import com.torlanix.navigationpage.models.content.SidebarCustomNavItem
import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.toPythiaResponse
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.sidebar.helper.MemberHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The default sidebarStatus is the MultiLayerSidebarStatus object itself, so every repo built
 * without an explicit status reads and writes the same visibility and cache state.
 */
class SidebarRepo(
    private val sidebarStatus: MultiLayerSidebarStatus = MultiLayerSidebarStatus,
    private val memberHelper: MemberHelper
) {
    /**
     * Counts parts marked loaded since the last resetLoadState; refreshedCount is the value it had
     * when refresh was last triggered.
     */
    var loadedCount = 0
    var refreshedCount = 0
    var rewardPointLoaded: Boolean = false
    var couponLoaded: Boolean = false
    var categoryLoaded: Boolean = false
    var activityLoaded: Boolean = false
    var ecouponLoaded: Boolean = false
    var promotionLoaded: Boolean = false
    /**
     * Kept apart from the other flags: isAnyDataMissing ignores it, and fetchSidebarData only
     * needs it while the CMS custom sidebar is enabled.
     */
    private var attributesLoaded: Boolean = false

    private var multiLayerEnabled = false

    private val compositeDisposable = CompositeDisposableHelper()

    /**
     * These setters write straight into the shared status object rather than into this repo.
     */
    fun updateFirstVisibleStatus(status: FirstVisibleSidebarStatus) {
        sidebarStatus.firstVisibleStatus = status
    }

    fun updateFirstLayerData(firstLayer: SidebarFirstLayerData) {
        sidebarStatus.firstLayerData = firstLayer
    }

    fun updateSecondVisibleStatus(status: FirstVisibleSidebarStatus) {
        sidebarStatus.secondVisibleStatus = status
    }

    fun setMultiLayerEnabled(enabled: Boolean) {
        this.multiLayerEnabled = enabled
    }

    fun getMultiLayerEnabled(): Boolean = multiLayerEnabled

    /**
     * Holds null until updateContent is called; collectors get the latest value through
     * getContentFlow.
     */
    private val contentFlow = MutableStateFlow<MultiLayerContent?>(null)

    fun syncRefreshedCount() {
        refreshedCount = loadedCount
    }

    /**
     * True if any of the six data parts still needs loading; the CMS attributes are left out on
     * purpose and checked separately in fetchSidebarData.
     */
    fun isAnyDataMissing(): Boolean {
        return !ecouponLoaded ||
            !activityLoaded ||
            !categoryLoaded ||
            !promotionLoaded ||
            !couponLoaded ||
            !rewardPointLoaded
    }

    /**
     * Clearing both counters to 0 means hasPendingRefresh stays false until the next load marks a
     * part.
     */
    fun resetLoadState() {
        rewardPointLoaded = false
        couponLoaded = false
        categoryLoaded = false
        activityLoaded = false
        ecouponLoaded = false
        promotionLoaded = false
        attributesLoaded = false
        loadedCount = 0
        refreshedCount = 0
    }

    fun updateContent(content: MultiLayerContent?) {
        contentFlow.value = content
    }

    fun clearDisposables() {
        compositeDisposable.clear()
    }

    /**
     * True only when the selected item equals one of the NormalItem entries in items; a missing
     * first layer or a selection of another item type gives false.
     */
    fun isSelectedItemNormal(): Boolean {
        val data = sidebarStatus.firstLayerData
        return if (data != null) {
            data.items.filterIsInstance<FirstLayerItem.NormalItem>().contains(data.selectedItem)
        } else {
            false
        }
    }

    /**
     * For example, after a full first load loadedCount is 7 and refreshedCount 0, so this is true;
     * after syncRefreshedCount both are 7 and it turns false.
     */
    fun hasPendingRefresh() = refreshedCount < loadedCount

    fun getCategoryCustomList(categoryId: Int): List<SidebarCustomNavItem>? {
        // Reads the cache that fetchCategoryCustomList fills, keyed by the category id as a
        // string.
        return sidebarStatus.getCategoryCustomList(categoryId.toString())
    }

    /**
     * Queries the CDN for the current shop and category; a null response or null data returns null
     * and leaves the cache untouched.
     */
    suspend fun fetchCategoryCustomList(categoryId: Int): List<SidebarCustomNavItem>? {
        val data = GraphQLApiClient.queryCdn(
            Android_getCategoryRecommendBrandQuery(
                shopId = NyConfigV2.getShopId(),
                categoryId = Optional.present(categoryId.toString())
            )
        )?.data

        // Entries that are null or have no title are dropped, and whatever list remains, even an
        // empty one, replaces the cached list for this category.
        return data?.layoutTemplate?.mapNotNull {
            val title = it?.title
            if (it == null || title == null) null else SidebarCustomNavItem(
                title,
                imageUrl = it.picturePath?.fullUrl,
                link = it.link
            )
        }?.also { sidebarStatus.setCategoryCustomList(categoryId.toString(), it) }
    }

    fun getSecondVisibleStatus(): FirstVisibleSidebarStatus = sidebarStatus.secondVisibleStatus

    fun getFirstLayerData(): SidebarFirstLayerData? = sidebarStatus.firstLayerData

    fun getFirstVisibleStatus(): FirstVisibleSidebarStatus = sidebarStatus.firstVisibleStatus

    suspend fun fetchHasRefereeInfo(guid: String, hasNeedRefereeLogin: Boolean) =
        WebApiClient.getIsHasReferee(NyConfigV2.getShopId(), guid, hasNeedRefereeLogin)

    fun getMemberPhoneNumber2(): String = memberHelper.getCellPhone()

    fun getContentFlow(): StateFlow<MultiLayerContent?> = contentFlow.asStateFlow()

    suspend fun fetchLocationRefereeSetting(): LocationRefereeSetting {
        return WebApiClient.getAppRefereeProfile(NyConfigV2.getShopId())
    }

    interface GetSidebarDataListener {
        fun onPromotionsLoaded(promotionList: ArrayList<Promotion>)
        fun onCouponsLoaded(couponList: PhpCouponList)
        fun onCategoriesLoaded(shopCategoryList: ArrayList<Category>)
        fun onActivitiesLoaded(activityListDatas: ArrayList<ActivityListData>)
        fun onECouponsLoaded(ecouponList: ArrayList<ECouponDetail>)
        fun onLoadFinished()
        fun onAttributesLoaded(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes)
        fun refresh()
        fun onReadyToRender()
        fun onRewardPointsLoaded(rewardPointList: ArrayList<RewardPointItem>)
    }

    fun fetchSidebarData(apisListener: GetSidebarDataListener) {
        // Attributes count as missing only while the custom sidebar is on and they have not loaded
        // yet.
        val navSettingLoadRequired =
            CmsConfig.getInstance().isCustomSidebarEnabled() && !attributesLoaded

        val shouldLoadData =
            isAnyDataMissing() || navSettingLoadRequired

        // Nothing is requested and no listener callback fires, not even onLoadFinished.
        if (!shouldLoadData) {
            return
        }

        // Each flag asks the helper only for parts not yet loaded; the disposable is kept so
        // clearDisposables can cancel the request.
        compositeDisposable.add(
            SidebarDataSourceHelper.getSidebarDataFlowable(
                loadEcouponList = !ecouponLoaded,
                loadActivityList = !activityLoaded,
                loadShopIntroduction = !promotionLoaded,
                loadCmsSidebarInfo = navSettingLoadRequired,
                loadCategoryList = !categoryLoaded,
                loadCouponList = !couponLoaded,
                loadRewardPointList = !rewardPointLoaded,
            ).observeOn(AndroidSchedulers.mainThread()).map {
                // Every block below runs on each emission whose flag is still false, whichever
                // parts were requested, so a part is flagged and counted even when its field is
                // null; the listener only hears about non-null fields.
                if (!attributesLoaded) {
                    attributesLoaded = true
                    // A first load with every flag false passes through all seven blocks and
                    // raises loadedCount by 7.
                    loadedCount++
                    it.sidebarAttributes?.let { attributes -> apisListener.onAttributesLoaded(attributes) }
                    // The category block runs later in this lambda, so on a first combined load
                    // categoryLoaded is still false here and onReadyToRender fires only when
                    // attributes arrive after categories loaded in an earlier call.
                    if (categoryLoaded) {
                        apisListener.onReadyToRender()
                    }
                }
                if (!promotionLoaded) {
                    promotionLoaded = true
                    loadedCount++
                    it.promotions?.let { promotions -> apisListener.onPromotionsLoaded(promotions) }
                }
                if (!ecouponLoaded) {
                    ecouponLoaded = true
                    loadedCount++
                    it.eCouponDetails?.let { eCoupons -> apisListener.onECouponsLoaded(eCoupons) }
                }
                if (!couponLoaded) {
                    couponLoaded = true
                    loadedCount++
                    it.phpCouponList?.let { coupons -> apisListener.onCouponsLoaded(coupons) }
                }
                if (!activityLoaded) {
                    activityLoaded = true
                    loadedCount++
                    it.activityList?.let { activities -> apisListener.onActivitiesLoaded(activities) }
                }
                if (!categoryLoaded) {
                    categoryLoaded = true
                    loadedCount++
                    it.categories?.let { categories -> apisListener.onCategoriesLoaded(categories) }
                }
                if (!rewardPointLoaded) {
                    rewardPointLoaded = true
                    loadedCount++
                    it.rewardPointItems?.let { rewardPoints -> apisListener.onRewardPointsLoaded(rewardPoints) }
                }
            }.doOnError { throwable ->
                Log.e("bff/loadSidebar", "getSidebarData error:  ${throwable.message}", throwable)
                // Because syncRefreshedCount runs here first, the matching check in the subscribe
                // error handler finds nothing pending, so refresh is called at most once per
                // error.
                NyCrashlytics.getInstance().recordException(throwable)
                if (hasPendingRefresh()) {
                    syncRefreshedCount()
                    apisListener.refresh()
                }
            }.subscribe({
                // Runs after the map for each emission, so refresh is triggered whenever that
                // emission flagged at least one new part.
                if (hasPendingRefresh()) {
                    syncRefreshedCount()
                    apisListener.refresh()
                }
            }, {
                NyCrashlytics.getInstance().recordException(it)
                if (hasPendingRefresh()) {
                    syncRefreshedCount()
                    apisListener.refresh()
                }
            }) {
                // The completion handler only; a stream ending in error never reaches
                // onLoadFinished.
                apisListener.onLoadFinished()
            }
        )
    }

    /**
     * Ignores the loaded flags; it only passes the layer mode and whether CMS sidebar info should
     * be included.
     */
    fun getSidebarDataHolderFlow(isMultiLayer: Boolean): Flow<SidebarDataHolder> {
        val navSettingLoadRequired =
            CmsConfig.getInstance().isCustomSidebarEnabled()

        return SidebarDataSourceHelper.getSidebarDataFlow(
            isMultiLayer,
            loadCmsSidebarInfo = navSettingLoadRequired,
        )
    }

    interface GetRefereeToggleListener {
        fun onRefereeToggle(toggle: Boolean)
    }

    /**
     * A null toggle from remote config falls back to whether the Referee module is enabled, and a
     * failed query falls back to the same value, so the listener gets exactly one answer per call.
     */
    fun fetchRefereeToggle(listener: GetRefereeToggleListener) {
        compositeDisposable.add(TorlaNixApiClient.queryCdn(Android_remoteConfig_getSidebarRefereeToggleQuery(NyConfigV2.getShopId()))
            .toPythiaResponse().onPythiaError().observeOn(AndroidSchedulers.mainThread()).map {
                val toggle =
                    it.remoteConfig?.onAndroidRemoteConfig?.isSidebarRefereeEnabled
                        ?: NyConfigV2.isModuleEnabled(Modules.Referee)
                return@map toggle
            }
            .subscribe({
                listener.onRefereeToggle(it)
            }, {
                listener.onRefereeToggle(NyConfigV2.isModuleEnabled(Modules.Referee))
            })
        )
    }
}
