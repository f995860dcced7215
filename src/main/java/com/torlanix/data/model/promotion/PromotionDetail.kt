package com.torlanix.data.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PromotionDetail() : Parcelable
