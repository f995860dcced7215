/*
 * Renders one leaf element of a mapped view and reports when it has finished rendering. renderLeaf
 * holds a RenderState that starts at START and passes it, with the element index, to
 * RenderStatusTrigger. It also hands renderLeafView a setter for that state. renderLeafView
 * chooses a renderer by the concrete type of the merged info. Text, icon and video report FINISH
 * once their effect launches, while images wait for a callback from the image state tracker.
 */
package com.quasatra.app.androiduicore.presentation.element.renderer

import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.common.util.UnstableApi

import com.quasatra.app.androiduicore.presentation.context.RenderState
import com.quasatra.app.androiduicore.presentation.context.RenderStatusTrigger
import com.quasatra.app.androiduicore.presentation.context.StateTracker
import com.quasatra.app.androiduicore.presentation.context.StateTrackerProvider
import com.quasatra.app.androiduicore.presentation.context.localStateTrackerOf
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.androiduicore.ui.element.leaf.RenderDCIcon
import com.quasatra.app.androiduicore.ui.element.leaf.RenderDCImage
import com.quasatra.app.androiduicore.ui.element.leaf.RenderDCText
import com.quasatra.app.androiduicore.ui.element.leaf.video.DCVideoInfo
import com.quasatra.app.androiduicore.ui.element.leaf.video.RenderDCVideo

val LocalImageStateTracker: ProvidableCompositionLocal<StateTracker<String>> = localStateTrackerOf()

@Composable
fun renderLeaf(viewInfo: MappedViewInfo) {
    // Remembered so the status survives recomposition; when the child calls the setter, this
    // function recomposes and RenderStatusTrigger receives the new value.
    val state = remember { mutableStateOf(RenderState.START) }
    RenderStatusTrigger(state.value, viewInfo.dynListContent.elementIndex)
    val mergedInfo = viewInfo.mergedInfo
    renderLeafView(mergedInfo) { state.value = it }
}

@OptIn(UnstableApi::class)
@Composable
fun renderLeafView(viewInfo: DCElementUIInfo?, changeRenderState: (RenderState) -> Unit) {
    // A null or unmatched info draws nothing and leaves the state at START.
    when (viewInfo) {
        is DCTextInfo -> {
            // The constant key means the effect runs once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                changeRenderState.invoke(RenderState.FINISH)
            }
            RenderDCText(viewInfo)
        }
        is DCImageInfo -> {
            // Rendering only counts as finished once the image tracker reports a load
            val state = remember { mutableStateOf(false) }
            // The first launch sees false and does nothing; the flag change restarts it and FINISH
            // is reported.
            LaunchedEffect(false, state.value) {
                if (state.value) {
                    changeRenderState.invoke(RenderState.FINISH)
                }
            }
            // Later tracker callbacks set the flag to true again, which leaves the effect key
            // unchanged, so FINISH is reported only once.
            StateTrackerProvider(
                LocalImageStateTracker, {
                    state.value = true
                }
            ) {
                RenderDCImage(viewInfo)
            }
        }
        is DCIconInfo -> {
            LaunchedEffect(true) {
                changeRenderState.invoke(RenderState.FINISH)
            }
            RenderDCIcon(viewInfo)
        }
        is DCVideoInfo -> {
            LaunchedEffect(true) {
                changeRenderState.invoke(RenderState.FINISH)
            }
            RenderDCVideo(viewInfo)
        }
    }
}
