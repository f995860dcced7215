/*
 * Starts the route's destination activity with an Intent built from the route and this navigator's
 * settings. Values set on the navigator win over the route's: flags over route.flags, requestCode
 * over the group's default, and animations over the route's animations. navigate builds the
 * Intent, and launch then chooses a start for result or a plain start, applies the transition and
 * reports arrival.
 */
package com.torlanix.nineyirouter.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteMeta

class ActivityNavigator : INavigator {

    private var action: String? = null
    var flags: Int? = null
    var data: Uri? = null
    var requestCode: Int? = null
    /**
     * -1 means unset, and launch fills it from the route.
     */
    var enterAnim = -1
    var exitAnim = -1

    fun setAction(action: String) {
        this.action = action
    }

    fun setAnimations(enterAnim: Int, exitAnim: Int) {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
    }

    fun setFlags(flags: Int) {
        this.flags = flags
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    override fun navigate(
        route: RouteMeta,
        context: Context,
        onArrival: ((RouteMeta) -> Unit)?
    ) {
        val intent = Intent(context, route.destinationClass)
        intent.putExtras(route.extras)

        // With no navigator flags and null route.flags this gives 0, and the intent's flags are
        // left alone; the assignment replaces the flags, which is why the new-task flag is added
        // afterwards.
        val flags = this.flags ?: route.flags ?: 0
        if (flags != 0) {
            intent.flags = flags
        }

        // Set Actions
        if (context !is Activity) {
            // A non-activity context needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        action?.let { action -> intent.action = action }
        data?.let { data -> intent.data = data }

        // A non-negative code makes launch start for result, and a negative one makes it do a
        // plain start.
        val requestCode = this.requestCode ?: route.routeGroup.defaultRequestCode
        launch(requestCode, context, intent, route, onArrival)
    }

    private fun launch(
        requestCode: Int,
        currentContext: Context,
        intent: Intent,
        route: RouteMeta,
        onArrival: ((RouteMeta) -> Unit)?,
    ) {
        if (requestCode >= 0) {
            if (currentContext is Activity) {
                ActivityCompat.startActivityForResult(
                    currentContext, intent, requestCode, route.extras
                )
            } else {
                // Nothing is started on this path, yet the animation and onArrival steps below
                // still run.
                NyRouterEngine.logger.warning(message = "Must use [navigation(activity, ...)] to support [startActivityForResult]")
            }
        } else {
            ContextCompat.startActivity(currentContext, intent, route.extras)
        }

        // The route value is written back into the field, so a reused navigator keeps the first
        // route's animations.
        if (enterAnim == -1) {
            enterAnim = route.enterAnim
        }
        if (exitAnim == -1) {
            exitAnim = route.exitAnim
        }

        // Set animation
        if (-1 != enterAnim && -1 != exitAnim && currentContext is Activity) {  // Activity can use anim by override
            currentContext.overridePendingTransition(enterAnim, exitAnim)
        }
        onArrival?.invoke(route)
    }
}
