/*
 * Turns the parts of one sidebar GraphQL response into the app's older model objects and holds the
 * results for the sidebar screen. A Builder collects the raw query parts, build() copies them into
 * the constructor, and updateAll() runs one transform per part and stores each result through its
 * setter, where the interface getters read it. Each converted field stays null until updateAll()
 * or its setter assigns it. Each transform reads only its argument, so it can also be called on
 * its own.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.Android_getSidebarQuery
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
import com.torlanix.graphql.api.fragment.SidebarCategoryListItem
import com.torlanix.graphql.api.fragment.SidebarCmsLink

/**
 * The eight constructor values are the raw query parts and stay as given. Only updateAll() reads
 * them, except enableReferee, which getEnableReferee() returns with no transform.
 */
class SidebarDataTransformer(
    private val shopECouponLists: List<Android_getSidebarQuery.ShopECouponList?>?,
    private val activityLists: List<Android_getSidebarQuery.ActivityList>?,
    private val shopIntroduction: Android_getSidebarQuery.ShopIntroduction?,
    private val cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo?,
    private val shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2?,
    private val couponList: Android_getSidebarQuery.CouponList?,
    private val rewardPointLists: List<Android_getSidebarQuery.RewardPointList>?,
    private val enableReferee: Boolean?
) : ISidebarDataTransformer {
    /**
     * Copies the builder's current values once, so reassigning a builder field later leaves this
     * instance as it was, though the list objects themselves are shared.
     */
    private constructor(builder: Builder) : this(
        builder.getShopECouponLists(),
        builder.getActivityLists(),
        builder.getShopIntroduction(),
        builder.getCmsSidebarInfo(),
        builder.getShopCategoryListV2(),
        builder.getCouponList(),
        builder.getRewardPointLists(),
        builder.getEnableReferee()
    )

    /**
     * Every field starts null, so a query part that is never set reaches the transformer as null,
     * and its transform then yields null.
     */
    class Builder {
        private var shopECouponLists: List<Android_getSidebarQuery.ShopECouponList?>? = null
        private var activityLists: List<Android_getSidebarQuery.ActivityList>? = null
        private var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
        private var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
        private var shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2? = null
        private var couponList: Android_getSidebarQuery.CouponList? = null
        private var rewardPointLists: List<Android_getSidebarQuery.RewardPointList>? = null
        private var enableReferee: Boolean? = null

        fun setShopECouponLists(eCouponListSource: List<Android_getSidebarQuery.ShopECouponList?>?): Builder {
            shopECouponLists = eCouponListSource
            return this
        }

        fun setActivityLists(activityListSource: List<Android_getSidebarQuery.ActivityList>?): Builder {
            activityLists = activityListSource
            return this
        }

        fun setShopIntroduction(shopIntroductionSource: Android_getSidebarQuery.ShopIntroduction?): Builder {
            shopIntroduction = shopIntroductionSource
            return this
        }

        fun setCmsSidebarInfo(cmsSidebarInfoSource: Android_getSidebarQuery.CmsSidebarInfo?): Builder {
            cmsSidebarInfo = cmsSidebarInfoSource
            return this
        }

        fun setShopCategoryListV2(shopCategoryListSource: Android_getSidebarQuery.ShopCategoryListV2?): Builder {
            shopCategoryListV2 = shopCategoryListSource
            return this
        }

        fun setCouponList(couponListSource: Android_getSidebarQuery.CouponList?): Builder {
            couponList = couponListSource
            return this
        }

        fun setRewardPointLists(rewardPointListSource: List<Android_getSidebarQuery.RewardPointList>): Builder {
            rewardPointLists = rewardPointListSource
            return this
        }
        @Suppress("unused")
        fun setEnableReferee(isEnableReferee: Boolean?): Builder {
            enableReferee = isEnableReferee
            return this
        }

        // Each call makes a new transformer from the values set so far, so one builder can produce
        // several instances.
        fun build(): SidebarDataTransformer {
            return SidebarDataTransformer(this)
        }

        fun getActivityLists(): List<Android_getSidebarQuery.ActivityList>? {
            return activityLists
        }

        fun getShopIntroduction(): Android_getSidebarQuery.ShopIntroduction? {
            return shopIntroduction
        }

        fun getCmsSidebarInfo(): Android_getSidebarQuery.CmsSidebarInfo? {
            return cmsSidebarInfo
        }

        fun getShopCategoryListV2(): Android_getSidebarQuery.ShopCategoryListV2? {
            return shopCategoryListV2
        }

        fun getCouponList(): Android_getSidebarQuery.CouponList? {
            return couponList
        }

        fun getShopECouponLists(): List<Android_getSidebarQuery.ShopECouponList?>? {
            return shopECouponLists
        }

        /**
         * Get rewardPointLists object.
         */
        fun getRewardPointLists(): List<Android_getSidebarQuery.RewardPointList>? {
            return rewardPointLists
        }

        /**
         * Get enableReferee object.
         */
        fun getEnableReferee(): Boolean? {
            return enableReferee
        }
    }

    /**
     * These fields hold the converted results that the interface getters return. Each is null
     * until updateAll() or its setter assigns it.
     */
    private var sidebarAttributes: CmsSidebarInfo.Attributes? = null
    private var phpCouponList: PhpCouponList? = null
    private var eCouponDetails: ArrayList<ECouponDetail?>? = null
    private var promotions: ArrayList<Promotion?>? = null
    private var categories: ArrayList<Category?>? = null
    private var rewardPointItems: ArrayList<RewardPointItem?>? = null
    private var activityList: ArrayList<ActivityListData?>? = null

    fun setActivityList(activityList: ArrayList<ActivityListData?>?) {
        this.activityList = activityList
    }

    fun setAttributes(sidebarAttributes: CmsSidebarInfo.Attributes?) {
        this.sidebarAttributes = sidebarAttributes
    }

    fun setPhpCouponList(phpCouponList: PhpCouponList?) {
        this.phpCouponList = phpCouponList
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setECouponDetails(eCouponDetails: ArrayList<ECouponDetail?>?) {
        this.eCouponDetails = eCouponDetails
    }

    fun setPromotions(promotions: ArrayList<Promotion?>?) {
        this.promotions = promotions
    }

    fun setRewardPointItems(rewardPointItems: ArrayList<RewardPointItem?>?) {
        this.rewardPointItems = rewardPointItems
    }

    override fun getCategories(): ArrayList<Category?>? {
        return categories
    }

    fun setCategories(categories: ArrayList<Category?>?) {
        this.categories = categories
    }

    override fun getPhpCouponList(): PhpCouponList? {
        return phpCouponList
    }

    override fun getECouponDetails(): ArrayList<ECouponDetail?>? {
        return eCouponDetails
    }

    override fun getPromotions(): ArrayList<Promotion?>? {
        return promotions
    }

    override fun getAttributes(): CmsSidebarInfo.Attributes? {
        return sidebarAttributes
    }

    override fun getEnableReferee(): Boolean? {
        return enableReferee
    }

    /**
     * Get rewardPointItems object.
     */
    override fun getRewardPointItems(): ArrayList<RewardPointItem?>? {
        return rewardPointItems
    }

    override fun getActivityList(): ArrayList<ActivityListData?>? {
        return activityList
    }
    /**
     * Maps a flat category item. A null item still gives a Category with id 0, sort 0, no name and
     * not a parent, so the list keeps one entry per position.
     */
    private fun toSidebarCategory(categoryItem: SidebarCategoryListItem?): Category {
        val category = Category()
        category.categoryId = categoryItem?.id ?: 0
        category.name = categoryItem?.name
        category.sort = categoryItem?.sort ?: 0
        category.setParent(categoryItem?.isParent ?: false)
        return category
    }

    private fun toMultiLayerCategory(multiLayerItem: MultiLayerCategoryItem?): Category {
        val category = Category()
        category.categoryId = multiLayerItem?.id ?: 0
        category.name = multiLayerItem?.name
        category.sort = multiLayerItem?.sort ?: 0
        category.displayType = multiLayerItem?.displayType
        // "https:" is put directly before the raw text as it stands. A missing URL gives an empty
        // string rather than null.
        category.picUrl = multiLayerItem?.picUrl?.let {
            "https:$it"
        } ?: ""
        category.setIsSystemCategory(multiLayerItem?.isSystemCategory ?: false)
        category.setParent(multiLayerItem?.isParent ?: false)
        return category
    }

    /*************************
     * transform functions
     */
    private fun toCustomSideBarFirstLevel(child: SidebarCmsLink, childList: List<Android_getSidebarQuery.ChildList1?>?): CustomSideBarFirstLevel {
        val level = CustomSideBarFirstLevel()
        level.setText(child.text)
        level.setLinkUrl(child.linkUrl)
        // A non-null childList gives this entry a fresh list, filled by recursion. Each child is
        // converted with a null list, so the recursion stops one level down. A null childList
        // leaves the entry's own child list as the new object made it.
        if (childList != null) {
            level.setChildList(ArrayList())
            childList.filterNotNull().forEach {
                level.childList?.add(
                    toCustomSideBarFirstLevel(it.sidebarCmsLink, null)
                )
            }
        }

        return level
    }

    /**
     * Keeps only the id and name of each activity. The 10 is an initial capacity, not a limit, and
     * a null source gives null rather than an empty list.
     */
    fun transformActivityList(activityListSource: List<Android_getSidebarQuery.ActivityList>?): ArrayList<ActivityListData?>? {
        return activityListSource?.let { list ->
            ArrayList<ActivityListData?>(10).also { result ->
                list.forEach {
                    result.add(ActivityListData().apply {
                        activityId = it.id
                        activityName = it.name
                    })
                }
            }
        }
    }

    fun transformCmsSidebarInfo(cmsSidebarInfoSource: Android_getSidebarQuery.CmsSidebarInfo?): CmsSidebarInfo.Attributes? {
        val customSideBarFirstLevels = ArrayList<CustomSideBarFirstLevel>()
        // The whole result hangs on the custom link list. If that list is null, null is returned
        // even when the switches or activity menu are present.
        return cmsSidebarInfoSource?.customLinkListMenu?.customLinkList?.let { list ->
            // CMS Menu attribute
            CmsSidebarInfo.Attributes().also { result ->
                // switch
                result.categoryMenuSwitch?.isTurnOn = cmsSidebarInfoSource.categoryMenuSwitch
                // Because of the ?. calls, these switches and the activity menu fields below are
                // filled only when a new Attributes already holds those sub-objects; otherwise the
                // values are not stored.
                result.activityMenuSwitch?.isTurnOn = cmsSidebarInfoSource.activityMenuSwitch
                result.customLinkListMenuSwitch?.isTurnOn = cmsSidebarInfoSource.customLinkListMenuSwitch
                // activity menu
                result.activityMenu?.let { activityMenu ->
                    activityMenu.caption = cmsSidebarInfoSource.activityMenu?.caption
                }
                result.activityMenu?.let { activityMenu ->
                    activityMenu.title = cmsSidebarInfoSource.activityMenu?.title
                }
                // custom link list menu
                run {
                    // Every top-level link gets a non-null child list, possibly empty, and a null
                    // item still yields an entry with null text and URL. With the helper this
                    // gives three levels: top, child and grandchild, and grandchildren keep their
                    // child list unset.
                    list.mapTo(customSideBarFirstLevels) { item ->
                        CustomSideBarFirstLevel().also { level ->
                            level.setText(item?.sidebarCmsLink?.text)
                            level.setLinkUrl(item?.sidebarCmsLink?.linkUrl)
                            level.childList = ArrayList()
                            item?.childList?.filterNotNull()?.forEach { child ->
                                level.childList?.add(toCustomSideBarFirstLevel(child.sidebarCmsLink, child.childList))
                            }
                        }
                    }
                    // A new CustomMenu replaces whatever the Attributes held, and it takes the
                    // same list object built above.
                    result.customLinkListMenu = CustomMenu().also { customMenu ->
                        customMenu.title.text = cmsSidebarInfoSource.customLinkListMenu?.title
                        customMenu.customSideBarFirstLevel = customSideBarFirstLevels
                    }
                }
            }
        }
    }

    /**
     * The empty PhpCouponList is created before the null check, but it is returned only when the
     * source feed exists.
     */
    fun transformCouponList(couponListSource: Android_getSidebarQuery.CouponList?): PhpCouponList? {
        val phpCouponList = PhpCouponList()
        return couponListSource?.feed?.let { feed ->
            // php model
            phpCouponList.also { list ->
                feed.forEach {
                    // Null feed entries are added as null, so positions match the source feed.
                    list.feed?.add(it?.let { item -> PhpCouponItem(item) })
                }
            }
        }
    }

    fun transformECouponList(eCouponListSource: List<Android_getSidebarQuery.ShopECouponList?>?): ArrayList<ECouponDetail?>? {
        // Only the first entry of the outer list is read and later entries are ignored. A null or
        // empty outer list gives null.
        return eCouponListSource?.firstOrNull()?.eCouponList?.let { list ->
            ArrayList<ECouponDetail?>(10).also { result ->
                list.mapTo(result) { item ->
                    ECouponDetail().also { detail ->
                        detail.TypeDef = item?.typeDef
                        // A missing type stays null, while a missing count becomes 0. The dates
                        // carry millisecond timestamps in the middle argument, with the other two
                        // arguments left empty.
                        detail.CouponTotalCount = item?.couponTotalCount ?: 0
                        // When the source timestamp is null, toString() gives the text "null", and
                        // that text is passed on to TorlanixDate.
                        detail.StartDateTime = TorlanixDate("", item?.startDateTime?.timestampMillis.toString(), "")
                        detail.EndDateTime = TorlanixDate("", item?.endDateTime?.timestampMillis.toString(), "")
                    }
                }
            }
        }
    }

    fun transformRewardPointList(rewardPointListSource: List<Android_getSidebarQuery.RewardPointList>?): ArrayList<RewardPointItem?>? {
        return rewardPointListSource?.let { list ->
            ArrayList<RewardPointItem?>(10).also { result ->
                list.mapTo(result) {
                    // Copies seven fields per entry in source order. The source list has non-null
                    // elements, so every result item is non-null even though the list type allows
                    // null.
                    RewardPointItem(
                        it.id,
                        it.name,
                        it.imageUrl,
                        it.startDate,
                        it.endDate,
                        it.exchangeStartDate,
                        it.exchangeEndDate
                    )
                }
            }
        }
    }

    fun transformCategoryList(isMultiLayer: Boolean, shopCategoryListSource: Android_getSidebarQuery.ShopCategoryListV2?): ArrayList<Category?>? {
        // Any exception during the walk is recorded to crash reporting and the whole list becomes
        // null, so a caller sees the same null as for a missing source.
        return try {
            shopCategoryListSource?.categoryList?.let { list ->
                ArrayList<Category?>(10).also { result ->
                    list.forEach {
                        val rootCategory: Category
                        // isMultiLayer selects which fragment of each item is read, and the other
                        // fragment is ignored. With a flag that does not match the data, every
                        // root maps to a default Category with id 0.
                        if (isMultiLayer) {
                            rootCategory = toMultiLayerCategory(it?.onMultiLayerCategoryListItem?.multiLayerCategoryItem)
                            // Multi-layer trees go three deep: root, child and grandchild, and
                            // grandchildren get no list of their own. A null child list leaves
                            // childList null, not empty.
                            rootCategory.childList = it?.onMultiLayerCategoryListItem?.childList?.let { children ->
                                ArrayList<Category>(10).also {
                                    children.forEach { child ->
                                        val childCategory = toMultiLayerCategory(child?.multiLayerCategoryItem)
                                        childCategory.childList = child?.childList?.let { grandChildren ->
                                            ArrayList<Category>(10).also {
                                                grandChildren.forEach { grandChild ->
                                                    it.add(toMultiLayerCategory(grandChild?.multiLayerCategoryItem))
                                                }
                                            }
                                        }
                                        // The child is added only after its grandchildren are
                                        // attached.
                                        it.add(childCategory)
                                    }
                                }
                            }
                        } else {
                            rootCategory = toSidebarCategory(it?.onCategoryListItem?.sidebarCategoryListItem)
                            // The flat form goes two deep, because each child is mapped without
                            // looking at any list below it.
                            rootCategory.childList = it?.onCategoryListItem?.childList?.let { child ->
                                val childList = ArrayList<Category>(10)
                                child.forEach { childCategory ->
                                    childList.add(toSidebarCategory(childCategory?.sidebarCategoryListItem))
                                }
                                childList
                            }
                        }
                        // Null source entries still add a default root, so the result has exactly
                        // one entry per source entry.
                        result.add(rootCategory)
                    }
                }
            }
        } catch (e: Exception) {
            NyCrashlytics.getInstance().recordException(e)
            null
        }
    }

    fun transformPromotionList(shopIntroductionSource: Android_getSidebarQuery.ShopIntroduction?): ArrayList<Promotion?>? {
        // Every entry, null or not, gives a Promotion. For a null entry the three type fields are
        // null and the target list is empty.
        return shopIntroductionSource?.promotionList?.let { list ->
            ArrayList<Promotion?>(10).also { result ->
                list.forEach { item ->
                    result.add(
                        Promotion().also {
                            it.PromotionConditionType = item?.promotionConditionType
                            it.PromotionConditionDiscountType = item?.promotionConditionDiscountType
                            it.PromotionTargetType = item?.promotionTargetType
                            // Null targets are dropped and the rest are widened to Long, so a
                            // source of [3, null, 7] gives [3, 7].
                            it.PromotionTargetList = ArrayList<Long>().apply {
                                item?.promotionTargetList?.filterNotNull()?.forEach { target ->
                                    this.add(target.toLong())
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Fills every result field from the constructor values, replacing anything a setter stored
     * earlier. Calling it again recomputes the same results as new objects. The seven steps do not
     * depend on each other, so their order does not matter. isMultiLayer affects only the category
     * tree, and its default gives the two-level form.
     */
    fun updateAll(isMultiLayer: Boolean = false) {
        setAttributes(transformCmsSidebarInfo(cmsSidebarInfo))
        setPhpCouponList(transformCouponList(couponList))
        setECouponDetails(transformECouponList(shopECouponLists))
        setCategories(transformCategoryList(isMultiLayer, shopCategoryListV2))
        setPromotions(transformPromotionList(shopIntroduction))
        setActivityList(transformActivityList(activityLists))
        setRewardPointItems(transformRewardPointList(rewardPointLists))
    }
}
