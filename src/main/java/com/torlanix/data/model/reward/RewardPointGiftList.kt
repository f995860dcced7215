package com.torlanix.data.model.reward

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RewardPointGiftList() : Parcelable
