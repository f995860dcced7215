package com.torlanix.data.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A promotion's detail as the reach-quantity page's info row reads it: its title, rules and promotion. */
@Parcelize
class PromotionDetail() : Parcelable {
    @IgnoredOnParcel @JvmField var Title: String? = null
    @IgnoredOnParcel @JvmField var Rules: List<String> = emptyList()
    @IgnoredOnParcel @JvmField var Promotion: Promotion? = null
}
