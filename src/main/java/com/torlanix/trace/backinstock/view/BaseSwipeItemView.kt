/*
 * Inflates a swipe-row layout into itself, shows the given text in its action label and places the
 * optional swipeable view inside the swipe container. The init block can read the bound views
 * because Kotlin runs property initializers and init blocks in declaration order, so rootView is
 * already inflated.
 */
package com.torlanix.trace.backinstock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.utils.bindView

class BaseSwipeItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    swipedBackgroundText: String? = null,
    val swipeableView: View? = null
) : LifecycleLinearLayout(
    context, attr
) {

    private val rootView = LayoutInflater.from(context)
        .inflate(
            R.layout.product_card_swipe_component_view,
            this,
            true
        )

    val swipeViewContainer: LinearLayout by rootView.bindView(R.id.swipe_layout)

    private val swipeActionInfo: TextView by rootView.bindView(R.id.swipe_action_info)

    init {
        swipeActionInfo.text = swipedBackgroundText
        // A null swipeableView leaves the container empty.
        swipeableView?.let { swipeViewContainer.addView(it) }
    }
}
