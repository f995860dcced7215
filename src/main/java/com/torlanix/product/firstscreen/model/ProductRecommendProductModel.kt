/*
 * Holds the recommend row's loading flag and recommendation wrapper. Equality covers both fields,
 * so two instances with the same state compare equal.
 */
package com.torlanix.product.firstscreen.model

import com.torlanix.product.IProduct
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

class ProductRecommendProductModel(
    isLoading: Boolean,
    wrapper: RecommendProductWrapper
) : IProduct {

    var isLoading = isLoading
    var wrapper = wrapper

    /**
     * Because both fields are var, the result of equals and hashCode changes whenever either field
     * is reassigned. Wrapper comparison relies on the wrapper's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductRecommendProductModel) return false

        if (isLoading != other.isLoading) return false
        if (wrapper != other.wrapper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        // Combines the two field hashes with the usual multiply-by-31 step, which keeps hashCode
        // consistent with equals.
        result = 31 * result + wrapper.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductRecommendProductModel(isLoading=$isLoading, wrapper=$wrapper)"
    }
}
