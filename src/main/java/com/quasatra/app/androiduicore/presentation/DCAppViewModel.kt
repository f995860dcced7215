package com.quasatra.app.androiduicore.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel
import com.quasatra.app.morpheus.error.ErrorSource
import com.quasatra.app.morpheus.error.ErrorStatus
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.PageState
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import io.ktor.http.Url
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.PageUIState

/**
 * The design-cloud page of one URL: its route is looked up in the site's routes (from the pre-init
 * information, or fetched here when there is none), the page's related config is fetched, a
 * machine is mounted for each component it places, and a [PageMachine] takes it; [pageUIState]
 * follows that machine. The engine's reload of the current
 * page looks it up again.
 */
class DCAppViewModel(
    val app: QuasaTraApp,
    private val url: String,
    private val initInfo: DCInitInfo? = null,
) : ViewModel() {

    private val _pageUIState = MutableStateFlow<PageUIState>(PageUIState.Processing)
    val pageUIState: StateFlow<PageUIState> = _pageUIState.asStateFlow()

    private var pageMachine: PageMachine? = null

    private var loadJob: Job? = null

    init {
        load()
        // A reload of the current page (e.g. after the member changed) looks the page up again.
        viewModelScope.launch { app.appGlobal.reloadRequests.collect { load() } }
    }

    /** Looks the page up again, e.g. after a failure. */
    fun load() {
        loadJob?.cancel()
        _pageUIState.value = PageUIState.Processing
        loadJob = viewModelScope.launch {
            val info = initInfo?.takeIf { it.errorInfo == null } ?: app.getPreInitialInformation(false)
            info.errorInfo?.let { return@launch fail(it) }
            val path = runCatching { Url(url).encodedPath }.getOrDefault(url)
            val route = info.routes.entries.firstOrNull { (routePath, _) ->
                routePath == path || app.matchedRoutePath(path, app.defaultLang, routePath)
            }?.value ?: return@launch fail(
                ErrorInfo(
                    ErrorLevel.Severe,
                    "${ErrorSource.Api.code}:${ErrorEndpointItem.MatchRoute.code}.${ErrorStatus.ConfigNotExist.code}",
                ),
            )
            val related = try {
                app.infraService.getPageRelatedConfig(route.pageId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch fail(ErrorInfo.fromDCApi(ErrorEndpointItem.PageRelated, e))
            }
            showPage(route.pageId, related)
        }
    }

    private suspend fun showPage(pageId: String, related: DCReadPageRelatedTypeRaw) {
        val page = related.page
        val context = PageRelatedContext(
            id = pageId,
            appGlobal = app.appGlobal,
            systemChannel = page?.channelName ?: pageId,
            pageId = pageId,
        )
        pageMachine?.onDestroy()
        mountComponents(page?.content.orEmpty(), pageId, context.componentRefs, emptySet())
        val machine = PageMachine(context, viewModelScope).also { pageMachine = it }
        machine.applyConfig(PageConfig.PageRelatedType(related))
        machine.state.collect { state ->
            _pageUIState.value = when (state) {
                PageState.Ready -> PageUIState.Success(
                    id = pageId,
                    area = page?.area,
                    areasTemplate = page?.areasTemplate,
                    channelName = page?.channelName,
                    context = context,
                )

                is PageState.Failure -> failure(state.errorInfo)
                else -> PageUIState.Processing
            }
        }
    }

    /**
     * A machine for each component that the nodes [content] place, holding its related config
     * (fetched from the config API; a component that can't be fetched stays Fetching), keyed
     * "<parentId>.<componentId>" in [refs]; a component's own components go in its child refs.
     * A component placed inside itself ([path]) is not mounted again.
     */
    private suspend fun mountComponents(
        content: Map<String, DCNode?>,
        parentId: String,
        refs: MutableMap<String, ComponentMachine>,
        path: Set<String>,
    ) {
        content.values.filterIsInstance<ComponentNode>().map { it.componentId }.distinct()
            .filter { it !in path }
            .forEach { componentId ->
                val key = "$parentId.$componentId"
                val related = try {
                    app.infraService.getComponentRelatedConfig(componentId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    DCLogger.log(LogLevel.Error) { "[UICORE] component $componentId: ${e.message}" }
                    null
                }
                val context = ComponentContext(id = key, parent = parentId, appGlobal = app.appGlobal, config = related)
                val template = related?.component?.templateId?.let {
                    DCConfigParserUtils.getTemplateByComponentConfig(it, related)
                }
                mountComponents(template?.content.orEmpty(), key, context.childComponentRefs, path + componentId)
                refs[key] = ComponentMachine(context, viewModelScope)
            }
    }

    private fun fail(errorInfo: ErrorInfo) {
        _pageUIState.value = failure(errorInfo)
    }

    private fun failure(errorInfo: ErrorInfo) =
        PageUIState.Failure(url, EventPayload(PAGE_ERROR_EVENT, mapOf("url" to url)), errorInfo)

    override fun onCleared() {
        pageMachine?.onDestroy()
        pageMachine = null
    }

    class Factory(
        private val app: QuasaTraApp,
        private val url: String,
        private val initInfo: DCInitInfo?,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DCAppViewModel(app, url, initInfo) as T
    }

    private companion object {
        const val PAGE_ERROR_EVENT = "PAGE_ERROR"
    }
}
