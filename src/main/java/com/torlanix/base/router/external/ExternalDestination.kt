/*
 * The router gives the route's bundle through setPassData, then calls start, which rebuilds
 * ExternalDestinationArgs from that bundle.
 */
package com.torlanix.base.router.external

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torlanix.nineyirouter.RouteDestination
import com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs

/**
 * The external destination route (R.string.routingExternalDestination): hands the URL to another app
 * through an implicit intent with the route's action, flags and extras.
 */
class ExternalDestination : RouteDestination {
    /**
     * Stays empty until setPassData is called; start reads the bundle that was set last.
     */
    private var passData: Bundle = Bundle()

    override fun setPassData(data: Bundle) {
        passData = data
    }

    override fun start(context: Context) {
        val args = ExternalDestinationArgs.fromBundle(passData)
        val intent = Intent(args.action, Uri.parse(args.dataUrl))
        if (args.flags != 0) {
            intent.addFlags(args.flags)
        }
        args.extras?.let { intent.putExtras(it) }
        // A non-negative requestCode asks for a result, and only an Activity can receive one. In
        // any other case the intent starts plainly, with no result.
        if (args.requestCode >= 0 && context is Activity) {
            context.startActivityForResult(intent, args.requestCode)
        } else {
            // A non-Activity context has no task for the new activity to join, so
            // FLAG_ACTIVITY_NEW_TASK is added.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
