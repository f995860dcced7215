/*
 * Picks the page fragment from the intent and routes back and menu actions to it. showTarget
 * resolves "targetName" through NyRouter. It falls back to the name itself when the route is lost,
 * or to WebViewWithControlsFragment when no name is given. It then instantiates the fragment into
 * content_frame. Back and Up both reach the dispatcher callback, which lets the page step back in
 * its history before the activity finishes. The two flags set by setMenuOptions decide which items
 * onCreateOptionsMenu adds.
 */
package com.torlanix.web

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyirouter.NyRouter

/**
 * Hosts a web page fragment (WebViewActivityNavigator puts its class name under "targetName" and its
 * arguments under "targetArguments"). Back goes back in the page first; the menu reloads the page or
 * shares its link, unless the page turned those entries off (setMenuOptions).
 */
class WebViewContentActivity : NyBaseActionBarActivity() {

    private var showShare = true
    private var showReload = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment, and replacing it would restart the page.
        if (savedInstanceState == null) {
            showTarget()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A missing fragment and a page with no history both give a non-true result, so
                // the activity finishes.
                if (currentWebFragment()?.handleBackPressed() != true) {
                    finish()
                }
            }
        })
    }

    private fun showTarget() {
        val extras = intent.extras
        val targetName = extras?.getString("targetName") ?: WebViewWithControlsFragment::class.java.name
        // "targetArgs" wins when both bundles are present; with neither, the fragment has null
        // arguments and so no URL argument.
        val targetArguments = extras?.getBundle("targetArgs") ?: extras?.getBundle("targetArguments")
        val route = NyRouter.build(targetName)
        // A lost route means targetName is used directly as a fragment class name.
        val className = if (route.isLost) targetName else route.className
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className).apply {
            arguments = targetArguments
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, className)
            .commit()
    }

    private fun currentWebFragment(): WebViewWithControlsFragment? =
        supportFragmentManager.findFragmentById(R.id.content_frame) as? WebViewWithControlsFragment

    /** Lets the shown page turn the share and reload entries off (or on again). */
    fun setMenuOptions(showShare: Boolean, showReload: Boolean) {
        this.showShare = showShare
        this.showReload = showReload
        // Rebuilds the menu so onCreateOptionsMenu reads both flags again.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showReload) menu.add(Menu.NONE, MENU_RELOAD, Menu.NONE, R.string.web_menu_reload)
        if (showShare) menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.web_menu_share)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is sent through the dispatcher, so it also goes back in the page history
                // before closing.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            MENU_RELOAD -> {
                currentWebFragment()?.reload()
                return true
            }
            MENU_SHARE -> {
                // With no fragment or no loaded URL, the item is still consumed but nothing is
                // shared.
                val link = currentWebFragment()?.webView?.url ?: return true
                startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link),
                        null,
                    )
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Ids for items added in code, kept apart from android.R.id.home.
         */
        private const val MENU_RELOAD = 1
        private const val MENU_SHARE = 2
    }
}
