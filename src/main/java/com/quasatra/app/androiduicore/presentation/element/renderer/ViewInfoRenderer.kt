/*
 * Turns one ViewInfo node into Compose UI, first by its loading state and then by the kind of
 * children it carries. A loading node shows a placeholder only in lazy mode. A mapped node scopes
 * its element id to its subtree, reports its visibility to any enclosing checker, and then
 * branches on childView. Nested content that arrives through state flows is collected as state, so
 * this node recomposes when that content changes. Tab bar and tab section content recurse back
 * into renderView, and any branch whose mergedInfo type does not match draws nothing.
 */
package com.quasatra.app.androiduicore.presentation.element.renderer

import androidx.annotation.OptIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.media3.common.util.UnstableApi
import com.quasatra.app.androiduicore.BuildConfig
import com.quasatra.app.androiduicore.presentation.context.localChildVisibleChecker
import com.quasatra.app.androiduicore.presentation.context.LocalElementId
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildList
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildMap
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ComponentChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.NoChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.SlotChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.TabLayoutSlotChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewLoading
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.ui.element.DCComponentAreaInfo
import com.quasatra.app.androiduicore.ui.element.DCComponentInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.RenderTabLayoutElement

@OptIn(UnstableApi::class)
@Composable
fun renderView(viewInfo: ViewInfo) {
    when (viewInfo) {
        is ViewLoading -> {
            // When lazy mode is off, a loading node emits nothing, so its slot stays empty until
            // the info becomes mapped.
            if (LocalLazyProperty.current.shouldLazy) {
                LazyPlaceHolder()
            }
        }

        is MappedViewInfo -> {
            // Descendants read LocalElementId to learn which element they belong to, and providing
            // it here also covers the recursive renderView calls for the tab slots.
            CompositionLocalProvider(LocalElementId provides viewInfo.elementId) {
                // The checker is optional, and only an explicit true counts as visible, so a
                // missing mergedInfo, a missing model or a null flag is all reported as not
                // visible.
                localChildVisibleChecker.current?.let { v ->
                    v.isVisible(
                        viewInfo.mergedInfo?.model?.visible == true,
                    )
                }

                when (val child = viewInfo.childView) {
                    is ComponentChild -> {
                        when (viewInfo.mergedInfo) {
                            is DCComponentInfo -> {
                                // The component's content is delivered separately, so collecting
                                // its flow here recomposes this node when the nested info changes
                                // from ViewLoading to MappedViewInfo.
                                val flow = child.child.flow
                                val nestedInfo = flow.collectAsState().value
                                when (val info = nestedInfo) {
                                    is MappedViewInfo -> {

                                        // Only a nested root whose info is an area is drawn, and
                                        // any other mapped type is skipped without output.
                                        when (info.mergedInfo) {
                                            is DCComponentAreaInfo -> {
                                                DCComponent(
                                                    viewInfo = info,
                                                )
                                            }

                                            else -> {
                                                // do-nothing
                                            }
                                        }
                                    }

                                    is ViewLoading -> {
                                        // In release builds a component that is still loading
                                        // takes no space, while debug builds show its element id
                                        // as text.
                                        if (BuildConfig.DEBUG) {
                                            Text(text = "loading component: ${info.elementId}")
                                        }
                                    }
                                }
                            }

                            else -> {
                                // do-nothing
                            }
                        }
                    }

                    // NoChild marks a leaf, and its rendering is left entirely to renderLeaf.
                    NoChild -> {
                        renderLeaf(viewInfo)
                    }

                    is ChildMap -> {
                        // A child map is drawn only through DCComponent and only when this node's
                        // own info is an area, and it passes the outer viewInfo, unlike the
                        // ComponentChild branch, which passes the nested one.
                        when (viewInfo.mergedInfo) {
                            is DCComponentAreaInfo -> {
                                DCComponent(
                                    viewInfo = viewInfo,
                                )
                            }

                            else -> {
                                // do-nothing
                            }
                        }
                    }

                    is ChildList -> {
                        renderChildList(viewInfo, child)
                    }

                    is SlotChild -> {
                        renderSlotChild(viewInfo, child)
                    }

                    is TabLayoutSlotChild -> {
                        when (val info = viewInfo.mergedInfo) {
                            is DCTabLayoutInfo -> {
                                // The tab layout info is copied with the child's section type and
                                // two composable lambdas, each collecting its own flow. The tab
                                // bar and section therefore recompose independently, and a null
                                // slot or flow leaves that area empty.
                                RenderTabLayoutElement(
                                    info.copy(
                                        sectionType = child.sectionType,
                                        tabBar = {
                                            child.tabBar?.flow?.collectAsState()?.value?.let { content ->
                                                renderView(content)
                                            }
                                        },
                                        tabSection = {
                                            child.tabSection?.flow?.collectAsState()?.value?.let { content ->
                                                renderView(content)
                                            }
                                        },
                                    )
                                )
                            }

                            else -> {
                                // do-nothing
                            }
                        }
                    }
                }
            }
        }
    }
}
