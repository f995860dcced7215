package com.torlanix.module.promotion.ui.v3.detailpage

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.data.PromotionRewardType

/** The promotion's detail to show, with its reward type (null when the type is unknown). */
data class DetailInfoEvent(
    val rewardType: PromotionRewardType?,
    val data: PromotionEngineDetailData?,
)
