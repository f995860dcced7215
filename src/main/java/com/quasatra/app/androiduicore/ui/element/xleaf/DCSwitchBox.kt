/*
 * Shows one page of a list of composable pages, chosen by the model's current index, and covers
 * each page switch with a loading overlay. A change of index sets a shared loading flag. That flag
 * is cleared by whichever comes first: the content tracker reporting completion, or a 3000 ms
 * timeout. While the flag is set, the content still composes but is invisible, so it can finish
 * rendering underneath.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.ComponentIndexProvider
import com.quasatra.app.androiduicore.presentation.context.ElementRenderTrackerProvider
import com.quasatra.app.androiduicore.presentation.context.RenderState
import com.quasatra.app.androiduicore.presentation.context.RenderStatusTrigger
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.LoadingBox

import kotlinx.coroutines.delay

/**
 * Milliseconds before the loading overlay is dropped even if rendering never reports completion.
 */
private const val SKELETON_TIMEOUT = 3000L

@Composable
fun RenderDCSwitchBoxElement(
    elementIndex: Int?,
    info: DCSwitchBoxInfo,
    contentList: List<@Composable () -> Unit>? = emptyList()
) {
    val model = info.model
    val style = info.style

    // A hidden element composes nothing, so none of the effects below start.
    if(model?.visible == false) {
        return
    }

    // Starts at -1 so that the first real index, such as 0, counts as a change and shows loading
    // on first display.
    val currentPageState = remember {
        mutableIntStateOf(-1)
    }

    val shouldShowLoading = remember { mutableStateOf(false) }

    // 页面切换效果
    LaunchedEffect(info.model?.currentIndex) {
        // Re-running with the index already recorded leaves the loading flag untouched.
        if(info.model?.currentIndex == currentPageState.intValue) {
            return@LaunchedEffect
        }
        shouldShowLoading.value = true
        currentPageState.intValue = info.model?.currentIndex ?: -1
    }

    Box() {
        // The outer Box stacks its children, so this invisible 200 dp area sits under the
        // LoadingBox drawn after it.
        Box(modifier = if(shouldShowLoading.value) Modifier.fillMaxWidth().height(200.dp).alpha(0f) else Modifier) {
            ElementWrapper(
                context = ElementWrapperContext.from(
                    model = info.model,
                    event = ElementWrapperContext.Event(
                        actions = info.model?.clickEvents,
                        payload = info.model?.actionPayload
                    )
                )) {
                DCStyleContainer(
                    style = style,
                ) {
                    if(contentList?.isNotEmpty() == true) {
                        model?.currentIndex?.let {
                            val renderState = remember { mutableStateOf(RenderState.START) }
                            // currentIndex 变化时重置渲染状态
                            LaunchedEffect(model.currentIndex) {
                                renderState.value = RenderState.START
                            }
                            // Acts as a fallback that clears loading after the timeout if
                            // onComplete has not fired.
                            TabSkeletonWithTimeout(
                                isLocked = model.currentIndex,
                                onTimeout = {
                                    shouldShowLoading.value = false
                                }
                            )
                            RenderStatusTrigger(renderState.value, elementIndex)
                            ElementRenderTrackerProvider(
                                key = model.currentIndex,
                                index = 1,
                                onComplete = {
                                    shouldShowLoading.value = false
                                    renderState.value = RenderState.FINISH
                                }) {
                                ComponentIndexProvider(0) {
                                    // An index outside the list draws nothing. For example, index
                                    // 3 with two pages yields null.
                                    contentList.getOrNull(model.currentIndex ?: 0)?.invoke()
                                }
                            }

                        }
                    }
                }
            }
        }
        if (shouldShowLoading.value) {
            LoadingBox(modifier = Modifier.fillMaxWidth().height(200.dp))
        }
    }
}

// 超时后结束骨架屏
@Composable
private fun TabSkeletonWithTimeout(isLocked: Any? = null, onTimeout: () -> Unit) {
    // Keying on the value means a new index cancels the pending delay and restarts the full 3000
    // ms.
    LaunchedEffect(isLocked) {
        delay(SKELETON_TIMEOUT)
        onTimeout()
    }
}
