package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import com.torlanix.base.views.custom.CommonEmptyView

/**
 * The app's empty view: CommonEmptyView's image, titles and button, as layouts place it; the
 * favourites list shows and hides it.
 */
class TorlanixEmptyView(context: Context, attrs: AttributeSet?) : CommonEmptyView(context, attrs) {

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
