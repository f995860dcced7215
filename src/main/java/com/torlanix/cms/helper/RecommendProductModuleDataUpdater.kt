/*
 * Supplies a CMS recommend-product module with products from a third-party recommendation source,
 * keyed by the provider and sourceId. addModuleResponse must store the module response before
 * updateData runs. Each updateData launches a main-thread coroutine. If recommendations are
 * enabled, fetchApi may first push a loading placeholder, then fetches products and pushes the
 * parsed module through updateModuleData. Otherwise it pushes an empty, non-loading module.
 * ON_RESUME clears isInitialLoad before reloading, so the placeholder appears only for loads
 * started before the first resume. Any throwable inside the coroutine goes to ApiErrorHandler.
 */
package com.torlanix.cms.helper

import androidx.lifecycle.Lifecycle
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.cms.CmsRecommendProductRepo
import com.torlanix.cms.CmsType
import com.torlanix.cms.CmsViewStateObservable
import com.torlanix.cms.data.CmsProductGroup
import com.torlanix.cms.item.ICmsItem
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.parser.CmsRecommendProductParser
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a data class, equals, hashCode and copy use only these constructor properties. The mutable
 * isInitialLoad, the scope and the stored moduleResponse are not part of them.
 */
data class RecommendProductModuleDataUpdater(
    val cmsType: CmsType,
    val moduleType: CmsModuleEnum,
    val repo: CmsRecommendProductRepo,
    val provider: String,
    val sourceId: String,
    val qty: Int?,
    val updateModuleData: (moduleId: String, newItem: CmsModuleWrapper<CmsProductGroup>) -> Unit
) : InnerModuleDataUpdater, CmsViewStateObservable.CmsViewStateObserver {

    override val type: CmsModuleEnum
        get() = moduleType

    /**
     * Stays true until the first ON_RESUME. While true, fetchApi pushes a loading wrapper before
     * it requests products.
     */
    private var isInitialLoad = true
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later updates.
     * Dispatchers.Main means updateModuleData is invoked on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Must be set by addModuleResponse before updateData runs. Otherwise the access throws and the
     * catch below receives it.
     */
    private lateinit var moduleResponse: CmsModuleResponse<*, *>

    override fun onVisibleRangeChanged(firstPosition: Int, lastPosition: Int) {}

    override fun onDataChanged(data: List<ICmsItem<*>>) {
        // ignored
    }

    override fun addModuleResponse(moduleResponse: CmsModuleResponse<*, *>) {
        // A later call replaces the stored response, so the next updateData uses the newest module
        // key and attributes.
        this.moduleResponse = moduleResponse
    }

    override fun onLifecycleStateChanged(state: Lifecycle.Event) {
        // Only ON_RESUME triggers a reload. Every resume refetches, and all other lifecycle events
        // are ignored.
        if (state == Lifecycle.Event.ON_RESUME) {
            isInitialLoad = false
            updateData()
        }
    }

    override fun updateData() {
        scope.launch {
            // The catch also receives a ClassCastException from the attributes cast in
            // getWrapperInBackground and a NoSuchElementException if parsing yields no module.
            try {
                if (isRecommendAvailable()) {
                    fetchApi()
                } else {
                    val wrapper = getWrapperInBackground(
                        data = getEmptyWrapper(),
                        isLoading = false,
                        moduleResponse = moduleResponse
                    )
                    // A null moduleKey becomes an empty id.
                    updateModuleData(
                        /* moduleId = */ moduleResponse.moduleKey.orEmpty(),
                        /* newItem = */ wrapper
                    )
                }
            } catch (t: Throwable) {
                ApiErrorHandler.handleError(t)
            }
        }
    }

    private suspend fun fetchApi() {
        // The placeholder is pushed before the request so the module shows a loading state while
        // products are fetched.
        if (isInitialLoad) {
            val initialWrapper = getEmptyWrapper()
            val initialData = getWrapperInBackground(
                data = initialWrapper,
                isLoading = true,
                moduleResponse = moduleResponse
            )
            updateModuleData(
                /* moduleId = */ moduleResponse.moduleKey.orEmpty(),
                /* newItem = */ initialData
            )
        }

        val data = repo.getRecommendProducts(
            cmsType = cmsType,
            moduleType = moduleType,
            sourceType = ThirdPartyRecommendType.from(provider),
            modeId = sourceId,
            qty = qty
        )
        val wrapper = getWrapperInBackground(
            data = data,
            isLoading = false,
            moduleResponse = moduleResponse
        )
        updateModuleData(
            /* moduleId = */ moduleResponse.moduleKey.orEmpty(),
            /* newItem = */ wrapper
        )
    }

    private fun getEmptyWrapper(): RecommendProductWrapper {
        return RecommendProductWrapper(
            copyRight = getRecommendId()
        )
    }

    private fun getRecommendId(): String {
        return repo.getRecommendSourceName(
            sourceType = ThirdPartyRecommendType.from(provider),
            modeId = sourceId
        )
    }

    private suspend fun getWrapperInBackground(
        data: RecommendProductWrapper,
        isLoading: Boolean,
        moduleResponse: CmsModuleResponse<*, *>
    ): CmsModuleWrapper<CmsProductGroup> {
        // Tracking runs only when there are products, so placeholder and empty wrappers are never
        // reported. The tracked title is the module title when it is switched on, otherwise an
        // empty string.
        if (data.products.isNotEmpty()) {
            val recommendTitle = (moduleResponse.attributes as ProductAttributesResponse).title
                ?.let { if (it.isTurnOn) it.title else null } ?: ""
            AnalyticsManager.getInstance().trackRecommendProduct(data.copy(title = recommendTitle))
        }
        // Parsing runs on the IO dispatcher, and only the first parsed module is returned to the
        // caller on the main thread.
        return withContext(Dispatchers.IO) {
            CmsRecommendProductParser(
                data = data,
                moduleType = moduleType,
                isLoading = isLoading
            ).parse(moduleResponse).first()
        }
    }

    /**
     * Decides between fetching products and pushing an empty module in updateData.
     */
    private fun isRecommendAvailable(): Boolean {
        return repo.isJooiiRecommendEnabled(
            sourceType = ThirdPartyRecommendType.from(provider),
            modeId = sourceId
        )
    }
}
