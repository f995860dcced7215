package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.price.PriceUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument
import kotlinx.datetime.Clock

/*
 * Shop-data mappings that the page rules call by name. Written from their names and from the
 * mappings beside them (to_customer_category, to_customer_nav_menu, to_special_price): each reads
 * the shop API's PascalCase fields and builds the lower-case shape that the page templates bind.
 */

/** to_get_is_coming_soon(sellingStartDateTime): whether selling starts later than now. */
class ToGetIsComingSoonFunction : BaseFunction(ArgumentConstraints.anyValue()) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val start = runtime.timestampOf(arguments[0].value()) ?: return runtime.createBoolean(false)
        return runtime.createBoolean(start > Clock.System.now().toEpochMilliseconds())
    }
}

/** to_product_soldout_label(isSoldOut, sellingStartDateTime?): "即將開賣" before selling starts, "已售完" when sold out, else "". */
class ToProductSoldoutLabelFunction : BaseFunction(
    ArgumentConstraints.anyValue(),
    ArgumentConstraints.listOf(0, 1, ArgumentConstraints.anyValue())
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val start = arguments.getOrNull(1)?.let { runtime.timestampOf(it.value()) }
        return runtime.createString(
            when {
                start != null && start > Clock.System.now().toEpochMilliseconds() -> "即將開賣"
                runtime.toBoolean(arguments[0].value()) == true -> "已售完"
                else -> ""
            }
        )
    }
}

/** to_customer_activity(activities, domain): each activity as a link item of type "activity". */
class ToCustomerActivityFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL),
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val domainUrl = runtime.toString(arguments[1].value()) ?: ""
        return runtime.createArray(runtime.toList(arguments[0].value()).map { current ->
            val id = runtime.toString(runtime.getProperty(current, "Id"))
            runtime.createObject(mapOf(
                runtime.createString("type") to runtime.createString("activity"),
                runtime.createString("id") to runtime.createString(id),
                runtime.createString("label") to runtime.getProperty(current, "Name"),
                runtime.createString("url") to runtime.createString("//$domainUrl/v2/official/PromotionDetail/$id"),
                runtime.createString("picUrl") to runtime.getProperty(current, "PicUrl"),
            ))
        })
    }
}

/** to_customer_child_list(items): each item's "childList" flattened into one list of {id, label, url}. */
class ToCustomerChildListFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.toList(arguments[0].value()).flatMap { runtime.toList(runtime.getProperty(it, "childList")) }.map { child ->
            runtime.createObject(mapOf(
                runtime.createString("id") to runtime.getProperty(child, "itemIndex"),
                runtime.createString("label") to runtime.createString(runtime.toString(runtime.getProperty(child, "text")) ?: ""),
                runtime.createString("url") to runtime.getProperty(child, "linkUrl"),
            ))
        })
}

/** to_customer_product_badge(tags): the product's tag list as [{label, type}] from TagName/TagType. */
class ToCustomerProductBadgeFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.toList(arguments[0].value()).map { tag ->
            runtime.createObject(mapOf(
                runtime.createString("label") to runtime.getProperty(tag, "TagName"),
                runtime.createString("type") to runtime.getProperty(tag, "TagType"),
            ))
        })
}

/** to_toolbox_icon(type): the icon-font name for a toolbox entry type; unknown types keep their own name. */
class ToToolboxIconFunction : BaseFunction(ArgumentConstraints.anyValue()) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val type = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        val icon = when (type.lowercase()) {
            "backtotop", "gotop" -> "arrow-up"
            "shoppingcart", "cart" -> "cart"
            "customerservice", "service" -> "service"
            "share" -> "share"
            else -> type
        }
        return runtime.createString(icon)
    }
}

/** to_customer_shopping_cart_price(price, specialPrice): the price shown in the cart (see PriceUtils.getDisplayPrice). */
class ToCustomerShoppingCartPriceFunction : BaseFunction(ArgumentConstraints.anyValue(), ArgumentConstraints.anyValue()) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val price = runtime.toNumber(arguments[0].value()) ?: return runtime.createNull()
        val special = runtime.toNumber(arguments[1].value()) ?: 0
        return runtime.createNumber(PriceUtils.getDisplayPrice(price, special))
    }
}

/** to_customer_staff_board_conditions(conditions): the "Key=Value" strings of the conditions that have a value. */
class ToCustomerStaffBoardConditionsFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.toList(arguments[0].value()).mapNotNull { c ->
            val key = runtime.toString(runtime.getProperty(c, "Key"))
            val value = runtime.getProperty(c, "Value")
            if (key == null || runtime.typeOf(value) == JmesPathType.NULL) null
            else runtime.createString("$key=${runtime.toString(value)}")
        })
}
