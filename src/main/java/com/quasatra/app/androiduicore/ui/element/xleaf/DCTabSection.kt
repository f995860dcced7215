/*
 * Renders a styled tab section whose layout depends on how many composable children it gets.
 * RenderTabSectionElement skips rendering when the model is explicitly invisible, wraps the
 * section with the model's click events and action payload, then calls DCTabSection. DCTabSection
 * copies the current layout context with isTabWidthFullScreen overridden for its descendants. Two
 * or more children stack in a full-width Column, one child sits in a Box, and a null or empty list
 * shows an empty placeholder.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
fun DCTabSection(
    info : DCTabSectionInfo,
    list: List<@Composable () -> Unit>? = emptyList(),
) {
    val style = info.style
    // Takes this branch only for a non-null list with at least two entries; for example, three
    // children are stacked top to bottom with tab width flagged full screen.
    if(list.isNullOrEmpty().not() && (list?.size!! > 1)){
        DCStyleContextProvider(layoutMeta = LocalDCStyleLayoutContext.current.copy(
            isTabWidthFullScreen = true
        ),content = {
            DCStyleContainer(style = style) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    list?.forEach {
                        it.invoke()
                    }
                }
            }
        })

    }else if(list.isNullOrEmpty().not()){
        DCStyleContextProvider(layoutMeta = LocalDCStyleLayoutContext.current.copy(
            isTabWidthFullScreen = false
        ),content = {
            DCStyleContainer(style = style) {
                // Only one child reaches this Box, so overlapping cannot occur.
                Box(modifier = Modifier,contentAlignment = Alignment.TopStart){
                    list?.forEach {
                        it.invoke()
                    }
                }
            }

        })

    }else{

        // A null or empty list still gets the style container, so the placeholder keeps the
        // section's styling.
        DCStyleContextProvider(layoutMeta = LocalDCStyleLayoutContext.current.copy(
            isTabWidthFullScreen = false
        ),content = {
            DCStyleContainer(style = style) {
                EmptyComponent(visible = true)
            }

        })
    }
}

@Composable
fun RenderTabSectionElement(
    info : DCTabSectionInfo,
    list: List<@Composable () -> Unit>? = emptyList(),
) {
    // Only an explicit false hides the section; a null model or null visibility still renders.
    if(info.model?.visible == false)
        return


    val dcEventContext = ElementWrapperContext.from(info.model, ElementWrapperContext.Event(
        info.model?.clickEvents,
        info.model?.actionPayload
    ))

    ElementWrapper(context = dcEventContext) {
        DCTabSection(info = info, list = list)
    }
}
