package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A layout laid over the content to catch a touch; isHandle says whether a touch should act
 * (BrandingHelper arms it while the branding is shown).
 */
class TouchDetectRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private var isHandle: Boolean = false

    fun getIsHandle(): Boolean = isHandle

    fun setIsHandle(isHandle: Boolean) {
        this.isHandle = isHandle
    }
}
