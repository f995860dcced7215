package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.LocalDefaultClickBehavior
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TabLayoutElementModel

/**
 * A tab layout element: its model and style, the kind of its section (switch or anchor box), and
 * the contents of its tab bar and its section.
 */
data class DCTabLayoutInfo(
    override val model: TabLayoutElementModel?,
    override val style: Style?,
    val sectionType: DCTabLayoutSectionType,
    val tabBar: @Composable () -> Unit,
    val tabSection: @Composable () -> Unit,
) : DCElementUIInfo {
    /** What a tap in the tab bar does besides its actions: back to the top of the tab layout. */
    fun tabAnchorListener(scope: SwitchTabBarScope): suspend () -> Unit = { scope.goToTop() }
}

/**
 * Renders a tab layout element; only the SwitchBox section type draws anything, while AnchorBox
 * and Unknown render an empty style container.
 */
@Composable
public fun RenderTabLayoutElement(
    info: DCTabLayoutInfo
) {

    ElementWrapper(
        context = ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload)
        )
    ) {
        DCStyleContainer(style = info.style) {
            when (info.sectionType) {
                DCTabLayoutSectionType.AnchorBox -> {}
                DCTabLayoutSectionType.SwitchBox -> {
                    // A null model falls back to a non-sticky header.
                    SwitchTabLayout(
                        sticky = info.model?.stickyHeader ?: false,
                        tabBar = {
                            // Clicks inside the tab bar scroll to the matching tab anchor
                            CompositionLocalProvider(
                                LocalDefaultClickBehavior provides remember(info, this) {
                                    // Keyed on info and this scope, so the click behavior is
                                    // rebuilt only when either changes.
                                    info.tabAnchorListener(this)
                                }
                            ) {
                                info.tabBar()
                            }
                        },
                        tabSections = info.tabSection
                    )
                }
                DCTabLayoutSectionType.Unknown -> {}
            }
        }
    }
}
