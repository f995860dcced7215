package com.torlanix.memberzone.v2.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A loyalty point list's empty state: the wording of the list that has nothing to show. */
class MemberLoyaltyPointEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun setEmptyWording(wording: String) {
        text = wording
    }
}
