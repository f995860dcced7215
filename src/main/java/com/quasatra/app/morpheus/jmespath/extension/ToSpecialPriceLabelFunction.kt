/*
 * Returns the label of the promotion chosen for the current time and the member collection ids.
 * The label is given only when that promotion's price does not exceed the given price and the
 * display type is exactly "Price".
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
 *   (price, priceDisplayType, promotionPriceList, memberCollectionIdList)
 */
class ToSpecialPriceLabelFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue()),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
) {

    /**
     * If toNumber turns the price argument into null, the whole let yields null, and the elvis at
     * the end turns that into the null value.
     */
    override fun <T> callFunction(
        runtime: Adapter<T>,
        arguments: List<FunctionArgument<T>>
    ): T? = runtime.toNumber(arguments[0].value())?.toDouble()?.let { price ->
        val priceDisplayType = runtime.toString(arguments[1].value()) ?: return runtime.createNull()
        val promotionPriceList = runtime.toList(arguments[2].value())
        val memberCollectionIdList = (runtime.toString(arguments[3].value())
            ?: return runtime.createNull()).split(",")
        runtime.createString(
            with(PriceUtils) {
                // For example, a promotion at 80 checked against price 100 with type "Price"
                // yields its label, while against price 70 mappingSpecialPriceDataLabel yields
                // null.
                runtime.mappingSpecialPriceDataLabel(
                    runtime.mappingSpecialPriceData(
                        promotionPriceList,
                        memberCollectionIdList
                    ),
                    price,
                    priceDisplayType
                )
            }
        )
    } ?: runtime.createNull()

}
