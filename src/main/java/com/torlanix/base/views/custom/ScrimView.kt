package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed mask laid over a screen while a bottom sheet ([NyBottomSheetDialog]) is open; a tap on
 * it runs the listener the sheet sets.
 */
class ScrimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
