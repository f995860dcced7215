/*
 * Hosts ActionBarFragment instances in RetrofitHostActivity for two checks. The first is that a
 * resumed fragment sets its title on the activity's action bar again. The second is that
 * disposables handed to the activity are disposed when the activity is destroyed.
 */
package com.torlanix.base.views.appcompat

import com.torlanix.RetrofitHostActivity
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActionBarFragmentTest {

    @Test
    fun aFragmentPutsItsTitleBackWhenItIsShownAgain() {
        val controller = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup()
        val activity = controller.get()
        val first = ActionBarFragment()
        // commitNow attaches the fragment synchronously, so the fragment has an activity when its
        // title is set on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, first).commitNow()
        first.setActionBarTitle("Favourites")

        // A second screen on top sets its own title; going back resumes the first one.
        val second = ActionBarFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, second).commitNow()
        second.setActionBarTitle("Settings")
        assertEquals("Settings", activity.supportActionBar!!.title)
        // The first fragment's pause and resume are called directly, and that resume alone has to
        // bring "Favourites" back over the second fragment's title.
        first.onPause()
        first.onResume()

        assertEquals("Favourites", activity.supportActionBar!!.title)
    }

    @Test
    fun aScreenEndsItsSubscriptionsWhenItIsDestroyed() {
        val controller = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup()
        val subscription = Disposables.empty()
        controller.get().addDisposable(subscription)

        // The controller steps through pause and stop before destroy.
        controller.pause().stop().destroy()

        assertTrue(subscription.isDisposed)
    }
}
