/*
 * Lays out a flow element as a FlexboxLayout inside Compose through AndroidView, with each child
 * composable hosted in its own ComposeView. RenderFlowElement hides the element only when visible
 * is false, wraps it with click, style and layout context, then calls DCFlow. DCFlow turns the
 * model's axis, wrap, arrangements, gaps, grow and shrink into Flexbox settings. getComposeView
 * builds each child view with flex layout params from its ChildAttributes, and it installs
 * transparent divider drawables whose intrinsic size makes the gaps. The trans helpers map
 * alignment and arrangement values to Flexbox constants, falling back to flex start.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.flow

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.LocalElementNearestClickEvent
import com.quasatra.app.androiduicore.presentation.element.utils.ChildAttributes
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.morpheus.model.valueobject.Alignment
import com.quasatra.app.morpheus.model.valueobject.Arrangement
import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.FlowElementModel
import com.quasatra.app.morpheus.model.valueobject.FlowWrap
import com.quasatra.app.morpheus.model.valueobject.MainAxis
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.SizeUnit
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.launch

/**
 * Builds the Flexbox host for one flow model; list pairs each child composable with the attributes
 * that size it, and a null list gives an empty layout.
 */
@Composable
fun DCFlow(modifier: Modifier = Modifier, model: FlowElementModel, list: List<Pair<@Composable () -> Unit, ChildAttributes>>?) {
    val localDensity = LocalDensity.current
    // Gaps are in dp and the pixel value is truncated, e.g. a gap of 3 at density 1.5 gives 4.5
    // px, which becomes 4; a missing gap gives 0.
    val horizontalGapPxValue = with(localDensity) { (model.gap?.horizontal ?: 0).dp.toPx().toInt() }
    val verticalGapPxValue = with(localDensity) { (model.gap?.vertical ?: 0).dp.toPx().toInt() }
    // The wrap value is compared by enum name, so a null wrap or any other value gives no
    // wrapping.
    val wrapValue = model.wrap?.name == FlowWrap.wrap.name
    val mainAxisValue = model.mainAxis == MainAxis.vertical
    val flexDirectionValue = if (mainAxisValue) FlexDirection.COLUMN else FlexDirection.ROW
    // The arrangement along the main axis becomes justifyContent and the other one becomes
    // alignItems, so for a vertical flow the vertical arrangement justifies and the horizontal one
    // aligns.
    val justifyContentValue = if (mainAxisValue) transMainAxis(model.verticalArrangement) else transMainAxis(model.horizontalArrangement)
    val alignItemsValue = if (mainAxisValue) transCrossAxis(model.horizontalArrangement) else transCrossAxis(model.verticalArrangement)
    val innerClickEventObj = LocalElementNearestClickEvent.current
    val scope = rememberCoroutineScope()
    // Remembered per click event object, so the launched call always targets the current nearest
    // handler; onClick runs inside the composition's coroutine scope.
    val nearestClickEvent = remember(innerClickEventObj) {
        {
            scope.launch {
                innerClickEventObj?.onClick()
            }
        }
    }
    val interactionSourceObj = remember { MutableInteractionSource() }
    // The modifier stays clickable even with no nearest handler; the tap then does nothing, and
    // with indication null no ripple is shown either way.
    val mClick = remember(innerClickEventObj, nearestClickEvent) {
        {
            if (innerClickEventObj != null) {
                nearestClickEvent()
            }
        }
    }
    val targetModifier = modifier.clickable(
        interactionSource = interactionSourceObj,
        indication = null,
        onClick = mClick
    )
    // The factory adds one ComposeView per list entry in list order, and the update block below
    // relies on that order to match child views to entries by index.
    AndroidView(
        factory = remember(flexDirectionValue, wrapValue, model, justifyContentValue, alignItemsValue, list, verticalGapPxValue, horizontalGapPxValue, localDensity) {
            { context: Context ->
                FlexboxLayout(context).apply {
                    this.flexDirection = flexDirectionValue
                    this.flexWrap = if (wrapValue) FlexWrap.WRAP else FlexWrap.NOWRAP
                    val grow = model.grow
                    // With a positive grow, the layout fills its parent along the main axis
                    // (height for a vertical flow, width for a horizontal one); the cross axis is
                    // MATCH_PARENT width when vertical and WRAP_CONTENT height when horizontal.
                    val mismatch = if (grow != null && grow > 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = (if (mainAxisValue) FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mismatch) else FlexboxLayout.LayoutParams(mismatch, ViewGroup.LayoutParams.WRAP_CONTENT))
                        .also {
                            it.flexGrow = (model.grow ?: 0).toFloat()
                            // Without a model value the layout keeps shrink 1 and grow 0, so it
                            // can shrink but does not grow.
                            it.flexShrink = model.shrink?.toFloat() ?: 1f
                        }
                    this.justifyContent = justifyContentValue // main-axis alignment
                    this.alignItems = alignItemsValue // cross-axis alignment
                    // Each pair's second value sizes the child and its first value is the content
                    // shown in it.
                    list?.forEachIndexed { index, transPair ->
                        val flexboxLayout = this
                        val composeView =
                            getComposeView(flexboxLayout, context, transPair.second, verticalGapPxValue, horizontalGapPxValue, localDensity, transPair.first)
                        addView(composeView)
                    }
                }
            }
        },
        modifier = targetModifier,
        update = remember(list) {
            {
                // Posting defers the refresh to the view's message queue; child view i then gets
                // the composable at index i of the current list.
                it.post {
                    it.children.forEachIndexed { index, view ->
                        if (view is ComposeView) {
                            view.setContent {
                                list?.get(index)?.first?.invoke()
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Wraps one child composable in a ComposeView with flex params from its attributes, and it also
 * (re)applies the parent's gap dividers.
 */
private fun getComposeView(
    flexboxLayout: FlexboxLayout,
    context: Context,
    childAttr: ChildAttributes,
    verticalGapPxValue: Int,
    horizontalGapPxValue: Int,
    localDensity: Density,
    content: @Composable () -> Unit
): ComposeView {
    val composeView = ComposeView(context)
    // The composition is released when the lifecycle of the view tree holding this view is
    // destroyed, not when the view is detached.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    val layoutParams = FlexboxLayout.LayoutParams(
        FlexboxLayout.LayoutParams.WRAP_CONTENT,
        FlexboxLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        // Missing flow attributes default to grow 0 and shrink 1, so a child keeps its content
        // size but can shrink.
        flexGrow = childAttr.flowAttr?.grow?.toFloat() ?: 0f
        flexShrink = childAttr.flowAttr?.shrink?.toFloat() ?: 1f
    }
    // Gaps are drawn as invisible dividers between items
    flexboxLayout.setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
    // SHOW_DIVIDER_MIDDLE puts dividers only between items and lines, so no gap appears before the
    // first or after the last; these calls repeat for each child with the same values.
    flexboxLayout.setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
    // Only getIntrinsicHeight is overridden, so this divider's thickness is the vertical gap, and
    // the empty draw leaves that space blank.
    flexboxLayout.setDividerDrawableHorizontal(object : Drawable() {
        override fun draw(canvas: Canvas) {
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSPARENT
        }

        override fun getIntrinsicHeight(): Int {
            return verticalGapPxValue
        }
    })
    // This divider's intrinsic width is the horizontal gap, e.g. 22 px keeps neighbouring items 22
    // px apart.
    flexboxLayout.setDividerDrawableVertical(object : Drawable() {
        override fun draw(canvas: Canvas) {
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSPARENT
        }

        override fun getIntrinsicWidth(): Int {
            return horizontalGapPxValue
        }
    })
    // Minimum sizes apply only for pixel units, converted from dp; any other unit leaves no
    // minimum.
    val minHeightValue = childAttr.style?.sizing?.minHeight
    val minHeight = getDimensionLimitation(minHeightValue, localDensity)
    val minWidthValue = childAttr.style?.sizing?.minWidth
    val minWidth = getDimensionLimitation(minWidthValue, localDensity)
    minWidth?.let {
        layoutParams.minWidth = it
    }
    minHeight?.let {
        layoutParams.minHeight = it
    }
    // Auto, a null basis or an unknown unit keeps WRAP_CONTENT, and only pixel and percent bases
    // change the size.
    when (childAttr.flowAttr?.basis) {
        is AutoSizeUnit -> {

        }

        is PixelSizeUnit -> {
            // A pixel basis is truncated and set as both width and height without density
            // conversion; zero, negative or null values change nothing.
            val basisValue = (childAttr.flowAttr?.basis as PixelSizeUnit).value?.toInt()
            if (basisValue != null && basisValue > 0) {
                layoutParams.width = basisValue
            }
            if (basisValue != null && basisValue > 0) {
                layoutParams.height = basisValue
            }
        }

        is PercentSizeUnit -> {
            // The percent is truncated before scaling, e.g. 33.9 becomes 33 and gives
            // flexBasisPercent 0.33.
            val basisValue = (childAttr.flowAttr?.basis as PercentSizeUnit).value?.toInt()
            if (basisValue != null && basisValue > 0) {
                layoutParams.flexBasisPercent = basisValue.toFloat() / 100f
            }
        }

        else -> {}
    }
    composeView.layoutParams = layoutParams
    composeView.setContent {
        content()
    }
    return composeView
}


/**
 * Treats a pixel unit's value as dp and returns pixels, e.g. 10 at density 3 gives 30; a null
 * value or a non-pixel unit gives null.
 */
private fun getDimensionLimitation(
    sizeUnit: SizeUnit?,
    localDensity: Density
): Int? {
    return when (sizeUnit) {
        is PixelSizeUnit -> {
            sizeUnit.value?.let { with(localDensity) { it.toFloat().dp.toPx().toInt() } }
        }

        else -> {
            null
        }
    }
}

/**
 * Space distribution values have no cross-axis meaning here and fall to FLEX_START like null.
 */
private fun transCrossAxis(alignment: Alignment?): Int {
    return when (alignment) {
        Alignment.top -> AlignItems.FLEX_START
        Alignment.center -> AlignItems.CENTER
        Alignment.bottom -> AlignItems.FLEX_END
        Alignment.stretch -> AlignItems.STRETCH
        else -> AlignItems.FLEX_START
    }
}

/**
 * top and bottom map to the start and end of the main axis whatever its direction, so for a row
 * they mean left and right.
 */
private fun transMainAxis(alignment: Alignment?): Int {
    return when (alignment) {
        Alignment.top -> JustifyContent.FLEX_START
        Alignment.center -> JustifyContent.CENTER
        Alignment.bottom -> JustifyContent.FLEX_END
        Alignment.spaceBetween -> JustifyContent.SPACE_BETWEEN
        Alignment.spaceAround -> JustifyContent.SPACE_AROUND
        Alignment.spaceEvenly -> JustifyContent.SPACE_EVENLY
        else -> JustifyContent.FLEX_START
    }
}

/**
 * Arrangement counterpart of the cross-axis mapping; start and end map to flex start and end.
 */
private fun transCrossAxis(arrangement: Arrangement?): Int {
    return when (arrangement) {
        Arrangement.start -> AlignItems.FLEX_START
        Arrangement.center -> AlignItems.CENTER
        Arrangement.end -> AlignItems.FLEX_END
        Arrangement.stretch -> AlignItems.STRETCH
        else -> AlignItems.FLEX_START
    }
}

/**
 * Arrangement counterpart of the main-axis mapping, with the same three space distribution modes
 * and the same FLEX_START fallback.
 */
private fun transMainAxis(arrangement: Arrangement?): Int {
    return when (arrangement) {
        Arrangement.start -> JustifyContent.FLEX_START
        Arrangement.center -> JustifyContent.CENTER
        Arrangement.end -> JustifyContent.FLEX_END
        Arrangement.spaceBetween -> JustifyContent.SPACE_BETWEEN
        Arrangement.spaceAround -> JustifyContent.SPACE_AROUND
        Arrangement.spaceEvenly -> JustifyContent.SPACE_EVENLY
        else -> JustifyContent.FLEX_START
    }
}


@Composable
fun RenderFlowElement(
    info: DCFlowInfo,
    contentList: List<Pair<@Composable () -> Unit, ChildAttributes>>?
) {
    val curElement = info.model
    val curStyle = info.style
    // A null model or a null visible flag still renders; only an explicit false hides the element.
    if (curElement?.visible != false) {
        ElementWrapper(
            context = ElementWrapperContext.from(
                info.model,
                ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload)
            )
        ) {
            val styleContext = LocalDCStyleLayoutContext.current
            val verticalArrangement = curElement?.verticalArrangement
            // Descendants read this copied style context to see the flow's own arrangements.
            DCStyleContextProvider(
                styleContext.copy(
                    flowHorizontalArrangement = curElement?.horizontalArrangement,
                    flowVerticalArrangement = verticalArrangement
                )
            ) {
                DCStyleContainer(
                    elementType = "Flow",
                    style = curStyle,
                ) {
                    // A null model is replaced by a default FlowElementModel, so DCFlow always
                    // receives a model.
                    DCFlow(model = curElement ?: FlowElementModel(), list = contentList)
                }
            }
        }
    }
}
