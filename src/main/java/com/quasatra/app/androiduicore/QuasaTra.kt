package com.quasatra.app.androiduicore

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalIconFontFamily
import com.quasatra.app.androiduicore.presentation.element.renderer.renderView
import com.quasatra.app.androiduicore.presentation.element.viewinfo.ComponentViewInfoState
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.DynamicListContent
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewLoading
import com.quasatra.app.androiduicore.presentation.element.viewinfo.getComponentMachine
import com.quasatra.app.androiduicore.presentation.element.viewinfo.getComponentStateFromPage
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.ui.element.LoadingBox
import com.quasatra.app.androiduicore.ui.error.ErrorHandler
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import unnamed.PageUIState

/**
 * The engine's entry composable: the page of [viewModel] inside the host's scaffold (top bar and
 * header above the body, footer over its bottom). A page still loading shows [LoadingBox], a failed
 * one the error page or dialog (whose refresh looks the page up again); a shown page's areas show
 * the components they place. A target a page navigates to goes to [navigate], the host app's
 * navigation.
 */
@Composable
fun QuasaTra(
    viewModel: DCAppViewModel,
    scaffoldUIProvider: ScaffoldUIProvider = ScaffoldUIProvider(),
    iconFontFamily: IconFontFamily,
    navigate: (NavigationInfo?) -> Unit,
) {
    val state by viewModel.pageUIState.collectAsState()
    val context = LocalContext.current
    val navigationContext = remember(viewModel) {
        NavigationContext(DefaultNavigator(NavHostController(context), viewModel.app.appGlobal.domain, navigate))
    }
    CompositionLocalProvider(
        LocalNavigationContext provides navigationContext,
        LocalAppGlobal provides viewModel.app.appGlobal,
        LocalIconFontFamily provides iconFontFamily,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                scaffoldUIProvider.topBar()
                scaffoldUIProvider.header()
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    when (val page = state) {
                        PageUIState.Processing -> LoadingBox(Modifier.fillMaxSize().testTag(TAG_LOADING))
                        is PageUIState.Failure -> if (page.shouldShow) {
                            ErrorHandler(page.errorInfo, onDialogRefresh = viewModel::load)
                        }
                        is PageUIState.Success -> PageAreas(page, scaffoldUIProvider)
                    }
                }
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                scaffoldUIProvider.footer()
            }
        }
    }
}

/**
 * The page body: the rows of the page's areas template, top to bottom, each area once (an area
 * that spans several cells is placed at its first), then the body's bottom spacer.
 */
@Composable
private fun PageAreas(page: PageUIState.Success, scaffoldUIProvider: ScaffoldUIProvider) {
    val rows = remember(page.areasTemplate) {
        val placed = mutableSetOf<String>()
        page.areasTemplate.orEmpty().map { row -> row.filter { placed.add(it) } }.filter { it.isNotEmpty() }
    }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("$TAG_PAGE${page.id}")) {
        rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                row.forEach { name ->
                    Box(modifier = Modifier.weight(1f).testTag("$TAG_AREA$name:${page.area?.get(name)?.content.orEmpty()}")) {
                        PageArea(page, page.area?.get(name)?.content)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(scaffoldUIProvider.bodyConstraints.bottomSpacerHeight))
    }
}

/**
 * What a page's area shows: the component that its node places, once the component's machine
 * is ready, its elements mapped from their data and rendered.
 */
@Composable
private fun PageArea(page: PageUIState.Success, nodeId: String?) {
    val content = (page.context?.config as? PageConfig.PageRelatedType)?.value?.page?.content
    val node = nodeId?.let { content?.get(it) } as? ComponentNode ?: return
    val appGlobal = LocalAppGlobal.current
    val scope = rememberCoroutineScope()
    val areaInfo = remember(page, node) {
        ComponentViewInfoState(
            scope,
            appGlobal,
            getComponentStateFromPage(appGlobal, page.getComponentMachine(node.componentId, node.visible)),
            DynamicListContent(),
            null,
        ).areaInfo
    }
    val viewInfo by areaInfo.collectAsState(ViewLoading(node.componentId))
    renderView(viewInfo)
}

internal const val TAG_LOADING = "dc-loading"
internal const val TAG_PAGE = "dc-page:"
internal const val TAG_AREA = "dc-area:"
