/*
 * Drives a CMS page screen by fetching module responses from cmsRepo, turning each one into
 * display wrappers with a type-specific parser on a background dispatcher, and handing them to the
 * view. onViewReady loads the first page, loadContent appends later pages using the index the
 * previous response returned, and refreshContent resets that index and loads again. Recommend
 * product, member card and catering order modules also get data updaters that observe the view
 * state and later patch modules in place through view callbacks. Every load runs in a supervisor
 * scope on the main dispatcher, where isLoading guards against overlapping next-page loads and
 * cleanUp cancels running work.
 */
package com.torlanix.cms

import android.util.Log
import androidx.annotation.Nullable
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.cms.helper.CateringReservationOrderModuleDataUpdater
import com.torlanix.cms.helper.InnerModuleDataUpdater
import com.torlanix.cms.helper.MemberCardModuleDataUpdater
import com.torlanix.cms.helper.RecommendProductModuleDataUpdater
import com.torlanix.cms.views.CmsMemberCardRepo
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductInfoResponse
import com.torlanix.data.enumator.CmsProductInfoSourceType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.parser.CmsActivityAParser
import com.torlanix.data.model.cms.parser.CmsActivityBParser
import com.torlanix.data.model.cms.parser.CmsBannerAParser
import com.torlanix.data.model.cms.parser.CmsBannerBParser
import com.torlanix.data.model.cms.parser.CmsBannerCParser
import com.torlanix.data.model.cms.parser.CmsBannerDParser
import com.torlanix.data.model.cms.parser.CmsBannerEParser
import com.torlanix.data.model.cms.parser.CmsBannerFParser
import com.torlanix.data.model.cms.parser.CmsBlogAParser
import com.torlanix.data.model.cms.parser.CmsBlogBParser
import com.torlanix.data.model.cms.parser.CmsBoardAParser
import com.torlanix.data.model.cms.parser.CmsBuyAgainProductAParser
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.data.model.cms.parser.CmsCateringReservationParser
import com.torlanix.data.model.cms.parser.CmsHeaderAParser
import com.torlanix.data.model.cms.parser.CmsHeaderBParser
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.cms.parser.CmsProductAParser
import com.torlanix.data.model.cms.parser.CmsProductBParser
import com.torlanix.data.model.cms.parser.CmsProductCParser
import com.torlanix.data.model.cms.parser.CmsQuickEntryModuleParser
import com.torlanix.data.model.cms.parser.CmsRecommendProductParser
import com.torlanix.data.model.cms.parser.CmsSearchAParser
import com.torlanix.data.model.cms.parser.CmsThirdPartyAParser
import com.torlanix.data.model.cms.parser.ICmsDataParser
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CmsPresenterV2 @Inject constructor(
    private val cmsType: CmsType,
    @param:Named("hashCode")
    @param:Nullable
    private val pageId: String?,
    private val cmsRepo: CmsRepoV2,
    private val cmsView: CmsContractV2.View,
    private val cmsConfig: CmsConfig,
    @param:Nullable
    private val memberHelper: MemberHelper?,
    private val cmsMemberCardRepo: CmsMemberCardRepo,
    private val cmsRecommendProductRepo: CmsRecommendProductRepo,
) : CmsContractV2.Presenter {

    /**
     * Set once the page title has gone to updatePageTitle for non-main pages, so a refresh does
     * not send it again.
     */
    private var titleShown: Boolean = false

    /**
     * True from the launch of a load until finishLoading runs, and loadContent does nothing while
     * it is set; onViewReady does not check it.
     */
    private var isLoading: Boolean = false

    /**
     * Index of the next page to request, taken from each response's nextIndex; loadContent only
     * fetches while it is zero or more, so a negative nextIndex ends paging.
     */
    private var pageIndex: Int = 0

    /**
     * Every wrapper shown so far; onViewReady treats a non-empty list as already loaded.
     */
    private val moduleWrappers = mutableListOf<CmsModuleWrapper<*>>()

    /**
     * Holds the imageRoutePath of the latest response and is passed to the parsers as their image
     * route.
     */
    private var pageToken: String? = null

    /**
     * Rebuilt by each first-page load, while next-page loads only append to it.
     */
    private var moduleDataUpdaters: MutableList<InnerModuleDataUpdater> = mutableListOf()

    /**
     * Pairs posList[i] with cmsModuleWrappers[i] and skips positions that have no wrapper, so
     * positions [3, 7] with one wrapper update only position 3.
     */
    private fun updateModulesAtPositions(
        posList: List<Int>,
        cmsModuleWrappers: List<CmsModuleWrapper<*>>,
    ) {
        for (i in posList.indices) {
            val pos = posList[i]
            if (i < cmsModuleWrappers.size) {
                cmsView.updateModuleAt(pos, cmsModuleWrappers[i])
            }
        }
    }

    /**
     * Receives the position and wrapper lists from the catering order updater and pairs them by
     * index in the same way.
     */
    private fun updateCateringModulesAtPositions(
        posList: List<Int>,
        cmsModuleWrappers: List<CmsModuleWrapper<*>>,
    ) {
        for (i in posList.indices) {
            val pos = posList[i]
            if (i < cmsModuleWrappers.size) {
                cmsView.updateModuleAt(pos, cmsModuleWrappers[i])
            }
        }
    }

    /**
     * Callback for the recommend product updaters; a null sid means no module is updated.
     */
    private fun updateRecommendModule(sid: String?, wrappers: CmsModuleWrapper<*>) {
        if (sid != null) {
            cmsView.updateModule(sid, wrappers)
        }
    }

    /**
     * The when is an exhaustive expression over CmsModuleEnum, so adding an enum value stops
     * compilation until a parser is chosen here.
     */
    private fun createParser(response: CmsModuleResponse<*, *>, imageRoutePath: String?): ICmsDataParser<*, *, *> {
        val cmsEnum = response.moduleType

        val parser: ICmsDataParser<*, *, *> = when (cmsEnum) {
            CmsModuleEnum.HeaderA -> CmsHeaderAParser(imageRoutePath)
            CmsModuleEnum.HeaderB -> CmsHeaderBParser(imageRoutePath)
            CmsModuleEnum.BannerA -> CmsBannerAParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerB -> CmsBannerBParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerC -> CmsBannerCParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerD -> CmsBannerDParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerE -> CmsBannerEParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerF -> CmsBannerFParser(cmsType, imageRoutePath)
            CmsModuleEnum.BlogA -> CmsBlogAParser(imageRoutePath)
            CmsModuleEnum.BlogB -> CmsBlogBParser()
            // Product modules whose attributes mark them as recommendations get the recommend
            // parser for their module type, and the others get the plain product parser;
            // isRecommendProduct casts attributes to ProductAttributesResponse, so these module
            // types must carry that class.
            CmsModuleEnum.ProductA -> if (isRecommendProduct(response)) CmsRecommendProductParser(
                moduleType = response.moduleType,
            ) else CmsProductAParser()
            CmsModuleEnum.ProductB -> if (isRecommendProduct(response)) CmsRecommendProductParser(
                moduleType = response.moduleType,
            ) else CmsProductBParser()
            CmsModuleEnum.ProductC -> if (isRecommendProduct(response)) CmsRecommendProductParser(
                moduleType = response.moduleType,
            ) else CmsProductCParser()
            CmsModuleEnum.ActivityA -> CmsActivityAParser()
            CmsModuleEnum.ActivityB -> CmsActivityBParser()
            CmsModuleEnum.BoardA -> CmsBoardAParser()
            CmsModuleEnum.QuickEntryA -> CmsQuickEntryModuleParser(imageRoutePath)
            CmsModuleEnum.MemberCard -> CmsMemberCardParser(CmsMemberCard())
            CmsModuleEnum.ThirdPartyA -> CmsThirdPartyAParser()
            CmsModuleEnum.SearchA -> CmsSearchAParser()
            CmsModuleEnum.BuyAgainProductA -> CmsBuyAgainProductAParser()
            CmsModuleEnum.CateringReservation -> CmsCateringReservationParser(imageRoutePath)
            // Built with an empty list; the catering updater registered in updateModuleData later
            // supplies wrappers for these positions.
            CmsModuleEnum.CateringReservationOrders -> CmsCateringReservationOrdersParser(emptyList(), true)
        }
        return parser
    }

    /**
     * Default counts used by createRecommendProductUpdater when productInfo has no displayCount;
     * other module types get null.
     */
    private fun getPageSize(moduleType: CmsModuleEnum): Int? {
        return when (moduleType) {
            CmsModuleEnum.ProductA -> 4
            CmsModuleEnum.ProductB -> 2
            CmsModuleEnum.ProductC -> 6
            else -> null
        }
    }

    /**
     * Parses the responses in order and appends every wrapper each parser returns, so one response
     * may give zero or several wrappers while the result keeps response order; the work runs
     * synchronously inside the block, and callers move it to Dispatchers.Default.
     */
    private suspend fun fetchParsedModules(
        responseList: List<CmsModuleResponse<*, *>>,
        imageRoutePath: String?,
    ): List<CmsModuleWrapper<*>> = suspendCancellableCoroutine { continuation ->
        val modules = mutableListOf<CmsModuleWrapper<*>>()
        responseList.forEach { response ->
            if (continuation.isCancelled) {
                continuation.resumeWithException(CancellationException())
            }
            val dataParserClass = createParser(response, imageRoutePath)
            modules.addAll(dataParserClass.parse(response as CmsModuleResponse<Nothing, Nothing>))
        }
        continuation.resume(modules)
    }

    /**
     * Missing platform or recommendation id become empty strings, and a missing displayCount falls
     * back to getPageSize, so a ProductB module without one is built with 2.
     */
    private fun createRecommendProductUpdater(item: CmsModuleResponse<*, *>): RecommendProductModuleDataUpdater {
        val attributes: ProductAttributesResponse = item.attributes as ProductAttributesResponse
        val productInfoResponse: ProductInfoResponse? = attributes.productInfo
        return RecommendProductModuleDataUpdater(
            cmsType,
            item.moduleType,
            cmsRecommendProductRepo,
            productInfoResponse?.recommendPlatform ?: "",
            productInfoResponse?.recommendationId ?: "",
            productInfoResponse?.displayCount ?: getPageSize(item.moduleType),
        ) { sid, wrappers ->
            updateRecommendModule(sid, wrappers)
        }
    }

    /**
     * True only when sourceType maps to RecommendationId and recommendPlatform maps to one
     * particular ThirdPartyRecommendType; when productInfo is absent, empty strings are passed to
     * both lookups.
     */
    private fun isRecommendProduct(response: CmsModuleResponse<*, *>): Boolean {
        val attributes: ProductAttributesResponse = response.attributes as ProductAttributesResponse
        val productInfoResponse: ProductInfoResponse? = attributes.productInfo
        val recommendType: String = productInfoResponse?.sourceType ?: ""
        return if (CmsProductInfoSourceType.from(recommendType) == CmsProductInfoSourceType.RecommendationId) {
            val sourceType = productInfoResponse?.recommendPlatform ?: ""
            when (ThirdPartyRecommendType.from(sourceType)) {
                ThirdPartyRecommendType.Jooii -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * Hides the progress view and releases the isLoading guard so loadContent can start again.
     */
    private fun finishLoading() {
        cmsView.hideProgress()
        isLoading = false
    }

    /**
     * Only a DisplayCodeException is shown to the user, and every other throwable stops here
     * without a view call.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is DisplayCodeException -> {
                cmsView.showError(throwable.displayCode)
            }
        }
    }

    /**
     * First-page loads pass reportError = false, so their failures are not passed to
     * ApiErrorHandler.
     */
    override fun onViewReady() {
        if (moduleWrappers.isNotEmpty()) return
        isLoading = true
        scope.launch {
            loadFirstPage(reportError = false)
        }
    }

    /**
     * Loads from the current pageIndex, and setting isLoading before launch keeps a second call
     * from starting a parallel fetch.
     */
    override fun loadContent() {
        if (pageIndex >= 0 && !isLoading) {
            isLoading = true
            scope.launch {
                loadNextPage(reportError = true)
            }
        }
    }

    /**
     * Clearing moduleWrappers is needed, or the early return in onViewReady would skip the reload;
     * the view itself is only cleared once loadFirstPage has new data.
     */
    override fun refreshContent() {
        moduleWrappers.clear()
        pageIndex = 0
        onViewReady()
    }

    /**
     * cancelChildren leaves the SupervisorJob active, so the same scope can launch new loads after
     * cleanup.
     */
    override fun cleanUp() {
        job.cancelChildren()
        // A cancelled load no longer clears isLoading, so it is cleared here.
        isLoading = false
    }

    /**
     * Each recommend product module gets its own updater, while catering orders and member cards
     * share one updater per type, found by its type, that collects every response of that type;
     * each new updater also observes the view state.
     */
    private fun updateModuleData(item: CmsModuleResponse<*, *>) {
        when (item.moduleType) {
            CmsModuleEnum.ProductA,
            CmsModuleEnum.ProductB,
            CmsModuleEnum.ProductC,
            -> {
                if (isRecommendProduct(item)) {
                    val moduleDataUpdater = createRecommendProductUpdater(item)
                    moduleDataUpdater.addModuleResponse(item)
                    moduleDataUpdaters.add(moduleDataUpdater)
                    cmsView.viewStateObservable.addObserver(moduleDataUpdater)
                }
            }
            CmsModuleEnum.CateringReservationOrders -> {
                val moduleDataUpdater =
                    moduleDataUpdaters.firstOrNull { updater -> updater.type == CmsModuleEnum.CateringReservationOrders }
                if (moduleDataUpdater != null) {
                    moduleDataUpdater.addModuleResponse(item)
                } else {
                    val updater = CateringReservationOrderModuleDataUpdater(
                        cmsRepo,
                    ) { posList, cmsModuleWrappers ->
                        updateCateringModulesAtPositions(posList, cmsModuleWrappers)
                    }
                    updater.addModuleResponse(item)
                    moduleDataUpdaters.add(updater)
                    cmsView.viewStateObservable.addObserver(updater)
                }
            }
            CmsModuleEnum.MemberCard -> {
                val moduleDataUpdater =
                    moduleDataUpdaters.firstOrNull { updater -> updater.type == CmsModuleEnum.MemberCard }
                if (moduleDataUpdater != null) {
                    moduleDataUpdater.addModuleResponse(item)
                } else {
                    val updater = MemberCardModuleDataUpdater(
                        memberHelper,
                        cmsMemberCardRepo,
                    ) { posList, cmsModuleWrappers ->
                        updateModulesAtPositions(posList, cmsModuleWrappers)
                    }
                    updater.addModuleResponse(item)
                    moduleDataUpdaters.add(updater)
                    cmsView.viewStateObservable.addObserver(updater)
                }
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Order of work: member collection ids, then the page query (with header for the main page,
     * center only from index 0 otherwise), page fields, background parsing, then resetting lists
     * and view, registering updaters, showing modules and triggering the updaters.
     */
    private suspend fun CoroutineScope.loadFirstPage(reportError: Boolean) {
        val cmsModuleResponseList = mutableListOf<CmsModuleResponse<*, *>>()
        try {
            val memberCollectionIds = cmsRepo.getMemberCollectionIds()
            cmsView.setupMemberCollectionIds(memberCollectionIds)
            val modules = try {
                val cmsPageV2Wrapper = when (cmsType) {
                    CmsType.MainPage -> cmsRepo.queryWithHeader(cmsType, pageId)
                    else -> cmsRepo.queryOnlyCenter(0, cmsType, pageId)
                }
                if (cmsType != CmsType.MainPage && !titleShown) {
                    cmsView.updatePageTitle(cmsPageV2Wrapper.pageTitle ?: "")
                    titleShown = true
                }
                pageIndex = cmsPageV2Wrapper.nextIndex
                pageToken = cmsPageV2Wrapper.imageRoutePath
                cmsView.setTitle(cmsPageV2Wrapper.pageTitle ?: "")
                cmsView.setPageDesc(cmsPageV2Wrapper.pageDesc ?: "")
                cmsView.setTopMsgView(cmsPageV2Wrapper.topMessageData ?: TopMessageData())

                // Raw responses are kept apart so updaters can be registered after the lists are
                // cleared; on the config fallback this list stays empty, so no updaters are
                // created.
                cmsModuleResponseList.addAll(cmsPageV2Wrapper.moduleResponses)

                withContext(Dispatchers.Default) {
                    fetchParsedModules(cmsPageV2Wrapper.moduleResponses, pageToken)
                }
            } catch (e: ApiErrorException) {
                Log.e("CmsPresenterV2", "loadFirstPage: load module failed. ${e.message}", e)

                // only the main page falls back to the modules kept in the config
                if (cmsType != CmsType.MainPage) {
                    throw e
                }

                cmsConfig.themeConfig
            }

            // Clearing happens only after modules were obtained, so a failed fetch that throws
            // leaves the current content on screen.
            moduleWrappers.clear()
            cmsView.clearModules()
            moduleDataUpdaters.clear()

            cmsModuleResponseList.forEach { response ->
                updateModuleData(response)
            }

            moduleWrappers.addAll(modules)
            // Stores the shown modules in the config, which is what the main page falls back to
            // when a later query fails.
            cmsConfig.themeConfig = modules

            cmsView.setModuleList(modules)
            // Updaters are triggered only after the view has received the full module list.
            moduleDataUpdaters.forEach { updater ->
                updater.updateData()
            }
        } catch (throwable: Throwable) {
            // This also catches the CancellationException of a cancelled load; the isActive check
            // keeps a cancelled coroutine from touching the view.
            if (reportError) {
                ApiErrorHandler.handleError(throwable)
            }
            if (isActive) {
                // Non-main pages tell the view the load has finished even when it failed.
                if (cmsType != CmsType.MainPage) {
                    cmsView.onLoadFinished()
                }

                handleError(throwable)
            }
        } finally {
            // When cancelled, finishLoading is skipped and the progress view is left untouched.
            if (isActive) {
                finishLoading()
            }
        }
    }

    /**
     * Appends rather than replaces: moduleWrappers and moduleDataUpdaters are not cleared, new
     * responses join the shared updaters, and every registered updater runs updateData again.
     */
    private suspend fun CoroutineScope.loadNextPage(reportError: Boolean) {
        try {
            // Uses the pageIndex saved by the previous load, then replaces it with the new
            // nextIndex before parsing.
            val cmsPageV2Wrapper = cmsRepo.queryOnlyCenter(pageIndex, cmsType, pageId)
            pageIndex = cmsPageV2Wrapper.nextIndex
            pageToken = cmsPageV2Wrapper.imageRoutePath

            val modules = withContext(Dispatchers.Default) {
                fetchParsedModules(cmsPageV2Wrapper.moduleResponses, pageToken)
            }
            cmsPageV2Wrapper.moduleResponses.forEach { response ->
                updateModuleData(response)
            }
            moduleWrappers.addAll(modules)
            cmsView.setModuleList(modules)

            moduleDataUpdaters.forEach { updater ->
                updater.updateData()
            }
        } catch (throwable: Throwable) {
            if (reportError) {
                ApiErrorHandler.handleError(throwable)
            }
            if (isActive) {
                cmsView.showProgress()
                handleError(throwable)
            }
        } finally {
            if (isActive) {
                finishLoading()
            }
        }
    }

    /**
     * A SupervisorJob keeps one failing load from cancelling the scope or other loads.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * The main dispatcher keeps every view call on the main thread, and only parsing moves to
     * Dispatchers.Default.
     */
    private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.Main)
}
