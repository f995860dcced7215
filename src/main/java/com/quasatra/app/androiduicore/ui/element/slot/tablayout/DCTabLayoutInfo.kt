package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.localDefaultClickBehavior
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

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
                        stickyHeader = info.model?.stickyHeader ?: false,
                        bar = {
                            // Clicks inside the tab bar scroll to the matching tab anchor
                            CompositionLocalProvider(
                                localDefaultClickBehavior provides remember(info, this) {
                                    // Keyed on info and this scope, so the click behavior is
                                    // rebuilt only when either changes.
                                    info.tabAnchorListener(this)
                                }
                            ) {
                                info.tabBar()
                            }
                        },
                        tabSections = info.tabSections
                    )
                }
                DCTabLayoutSectionType.Unknown -> {}
            }
        }
    }
}
