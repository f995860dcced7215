package com.torlanix.productcard.repo

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.ui.AddShoppingCartMode

/**
 * What a list gives its product cards (ProductCardRepo): the product entities under their keys,
 * the member's collection ids (for member prices), whether a suggest price is shown as the price,
 * the GA category of the list and the add-to-cart mode of the page.
 */
interface ProductCardDataSource {
    val keys: Set<Int>

    fun getProductCardEntity(key: Int): ProductCardEntity?

    fun setProductCardEntity(key: Int, entity: ProductCardEntity)

    fun getPropertyNames(): List<String>

    fun getDisplaySetting(): Boolean

    fun getGaCategory(key: Int): String?

    fun getAddShoppingCartMode(key: Int): AddShoppingCartMode
}
