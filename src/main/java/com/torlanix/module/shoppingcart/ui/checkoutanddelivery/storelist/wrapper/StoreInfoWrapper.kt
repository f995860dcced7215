package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.wrapper

import com.torlanix.data.model.shoppingcart.v4.LocationList

/** A store's row of the store list (StoreInfoViewHolder). */
class StoreInfoWrapper(private val location: LocationList) : IShoppingCartStoreListWrapper<LocationList> {
    override fun getResult(): LocationList = location
}
