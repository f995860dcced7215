/*
 * Builds a RouteStored for one destination. setArgs reads a RouteEntry and copies its key, name,
 * animations and interceptor names. Through reflection on the entry's args class it also finds the
 * companion fromBundle reader and, for data classes, turns each constructor parameter into a
 * RouteArgument. build must come after key and destName are set; it writes declared defaults into
 * bundle and copies the arguments, interceptor keys and reader onto the new RouteStored.
 */
package com.torlanix.nineyirouter.builder

import android.os.Bundle
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.entry.RouteAnim
import com.torlanix.nineyirouter.entry.RouteEntry
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.RouteArgument
import com.torlanix.nineyirouter.routeargs.RouteEmptyArgs
import com.torlanix.routeargs.RouteArgsDefault
import kotlin.reflect.KClass
import kotlin.reflect.full.functions

open class RouteStoredBuilder(
    private val packageName: String,
    private val type: RouteType
) {

    var key: String? = null

    var destName: String? = null

    /**
     * Stays -1 unless the entry is a RouteAnim.
     */
    var exitAnim: Int = -1

    var enterAnim: Int = -1

    val arguments = mutableListOf<RouteArgument>()

    /**
     * build puts every argument's default value into this bundle before creating the RouteStored.
     */
    var bundle: Bundle = Bundle()

    private var interceptorKeys: List<String> = emptyList()

    /** The args class's fromBundle, which reads its arguments under the keys that its toBundle writes. */
    private var argsReader: ((Bundle) -> Unit)? = null

    fun addArgument(block: RouteArgumentBuilder.() -> Unit) {
        val builder = RouteArgumentBuilder(packageName)
        block.invoke(builder)
        arguments.add(builder.build())
    }

    open fun build(): RouteStored {
        arguments.asSequence().filter {
            it.hasDefaultValue
        }.forEach {
            it.putDefaultValue(bundle)
        }

        return RouteStored(
            key = key ?: throw IllegalArgumentException("destination should have a key"),
            type = type,
            name = destName ?: throw IllegalArgumentException("destination should have a name"),
            R.id.routingExternal,
            null,
            enterAnim = enterAnim,
            exitAnim = exitAnim
        ).apply {
            this@RouteStoredBuilder.arguments.forEach {
                addArgument(it)
            }
            interceptorKeys.forEach {
                addInterceptor(it)
            }
            argsReader = this@RouteStoredBuilder.argsReader
        }
    }

    fun setArgs(
        targetName: String,
        entry: RouteEntry
    ) {
        this.key = entry.key
        this.destName = targetName

        /**
         * check companion object has a @JvmStatic fromBundle function for bundle arguments
         */
        if (entry.argsClass != RouteEmptyArgs::class) {
            val kClass = entry.argsClass as KClass<RouteArgs>
            // Fails with an exception when the companion is missing, when it has no function named
            // fromBundle, or when that function has no annotation whose simple name matches
            // JvmStatic ignoring case.
            val companion = kClass.nestedClasses.firstOrNull { it.isCompanion }
                ?: throw Exception("Can't find Companion in ${kClass.simpleName}, RouteArgs need to manually declare @JvmStatic \"fromBundle\" function in companion object")

            val fromBundle = companion.functions.firstOrNull { it.name == "fromBundle" }
                ?: throw Exception("RouteArgs need to manually implement \"fromBundle\" function in companion object")
            fromBundle.annotations.firstOrNull { "JvmStatic".equals(it.annotationClass.simpleName, true) }
                ?: throw Exception("RouteArgs fromBundle function need to add @JvmStatic annotation, and need to return self")
            // The reader calls fromBundle on the companion's instance, and its return value is
            // discarded.
            argsReader = { bundle -> fromBundle.call(companion.objectInstance, bundle) }

            /**
             * parse all arguments to argument model list
             */
            if (kClass.isData) {
                // Each parameter of the first constructor becomes an argument. For data class
                // Args(val id: Int, @RouteArgsDefault("x") val tag: String?), this adds id with
                // type kotlin.Int, not optional and with no default, and tag with type
                // kotlin.String?, optional and with default x.
                kClass.constructors.firstOrNull {
                    it.name.contains("<init>")
                }?.parameters?.forEach { parameter ->
                    val routeArgsDefault = parameter.annotations.filterIsInstance<RouteArgsDefault>().firstOrNull()
                    addArgument {
                        setType(parameter.type.toString())
                        setName(parameter.name)
                        setOptional(parameter.type.isMarkedNullable)
                        setDefaultValue(routeArgsDefault?.value)
                    }
                }
            }
        }

        if (entry is RouteAnim) {
            enterAnim = entry.enterAnim
            exitAnim = entry.exitAnim
        }

        // Replaces, rather than adds to, any interceptor names from an earlier call.
        interceptorKeys = entry.interceptorNames
    }

}
