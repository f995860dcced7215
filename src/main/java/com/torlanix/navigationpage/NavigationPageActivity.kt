/*
 * Hosts the sidebar navigation page in its own activity. Once per fresh start, it picks either the
 * multi-layer fragment or the classic fragment, based on a config flag. Back presses are routed
 * through a callback that finishes with a left-slide transition.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.backpressed.EnhancedBackPressedCallback
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.addOnBackPressedCallback
import com.torlanix.base.utils.navigator.FragmentNavigator
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationPageActivity : NyActionBarActivity() {

    /**
     * Read once when the activity object is created, so a config change takes effect only for a
     * new activity instance.
     */
    private val useMultiLayerNavigation: Boolean = NyConfigV2.isMultiLayerSidebarEnabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sidebar_content)
        addOnBackPressedCallback(::backPressed)
        // After recreation, the fragment manager restores the existing fragment, so adding one
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = createContentFragment()
            FragmentNavigator.create()
                .setFragment(fragment)
                .setContainerId(R.id.content_frame)
                .ensureArguments()
                .navigate(this)
        }
    }

    private fun backPressed(callback: EnhancedBackPressedCallback) {
        // The back press is dispatched first, and then the left enter/leave animation overrides
        // the default transition.
        callback.dispatchBackPress()
        overridePendingTransition(
            com.torlanix.module.base.R.anim.activity_enter_left,
            com.torlanix.module.base.R.anim.activity_leave_left
        )
    }

    fun createContentFragment(): Fragment {
        return if (useMultiLayerNavigation) {
            MultiLayerNavigationFragment()
        } else {
            // The classic fragment receives a top padding of 0 through its arguments bundle, and
            // the multi-layer fragment gets no arguments.
            Bundle().run {
                // 不留 padding 空間
                putInt("bundle.key.top.padding", 0)
                NavigationPageFragment.newInstance(this)
            }
        }
    }
}
