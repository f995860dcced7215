package com.torlanix.memberzone

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.memberzone.membersetting.phoneverify.MemberSettingVerifyPhoneView
import com.torlanix.memberzone.membersetting.phoneverify.VerifyPhoneOnlyActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Phone verification as the member barcode opens it (GenerateBarCodeHelper) for a signed-in member
 * with no phone on file, when the shop asks for a verified phone before the barcode: the member enters
 * a number, the stand-in shop issues a code (SendVerifyCode), the member types it on the code step
 * (LoginChecksumFragment in the page's container), and the checked number is saved as the member's
 * phone (UpdateMemberCellphone) and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyPhoneOnlyJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server.state.login(server.data.member.email, server.data.password)
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        // The shop's setting, as the welcome page saves it.
        NyConfigV2.setVerifyPhoneBeforeGetOuterId(true)
    }

    @After
    fun signOut() {
        NyConfigV2.setVerifyPhoneBeforeGetOuterId(false)
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
        server.state.memberProfile.clear()
    }

    private fun View.findForm(): MemberSettingVerifyPhoneView? = when (this) {
        is MemberSettingVerifyPhoneView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findForm() }
        else -> null
    }

    @Test
    fun theBarcodeAsksForAPhoneWhichTheIssuedCodeVerifies() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GenerateBarCodeHelper().showMemberBarCodeDialog(host)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VerifyPhoneOnlyActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(VerifyPhoneOnlyActivity::class.java, intent).setup().get()

        await { activity.window.decorView.findForm() != null }
        val form = activity.window.decorView.findForm()!!
        val country = form.findViewById<TextView>(R.id.verify_phone_country_code)
        await { country.text.toString() == "TW +" + server.data.member.countryCode }
        form.findViewById<EditText>(R.id.verify_phone_number).setText(PHONE)
        form.findViewById<View>(R.id.verify_phone_button).performClick()

        await { activity.supportFragmentManager.fragments.any { it is LoginChecksumFragment && it.view != null } }
        val step = activity.supportFragmentManager.fragments.filterIsInstance<LoginChecksumFragment>().single()
        val code = server.state.loginCodes.getValue(server.data.member.countryCode + PHONE)
        step.requireView().findViewById<EditText>(com.torlanix.module.login.R.id.id_et_checksum).setText(code)
        step.requireView().findViewById<Button>(com.torlanix.module.login.R.id.id_btn_finish).performClick()

        await { activity.isFinishing }
        assertEquals(PHONE, server.state.memberProfile["CellPhone"])
    }

    private companion object {
        const val PHONE = "912000777"
    }
}
