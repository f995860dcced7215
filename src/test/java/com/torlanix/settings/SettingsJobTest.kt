package com.torlanix.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.settings.models.ISettingItem
import com.torlanix.settings.referee.pickStationStoreThenMika
import com.torlanix.stub.server.SettingsRoutes
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.utils.ActivityNavUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The settings list as ActivityNavUtils opens it: the push rows carry the device's switches that
 * the stand-in shop server holds (price-drop off, the others on), and a tapped one goes back to it;
 * for a signed-in member, the e-mail language row and the e-mail switches, saved on the server, and
 * (the shop's referee toggle) the referee row, which picks the member's referee.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest : ShopServerAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetSwitches() {
        server.state.pushSwitches["TraceList"] = false
        synchronized(server.state) {
            server.state.emailNotification["LanguageType"] = server.data.language
            server.state.emailNotification["IsEnableEDM"] = true
        }
    }

    @After
    fun signOut() {
        server.state.logout()
        server.state.sidebarRefereeEnabled = false
        server.state.refereeEmployeeColumn = false
        server.state.referee = null
    }

    /** Signed in as the app's login leaves it: the shop's session as the auth cookie. */
    private fun signIn() {
        server.state.login(server.data.member.phone, server.data.password)
        TorlaNixCookieStore.getInstance(app).auth = server.state.memberSession
    }

    /** Opens the settings as ActivityNavUtils does and returns the list once it shows rows, laid out. */
    private fun openSettings(listed: (RecyclerView) -> Boolean = { (it.adapter?.itemCount ?: 0) > 0 }): RecyclerView {
        ActivityNavUtils.settingsNavigator(Bundle()).navigate(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.setting_recyclerview)
        await { listed(list) }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list
    }

    /** The push rows (after their section title) once listed. */
    private fun pushRows(): List<View> {
        val list = openSettings()
        return (1..4).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The row of the list titled [title]. */
    private fun RecyclerView.row(title: String): View = (0 until childCount).map { getChildAt(it) }.first {
        (it.findViewById<TextView>(R.id.setting_item_title_textview) ?: it.findViewById<TextView>(R.id.setting_item_email_lang_title))?.text?.toString() == title
    }

    /**
     * Lists the member's settings once the server's e-mail settings (its e-mail language row) are in; the
     * shop's languages (its own and English) stored as the app's start stores them.
     */
    private fun openMembersSettings(): RecyclerView {
        LocaleConfig(app).availableLangs = setOf(server.data.language, "en-US")
        signIn()
        return openSettings { list -> (0 until (list.adapter?.itemCount ?: 0)).any { list.adapter!!.getItemViewType(it) == 21 } }
    }

    @Test
    fun settingsListShowsTheServersPushSwitches() {
        assertEquals(
            listOf("Promotions" to true, "Order progress" to true, "Product notifications" to false, "Customer service replies" to true),
            pushRows().map { it.findViewById<TextView>(R.id.setting_item_title_textview).text.toString() to it.findViewById<CheckBox>(R.id.setting_item_checkbox).isChecked },
        )
    }

    /** A tapped switch is flipped on the row and sent to the server with the device's other switches. */
    @Test
    fun tappingASwitchSendsItToTheServer() {
        val priceDrop = pushRows()[2]
        priceDrop.performClick()
        assertTrue(priceDrop.findViewById<CheckBox>(R.id.setting_item_checkbox).isChecked)
        await { server.state.pushSwitches["TraceList"] == true }
        assertEquals(true, server.state.pushSwitches["Activity"])
    }

    /** A member's settings show the e-mail language; the row opens the picker, whose choice goes to the server. */
    @Test
    fun emailLanguageRowShowsTheMembersLanguageAndAChoiceIsSent() {
        val list = openMembersSettings()
        val languageRow = list.row("中文 (台灣)")
        assertEquals(app.getString(R.string.setting_email_lang_notify_title), (list.getChildAt(0).findViewById<TextView>(R.id.setting_item_divider_title)).text.toString())

        languageRow.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SwitchEmailLangFragment::class.java.name, next.getStringExtra("targetName"))
        val picker = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        shadowOf(picker.supportFragmentManager.fragments.first().requireView() as ListView).performItemClick(1)
        await { synchronized(server.state) { server.state.emailNotification["LanguageType"] } == "en-US" }
    }

    /** A member's e-mail switch is saved on the server; a refused save shows the server's message. */
    @Test
    fun emailSwitchIsSavedAndARefusalShowsTheServersMessage() {
        val list = openMembersSettings()
        val promotionEmails = list.row(app.getString(R.string.setting_email_promotion_title))
        promotionEmails.performClick()
        await { synchronized(server.state) { server.state.emailNotification["IsEnableEDM"] } == false }

        server.state.logout()
        promotionEmails.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(SettingsRoutes.SIGN_IN_AGAIN, message)
        assertEquals(false, synchronized(server.state) { server.state.emailNotification["IsEnableEDM"] })
    }

    /**
     * With the shop's referee toggle (remote config) and employee column, a member's referee
     * row opens the stores; the picked store and employee show in a dialog whose OK closes the page, and
     * in the row when the settings are opened again.
     */
    @Test
    fun refereeRowPicksAStoreThenAnEmployee() {
        server.state.sidebarRefereeEnabled = true
        server.state.refereeEmployeeColumn = true
        signIn()
        val list = openSettings { list -> (0 until (list.adapter?.itemCount ?: 0)).any { list.adapter!!.getItemViewType(it) == ISettingItem.TYPE_REFEREE } }
        await { NySetting(app).isRefereeBindMan }
        // Online (the row checks the network; Robolectric's network has no capabilities until given some).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        list.row(app.getString(R.string.referee)).performClick()

        val employeePage = pickStationStoreThenMika()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val chosen = app.getString(R.string.setting_referee_msg2, "Station Store", "Mika")
        assertEquals(chosen, dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(employeePage.isFinishing)

        val again = openSettings { list -> (0 until (list.adapter?.itemCount ?: 0)).any { list.adapter!!.getItemViewType(it) == ISettingItem.TYPE_RECOMMEND_APP } }
        assertEquals(chosen, again.row(app.getString(R.string.referee)).findViewById<TextView>(R.id.setting_item_summary_textview).text.toString())
    }
}
