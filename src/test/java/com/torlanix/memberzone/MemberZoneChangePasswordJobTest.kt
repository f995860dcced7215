/*
 * Each test signs the member in on the server state, opens the change-password page, fills its
 * three fields and clicks its button through change(), then checks the result on
 * server.state.password and on the page's message view. The @Before sign-in runs before
 * openPage(), and openPage() waits for the page's view model to hold the shop's length rule, so
 * every click happens with that rule loaded.
 */
package com.torlanix.memberzone

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The member zone's change-password page as ActivityNavUtils opens it, against the stand-in shop:
 * the current password and the new one twice change it; a wrong current password shows the shop's
 * message, and a new password outside the shop's length rule is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class MemberZoneChangePasswordJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Sets the server's current password to the data's one before logging in with it, so the
        // login and each test's old-password check use the same value.
        server.state.password = server.data.password
        server.state.login(server.data.member.email, server.data.password)
    }

    private fun openPage(): ContentFragmentHolderActivity {
        val member = server.data.member
        ActivityNavUtils.startMemberZoneChangePassword(app, member.countryCode, member.phone)
        // Under Robolectric the start call only records the intent; nextStartedActivity takes it,
        // and buildActivity(...).setup() creates, starts and resumes the activity from it.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The shop's length rule has arrived.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MemberZoneChangePasswordFragment>().single()
        // single() fails unless exactly one change-password fragment is attached; the wait ends
        // once regexNumbers has a value.
        await { ViewModelProvider(page)[MemberZoneChangePasswordViewModel::class.java].regexNumbers.value != null }
        return activity
    }

    private fun change(activity: ContentFragmentHolderActivity, old: String, new: String) {
        activity.findViewById<EditText>(R.id.change_password_old).setText(old)
        activity.findViewById<EditText>(R.id.change_password_new).setText(new)
        // The confirm field gets the same text as the new one, so only the current password or the
        // length rule can make a change fail.
        activity.findViewById<EditText>(R.id.change_password_confirm).setText(new)
        activity.findViewById<android.view.View>(R.id.change_password_button).performClick()
    }

    @Test
    fun theCurrentAndANewPasswordChangeIt() {
        val activity = openPage()

        change(activity, server.data.password, "another99")

        // The server records the new password first, and the page finishes after that.
        await { server.state.password == "another99" }
        await { activity.isFinishing }
    }

    @Test
    fun aWrongCurrentPasswordShowsTheShopsMessage() {
        val activity = openPage()

        change(activity, "not-mine", "another99")

        val message = activity.findViewById<TextView>(R.id.change_password_message)
        await { message.text.isNotEmpty() }
        assertEquals("The old password is wrong", message.text.toString())
        // The wrong current password leaves the server's password as it was.
        assertEquals(server.data.password, server.state.password)
    }

    @Test
    fun aNewPasswordOutsideTheShopsRuleIsRefused() {
        val activity = openPage()

        change(activity, server.data.password, "abc")

        val message = activity.findViewById<TextView>(R.id.change_password_message)
        await { message.text.isNotEmpty() }
        // The expected text here is the app's own string resource, not a message from the shop;
        // "abc" has only three characters.
        assertEquals(app.getString(R.string.memberzone_change_password_length), message.text.toString())
        assertTrue(server.state.password == server.data.password)
    }
}
