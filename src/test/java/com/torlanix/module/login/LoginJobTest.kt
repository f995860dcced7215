package com.torlanix.module.login

import com.torlanix.await
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torlanix.TorlaNixApp
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesFactory
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.router.RouterInitializer
import androidx.fragment.app.Fragment
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.main.LoginMainPresenter
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.base.config.LoginType
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.retrofit.interceptor.LoginClientInterceptor
import okhttp3.OkHttpClient
import com.torlanix.stub.server.ShopServer
import com.torlanix.web.WebViewWithControlsFragment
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in as the app does it: the login route (registered by the login module that
 * ModuleProvider loads) opens LoginMainActivity, the member enters phone and password, and the
 * stand-in shop server's session comes back as the app's auth cookie; a wrong password shows the
 * shop's message. A number that is no member's registers with the verification code the shop
 * issued (a wrong code gets the shop's message), and the forced password reset signs the member in
 * with the new password. A LINE account that is no member's registers with a phone number and its code.
 * The shop's own third-party sign-in page hands a token back that registers and signs in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private lateinit var server: ShopServer
    private lateinit var app: Application
    private lateinit var loginClient: OkHttpClient

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        // Plain preferences in place of the keystore-backed ones (no Android keystore here).
        NyEncryptedSharedPreferencesFactory.factory = { ctx, name, _ -> ctx.getSharedPreferences(name, Context.MODE_PRIVATE) }
        app = RuntimeEnvironment.getApplication()
        MemberTestApp.provide(app)
        NyConfigV2.init(app)
        TorlaNixApp.context = app
        // The app's services (ApiServiceHelper), on plain clients: ApiClientManager's interceptors
        // need Firebase, which only the app's start sets up. The login client keeps the app's
        // LoginClientInterceptor, which stores the auth cookie.
        val client = OkHttpClient()
        loginClient = client.newBuilder().addNetworkInterceptor(LoginClientInterceptor(app)).build()
        ApiServiceHelper().apply {
            initWebApiService(NyConfigV2.getWebApiDomain(), client)
            initLoginService(NyConfigV2.getWebApiDomain(), loginClient)
            initApolloClients(NyConfigV2.getGraphqlHostName(), client)
        }
        ModuleProvider.init(app)
        RouterInitializer().initialize(app, ModuleProvider.getRouteAtlases().toSet())
        TorlaNixCookieStore.getInstance(app).clearAuth()
    }

    @After
    fun tearDown() {
        // A login call still under way would store its session cookie in the next test's store.
        loginClient.dispatcher.cancelAll()
        val deadline = System.currentTimeMillis() + 10_000
        while (loginClient.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The social and third-party sign-ins leave their token in the login manager.
        LoginMainManager.getInstance().reset()
        server.stop()
    }

    /** Opens the login screen through its route, once the shop's country is shown. */
    private fun openLogin(): LoginMainActivity {
        NyRouteDestinations.loginMainRoute().navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        val countryCode = activity.findViewById<TextView>(R.id.id_tv_country_code)
        await { countryCode.text.isNotEmpty() }
        assertEquals("TW+" + server.data.member.countryCode, countryCode.text.toString())
        return activity
    }

    private fun enterPhone(activity: LoginMainActivity, phone: String) {
        (activity.findViewById<CustomInputTextLayout>(R.id.id_et_phone).getChildAt(0) as EditText).setText(phone)
        activity.findViewById<Button>(R.id.id_btn_next).performClick()
    }

    private inline fun <reified T : Fragment> awaitStep(activity: LoginMainActivity): T {
        await { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Goes to the password step for the member's phone. */
    private fun openPasswordStep(): LoginMainActivity {
        val activity = openLogin()
        enterPhone(activity, server.data.member.phone)
        awaitStep<LoginPasswordFragment>(activity)
        return activity
    }

    /** Enters a number that is no member's and says yes to registering it: the code step. */
    private fun openChecksumStepForNewNumber(): Pair<LoginMainActivity, LoginChecksumFragment> {
        val activity = openLogin()
        enterPhone(activity, NEW_PHONE)
        await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return activity to awaitStep<LoginChecksumFragment>(activity)
    }

    private fun enterCode(step: LoginChecksumFragment, code: String) {
        step.requireView().findViewById<EditText>(R.id.id_et_checksum).setText(code)
        step.requireView().findViewById<Button>(R.id.id_btn_finish).performClick()
    }

    private fun enterPassword(activity: LoginMainActivity, password: String) {
        activity.findViewById<EditText>(R.id.id_et_passwd).setText(password)
        activity.findViewById<Button>(R.id.id_btn_login).performClick()
    }

    @Test
    fun loginWithPhoneAndPasswordSignsTheMemberIn() {
        val activity = openPasswordStep()

        enterPassword(activity, server.data.password)

        // Signed in once the shop's session is the app's auth cookie. The after-login steps that
        // then close the screen report to Crashlytics, which needs the app's start (Firebase).
        await { ModuleProvider.getLoginManager().isLoggedIn() }
        assertTrue(server.state.loggedIn)
        assertEquals(server.state.memberSession, TorlaNixCookieStore.getInstance(app).auth)
        assertTrue(ModuleProvider.getLoginManager().isLoggedIn())
    }

    @Test
    fun aWrongPasswordShowsTheShopsMessageAndStaysSignedOut() {
        val activity = openPasswordStep()

        enterPassword(activity, "wrong")

        val password = activity.findViewById<EditText>(R.id.id_et_passwd)
        await { password.error != null }
        assertEquals("wrong account or password", password.error.toString())
        assertFalse(activity.isFinishing)
        assertFalse(ModuleProvider.getLoginManager().isLoggedIn())
    }

    @Test
    fun aNewNumberRegistersWithTheCodeTheShopSent() {
        val (activity, checksum) = openChecksumStepForNewNumber()
        val account = server.data.member.countryCode + NEW_PHONE

        enterCode(checksum, server.state.loginCodes.getValue(account))
        val register = awaitStep<LoginRegisterFragment>(activity)
        register.requireView().findViewById<EditText>(R.id.id_et_passwd).setText("newpass1")
        register.requireView().findViewById<Button>(R.id.id_btn_finish).performClick()

        await { ModuleProvider.getLoginManager().isLoggedIn() }
        assertEquals("newpass1", server.state.registeredAccounts[account])
        assertEquals(server.state.memberSession, TorlaNixCookieStore.getInstance(app).auth)
    }

    @Test
    fun aWrongCodeShowsTheShopsMessageAndRegistersNothing() {
        val (_, checksum) = openChecksumStepForNewNumber()
        val issued = server.state.loginCodes.getValue(server.data.member.countryCode + NEW_PHONE)

        enterCode(checksum, if (issued == "000000") "111111" else "000000")

        val code = checksum.requireView().findViewById<EditText>(R.id.id_et_checksum)
        await { code.error != null }
        assertEquals("The verification code is wrong", code.error.toString())
        assertTrue(server.state.registeredAccounts.isEmpty())
        assertFalse(ModuleProvider.getLoginManager().isLoggedIn())
    }

    /**
     * The password step's "forgot password", confirmed: the shop issues a reset code to the member's phone, the
     * code step takes it and the new password is stored and signs the member in.
     */
    @Test
    fun forgottenPasswordIsResetWithTheCodeTheShopSent() {
        val activity = openPasswordStep()
        val member = server.data.member

        activity.findViewById<View>(R.id.id_tv_forget_passwd).performClick()
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The code step opens on a login screen of its own (the password step's route names no container).
        var started: android.content.Intent? = null
        await {
            started = started ?: shadowOf(activity).nextStartedActivity
            started != null
        }
        val codeScreen = Robolectric.buildActivity(LoginMainActivity::class.java, started).setup().get()
        val checksum = awaitStep<LoginChecksumFragment>(codeScreen)
        enterCode(checksum, server.state.loginCodes.getValue(member.countryCode + member.phone))
        val reset = awaitStep<LoginRegisterFragment>(codeScreen)
        reset.requireView().findViewById<EditText>(R.id.id_et_passwd).setText("resetpass1")
        reset.requireView().findViewById<Button>(R.id.id_btn_finish).performClick()

        await { ModuleProvider.getLoginManager().isLoggedIn() }
        assertEquals("resetpass1", server.state.password)
    }

    /** A password shorter than the shop's rule is refused before anything is sent. */
    @Test
    fun aTooShortPasswordIsRefusedByTheShopsRule() {
        val (activity, checksum) = openChecksumStepForNewNumber()
        enterCode(checksum, server.state.loginCodes.getValue(server.data.member.countryCode + NEW_PHONE))
        val register = awaitStep<LoginRegisterFragment>(activity)
        val password = register.requireView().findViewById<EditText>(R.id.id_et_passwd)
        await { register.requireView().findViewById<TextView>(R.id.passwd_rules_description).text.isNotEmpty() }

        password.setText("abc")
        register.requireView().findViewById<Button>(R.id.id_btn_finish).performClick()

        assertEquals(app.getString(R.string.passwd_length_error), password.error.toString())
        assertTrue(server.state.registeredAccounts.isEmpty())
    }

    @Test
    fun theForcedResetStoresTheNewPasswordAndSignsTheMemberIn() {
        val member = server.data.member
        // The route opens the login screen with the reset step (from another screen: the router
        // opens a fragment's parent screen from an activity).
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        NyRouteDestinations.forceResetPasswordRoute(member.countryCode, 1, member.phone, server.data.shopId).navigate(origin)
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(origin).nextStartedActivity).setup().get()
        val reset = awaitStep<ForceResetPasswordFragment>(activity)

        reset.requireView().findViewById<EditText>(R.id.id_et_passwd).setText("brandnew1")
        reset.requireView().findViewById<Button>(R.id.id_btn_finish).performClick()

        await { ModuleProvider.getLoginManager().isLoggedIn() }
        assertEquals("brandnew1", server.state.password)
    }

    /** A LINE sign-in the shop knows no member for goes on to its registration step, as the login screen sends it. */
    @Test
    fun aLineAccountThatIsNoMembersRegistersWithAPhoneNumberAndItsCode() {
        LoginMainManager.getInstance().setToken("line-token-1")
        LoginPhoneShareprefs(app).loginType = LoginType.Line
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        NyRouteDestinations.socialSignInRegisterRoute(LoginChecksumVerifyType.Register.value).navigate(origin)
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(origin).nextStartedActivity).setup().get()

        val social = awaitStep<SocialSignInRegisterFragment>(activity).requireView()
        await { social.findViewById<TextView>(R.id.id_tv_country_code).text.isNotEmpty() }
        (social.findViewById<CustomInputTextLayout>(R.id.id_et_phone).getChildAt(0) as EditText).setText(NEW_PHONE)
        social.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep).performClick()
        val checksum = awaitStep<LoginChecksumFragment>(activity)
        enterCode(checksum, server.state.loginCodes.getValue(server.data.member.countryCode + NEW_PHONE))

        await { ModuleProvider.getLoginManager().isLoggedIn() }
        assertTrue("line-token-1" in server.state.lineMembers)
    }

    /**
     * The login screen's third-party button opens the shop's sign-in page in the app's web page; the
     * page's link back to the shop carries the third party's token, which the web page's client
     * takes: a new account registers and signs in.
     */
    @Test
    fun theShopsThirdPartySignInPageHandsBackATokenThatRegistersAndSignsIn() {
        System.setProperty(NyConfigV2.MODULES_PROPERTY, "LocationMember")
        server.state.thirdPartyAuthEnabled = true
        try {
            val activity = openLogin()
            val button = activity.findViewById<Button>(R.id.id_btn_thirdparty_login)
            await { button.visibility == View.VISIBLE }
            button.performClick()

            val page = awaitStep<WebViewWithControlsFragment>(activity)
            assertEquals("IndependentThirdPartyLoginWebFragment", page.javaClass.simpleName)
            val web = page.webView!!
            await { shadowOf(web).lastLoadedUrl != null }
            // The page as the web view gets it from the shop, and its sign-in link followed there.
            val html = OkHttpClient().newCall(okhttp3.Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().body!!.string()
            val link = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))

            await { ModuleProvider.getLoginManager().isLoggedIn() }
            val token = link.substringAfter("access_token=")
            assertEquals(token, LoginMainManager.getInstance().token)
            assertTrue(token in server.state.thirdPartyMembers)
            assertEquals(LoginType.ThirdParty, LoginPhoneShareprefs(app).loginType)
        } finally {
            System.clearProperty(NyConfigV2.MODULES_PROPERTY)
        }
    }

    /** A third-party token login that can't reach the shop enables the phone login's Next button again. */
    @Test
    fun aThirdPartyLoginThatFailsToReachTheShopEnablesNextAgain() {
        val activity = openLogin()
        val fragment = awaitStep<LoginMainFragment>(activity)
        val presenter = LoginMainFragment::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(fragment) as LoginMainPresenter
        server.stop()
        presenter.onThirdPartyLoginSuccess("pxtoken1", null)
        val next = activity.findViewById<Button>(R.id.id_btn_next)
        await { next.isEnabled }
    }

    companion object {
        /** A phone number that is no member's. */
        const val NEW_PHONE = "987654321"
    }
}
