package com.torlanix.memberzone

import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.memberzone.membersetting.MemberZoneSettingActivity
import com.torlanix.memberzone.membersetting.MemberZoneSettingFragment
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The member data form as the member zone's route opens it, against the stand-in shop: it shows the
 * member's fields and values (GetVIPMemberItem); a changed e-mail is saved (InsertOrUpdateVIPMember),
 * the shop's no-present answer gives the saved message and the page closes; a required field left
 * empty is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class MemberZoneSettingJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** Signed in as the app's login leaves it: the server's session and the app's auth cookie. */
    @Before
    fun signIn() {
        server.state.login(server.data.member.email, server.data.password)
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
    }

    @After
    fun signOut() {
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
        server.state.memberProfile.clear()
    }

    private fun openForm(): Pair<MemberZoneSettingActivity, MemberZoneSettingFragment> {
        NyRouteDestinations.toRouteMeta().navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MemberZoneSettingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MemberZoneSettingActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MemberZoneSettingFragment>().single()
        await { page.fieldController.inputViews.isNotEmpty() }
        return activity to page
    }

    private fun MemberZoneSettingFragment.field(column: String) = fieldController.inputViews.getValue(column).getInputView()

    @Test
    fun aChangedEmailIsSavedAndThePageCloses() {
        val (activity, page) = openForm()
        assertEquals(server.data.member.fullName, page.field("FullName").text.toString())
        assertEquals(server.data.member.email, page.field("Email").text.toString())
        // The phone after the member's country code.
        assertEquals("+886 " + server.data.member.phone, page.field("CellPhone").text.toString())

        page.field("Email").setText("new@example.com")
        activity.findViewById<android.view.View>(R.id.member_setting_save).performClick()

        await { server.state.memberProfile["Email"] == "new@example.com" }
        await { activity.isFinishing }
        assertEquals(app.getString(R.string.memberzone_fill_success), ShadowToast.getTextOfLatestToast())
        assertEquals(server.data.member.fullName, server.state.memberProfile["FullName"])

        // The form opened again reads the saved value.
        assertEquals("new@example.com", openForm().second.field("Email").text.toString())
    }

    @Test
    fun anEmptyRequiredFieldIsRefused() {
        val (activity, page) = openForm()

        page.field("FullName").setText("")
        activity.findViewById<android.view.View>(R.id.member_setting_save).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(page.fieldController.hasInputError())
        assertFalse(activity.isFinishing)
        assertTrue(server.state.memberProfile.isEmpty())
    }
}
