package com.torlanix

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyirouter.NyRouter

/**
 * The generic host of the content-redirect routes: shows the fragment named by the "targetName"
 * extra (a route key, or a fragment class name as RedirectActivityNavigator sends it) with its
 * arguments in the content frame, above the bottom bar.
 */
class ContentFragmentHolderActivity : NyBaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                onFragmentAttached()
            }
        }, false)

        if (savedInstanceState == null) {
            showTarget()
        }
    }

    private fun showTarget() {
        val extras = intent.extras
        val targetName = extras?.getString("targetName")
        if (targetName == null) {
            finish()
            return
        }
        val targetArguments = extras.getBundle("targetArgs") ?: extras.getBundle("targetArguments")
        // A route key names its fragment through the router; any other name is the class itself.
        val route = NyRouter.build(targetName)
        val className = if (route.isLost) targetName else route.className
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className).apply {
            arguments = targetArguments
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, className)
            .commit()
    }

    /**
     * Shows or hides the bottom bar and its selection for the page now shown.
     */
    fun onFragmentAttached() {
        NyBottomNavigationViewUtils.hideOnSpecialPages(this)
        NyBottomNavigationViewUtils.syncSelectedAction(this)
    }
}
