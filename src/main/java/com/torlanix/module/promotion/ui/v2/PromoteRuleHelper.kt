package com.torlanix.module.promotion.ui.v2

import android.content.Context
import com.torlanix.data.model.promotion.v2.PromotionV2Data

/** The rules of a promotion of the older kind as its page shows them. */
object PromoteRuleHelper {
    /** One rule a line, as the promotion gives them. */
    @JvmStatic
    fun getRuleDescription(context: Context, promotion: PromotionV2Data?): String =
        promotion?.ruleList.orEmpty().joinToString("\n")
}
