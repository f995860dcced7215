package com.torlanix.data.model.shopinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The shop's introduction (GetShopIntroduction); its entity names the category that the main
 * screen's sale page list tab shows.
 */
@Parcelize
class ShopIntroduction(
    @JvmField val ShopIntroduceEntity: ShopIntroduceEntity? = null,
) : Parcelable

@Parcelize
class ShopIntroduceEntity(
    @JvmField val CategoryId: Int = 0,
) : Parcelable
