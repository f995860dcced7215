/*
 * Provides composables for anchor-based tab layouts: a top-start aligned Box around tab content, a
 * scope that collects sticky header states down the composition tree, and a function that reports
 * which anchor has scrolled up to the header. getRememberCurrentAnchorKey reads the container
 * offset, the registered anchor map and the scroll state from composition locals. It then
 * recomputes the active key in an effect each time the scroll value changes.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.hoc.href.AnchorMeta
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorContainerOffsetState
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorKeyMap
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState

/**
 * Extra slack added to the threshold so that an anchor sitting slightly below the header line
 * still counts as reached.
 */
private const val ANCHOR_KEY_ADJUSTMENT_BUFFER = 5

// 当前组合层级中所有吸顶头部状态的列表
val LocalStickyHeaderStateList: ProvidableCompositionLocal<List<State<StickyHeaderState>>> =
    compositionLocalOf { emptyList() }

@Composable
fun TabAnchorContent(
    modeId: String,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

// 将 stickyHeaderState 追加到上层提供的列表后，再提供给 content
@Composable
fun StickyHeaderScope(
    stickyHeaderState: State<StickyHeaderState>,
    content: @Composable () -> Unit
) {
    val parentStateList = LocalStickyHeaderStateList.current
    // The parent list is copied rather than mutated, so sibling scopes never see each other's
    // state. With nesting, an inner scope provides [outer, inner]. The copy is rebuilt only when
    // the parent list instance changes.
    val stickyHeaderStateList = remember(parentStateList) {
        parentStateList.toMutableList().apply { add(stickyHeaderState) }
    }
    CompositionLocalProvider(LocalStickyHeaderStateList provides stickyHeaderStateList) {
        content()
    }
}

@Composable
fun getRememberCurrentAnchorKey(
    keyList: List<String>,
    totalHeaderSize: Float
): State<String?> {

    // 1. 获取 HrefAnchorContainer 的 Y 偏移量
    val containerOffset = LocalAnchorContainerOffsetState.current.value.y

    // 2. 获取所有已注册的锚点元数据
    val allAnchors: Map<String, AnchorMeta> = LocalAnchorKeyMap.current

    // 3. 只过滤出 keyList 中包含的锚点，并以 Map 形式存储
    val currentTabAnchors = allAnchors.filterKeys { it in keyList }

    // 4. 获取 HrefAnchorContainer 的 ScrollState
    val scrollState = LocalScrollStateContext.current

    // 用于存储最终计算结果的状态
    val currentAnchorKey = remember { mutableStateOf<String?>(null) }
    // Reading the scroll value here ties this composable to scrolling. The effect below restarts
    // on every scroll change, using the anchors and offset captured in the same composition.
    val scroll = scrollState.value
    // 启动副作用，监听滚动状态的变化
    LaunchedEffect(scroll) {
        // 1. 过滤出所有已经越过吸顶顶部（相对）的候选锚点。
        val targetThreshold = totalHeaderSize
        // Anchors whose coordinates are null are dropped. For example, with a header size of 100,
        // a container offset of 20 and the buffer of 5, the limit is 125. Anchors at y 40 and y
        // 120 pass, one at y 130 fails, and the max step below then picks 120.
        val candidateAnchors = currentTabAnchors.filter { (key, anchor) ->
            // 过滤出那些 Y 坐标小于或等于吸顶高度的锚点
            anchor.coordinateInRoot?.second?.let {
                it <= (targetThreshold + containerOffset + ANCHOR_KEY_ADJUSTMENT_BUFFER)
            } ?: false
        }

        // 2. 在所有候选锚点中，找到 Y 坐标最大的一个——它就是紧邻吸顶 Tab 下方的锚点。
        val activeAnchorEntry = candidateAnchors.entries.maxByOrNull { entry ->
            entry.value.coordinateInRoot?.second ?: (totalHeaderSize + 1f)
        }

        // 3. 提取 Key 并更新状态
        currentAnchorKey.value = activeAnchorEntry?.key
    }

    // The value stays null until the first effect run, and also whenever no listed anchor has
    // passed the limit.
    return currentAnchorKey
}
