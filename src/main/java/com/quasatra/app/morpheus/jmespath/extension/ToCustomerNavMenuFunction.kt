/*
 * Turns top-level navigation items into "custom" menu objects that go up to three textual levels.
 * callFunction passes each item to navMenuMapping, which builds the level-one object with its own
 * title and list keys. Each childList entry then goes to mutiLevelNavMenuMapping at level 2.
 * Deeper children are not nested inside their parents in the data. They are found in the parent's
 * additionalChildList by parentItemKey, and each level passes its own additionalChildList down to
 * the next.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

class ToCustomerNavMenuFunction : BaseFunction(
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue())
) {

    companion object {
        private const val TYPE = "custom"
    }

    /**
     * orig is the additionalChildList of the level above, and it is searched for this node's
     * children. Those children are then mapped against current's own additionalChildList at level
     * + 1.
     */
    private fun <T> mutiLevelNavMenuMapping(runtime: Adapter<T>, current: T?, orig: List<T>, level: Long): T {
        val itemKey = runtime.getProperty(current, "itemKey")
        val itemIndex = runtime.getProperty(current, "itemIndex")
        val text = runtime.getProperty(current, "text")
        val linkUrl = runtime.getProperty(current, "linkUrl")
        val additionalChildList = runtime.toList(runtime.getProperty(current, "additionalChildList"))
        // Takes the first entry whose parentItemKey equals this item's itemKey, compared with the
        // == of the adapter's value type T. If nothing matches, the node gets an empty items
        // array.
        val additionalChildTarget = orig.find { runtime.getProperty(it, "parentItemKey") == itemKey }
        val childList = additionalChildTarget?.let { runtime.toList(runtime.getProperty(it, "itemList")) } ?: emptyList()
        // Deeper nodes use "label" and "items", while the level-one node uses "title" and "list".
        // In both, a missing text becomes an empty string.
        return runtime.createObject(mapOf(
            runtime.createString("type") to runtime.createString(TYPE),
            runtime.createString("id") to itemIndex,
            runtime.createString("label") to runtime.createString(runtime.toString(text) ?: ""),
            runtime.createString("url") to linkUrl,
            runtime.createString("level") to runtime.createString(returnEngLevel(level)),
            runtime.createString("displayType") to runtime.createString("Text"),
            runtime.createString("items") to runtime.createArray(childList.map { mutiLevelNavMenuMapping(runtime, it, additionalChildList, level + 1) })
        ))
    }

    private fun <T> navMenuMapping(runtime: Adapter<T>, current: T?): T {
        val childList = runtime.toList(runtime.getProperty(current, "childList"))
        val additionalChildList = runtime.toList(runtime.getProperty(current, "additionalChildList"))

        val itemIndex = runtime.getProperty(current, "itemIndex")
        val text = runtime.getProperty(current, "text")
        val linkUrl = runtime.getProperty(current, "linkUrl")
        return runtime.createObject(mapOf(
            runtime.createString("type") to runtime.createString(TYPE),
            runtime.createString("id") to itemIndex,
            runtime.createString("title") to runtime.createString(runtime.toString(text) ?: ""),
            runtime.createString("url") to linkUrl,
            runtime.createString("level") to runtime.createString(returnEngLevel(1)),
            runtime.createString("displayType") to runtime.createString("Text"),
            runtime.createString("list") to runtime.createArray(childList.map {
                // Second-level items look for their own children in the top item's
                // additionalChildList.
                mutiLevelNavMenuMapping(runtime, it, additionalChildList, 2)
            })
        ))
    }

    /**
     * Turns a depth into the word stored in the level field. 2 gives "Two" and 3 gives "Three";
     * every other value, such as 1 or 4, gives "One".
     */
    private fun returnEngLevel(lvl: Long): String {
        return when (lvl.toLong()) {
            2L -> "Two"
            3L -> "Three"
            else -> "One"
        }
    }

    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val data = runtime.toList(arguments[0].value())
        return runtime.createArray(data.map { navMenuMapping(runtime, it) })
    }
}
