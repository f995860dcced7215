/*
 * Renders a server-driven page as a vertical list: each CmsModuleWrapper the presenter sends is
 * turned into zero or more ICmsItem rows and shown in a six-span grid RecyclerView. The injected
 * presenter drives the view through setModuleList, updateModule, updateModuleAt and clearModules,
 * and the view calls back into it on resume, stop, refresh and load-more. Product rows are also
 * cached in a shared product-card data source, and the product card view model is refreshed after
 * each cache pass. State observers in _observers receive data changes, visible-range changes and
 * lifecycle events. The host must call onResume and onStop: they start and stop a one-second timer
 * that updates countdowns on visible timer rows.
 */
package com.torlanix.cms

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.utils.MsgUtils
import com.torlanix.base.utils.bindView
import com.torlanix.base.views.appcompat.NewPauseOnScrollListener
import com.torlanix.base.views.custom.NewLoadMoreScrollListener
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.cms.data.CmsBuyAgainProductA
import com.torlanix.cms.data.CmsProductGroup
import com.torlanix.cms.di.DaggerCmsPageComponent
import com.torlanix.cms.item.CmsItemActivityATimer
import com.torlanix.cms.item.CmsItemBannerA_1Column
import com.torlanix.cms.item.CmsItemBannerB_3Columns
import com.torlanix.cms.item.CmsItemBannerC_4Columns
import com.torlanix.cms.item.CmsItemBannerD_1Carousel
import com.torlanix.cms.item.CmsItemBannerE_2Columns
import com.torlanix.cms.item.CmsItemBannerF_6Columns
import com.torlanix.cms.item.CmsItemBlogA
import com.torlanix.cms.item.CmsItemBlogB
import com.torlanix.cms.item.CmsItemBuyAgainProductA
import com.torlanix.cms.item.CmsItemCateringReservation
import com.torlanix.cms.item.CmsItemCateringReservationOrderData
import com.torlanix.cms.item.CmsItemCateringReservationOrders
import com.torlanix.cms.item.CmsItemHeaderA_1Carousel
import com.torlanix.cms.item.CmsItemHeaderB_1CarouselWith2Image
import com.torlanix.cms.item.CmsItemLiveBuy
import com.torlanix.cms.item.CmsItemMemberCard
import com.torlanix.cms.item.CmsItemProductA_ProductRectangle
import com.torlanix.cms.item.CmsItemProductB_ProductRectangle
import com.torlanix.cms.item.CmsItemProductC_ProductRectangle
import com.torlanix.cms.item.CmsItemPromotion
import com.torlanix.cms.item.CmsItemQuickEntry
import com.torlanix.cms.item.CmsItemRecommendProductFooter
import com.torlanix.cms.item.CmsItemRecommendProductLoading
import com.torlanix.cms.item.CmsItemSearch
import com.torlanix.cms.item.CmsItemStaffBoard
import com.torlanix.cms.item.CmsItemStaffBoardFooter
import com.torlanix.cms.item.CmsItemTitle
import com.torlanix.cms.item.ICmsItem
import com.torlanix.cms.viewholder.CmsActivityATimerViewHolder
import com.torlanix.cms.viewholder.CmsProductObserverViewHolder
import com.torlanix.cms.views.CmsDecoration
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.enumator.CmsProductInfoSourceType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsLiveBuy
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsStaffBoard
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.product.RestrictedProduct
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.shareprefs.ShopInfoPrefs
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.ui.CmsCustomPageMode
import com.torlanix.ui.CmsHiddenPageMode
import com.torlanix.ui.CmsMainPageMode
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import com.torlanix.module.base.R as BaseR

/**
 * View side of CmsContractV2 and also the load-more target and state observable for its own list.
 * cmsType picks the analytics category, page mode, title fallback and which toolbar, top-message
 * and page-description calls are acted on. Without viewModelStoreOwner no product card view model
 * exists, so every product-card refresh is skipped. Without lifecycleOwner the adult-state
 * observation is never registered.
 */
