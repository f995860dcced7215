package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IdRes
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.navigator.FragmentNavigator
import com.torlanix.nineyirouter.routeargs.RouteArgument

/**
 * One route ready to navigate: the destination found for a key, URL or custom object, with the
 * arguments, interceptors and navigator settings gathered for this navigation.
 *
 * A route of type [RouteType.UNKNOWN] is the router's fallback: navigating it reports
 * [RoutingCallback.onLost] and opens nothing.
 */
class RouteMeta @JvmOverloads constructor(
    val key: String,
    val type: RouteType,
    val className: String,
    @IdRes val resourceId: Int = 0,
    var bundle: Bundle = Bundle(),
    val interceptorNames: List<String> = emptyList(),
    val arguments: List<RouteArgument> = emptyList(),
    val parent: ParentRouteTransInfo? = null,
) : Parcelable {
    /** Intent flags of an activity route; null leaves the intent's own. */
    var flags: Int? = null

    var enterAnim: Int = -1

    var exitAnim: Int = -1

    /** When true the route is dispatched without running any interceptor. */
    var skipInterceptors: Boolean = false

    /** Settings applied to the navigator that opens this route. */
    val navigatorConfig = NavigatorConfig()

    /** Interceptors and request code added to this one navigation. */
    val routeGroup = RouteGroup()

    /** The context this route was last navigated from. */
    var context: Context? = null
        private set

    /** The key the route was found under. */
    val routeName: String
        get() = key

    /** The arguments handed to the destination. */
    val extras: Bundle
        get() = bundle

    val hasParent: Boolean
        get() = parent != null

    /** A lost route is the fallback for a key, URL or object that no route matches. */
    val isLost: Boolean
        get() = type == RouteType.UNKNOWN

    val destinationClass: Class<*>
        get() = Class.forName(className)

    fun passData(): Bundle = bundle

    fun bindContext(context: Context) {
        this.context = context
    }

    /**
     * Changes this route through [RouteInfo] and returns it.
     */
    fun withInfo(action: RouteInfo.() -> Unit): RouteMeta {
        RouteInfo(this).action()
        return this
    }

    /**
     * Opens the destination from [context] (the application context when null).
     */
    @JvmOverloads
    fun navigate(context: Context? = null, callback: RoutingCallback? = null): Any? =
        NyRouterEngine.instance.navigate(context, this, callback)

    /**
     * The intent that opens this activity route, for callers that start it themselves (e.g. for a result).
     */
    fun toIntent(context: Context): Intent = Intent(context, destinationClass).also { intent ->
        intent.putExtras(bundle)
        flags?.let { intent.flags = it }
    }

    override fun toString(): String =
        "RouteMeta(key=$key, type=$type, className=$className, bundle=$bundle, parent=$parent)"

    /**
     * A route travels inside another route's arguments (e.g. the route to open after login) as its key,
     * destination, arguments and intent settings; navigator settings and this navigation's interceptors
     * stay behind.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(type.name)
        dest.writeString(className)
        dest.writeInt(resourceId)
        dest.writeBundle(bundle)
        dest.writeStringList(interceptorNames)
        dest.writeString(parent?.key)
        dest.writeBundle(parent?.bundle)
        dest.writeValue(this.flags)
        dest.writeInt(enterAnim)
        dest.writeInt(exitAnim)
        dest.writeInt(if (skipInterceptors) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class NavigatorConfig {
        val activityConfigs = mutableListOf<ActivityNavigator.() -> Unit>()
        val fragmentConfigs = mutableListOf<FragmentNavigator.() -> Unit>()
    }

    class RouteGroup {
        /** Negative starts the activity plainly; zero or above asks for a result. */
        var defaultRequestCode: Int = -1
        val interceptors = mutableListOf<RouteInterceptor>()
    }

    companion object CREATOR : Parcelable.Creator<RouteMeta> {
        override fun createFromParcel(source: Parcel): RouteMeta {
            val loader = RouteMeta::class.java.classLoader
            val key = source.readString().orEmpty()
            val type = RouteType.valueOf(source.readString() ?: RouteType.UNKNOWN.name)
            val className = source.readString().orEmpty()
            val resourceId = source.readInt()
            val bundle = source.readBundle(loader) ?: Bundle()
            val interceptorNames = source.createStringArrayList().orEmpty()
            val parentKey = source.readString()
            val parentBundle = source.readBundle(loader)
            val parent = parentKey?.let { ParentRouteTransInfo(it, parentBundle ?: Bundle()) }
            // The declared arguments are taken again from the atlas the route was registered in.
            val arguments = com.torlanix.nineyirouter.airport.AtlasCenter.routes[key]?.arguments.orEmpty()
            return RouteMeta(key, type, className, resourceId, bundle, interceptorNames, arguments, parent).apply {
                flags = source.readValue(loader) as Int?
                enterAnim = source.readInt()
                exitAnim = source.readInt()
                skipInterceptors = source.readInt() == 1
            }
        }

        override fun newArray(size: Int): Array<RouteMeta?> = arrayOfNulls(size)
    }
}
