/*
 * Reads an XML routing resource and turns its route elements into RouteStored entries, which it
 * hands over as one IRouteGroup. loadRoutes opens the parser and moves it to the root tag. inflate
 * then walks the root's children with forEachChild and picks a parse method by tag name. Each
 * parse method reads the current tag's attributes into a TypedArray, builds a RouteStored, and
 * walks its own children for interceptor and argument tags. All methods share one parser and the
 * AttributeSet view over it, so attributes must be read before the parser moves on into children.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Xml
import androidx.annotation.XmlRes
import androidx.core.content.res.getResourceIdOrThrow
import com.torlanix.nineyirouter.airport.IRouteGroup
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.routeargs.RouteArgType
import com.torlanix.nineyirouter.routeargs.RouteArgument
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds no state, so every method works only on the parser, resources and routes passed in.
 */
@Suppress("MemberVisibilityCanBePrivate")
class RouteInflater {
    /**
     * Entry point: invokes loadInto once with the group parsed from routingId, or throws if
     * parsing fails.
     */
    fun loadRoutes(
        context: Context,
        @XmlRes routingId: Int,
        loadInto: (IRouteGroup) -> Unit,
    ) {
        val res = context.resources
        val parser = res.getXml(routingId)

        // The AttributeSet is a live view of the parser, so obtainAttributes always reads
        // whichever tag the parser is on at that moment.
        val attrs: AttributeSet = Xml.asAttributeSet(parser)
        try {
            var type: Int
            // Skips the prolog, comments and whitespace until the first start tag, or until the
            // document ends.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) {
                // Empty loop
            }
            // An empty or tagless resource exits the loop on END_DOCUMENT and is rejected here.
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("no start tag found")
            }

