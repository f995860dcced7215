package com.torlanix.data.model.promotion.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PromotionV2Data() : Parcelable
