/*
 * Returns, as a string, the price to display. This is the chosen promotion price when it is
 * positive and not above the regular price; otherwise it is the regular price.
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
 *   (price, promotionPriceList, memberCollectionIdList)
 */
class ToSpecialPriceFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue()),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
) {

    override fun <T> callFunction(
        runtime: Adapter<T>,
        arguments: List<FunctionArgument<T>>
    ): T? {
        val price = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()
        val promotionPriceList = runtime.toList(arguments[1].value())
        // Ids are split on commas without trimming, so "1, 2" yields "1" and " 2", and " 2" never
        // equals a MemberCollectionId of "2".
        val memberCollectionIdList = (runtime.toString(arguments[2].value())
            ?: return runtime.createNull()).split(",")
        // A missing special price becomes 0, which getDisplayPrice rejects. For example, price 100
        // with special 80 gives "80", and with special 120 gives "100".
        return runtime.createString(
            PriceUtils.getDisplayPrice(
                price = price,
                specialPrice = runtime.toNumber(
                    with(PriceUtils) { runtime.getSpecialPrice(promotionPriceList, memberCollectionIdList) }
                ) ?: 0
            ).toString()
        )
    }

}
