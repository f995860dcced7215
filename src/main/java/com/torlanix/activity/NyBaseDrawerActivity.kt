package com.torlanix.activity

import android.view.MenuItem
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.routeargs.argsgen.NavigationPageActivityEntryObj

/**
 * A screen whose action bar home button either opens the app's sidebar (the navigation page) or
 * goes back through the screen's own handler, as the screen switches between the two.
 */
abstract class NyBaseDrawerActivity : NyActionBarActivity() {

    private var homeAction: (() -> Unit)? = null

    /** The home button opens the sidebar. */
    fun enableDrawerNavigation() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        homeAction = { NyRouter.build(NavigationPageActivityEntryObj.getKey()).navigate(this) }
    }

    /** The home button runs onBack instead of opening the sidebar. */
    fun setBackNavigation(onBack: () -> Unit) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        homeAction = onBack
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val action = homeAction
        if (item.itemId == android.R.id.home && action != null) {
            action()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
