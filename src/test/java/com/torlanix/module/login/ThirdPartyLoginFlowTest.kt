/*
 * Each test logs in through a new ThirdPartyLoginFlowViewModel that calls the shop server started
 * in setUp, with the web and login services pointed at its domain. The login helper watches the
 * view model's three LiveData values and blocks until a result or a message arrives. The login
 * manager keeps the token between calls, so tearDown clears it before the next test.
 */
package com.torlanix.module.login

import android.app.Application
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.models.AfterLoginInfo
import com.torlanix.module.login.models.IndependentThirdPartyLoginRepo
import com.torlanix.module.login.viewmodels.ThirdPartyLoginFlowViewModel
import com.torlanix.module.login.viewmodels.ThirdPartyLoginViewModelFactory
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The third-party sign-in's token login (ThirdPartyLoginFlowViewModel on IndependentThirdPartyLoginRepo)
 * against the stand-in shop server: a new third-party account is registered and signs in, a known one
 * signs in, and a token the shop refuses shows the shop's message and signs nobody in.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginFlowTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        val app: Application = RuntimeEnvironment.getApplication()
        NyConfigV2.init(app)
        val client = OkHttpClient()
        ApiServiceHelper().apply {
            initWebApiService(NyConfigV2.getWebApiDomain(), client)
            initLoginService(NyConfigV2.getWebApiDomain(), client)
        }
    }

    @After
    fun tearDown() {
        // Each token login stores its token in the LoginMainManager singleton (checked in login),
        // so it is cleared here to keep tests apart.
        LoginMainManager.getInstance().reset()
        server.stop()
    }

    private fun viewModel() = ThirdPartyLoginViewModelFactory(IndependentThirdPartyLoginRepo(), CompositeDisposableHelper())
        .create(ThirdPartyLoginFlowViewModel::class.java)

    /**
     * Returns the after-login info, message and new-registration flag, each left null if it was
     * never posted.
     */
    private fun login(token: String): Triple<AfterLoginInfo?, String?, Boolean?> {
        val vm = viewModel()
        var info: AfterLoginInfo? = null
        var message: String? = null
        var newlyRegistered: Boolean? = null
        vm.getAfterLoginInfo().observeForever { info = it }
        vm.getMessage().observeForever { message = it }
        vm.getNewlyRegistered().observeForever { newlyRegistered = it }
        // The lambda also sets message when it is called, so that path ends the wait below too.
        vm.doThirdPartyLogin(token, null) { message = "system error" }
        // Waits for either outcome only; newlyRegistered is read afterwards and may still be null.
        await { info != null || message != null }
        assertEquals(token, LoginMainManager.getInstance().token)
        return Triple(info, message, newlyRegistered)
    }

    @Test
    fun newAccountRegistersAndSignsInThenSignsInAgain() {
        // The same token twice: the first call registers the account (true, ThirdPartyRegister),
        // the second finds it and only signs in (false, ThirdPartyLogin).
        val (first, _, newlyRegistered) = login("pxtoken1")
        assertEquals(true, newlyRegistered)
        assertEquals(LoginStatus.ThirdPartyRegister, first?.status)
        assertEquals(true, server.state.loggedIn)

        val (second, _, again) = login("pxtoken1")
        assertEquals(false, again)
        assertEquals(LoginStatus.ThirdPartyLogin, second?.status)
    }

    @Test
    fun refusedTokenShowsTheShopsMessage() {
        // An empty token is refused, so only message is set and the wait ends on it.
        val (info, message, _) = login("")
        assertNull(info)
        assertEquals("The third-party sign-in failed", message)
        assertEquals(false, server.state.loggedIn)
    }
}