            // create routegroup with parsed route
            val routeGroup = inflate(
                res,
                parser,
                attrs,
                routingId,
            )
            loadInto(routeGroup)
        } catch (e: Exception) {
            throw e
        } finally {
            // Runs on both success and failure, after loadInto has already consumed the group.
            parser.close()
        }
    }

    /**
     * Parse resource into [IRouteGroup].
     *
     */
    fun inflate(
        res: Resources,
        parser: XmlPullParser,
        attrs: AttributeSet,
        @XmlRes routingId: Int,
    ): IRouteGroup {
        // Keyed by RouteStored.key, so a later element with the same key replaces an earlier one;
        // tags other than the three below are ignored.
        val routes = mutableMapOf<String, RouteStored>()
        forEachChild(parser) {
            when (parser.name) {
                "nydestination" -> {
                    val route = parseDestinationRoute(res, attrs, parser, routingId)
                    routes[route.key] = route
                }

                "nyfragment" -> {
                    val route = parseFragmentRoute(res, attrs, parser, routingId)
                    routes[route.key] = route
                }

                "nyactivity" -> {
                    val route = parseActivityRoute(res, attrs, parser, routingId)
                    routes[route.key] = route
                }
            }
        }
        // Captures the parsed map; each loadInto call copies all of its routes into the atlas,
        // overwriting entries that have the same keys.
        return object : IRouteGroup {
            override fun loadInto(atlas: MutableMap<String, RouteStored>) {
                atlas.putAll(routes)
            }
        }
    }

    fun parseInterceptor(
        routeStored: RouteStored,
        res: Resources,
        attrs: AttributeSet,
        parser: XmlPullParser,
        routingId: Int,
    ) {
        // Reads the nyinterceptor tag the parser is on; its name is required and is appended in
        // document order.
        val a = res.obtainAttributes(attrs, R.styleable.NyInterceptor)
        val inter = a.getString(R.styleable.NyInterceptor_android_name)
            ?: throw IllegalArgumentException("Interceptor should indicate a name")

        routeStored.addInterceptor(inter)
        a.recycle()
    }

    /**
     * Parse a single argument entry and return it without adding it to the route
     */
    fun parseArgument(
        routeStored: RouteStored,
        res: Resources,
        attrs: AttributeSet,
        parser: XmlPullParser,
        @XmlRes routingId: Int,
    ): RouteArgument {
        // Used for parentargs, where the argument's default goes into the parent bundle instead of
        // the route's argument list.
        val a = res.obtainAttributes(attrs, R.styleable.NyRouteArgs)
        val argument = createArgument(routeStored, a, res, routingId)
        a.recycle()
        return argument
    }

    /**
     * Parse a single argument entry and add it to the route
     */
    fun parseArgs(
        routeStored: RouteStored,
        res: Resources,
        attrs: AttributeSet,
        parser: XmlPullParser,
        @XmlRes routingId: Int,
    ) {
        val a = res.obtainAttributes(attrs, R.styleable.NyRouteArgs)
        val argument = createArgument(routeStored, a, res, routingId)
        routeStored.addArgument(argument)

        // Only optional or default-valued arguments write into defaultArgs; a required argument
        // with no default adds nothing to the bundle.
        if (argument.optional || argument.hasDefaultValue) {
            routeStored.applyDefaultArgs {
                argument.putDefaultValue(it)
            }
        }

        a.recycle()
    }

    /**
     * Shared by parseArgument and parseArgs; the caller owns the TypedArray and recycles it after
     * this returns.
     */
    fun createArgument(
        routeStored: RouteStored,
        args: TypedArray,
        res: Resources,
        @XmlRes routingId: Int,
    ): RouteArgument {
        // A missing name or type throws, which aborts the whole routing resource.
        val name = args.getString(
            R.styleable.NyRouteArgs_argsName,
        ) ?: throw XmlPullParserException("argument should have a name")
        val nullable = args.getBoolean(R.styleable.NyRouteArgs_nullable, false)
        val argType = args.getString(
            R.styleable.NyRouteArgs_argsType,
        ) ?: throw IllegalArgumentException("argument should have a type")
        var defaultValue = args.getString(
            R.styleable.NyRouteArgs_android_defaultValue,
        )
        // The literal "@name" stands for the route's class name, e.g. on a route named
        // com.example.HomeFragment the default becomes "com.example.HomeFragment".
        if (defaultValue == "@name") {
            defaultValue = routeStored.name
        }
        RouteArgType.fromArgType(
            argType,
            res.getResourcePackageName(routingId),
        ) // result is discarded

        // hasDefaultValue is true whenever any default string was given, including a replaced
        // "@name".
        val argument = RouteArgument(
            argType,
            res.getResourcePackageName(routingId),
            nullable,
            defaultValue,
            defaultValue != null,
            name,
        )
        return argument
    }

    fun parseFragmentRoute(
        res: Resources,
        attrs: AttributeSet,
        parser: XmlPullParser,
        routingId: Int,
    ): RouteStored {
        val a = res.obtainAttributes(attrs, R.styleable.NyRouteFragment)
        // Optional; it is checked only when a parentargs child appears.
        val parent = a.getString(R.styleable.NyRouteFragment_parent)
        val fragmentName = a.getString(R.styleable.NyRouteFragment_android_name)
            ?: throw IllegalArgumentException("fragment destination need a name")

        val key = a.getString(R.styleable.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val name = a.getString(R.styleable.NyRouteFragment_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        // Throws if android:id is absent or is not a resource reference.
        val resourceId = a.getResourceIdOrThrow(R.styleable.NyRouteFragment_android_id)
        // Animations are read as plain ints, with -1 when absent.
        val enterAnim = a.getInt(R.styleable.NyRouteFragment_enterAnim, -1)
        val exitAnim = a.getInt(R.styleable.NyRouteFragment_exitAnim, -1)
        // Fragment routes carry no intent flags.
        val routeStore = RouteStored(key, RouteType.FRAGMENT, name, resourceId, null, enterAnim, exitAnim)

        // Children are walked only after the route's own attributes are read, because the shared
        // parser moves past this tag.
        forEachChild(parser) {
            when (parser.name) {
                "nyinterceptor" -> parseInterceptor(routeStore, res, attrs, parser, routingId)
                "args" -> parseArgs(routeStore, res, attrs, parser, routingId)
                "parentargs" -> {
                    // A parentargs child is rejected unless the fragment declared a parent.
                    if (parent == null) {
                        throw IllegalArgumentException(
                            "parentargs should be used with attr\"parent\" in $fragmentName",
                        )
                    }
                    // attachParent records the parent key; the lambda parses the current
                    // parentargs tag, and its default is written into the parent's bundle.
                    routeStore.attachParent(parent) {
                        parseArgument(routeStore, res, attrs, parser, routingId)
                    }
                }
            }
        }

        a.recycle()
        return routeStore
    }

    fun parseDestinationRoute(
        res: Resources,
        attrs: AttributeSet,
        parser: XmlPullParser,
        routingId: Int,
    ): RouteStored {
        val a = res.obtainAttributes(attrs, R.styleable.NyRouteDest)
        val destName = a.getString(R.styleable.NyRouteDest_android_name)
            ?: throw IllegalArgumentException("external destination need a name")

        val key = a.getString(R.styleable.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val resourceId = a.getResourceIdOrThrow(R.styleable.NyRouteDest_android_id)
        // Destination routes get no flags and the default -1 animations.
        val routeStore = RouteStored(
            key,
            RouteType.DESTINATION,
            destName,
            resourceId,
            null,
        )

        forEachChild(parser) {
            when (parser.name) {
                "nyinterceptor" -> parseInterceptor(routeStore, res, attrs, parser, routingId)
                "args" -> parseArgs(routeStore, res, attrs, parser, routingId)
            }
        }

        a.recycle()
        return routeStore
    }

    fun parseActivityRoute(
        res: Resources,
        attrs: AttributeSet,
        parser: XmlPullParser,
        routingId: Int,
    ): RouteStored {
        val a = res.obtainAttributes(attrs, R.styleable.NyRouteActivity)

        // An absent nyflags gives -1, which maps to Default and so to null flags.
        val flags = a.getInt(R.styleable.NyRouteActivity_nyflags, -1)
        val key = a.getString(R.styleable.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val name = a.getString(R.styleable.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val resourceId = a.getResourceIdOrThrow(R.styleable.NyRouteActivity_android_id)
        // from throws NoSuchElementException for any value other than -1 to 4; e.g. 3 gives
        // NewTaskClearTop, which is NEW_TASK or CLEAR_TOP. ClearTopNewTask yields the same bits
        // because or is order-free.
        val realflags = NyActivityFlag.Companion.from(flags).let {
            when (it) {
                NyActivityFlag.ClearTop -> Intent.FLAG_ACTIVITY_CLEAR_TOP
                NyActivityFlag.NewTask -> Intent.FLAG_ACTIVITY_NEW_TASK
                NyActivityFlag.NewTaskClearTop -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                NyActivityFlag.ClearTopNewTask -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                NyActivityFlag.NewTaskClearTask -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                NyActivityFlag.Default -> null
            }
        }
        val enterAnim = a.getInt(R.styleable.NyRouteActivity_enterAnim, -1)
        val exitAnim = a.getInt(R.styleable.NyRouteActivity_exitAnim, -1)
        val routeStore = RouteStored(key, RouteType.ACTIVITY, name, resourceId, realflags, enterAnim, exitAnim)

        forEachChild(parser) {
            when (parser.name) {
                "nyinterceptor" -> parseInterceptor(routeStore, res, attrs, parser, routingId)
                "args" -> parseArgs(routeStore, res, attrs, parser, routingId)
            }
        }

        a.recycle()
        return routeStore
    }

    // Calls action for each start tag one level below the current one, until the enclosing end tag.
    fun forEachChild(input: XmlPullParser, action: (XmlPullParser) -> Unit) {
        // On a start tag at depth d, its direct children sit at d + 1.
        val innerDepth = input.depth + 1
        var depth = 0
        while (true) {
            val type = input.next()
            // Returns on the enclosing element's end tag. For example, with the root at depth 1,
            // innerDepth is 2; the root's end tag at depth 1 is below 2, so the walk stops.
            if ((type == XmlPullParser.END_DOCUMENT || input.depth.also { depth = it } < innerDepth) &&
                type == XmlPullParser.END_TAG
            ) {
                return
            }
            // Deeper start tags are not dispatched. Each parse method consumes its own subtree
            // through its end tag, so when action returns the parser is back at a direct child's
            // end.
            if (type == XmlPullParser.START_TAG && depth <= innerDepth) {
                action(input)
            }
        }
    }

    companion object;

    /**
     * Maps the integer nyflags attribute to a flag choice; Default (-1) means no flags.
     */
    enum class NyActivityFlag(val value: Int) {
        ClearTop(0),
        ClearTopNewTask(1),
        NewTask(2),
        NewTaskClearTop(3),
        NewTaskClearTask(4),
        Default(-1),
        ;

        companion object {
            fun from(flag: Int): NyActivityFlag {
                // Linear search over the entries; the first one whose value matches wins.
                return values().first { it.value == flag }
            }
        }
    }
}
