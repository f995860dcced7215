/*
 * Each test builds a FragmentActivity with an AppCompat theme, after MemberTestApp has handed over
 * the application and set the theme colours, and then checks one part of the member zone's popups.
 * LineBindingWordingHelper is only asked for text: with reward info that holds a coupon, with an
 * empty coupon list and with null. Both popups are shown through the activity's fragment manager,
 * and the main looper is run so that their views exist before they are read. Their buttons are
 * then clicked and the callbacks are checked.
 */
package com.torlanix.memberzone.linebind

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.torlanix.R
import com.torlanix.data.model.memberzone.ECoupon
import com.torlanix.data.model.memberzone.JoiningRewards
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.data.model.memberzone.LineReward
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.memberzone.v3.dialog.NormalCustomPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The LINE binding popups of the member zone: the wording promises a coupon only when the shop gives
 * one for binding, and the result popup shows what the binding returned with the buttons it was asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LineBindingDialogsTest {

    /**
     * Rebuilt before each test in setUp.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Must come before buildActivity, so the application provider and the colour values are
        // set before any view is inflated.
        MemberTestApp.provide(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate so that it is in place when this activity and
            // the dialogs it hosts inflate their views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * show() only commits a fragment transaction, so the looper is run to attach the dialog and
     * create its view before requireView().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun wordingPromisesACouponOnlyWhenBindingGivesOne() {
        // One default ECoupon against an empty list: only the coupon count differs between the two
        // inputs.
        val withCoupon = LineJoiningRewardInfoData(LineReward(JoiningRewards(listOf(ECoupon()))))
        val noCoupon = LineJoiningRewardInfoData(LineReward(JoiningRewards(emptyList())))

        assertEquals(activity.getString(R.string.memberzone_line_binding_title_with_reward),
            LineBindingWordingHelper(activity, withCoupon).getTitle())
        assertEquals(activity.getString(R.string.memberzone_line_binding_title),
            LineBindingWordingHelper(activity, noCoupon).getTitle())
        // Before the member data loads there is no reward info: the plain wording.
        assertEquals(activity.getString(R.string.memberzone_line_binding_hint),
            LineBindingWordingHelper(activity, null).getHintWording())
    }

    @Test
    fun resultPopupShowsTheOutcomeAndItsButtonsCallBack() {
        var positive = 0
        // The title is empty, so the title view is expected to be hidden; showNegativeBtn = false
        // is expected to hide the negative button.
        val popup = LineBindingResultPopup.newInstance("", "already bound", "OK", showNegativeBtn = false)
        popup.setCallbacks(positiveBtnCallback = { positive++ }, negativeBtnCallback = {})
        popup.show(activity.supportFragmentManager, "result")
        idle()

        val view = popup.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.line_binding_dialog_title).visibility)
        assertEquals("already bound", view.findViewById<TextView>(R.id.line_binding_dialog_message).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.line_binding_dialog_negative_button).visibility)
        view.findViewById<View>(R.id.line_binding_dialog_positive_button).performClick()
        // The callback runs synchronously in performClick, so the count is already 1 with no idle
        // in between.
        assertEquals(1, positive)
    }

    @Test
    fun normalPopupShowsOnlyTheButtonsThatHaveAListener() {
        var closed = false
        val popup = NormalCustomPopup.newInstance(message = "The photo could not be deleted.")
        // Only the positive listener is set, so the negative button is expected to be gone.
        popup.setListeners(positiveListener = { closed = true })
        popup.show(activity.supportFragmentManager, "normal")
        idle()

        val view = popup.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.negative_button).visibility)
        // No title was passed to newInstance, so the title view is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.title_text).visibility)
        view.findViewById<View>(R.id.positive_button).performClick()
        assertTrue(closed)
    }
}
