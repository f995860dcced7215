/*
 * Computes the numeric suggested price to display from the regular price, the suggested price, the
 * display type, a show-price flag and the promotion list filtered by member collection ids. The
 * special price is looked up the same way as in ToSpecialPriceFunction, but the result is a number
 * rather than a string. If any of the first four arguments or the id string converts to null, the
 * result is the null value.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.price.PriceUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * Arguments:
 *   (price, suggestPrice, priceDisplayType, isSuggestPriceShowPrice, promotionPriceList, memberCollectionIdList)
 */
class ToSpecialSuggestPriceFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.BOOLEAN),
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue()),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
) {

    override fun <T> callFunction(
        runtime: Adapter<T>,
        arguments: List<FunctionArgument<T>>
    ): T? {
        val price = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()
        val suggestPrice = runtime.toNumber(arguments[1].value()) ?: return runtime.createNull()
        val priceDisplayType = runtime.toString(arguments[2].value()) ?: return runtime.createNull()
        val isSuggestPriceShowPrice = runtime.toBoolean(arguments[3].value()) ?: return runtime.createNull()
        val promotionPriceList = runtime.toList(arguments[4].value())
        val memberCollectionIdList = (runtime.toString(arguments[5].value())
            ?: return runtime.createNull()).split(",")
        // When no promotion matches, the special price is 0, which getDisplaySuggestPrice treats
        // as no special price.
        val specialPrice = runtime.toNumber(
            with(PriceUtils) {
                runtime.getSpecialPrice(
                    promotionPriceList,
                    memberCollectionIdList
                )
            }
        ) ?: 0
        return runtime.createNumber(
            if (priceDisplayType != "PointPay") {
                PriceUtils.getDisplaySuggestPrice(
                    price = price,
                    suggestPrice = suggestPrice,
                    specialPrice = specialPrice,
                    isSuggestPriceShowPrice = isSuggestPriceShowPrice,
                )
            } else {
                suggestPrice
            }
        )
    }

}
