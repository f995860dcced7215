package com.torlanix.base.config

/**
 * The retail store the cart currently ships from or is picked up at, as the cart's last answer
 * named it (its location); the checkout's shipping list shows its name.
 */
object RetailStore {
    private var currentStoreId: Int? = null
    private var currentStoreName: String? = null

    @JvmStatic
    fun getInstance(): RetailStore = this

    @JvmStatic
    fun setCurrentStore(locationId: Int?, locationName: String?) {
        currentStoreId = locationId
        currentStoreName = locationName
    }

    fun getCurrentStoreId(): Int? = currentStoreId

    fun getCurrentStoreName(): String? = currentStoreName
}
