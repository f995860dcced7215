/*
 * Checks the forgotten-card adapter's selection bookkeeping without any view, then shows the
 * bind-result popup in a real FragmentActivity host. Selection is toggled per item wrapper and
 * read back as card codes, so the first test needs no layout. The popup test builds the host,
 * shows the dialog fragment and idles the main looper before it reads or clicks the popup's views.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgottenMemberCardAdapter
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgottenMemberCardItemWrapper
import com.torlanix.memberzone.v3.dialog.BindForgottenMemberCardSuccessPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Binding forgotten member cards: the cards the member ticks are the codes sent for binding, and
 * a partly successful binding reports both counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForgottenMemberCardBindTest {

    /**
     * A bare host activity for the popup; the AppCompat theme is set before super.onCreate so the
     * window and everything it inflates use it.
     */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun tickedCardsAreTheCodesToBind() {
        // Both cards share a title and have shouldUnBind set; only their codes differ.
        val cards = listOf(
            ForgottenMemberCardItemWrapper("B000007002", "Branch card", "", shouldUnBind = true),
            ForgottenMemberCardItemWrapper("B000007345", "Branch card", "", shouldUnBind = true),
        )
        val adapter = ForgottenMemberCardAdapter().apply { setItems(cards) }

        // Ticking only the second card yields just its code.
        adapter.toggleSelection(cards[1])
        assertEquals(listOf("B000007345"), adapter.getSelectedNames())

        // A second tap unticks it; cards of the same title stay apart by their codes.
        adapter.toggleSelection(cards[1])
        adapter.toggleSelection(cards[0])
        assertEquals(listOf("B000007002"), adapter.getSelectedNames())
    }

    @Test
    fun partSuccessPopupShowsBothCountsAndConfirms() {
        // The configured application is a plain Application, so the member dependencies are
        // provided by hand before the popup is built.
        MemberTestApp.provide(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var confirmed = false
        // The two arguments are the bound and the failed counts, shown in that order in the
        // message checked below.
        val popup = BindForgottenMemberCardSuccessPopup.newInstance("2", "1")
        // The first listener records the confirm; the second does nothing.
        popup.setListeners({ confirmed = true }, {})
        popup.show(activity.supportFragmentManager, "popup")
        // Idling runs the pending fragment transaction, so requireView no longer throws.
        shadowOf(Looper.getMainLooper()).idle()

        val message = popup.requireView().findViewById<TextView>(R.id.message_text).text.toString()
        assertEquals("2 card(s) bound, 1 card(s) could not be bound.", message)
        popup.requireView().findViewById<TextView>(R.id.confirm_button).performClick()
        assertTrue(confirmed)
    }
}
