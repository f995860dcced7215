/*
 * Web fragment that loads the URL taken from its route arguments and turns off the host activity's
 * menu options. Arguments are read lazily through RouteArgsLazy, and missing arguments throw
 * IllegalStateException on first access.
 */
package com.torlanix.memberzone

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

class AccumulativeConsumptionWebFragment : WebViewWithControlsFragment() {

    private val argsDelegate = RouteArgsLazy(AccumulativeConsumptionWebFragmentArgs::class) {
        arguments
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val args: AccumulativeConsumptionWebFragmentArgs by argsDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the URL is already in place while the base class creates
        // itself.
        url = args.targetUrl

        super.onCreate(savedInstanceState)
    }

    /**
     * Neither calls super nor inflates a menu; only a WebViewContentActivity host is passed false
     * for both menu flags.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).setMenuOptions(false, false)
        }
    }
}