class CmsViewV2 @JvmOverloads constructor(
    val _context: Context,
    val cmsType: CmsType,
    val hashCode: String?,
    memberHelper: MemberHelper?,
    val viewModelStoreOwner: ViewModelStoreOwner? = null,
    val lifecycleOwner: LifecycleOwner? = null
) :
    LinearLayout(_context),
    CmsContractV2.View,
    ICmsView,
    NewLoadMoreScrollListener.Loadable,
    CmsViewStateObservable {

    /**
     * Receives 1 for downward and 2 for upward scrolling from the scroll listener added in
     * setupRecyclerView.
     */
    private var scrollListener: OnCmsPageScrollListener? = null
    /**
     * Notified from hideProgress only; showProgress does not use it.
     */
    private var refreshedListener: OnCmsViewRefreshedListener? = null
    /**
     * Used only by hidden and custom pages, for the title, page description and the turn-back
     * message; main-page calls return before reaching it.
     */
    private var customPageListener: CustomPageListener? = null
    /**
     * Holds the most recent countdown timer. cancelTimer cancels it but does not clear the
     * reference.
     */
    private var refreshTimer: Timer? = null

    override val cmsRecyclerView: RecyclerView
        get() = recyclerView

    override val viewStateObservable: CmsViewStateObservable
        get() = this

    /**
     * Set by the Dagger component in init. Every presenter call made before that injection would
     * throw, because the property is lateinit.
     */
    @Inject
    lateinit var cmsPresenter: CmsContractV2.Presenter

    /**
     * Built during property initialisation, before the init block runs, so it exists before
     * setupRecyclerView attaches it to the list.
     */
    private val cmsAdapter = CmsAdapter(context, cmsType, hashCode, this, viewModelStoreOwner, lifecycleOwner)
    /**
     * Keeps state across modules, so clearModules resets it together with the adapter.
     */
    private val cmsDecoration = CmsDecoration()
    /**
     * Resolved by id, so it can only be read after setupRecyclerView has inflated cms_view_layout
     * into this view.
     */
    private val recyclerView by bindView<RecyclerView>(R.id.cms_view_recycler_view)
    private val topMsgView by bindView<CmsTopMsgView>(R.id.cms_top_msg_view)
    /**
     * Created with no looper argument, so its posts run on the looper of the thread that built
     * this view. Timer ticks use it to leave the Timer thread.
     */
    private val handler = Handler()
    /**
     * Stays null when no ViewModelStoreOwner was given, and every use is a safe call.
     */
    private var productCardViewModel: ProductCardViewModel? = null

    /**
     * Shared with the product card view model through its factory. It holds the GA category, page
     * mode, card config, member collection ids and the salePageId-to-entity map filled by
     * cacheProductEntities.
     */
    private val productCardDataSource = DefaultProductCardDataSource()
    /**
     * One runnable instance is reused for every tick. Each tick posts this same object to the
     * handler instead of building a new one.
     */
    private val refreshTask: Runnable = Runnable { recyclerView.updateActivityTimers() }

    /**
     * Returns the backing list itself, not a copy, so adding or removing observers through it
     * changes what later dispatches reach.
     */
    override val observers: ArrayList<CmsViewStateObservable.CmsViewStateObserver>
        get() = _observers

    private val _observers: ArrayList<CmsViewStateObservable.CmsViewStateObserver> = ArrayList()

    /**
     * Reads the clock once and passes that one timestamp to every attached timer view holder, so
     * all visible countdowns update against the same instant. Only attached children are visited;
     * rows scrolled out of view are skipped until they are bound again.
     */
    private fun RecyclerView.updateActivityTimers() {
        val currentTimeMillis = System.currentTimeMillis()
        children.forEach {
            (getChildViewHolder(it) as? CmsActivityATimerViewHolder)?.updateCountdown(currentTimeMillis, false)
        }
    }

    /**
     * Order matters here. The data source is set up by page type, then the presenter is injected,
     * then the layout is inflated. The view model is created from that same data source, and the
     * card config is added to the data source after the view model exists.
     */
    init {
        when (cmsType) {
            CmsType.MainPage -> {
                productCardDataSource.setGaCategory(context.getString(BaseR.string.ga_data_category_favorite_homepage))
                productCardDataSource.setPageMode(CmsMainPageMode())
            }
            CmsType.HiddenPage -> {
                productCardDataSource.setGaCategory(context.getString(BaseR.string.ga_data_category_hiddenpage))
                productCardDataSource.setPageMode(CmsHiddenPageMode())
            }
            CmsType.CustomPage -> {
                productCardDataSource.setGaCategory(context.getString(BaseR.string.ga_data_category_custompage))
                productCardDataSource.setPageMode(CmsCustomPageMode())
            }
        }
        // Passes the page type, hash code, this view and the member helper into the component, and
        // adds a recommend-product repo built from this context before injecting.
        val builder = DaggerCmsPageComponent.builder()
            .setCmsType(cmsType)
            .setHashCode(hashCode)
            .setCmsView(this)
            .setMemberHelper(memberHelper)

        builder.setRecommendProductRepo(CmsRecommendProductRepo(context)).build().injectView(this@CmsViewV2)

        // The top message view and the RecyclerView from cms_view_layout are stacked vertically.
        orientation = VERTICAL
        id = R.id.cms_view_v2

        setupRecyclerView()
        // The view model is scoped to the given store owner, so views that share that owner get
        // the same ProductCardViewModel instance.
        if (viewModelStoreOwner != null) {
            val factory = ProductCardViewModelFactory(_context, productCardDataSource)
            productCardViewModel =
                ViewModelProvider(viewModelStoreOwner, factory).get(
                    ProductCardViewModel::class.java
                )
        }

        ProductCardConfig(context).createConfig().also {
            productCardDataSource.setCardConfig(it)
        }

        // Tied to lifecycleOwner. Each emission of the adult-restriction state re-renders product
        // cards through the view model, and nothing happens if no view model was created.
        lifecycleOwner?.let {
            RestrictedProduct.adultStateLiveData.observe(it) {
                productCardViewModel?.refreshProductCards()
            }
        }
    }

    private fun createRecommendProductFooter(item: CmsModuleWrapper<CmsProductGroup>) =
        if (item.canShowRecommendFooter()) {
            item.data.let {
                CmsItemRecommendProductFooter(
                    it.copyRight, it.moduleKey, it.cmsSpaceInfo
                )
            }
        } else {
            null
        }

    /**
     * Only view holders currently attached to the RecyclerView are asked to refresh their product
     * status. Detached rows update when they are bound again.
     */
    fun notifyProductObservers() {
        recyclerView.children.forEach {
            (recyclerView.getChildViewHolder(it) as? CmsProductObserverViewHolder)?.refreshProductStatus()
        }
    }

    /**
     * Forwards an event to every registered observer in the order they were added, on the calling
     * thread.
     */
    fun dispatchViewStateEvent(state: Lifecycle.Event) {
        _observers.forEach { it.onLifecycleStateChanged(state) }
    }

    /**
     * Cancels any earlier timer first, so repeated onResume calls never leave two timers ticking.
     * The first tick comes after 1000 ms and then every 1000 ms. Fixed-rate scheduling catches up
     * on missed ticks, so several posts may queue after a stall.
     */
    fun startRefreshTimer() {
        cancelTimer()
        refreshTimer = Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    handler.post(refreshTask)
                }
            }, 1000, 1000)
        }
    }

    /**
     * Same as cancelTimer, made public for onStop and for callers outside this view.
     */
    fun stopTimer() = cancelTimer()

    /**
     * Produces a separate title row only for titles that are turned on and not built into the
     * module. A null title, a title that is off, or a built-in one gives null, which the callers
     * drop through listOfNotNull.
     */
    private fun createTitleItem(cmsTitle: CmsTitle?, moduleKey: String? = null) =
        if (cmsTitle?.isTurnOn == true && !cmsTitle.isBuildIn) CmsItemTitle(cmsTitle, moduleKey) else null

    /**
     * Shares the adapter loading-state call with onRefresh.
     */
    override fun showProgress() {
        cmsAdapter.updateLoadingState()
    }

    /**
     * Does not touch the adapter. It only tells the refreshed listener that loading ended.
     */
    override fun hideProgress() {
        refreshedListener?.onCmsViewRefreshed()
    }

    /**
     * Only hidden and custom pages react, by showing the turn-back message through the custom page
     * listener. The main page does nothing.
     */
    override fun onLoadFinished() {
        when (cmsType) {
            CmsType.HiddenPage,
            CmsType.CustomPage -> {
                customPageListener?.showMessage(context.getString(R.string.hiddenpage_turn_back_dialog_message))
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * The rows are rebuilt before the lookup, and they are cached for product cards even when no
     * row carries this key. In that case the adapter is not changed at all.
     */
    override fun updateModule(key: String, cmsModuleWrapper: CmsModuleWrapper<*>) {
        val newData = createModuleItems(cmsModuleWrapper)
        // Module keys are matched by value, so any equal String counts as a match.
        // Every row between the first and last match is treated as one module and replaced as a
        // block.
        val startIndex = cmsAdapter.items.indexOfFirst { it.moduleKey == key }
        val endIndex = cmsAdapter.items.indexOfLast { it.moduleKey == key }
        if (startIndex != -1) {
            cmsAdapter.replaceItems(startIndex, endIndex, newData)
        }
        cacheProductEntities(newData)
    }

    /**
     * The start index is set so the new block ends on position. For example, with position 10 and
     * three new rows the call starts at 10 - 2 = 8. With zero rows it would start at position + 1.
     * Only the upper bound of position is checked, and caching happens whether or not the adapter
     * is updated.
     */
    override fun updateModuleAt(position: Int, cmsModuleWrapper: CmsModuleWrapper<*>) {
        val newData = createModuleItems(cmsModuleWrapper)
        if (position < cmsAdapter.itemCount) {
            cmsAdapter.updateItems(position - (newData.size - 1), newData)
        }
        cacheProductEntities(newData)
    }

    /**
     * The decoration is reset along with the adapter, so spacing state from old modules does not
     * carry over to the next module list.
     */
    override fun clearModules() {
        cmsAdapter.clear()
        cmsDecoration.reset()
    }

    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * All modules are flattened into one row list in input order and cached for product cards
     * before the adapter gets them. Observers then receive the adapter's whole item list, not just
     * the rows added here.
     */
    override fun setModuleList(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        val moduleList = cmsModuleWrappers.map { createModuleItems(it) }.flatten()
        cacheProductEntities(moduleList)
        cmsAdapter.addItems(moduleList)
        observers.forEach {
            it.onDataChanged(cmsAdapter.items)
        }
    }

    override fun updatePageTitle(pageTitle: String) {
        // An empty title is resolved first, so hidden and custom pages log the default title or
        // the shop name. Main pages send no analytics from here.
        val title: String = resolveTitle(pageTitle)
        when (cmsType) {
            CmsType.HiddenPage -> {
                AnalyticsManager.getInstance().logScreenTitle(
                    context.getString(BaseR.string.ga_screen_name_hiddenpage),
                    title
                )

                AnalyticsManager.getInstance().trackPageView(
                    context.getString(BaseR.string.fa_hidden_page),
                    title,
                    hashCode
                )
            }

            CmsType.CustomPage -> {
                AnalyticsManager.getInstance().logScreenTitle(
                    context.getString(BaseR.string.ga_screen_name_custompage),
                    title
                )

                AnalyticsManager.getInstance().trackPageView(
                    context.getString(BaseR.string.fa_custom_page),
                    title,
                    hashCode
                )
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * Web views held by the adapter are released before the platform detach runs.
     */
    override fun onDetachedFromWindow() {
        cmsAdapter.releaseWebViews()
        super.onDetachedFromWindow()
    }

    /**
     * Observers are cleared before the presenter starts reloading, so they do not receive events
     * meant for content that is about to be replaced.
     */
    override fun onRefresh() {
        clearObservers()
        cmsPresenter.refreshContent()
        cmsAdapter.updateLoadingState()
    }

    /**
     * Product observers are refreshed only when rows exist. Then the presenter is told the view is
     * ready, observers get ON_RESUME, and the countdown timer starts.
     */
    override fun onResume() {
        if (cmsAdapter.itemCount != 0) {
            notifyProductObservers()
        }

        cmsPresenter.onViewReady()

        dispatchViewStateEvent(Lifecycle.Event.ON_RESUME)
        startRefreshTimer()
    }

    /**
     * Mirrors onResume in reverse: observers hear ON_STOP before the presenter cleans up and the
     * timer is cancelled.
     */
    override fun onStop() {
        dispatchViewStateEvent(Lifecycle.Event.ON_STOP)

        cmsPresenter.cleanUp()
        stopTimer()
    }

    /**
     * Must run before recyclerView is read, because it inflates the layout that holds the list.
     * The span lookup is bound to the same adapter the list uses.
     */
    private fun setupRecyclerView() {
        View.inflate(context, R.layout.cms_view_layout, this)
        recyclerView.let {
            // With no item animator, replaced or updated rows appear at once, without change
            // animations.
            it.itemAnimator = null
            it.adapter = cmsAdapter
            val lookup = CmsSpanLookup()
            lookup.setAdapter(it.adapter)
            lookup.isSpanIndexCacheEnabled = true
            // Six spans split evenly into rows of two or three cells, which matches the two- and
            // three-wide padding in createModuleItems. Per-row widths come from CmsSpanLookup.
            val lm = GridLayoutManager(it.context, 6)
            lm.spanSizeLookup = lookup
            it.layoutManager = lm
            it.addItemDecoration(cmsDecoration)
            // A dy of zero sends no direction change, but observers still get the visible range on
            // every onScrolled call.
            it.addOnScrollListener(NewPauseOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // 1: scrolling down, 2: scrolling up
                    if (dy > 0) {
                        scrollListener?.onScrollDirectionChanged(1)
                    } else if (dy < 0) {
                        scrollListener?.onScrollDirectionChanged(2)
                    }
                    // The cast relies on the layout manager still being the GridLayoutManager set
                    // above.
                    val firstVisible = (it.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                    val lastVisible = (it.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    observers.forEach { observer ->
                        observer.onVisibleRangeChanged(firstVisible, lastVisible)
                    }
                }
            }))
        }
    }

    /**
     * Called by NewLoadMoreScrollListener through the Loadable interface, and handed straight to
     * the presenter.
     */
    override fun onLoadMore() {
        cmsPresenter.loadContent()
    }

    override fun setCustomPageListener(listener: CustomPageListener) {
        customPageListener = listener
    }

    override fun setOnCmsViewRefreshedListener(listener: OnCmsViewRefreshedListener) {
        refreshedListener = listener
    }

    fun setOnScrollListener(listener: OnCmsPageScrollListener?) {
        scrollListener = listener
    }

    /**
     * The main page ignores page descriptions, and other pages forward them only when a custom
     * page listener is set.
     */
    override fun setPageDesc(desc: String) {
        when (cmsType) {
            CmsType.MainPage -> return
            else -> customPageListener?.setPageDesc(desc)
        }
    }

    /**
     * On non-main pages an empty title is replaced by resolveTitle's fallback. The same resolved
     * text becomes both the toolbar title and the adapter's analytics source.
     */
    override fun setTitle(title: String) {
        when (cmsType) {
            CmsType.MainPage -> return
            else -> {
                val toolbarTitle = resolveTitle(title)
                customPageListener?.setTitle(toolbarTitle)
                cmsAdapter.setAnalyticsSource(toolbarTitle)
            }
        }
    }

    /**
     * The top message is shown only on the main page and only while the data is turned on. Every
     * other case hides it with GONE, so it takes no layout space.
     */
    override fun setTopMsgView(data: TopMessageData) {
        when {
            cmsType == CmsType.MainPage && data.isTurnOn -> {
                topMsgView.visibility = View.VISIBLE
                topMsgView.setup(data)
            }
            else -> topMsgView.visibility = View.GONE
        }
    }

    /**
     * Stored in the shared data source, where the product card view model can read it. This call
     * does not trigger a refresh.
     */
    override fun setupMemberCollectionIds(ids: List<String>) {
        productCardDataSource.setMemberCollectionIds(ids)
    }

    override fun showError(errorCode: String) {
        MsgUtils.showDisplayCodeMessage(context, errorCode)
    }

    /**
     * Maps one module to its ordered rows. When a title is shown it comes first, and then come the
     * content rows and any footer. Module types not listed here, and disabled reservation-order
     * modules, give an empty list. Each branch casts data to the type its module enum expects, so
     * a mismatch throws ClassCastException.
     */
    @VisibleForTesting
    @Suppress("UNCHECKED_CAST")
    fun createModuleItems(
        item: CmsModuleWrapper<*>
    ): List<ICmsItem<*>> {
        return when (item.moduleType) {
            CmsModuleEnum.ThirdPartyA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsLiveBuy).title),
                    CmsItemLiveBuy(item.data as CmsLiveBuy)
                )
            }
            CmsModuleEnum.HeaderA -> {
                listOf(CmsItemHeaderA_1Carousel(item.data as CmsHeaderA))
            }
            CmsModuleEnum.HeaderB -> {
                listOf(CmsItemHeaderB_1CarouselWith2Image(item.data as CmsHeaderB))
            }
            CmsModuleEnum.BannerA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    CmsItemBannerA_1Column(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerB -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    CmsItemBannerB_3Columns(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerC -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    CmsItemBannerC_4Columns(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerD -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    CmsItemBannerD_1Carousel(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerE -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    CmsItemBannerE_2Columns(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerF -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBanner).cmsTitle),
                    CmsItemBannerF_6Columns(item.data as CmsBanner)
                )
            }
            // While a recommendation-sourced group is still loading, it shows a title and one
            // placeholder sized for 4 cards in 2 columns instead of product rows.
            CmsModuleEnum.ProductA -> {
                val product = item as CmsModuleWrapper<CmsProductGroup>

                when {
                    isRecommendationSource(product) && product.data.isLoading -> createLoadingItems(
                        product,
                        4,
                        2
                    )
                    else -> {
                        val showFooter = product.canShowRecommendFooter()
                        val title = createTitleItem(
                            cmsTitle = product.data.title,
                            moduleKey = product.data.moduleKey
                        )

                        val productList = mutableListOf<ICmsItem<*>>()
                        // Null products are skipped, but count passes the raw list size with nulls
                        // included, while position is the index among the kept products.
                        product.data.product.filterNotNull().forEachIndexed { index, pro ->
                            productList.add(
                                CmsItemProductA_ProductRectangle(
                                    data = pro,
                                    moduleKey = product.data.moduleKey,
                                    productInfo = product.data.productInfo,
                                    position = index,
                                    count = product.data.product.size,
                                    cmsSpaceInfo = product.data.cmsSpaceInfo,
                                    cmsTitle = product.data.title,
                                    trackingInfo = product.data.tracking,
                                    isShowFooter = showFooter,
                                    cmsProductCardEdge = product.data.productCardEdge
                                )
                            )
                        }

                        // Pads to an even row count for the two-column layout. For example, five
                        // products give one empty item at index 5, for six cells in all.
                        val list = productList.let { list ->
                            if (list.size % 2 != 0) {
                                val emptyItem = CmsItemProductA_ProductRectangle
                                    .emptyItem(list.size, product.data.moduleKey, product.data.cmsSpaceInfo, showFooter)
                                list + emptyItem
                            } else {
                                list
                            }
                        }

                        // The title, if shown, comes first, then the product cells, then the
                        // recommend footer when allowed.
                        listOfNotNull(
                            title
                        ) + list + listOfNotNull(createRecommendProductFooter(product))
                    }
                }
            }
            // Same shape as ProductA, but the loading placeholder is sized for 2 cards in 2
            // columns.
            CmsModuleEnum.ProductB -> {
                val product = item as CmsModuleWrapper<CmsProductGroup>

                when {
                    isRecommendationSource(product) && product.data.isLoading -> createLoadingItems(
                        product,
                        2,
                        2
                    )
                    else -> {
                        val showFooter = product.canShowRecommendFooter()
                        val title = createTitleItem(
                            cmsTitle = product.data.title,
                            moduleKey = product.data.moduleKey
                        )
                        val productList = mutableListOf<ICmsItem<*>>()
                        // Here count is the number of non-null products, the same set the rows are
                        // built from.
                        product.data.product.filterNotNull().forEachIndexed { index, pro ->
                            productList.add(
                                CmsItemProductB_ProductRectangle(
                                    data = pro,
                                    moduleKey = product.data.moduleKey,
                                    productInfo = product.data.productInfo,
                                    position = index,
                                    count = product.data.product.filterNotNull().size,
                                    cmsSpaceInfo = product.data.cmsSpaceInfo,
                                    cmsTitle = product.data.title,
                                    trackingInfo = product.data.tracking,
                                    isShowFooter = showFooter,
                                    cmsProductCardEdge = product.data.productCardEdge
                                )
                            )
                        }
                        // Even padding again. For example, three products give one empty item at
                        // index 3.
                        val list = productList.let { list ->
                            if (list.size % 2 != 0) {
                                val emptyItem = CmsItemProductB_ProductRectangle
                                    .emptyItem(list.size, product.data.moduleKey, product.data.cmsSpaceInfo, showFooter)
                                list + emptyItem
                            } else {
                                list
                            }
                        }

                        listOfNotNull(
                            title
                        ) + list + listOfNotNull(createRecommendProductFooter(product))
                    }
                }
            }
            // Three-column variant, whose loading placeholder stands for 6 cards in 3 columns.
            CmsModuleEnum.ProductC -> {
                val product = item as CmsModuleWrapper<CmsProductGroup>

                when {
                    isRecommendationSource(product) && product.data.isLoading -> createLoadingItems(
                        product,
                        6,
                        3
                    )
                    else -> {
                        val showFooter = product.canShowRecommendFooter()
                        val title = createTitleItem(
                            cmsTitle = product.data.title,
                            moduleKey = product.data.moduleKey
                        )

                        val productList = mutableListOf<ICmsItem<*>>()
                        product.data.product.filterNotNull().forEachIndexed { index, pro ->
                            productList.add(
                                CmsItemProductC_ProductRectangle(
                                    data = pro,
                                    moduleKey = product.data.moduleKey,
                                    productInfo = product.data.productInfo,
                                    position = index,
                                    count = product.data.product.filterNotNull().size,
                                    cmsSpaceInfo = product.data.cmsSpaceInfo,
                                    cmsTitle = product.data.title,
                                    trackingInfo = product.data.tracking,
                                    isShowFooter = showFooter,
                                    cmsProductCardEdge = product.data.productCardEdge
                                )
                            )
                        }

                        // Pads to a multiple of three. Seven products (7 % 3 == 1) get empty items
                        // at 7 and 8. Eight products (8 % 3 == 2) get one at 8. Both end at nine
                        // cells.
                        val list = productList.let { list ->
                            if (list.size % 3 == 1) {
                                val emptyItem1 = CmsItemProductC_ProductRectangle
                                    .emptyItem(list.size, product.data.moduleKey, product.data.cmsSpaceInfo, showFooter)
                                val emptyItem2 = CmsItemProductC_ProductRectangle
                                    .emptyItem(list.size + 1, product.data.moduleKey, product.data.cmsSpaceInfo, showFooter)
                                list + emptyItem1 + emptyItem2
                            } else if (list.size % 3 == 2) {
                                val emptyItem = CmsItemProductC_ProductRectangle
                                    .emptyItem(list.size, product.data.moduleKey, product.data.cmsSpaceInfo, showFooter)
                                list + emptyItem
                            } else {
                                list
                            }
                        }
                        listOfNotNull(
                            title
                        ) + list + listOfNotNull(createRecommendProductFooter(product))
                    }
                }
            }

            // One row per non-null blog, after an optional title. blogSize is the raw list size
            // with null entries included.
            CmsModuleEnum.BlogA -> {
                val blogList = item.data as CmsBlogList
                listOfNotNull(
                    createTitleItem(blogList.cmsTitle)
                ) + blogList.blogList.filterNotNull().map {
                    CmsItemBlogA(
                        blog = it,
                        moduleTitle = blogList.cmsTitle,
                        spaceInfo = blogList.cmsSpaceInfo,
                        blogSize = blogList.blogList.size,
                        moduleKey = blogList.moduleKey
                    )
                }
            }
            CmsModuleEnum.BlogB -> {
                val blog = item.data as CmsBlogB
                listOfNotNull(
                    createTitleItem(blog.cmsTitle),
                    CmsItemBlogB(
                        blog = blog.detail,
                        moduleTitle = blog.cmsTitle,
                        spaceInfo = blog.cmsSpaceInfo
                    )
                )
            }

            // The timer row takes isTurnOn from the title, whether or not the title row itself is
            // built, because built-in titles are skipped by createTitleItem.
            CmsModuleEnum.ActivityA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsActivityA).title),
                    CmsItemActivityATimer(
                        data = (item.data as CmsActivityA).detail,
                        shopCmsSpaceInfo = (item.data as CmsActivityA).cmsSpaceInfo,
                        isTurnOn = (item.data as CmsActivityA).title.isTurnOn
                    )
                )
            }

            CmsModuleEnum.ActivityB -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsActivityB).title),
                    CmsItemPromotion(
                        moduleTitle = (item.data as CmsActivityB).title,
                        activity = item.data as CmsActivityB
                    )
                )
            }

            // Always gives the board row and its footer, with the title row before them when it is
            // shown.
            CmsModuleEnum.BoardA -> {
                val staffBoard = item.data as CmsStaffBoard
                listOfNotNull(
                    createTitleItem(staffBoard.title),
                    CmsItemStaffBoard(item.data as CmsStaffBoard, staffBoard.moduleKey),
                    CmsItemStaffBoardFooter(item.data as CmsStaffBoard)
                )
            }

            CmsModuleEnum.QuickEntryA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsQuickEntryModule).title),
                    CmsItemQuickEntry(item.data as CmsQuickEntryModule)
                )
            }

            CmsModuleEnum.SearchA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsSearchModule).title),
                    CmsItemSearch(item.data as CmsSearchModule)
                )
            }
            CmsModuleEnum.BuyAgainProductA -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsBuyAgainProductA).title),
                    CmsItemBuyAgainProductA(
                        (item.data as CmsBuyAgainProductA).products.filterNotNull(),
                        (item.data as CmsBuyAgainProductA).cmsSpaceInfo,
                        (item.data as CmsBuyAgainProductA).title
                    )
                )
            }
            CmsModuleEnum.CateringReservation -> {
                listOfNotNull(
                    createTitleItem((item.data as CmsCateringReservation).title),
                    CmsItemCateringReservation(item.data as CmsCateringReservation)
                )
            }
            // A disabled module gives no rows at all, not even its title. When enabled, null
            // orders are dropped before each one is converted.
            CmsModuleEnum.CateringReservationOrders -> {
                val reservationOrdersData = item.data as CmsCateringReservationOrders
                if (!reservationOrdersData.isModuleEnable) {
                    emptyList()
                } else {
                    val itemList = reservationOrdersData.orders.filterNotNull().map {
                        CmsItemCateringReservationOrderData.from(data = it)
                    }
                    listOfNotNull(
                        createTitleItem(reservationOrdersData.title),
                        CmsItemCateringReservationOrders(itemList, reservationOrdersData.cmsSpaceInfo, reservationOrdersData.title)
                    )
                }
            }
            // The member card never gets a separate title row.
            CmsModuleEnum.MemberCard -> {
                listOfNotNull(
                    CmsItemMemberCard(item.data as CmsMemberCard)
                )
            }
            else -> emptyList()
        }
    }

    /**
     * Product entities are cached by salePageId. A later card with the same id overwrites the
     * earlier one. The view model is refreshed once after the loop, even when nothing was cached.
     */
    private fun cacheProductEntities(newData: List<ICmsItem<*>>) {
        // Only the three product-rectangle row types are inspected, and their data is cached only
        // when it is a ProductCardEntity.
        newData.forEach {
            when (it) {
                is CmsItemProductA_ProductRectangle, is CmsItemProductB_ProductRectangle, is CmsItemProductC_ProductRectangle -> {
                    (it.data as? ProductCardEntity)?.let { pro ->
                        productCardDataSource.getProductCardMap()[pro.salePageId] = pro
                    }
                }
            }
        }

        productCardViewModel?.refreshProductCards()
    }

    private fun CmsModuleWrapper<out Any>.canShowRecommendFooter() =
        isRecommendationSource(this as CmsModuleWrapper<CmsProductGroup>) &&
            (this.data as CmsProductGroup).copyRight.isNotEmpty() &&
            (this.data as CmsProductGroup).product.isNotEmpty()

    /**
     * A null wrapper or a missing source type becomes an empty string before the lookup. Any
     * exception from CmsProductInfoSourceType.from makes the result false.
     */
    fun isRecommendationSource(item: CmsModuleWrapper<CmsProductGroup>?) = try {
        val source = item?.data?.productInfo?.sourceType.orEmpty()
        (CmsProductInfoSourceType.from(source) == CmsProductInfoSourceType.RecommendationId)
    } catch (e: Exception) {
        false
    }

    /**
     * Gives an optional title plus one placeholder row that carries the expected card count and
     * column count, not one row per expected card.
     */
    private fun createLoadingItems(
        item: CmsModuleWrapper<CmsProductGroup>,
        defaultItemCount: Int,
        itemColumnCount: Int
    ): List<ICmsItem<*>> =
        listOfNotNull(
            createTitleItem(
                cmsTitle = item.data.title,
                moduleKey = item.data.moduleKey
            )
        ).plus(
            listOfNotNull(
                CmsItemRecommendProductLoading(
                    item.data.moduleKey,
                    item.data.productInfo,
                    item.data.cmsSpaceInfo,
                    item.data.title,
                    defaultItemCount,
                    itemColumnCount
                )
            )
        )

    /**
     * Cancelling an already cancelled Timer has no effect, so onStop and startRefreshTimer may
     * both call this safely in any order.
     */
    private fun cancelTimer() = refreshTimer?.let {
        it.cancel()
    }

    /**
     * Non-empty titles pass through unchanged. When the title is empty, the main page keeps it
     * empty, hidden pages use the default string resource, and custom pages use the stored shop
     * name.
     */
    private fun resolveTitle(title: String): String {
        var toolbarTitle = title
        if (toolbarTitle.isEmpty()) {
            toolbarTitle = when (cmsType) {
                // Returns from resolveTitle right away, skipping the assignment, so main pages get
                // back the empty string.
                CmsType.MainPage -> return toolbarTitle
                CmsType.HiddenPage -> context.getString(R.string.hiddenpage_default_title)
                CmsType.CustomPage -> ShopInfoPrefs(context).getShopName()
            }
        }
        return toolbarTitle
    }
}
