package com.torlanix.module.login

import com.torlanix.await
import android.app.Application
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
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.retrofit.interceptor.LoginClientInterceptor
import okhttp3.OkHttpClient
import com.torlanix.stub.server.ShopServer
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

/**
 * Signing in as the app does it: the login route (registered by the login module that
 * ModuleProvider loads) opens LoginMainActivity, the member enters phone and password, and the
 * stand-in shop server's session comes back as the app's auth cookie; a wrong password shows the
 * shop's message.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private lateinit var server: ShopServer
    private lateinit var app: Application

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
        ApiServiceHelper().apply {
            initWebApiService(NyConfigV2.getWebApiDomain(), client)
            initLoginService(NyConfigV2.getWebApiDomain(), client.newBuilder().addNetworkInterceptor(LoginClientInterceptor(app)).build())
            initApolloClients(NyConfigV2.getGraphqlHostName(), client)
        }
        ModuleProvider.init(app)
        RouterInitializer().initialize(app, ModuleProvider.getRouteAtlases().toSet())
        TorlaNixCookieStore.getInstance(app).clearAuth()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Opens the login screen through its route and goes to the password step for the member's phone. */
    private fun openPasswordStep(): LoginMainActivity {
        NyRouteDestinations.loginMainRoute().navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()

        val countryCode = activity.findViewById<TextView>(R.id.id_tv_country_code)
        await { countryCode.text.isNotEmpty() }
        assertEquals("+" + server.data.member.countryCode, countryCode.text.toString())
        activity.findViewById<EditText>(R.id.id_et_phone).setText(server.data.member.phone)
        activity.findViewById<Button>(R.id.id_btn_next).performClick()
        await { activity.supportFragmentManager.fragments.any { it is LoginPasswordFragment && it.view != null } }
        return activity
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
}
