/*
 * Hosts NotifyTabFragment in a bare activity, with a tab name in its arguments and the new-message
 * flag set beforehand, then checks which pager page is shown and that the flag was cleared. The
 * flag is set before the fragment is committed, so it can only have been cleared while the
 * fragment started.
 */
package com.torlanix.notify

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.torlanix.RetrofitHostActivity
import com.torlanix.R
import com.torlanix.shareprefs.NotifyMessagePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotifyTabFragmentTest {

    @Test
    fun openingTheMemberMessagesShowsThatTabAndClearsTheNewMessageBadge() {
        val activity = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup().get()
        NotifyMessagePrefs(activity).setNewNotifyMessage()
        val fragment = NotifyTabFragment().apply {
            arguments = Bundle().apply { putString(NotifyTabFragment.ARG_TAB, NotifyTab.MemberMessage.toString()) }
        }

        // commitNow runs the transaction synchronously, so the fragment's view exists when it is
        // looked up below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val pager = fragment.requireView().findViewById<ViewPager>(R.id.notify_viewpager)
        assertEquals(NotifyTab.MemberMessage.ordinal, pager.currentItem)
        assertFalse(NotifyMessagePrefs(activity).hasNewNotifyMessage())
    }
}
