package com.torlanix.memberzone.linebind

import android.content.Context
import com.torlanix.R
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData

/**
 * Picks the LINE binding wording: a shop that gives joining coupons for binding (the reward info's
 * LINE joining rewards hold e-coupons) promises a coupon, any other shop only asks to bind.
 * A null reward info (member data not loaded yet) counts as no reward.
 */
class LineBindingWordingHelper(
    private val context: Context,
    rewardInfo: LineJoiningRewardInfoData?,
) {

    private val hasJoiningCoupon: Boolean =
        rewardInfo?.lineReward?.lineJoiningReward?.eCouponList?.isNotEmpty() == true

    fun getTitle(): String = context.getString(
        if (hasJoiningCoupon) R.string.memberzone_line_binding_title_with_reward else R.string.memberzone_line_binding_title
    )

    fun getSubTitle(): String = context.getString(
        if (hasJoiningCoupon) R.string.memberzone_line_binding_subtitle_with_reward else R.string.memberzone_line_binding_subtitle
    )

    fun getMessage(): String = context.getString(
        if (hasJoiningCoupon) R.string.memberzone_line_binding_message_with_reward else R.string.memberzone_line_binding_message
    )

    fun getHintWording(): String = context.getString(
        if (hasJoiningCoupon) R.string.memberzone_line_binding_hint_with_reward else R.string.memberzone_line_binding_hint
    )

    /** Title of the LINE binding row among the member promotions. */
    fun getPromotionTitle(): String = getTitle()

    /** Button wording of the LINE binding row among the member promotions. */
    fun getButtonWording(): String = context.getString(
        if (hasJoiningCoupon) R.string.memberzone_line_binding_button_with_reward else R.string.memberzone_line_binding_button
    )
}
