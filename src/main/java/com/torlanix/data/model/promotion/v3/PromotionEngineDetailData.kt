package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PromotionEngineDetailData() : Parcelable
