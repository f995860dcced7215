/*
 * Turns an array of category records, each with Id, Name, ChildList and display fields, into a
 * tree of "category" menu nodes whose URLs are built from a domain argument. callFunction reads
 * the three arguments and passes each record to mapToCategory. mapToCategory recurses through
 * ChildList, so the output tree has the same shape as the input tree. When the boolean flag allows
 * it, a node whose first child is not an image entry gets an extra first child that links back to
 * the node itself.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class ToCustomerCategoryFunction : BaseFunction(
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue()),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.BOOLEAN)
) {

    companion object {
        /**
         * Value of the "type" field on every node this function builds, including the extra
         * entries.
         */
        private const val TYPE = "category"
    }

    /**
     * Builds one node and all of its descendants. The node's items array is filled first, by the
     * recursive calls on ChildList. Only after that may an extra entry be put in front of it,
     * which is why the when below reads items back out of result.
     */
    private fun <T> mapToCategory(
        runtime: Adapter<T>,
        current: T?,
        domainUrl: String,
        isShowCategoryAll: Boolean = true
    ): T {
        // A missing ChildList is read as an empty list here, which ends the recursion.
        val childList = runtime.toList(runtime.getProperty(current, "ChildList"))
        val result =  runtime.createObject(mapOf(
            runtime.createString("type") to runtime.createString(TYPE),
            runtime.createString("id") to runtime.createString(runtime.toString(runtime.getProperty(current, "Id"))),
            runtime.createString("label") to runtime.getProperty(current, "Name"),
            runtime.createString("url") to runtime.createString("//$domainUrl/v2/official/SalePageCategory/${runtime.getProperty(current, "Id")}"),
            runtime.createString("items") to runtime.createArray(childList.map { mapToCategory(runtime, it, domainUrl, isShowCategoryAll) }),
            runtime.createString("isSystemCategory") to runtime.getProperty(current, "IsSystemCategory"),
            runtime.createString("level") to runtime.getProperty(current, "Level"),
            runtime.createString("displayType") to runtime.getProperty(current, "DisplayType"),
            runtime.createString("picUrl") to runtime.getProperty(current, "PicUrl"),
            runtime.createString("isParent") to runtime.getProperty(current, "IsParent"),
        ))
        // An extra entry is added only when the flag is true, the node has children, and the first
        // child's DisplayType is not "Image". Only that first child is checked; later children do
        // not count.
        return when {
            !isShowCategoryAll -> result
            childList.isEmpty() -> result
            // The extra entry has the parent's id and url, empty items, isSystemCategory false and
            // displayType "Text". Its level is the parent's Level plus one: a parent at Level 2
            // gives 3. A missing or non-numeric Level gives 1.
            runtime.toString(runtime.getProperty(childList.first(), "DisplayType")) == "Image" -> result
            else -> runtime.putElementToJsonObject(
                result,
                "items",
                runtime.insertToArray(
                    runtime.getProperty(result, "items"),
                    0,
                    runtime.createObject(mapOf(
                        runtime.createString("type") to runtime.createString(TYPE),
                        runtime.createString("id") to runtime.createString(runtime.toString(runtime.getProperty(current, "Id"))),
                        runtime.createString("label") to runtime.createString("此分類全部商品"),
                        runtime.createString("url") to runtime.createString("//$domainUrl/v2/official/SalePageCategory/${runtime.getProperty(current, "Id")}"),
                        runtime.createString("items") to runtime.createArray(mutableListOf()),
                        runtime.createString("isSystemCategory") to runtime.createBoolean(false),
                        runtime.createString("level") to runtime.createNumber((runtime.toNumber(runtime.getProperty(current, "Level"))?.toLong() ?: 0L) + 1L),
                        runtime.createString("displayType") to runtime.createString("Text"),
                    ))
                ))
        }
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val data = runtime.toList(arguments[0].value())
        // If the second argument is not a string, the domain falls back to an empty string.
        val domainUrl = runtime.toString(arguments[1].value()) ?: ""
        val isShowCategoryAll = runtime.toBoolean(arguments[2].value())

        // If the flag argument is missing or not a boolean, the extra entries are on by default.
        return runtime.createArray(data.mapNotNull { mapToCategory(runtime, it, domainUrl, isShowCategoryAll ?: true) })
    }
}
