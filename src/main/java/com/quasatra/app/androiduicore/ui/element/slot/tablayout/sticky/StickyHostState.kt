package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.ConcurrentHashMap

/**
 * 粘性头部布局的状态管理类
 *
 * 1. 记录粘性头部列表及其状态
 * 2. 计算每个粘性头部的偏移量
 *
 * @property direction 记录粘性头部的滚动方向
 * @property topOffset 滚动容器的顶部间距
 * @property scrollState 滚动容器的滚动状态
 * @property baseZIndex 粘性头部的Z轴基准值
 */
class StickyHostState(
    val direction: StickyScopeDirection,
    private val scrollState: ScrollState,
    val baseZIndex: Float
) {
    /**
     * 最后一个粘性头部的位置
     * 记录最后一个粘性头部在其他粘性头部下滑到的位置
     *
     * Last sticky header position
     * Position of last sticky header where other sticky header went into
     */
    private var lastStickyHeaderPosition: Int = 0

    /**
     * 滚动容器的顶部间距
     */
    var topOffset: () -> Int = { 0 }

    /**
     * 内部维护的粘性头部列表
     */
    private val _headerList = arrayListOf<State<StickyHeaderState>>()

    /**
     * 粘性头部列表的状态（对外可观察）
     */
    private val _headerListState = mutableStateOf<List<State<StickyHeaderState>>>(emptyList())

    /**
     * 对外暴露的粘性头部列表状态
     */
    val headerListState: State<List<State<StickyHeaderState>>> = _headerListState

    /**
     * 最后一个粘性头部的位置是否小于顶部间距
     */
    private val _isFullyChangedState = mutableStateOf(true)

    /**
     * 用于指示当前视图是否完全处于粘性状态的变化。
     */
    val isFullyChangedState: State<Boolean> = _isFullyChangedState

    /**
     * 底部偏移量的回调映射表
     */
    private val bottomOffsetCallbacks = ConcurrentHashMap<Int, () -> Int>()

    /**
     * 添加底部偏移量回调
     * @param index 回调索引
     * @param callback 计算偏移量的回调函数
     */
    fun addBottomOffsetCallbacks(index: Int, callback: () -> Int) {
        // A repeated index replaces the earlier callback rather than adding a second one.
        bottomOffsetCallbacks[index] = callback
    }

    /**
     * 移除底部偏移量回调
     * @param index 要移除的回调索引
     */
    fun removeBottomOffsetCallbacks(index: Int) {
        bottomOffsetCallbacks.remove(index)
    }

    /**
     * 添加新的粘性头部状态到管理列表中
     * @param state 要添加的粘性头部状态
     */
    fun addStickyHeaderState(state: State<StickyHeaderState>) {
        _headerList.add(state)
        // Publishes a fresh copy so the state value changes and observers recompose; mutating
        // _headerList alone would not notify them.
        _headerListState.value = _headerList.toList()
    }

    /**
     * 移除指定的粘性头部状态
     * @param state 要移除的粘性头部状态
     */
    fun removeStickyHeaderState(state: State<StickyHeaderState>) {
        _headerList.remove(state)
        // Removal goes by equality, so only the first matching entry is dropped, and an absent
        // state leaves the list unchanged.
        _headerListState.value = _headerList.toList()
    }

    /**
     * 计算底部总偏移量
     * 累加所有底部偏移量回调的结果
     * @return 底部总偏移像素值
     */
    fun getBottomOffset(): Int {
        // Values are summed with Int arithmetic, so a very large total wraps around instead of
        // failing. An empty map gives 0.
        return bottomOffsetCallbacks.values.sumOf { it().toInt() }
    }

    /**
     * 获取底部排列的粘性头部的位置
     * 用于确定特定索引位置的粘性头部应该显示的位置
     *
     * @param index sticky header item index for getting position
     */
    fun getStickyHeaderBottomPosition(index: Int): Int {
        val topOffsetPx = topOffset()
        // getOrNull keeps out-of-range and negative indexes from throwing; they count as size 0.
        val headerSize = _headerList.getOrNull(index)?.value?.size ?: 0
        // 负数索引默认为 0
        if (index < 0) return 0
        return when (index) {
            //  最后一个粘性项：顶部间距 + 最后一个粘性项高度
            _headerList.lastIndex -> topOffsetPx + (_headerList.lastOrNull()?.value?.size ?: 0)
            // 倒数第二个粘性项：顶部间距 + 最后一个粘性头部的位置 - 滚动值 - 粘性项高度
            _headerList.lastIndex - 1 -> topOffsetPx + lastStickyHeaderPosition - scrollState.value - headerSize
            // 其他的排列项默认为 0
            else -> 0
        }
    }

    /**
     * 获取指定索引的粘性头部滚动阈值
     * @param index 粘性头部的索引
     * @param position 当前位置
     * @return 该粘性头部的滚动阈值
     */
    fun getStickyHeaderOffsetThreshold(index: Int, position: Int): Int {
        // 获取滚动容器的顶部间距
        val topOffsetPx: Int = topOffset()
        // 初始化为顶部间距
        var currentOffsetPx: Int = topOffsetPx
        // Any index past the last header falls through to Int.MIN_VALUE.
        when {
            // 索引为负数的情况
            index < 0 -> {
                // 最后一个粘性头部的大小加上底部偏移量
                currentOffsetPx += (_headerList.lastOrNull()?.value?.size ?: 0) + getBottomOffset()
            }

            // 最后一个粘性头部的情况
            index == _headerList.lastIndex -> {
                // 当最后一个粘性头部的位置小于顶部间距时 _isFullyChangedState = true
                _isFullyChangedState.value = position < topOffsetPx
                // Stores the last header's position in scroll-content coordinates, so later calls
                // for the other headers can subtract the current scroll value. Those calls read
                // whatever value was stored most recently.
                updateLastStickyHeaderPosition(position)
            }
            // 倒数第二个粘性头部的情况
            index == _headerList.lastIndex - 1 -> {
                // Subtracts this header's own size and the summed bottom offset, so the threshold
                // is the point where its bottom edge meets the top of the last header. Example:
                // topOffset 0, last position 800, scroll 300, size 100, bottom offset 50 gives
                // 350.
                currentOffsetPx += lastStickyHeaderPosition - scrollState.value -
                        _headerList[index].value.size - getBottomOffset()
            }
            // 其他的普通粘性头部的情况
            index < _headerList.lastIndex - 1 -> {
                // 倒数第二个粘性头部的大小
                var accSize = _headerList[_headerList.lastIndex - 1].value.size
                // 累计其他普通粘性头部的大小
                for (i in _headerList.lastIndex - 2 downTo index) {
                    accSize += _headerList[i].value.size
                }
                // 计算当前阈值（含顶部间距）
                currentOffsetPx += lastStickyHeaderPosition - scrollState.value - accSize - getBottomOffset()
            }

            // 其他情况，返回 Int.MIN_VALUE
            else -> currentOffsetPx = Int.MIN_VALUE
        }
        return currentOffsetPx
    }

    /**
     * 更新最后一个粘性头部的位置
     * @param position 当前位置
     */
    fun updateLastStickyHeaderPosition(position: Int) {
        // 获取滚动容器的顶部间距
        val topOffsetPx = topOffset()
        // 滚动值 + 当前位置 - 顶部间距
        lastStickyHeaderPosition = scrollState.value + position - topOffsetPx
    }

}
