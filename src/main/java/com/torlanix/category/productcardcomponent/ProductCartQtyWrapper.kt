/*
 * Holds a product's cart quantity in a mutable field that starts at 0.
 */
package com.torlanix.category.productcardcomponent

data class ProductCartQtyWrapper(
    var productCartQty: Int = 0,
)
