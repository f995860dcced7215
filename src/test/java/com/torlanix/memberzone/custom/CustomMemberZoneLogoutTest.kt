package com.torlanix.memberzone.custom

import com.torlanix.await
import android.app.Application
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesFactory
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.retrofit.ApiServiceHelper
import okhttp3.OkHttpClient
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.stub.server.ShopServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The custom member zone's view model against the stand-in shop: a phantom member (registration
 * not finished) raises the logout event that the fragment observes, and ending the session raises
 * the session flag that logs out and goes home, whether the server's call succeeds or not.
 */
@RunWith(RobolectricTestRunner::class)
class CustomMemberZoneLogoutTest {

    private lateinit var server: ShopServer
    private lateinit var viewModel: CustomMemberZoneViewModel

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        // Plain preferences in place of the keystore-backed ones (no Android keystore here).
        NyEncryptedSharedPreferencesFactory.factory = { ctx, name, _ -> ctx.getSharedPreferences(name, Context.MODE_PRIVATE) }
        val app: Application = RuntimeEnvironment.getApplication()
        // The app's services on a plain client (ApiClientManager's interceptors need Firebase).
        ApiServiceHelper().apply {
            initWebApiService(NyConfigV2.getWebApiDomain(), OkHttpClient())
            initLoginService(NyConfigV2.getWebApiDomain(), OkHttpClient())
        }
        System.setProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "memberdisplaylayout", "{}")
        server.state.login(server.data.member.phone, server.data.password)
        viewModel = CustomMemberZoneViewModel(MemberHelper(app), LocaleConfig(app))
    }

    @After
    fun tearDown() {
        System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "memberdisplaylayout")
        server.stop()
    }

    @Test
    fun aPhantomMemberIsLoggedOut() {
        server.state.phantomMember = true

        viewModel.fetchMemberZoneData()

        await { viewModel.performLogoutEvent.value }
        assertFalse(viewModel.getLoading().value)
    }

    @Test
    fun endingTheSessionRaisesTheSessionFlagEvenWhenTheCallFails() {
        server.stop()

        viewModel.endSession()

        await { viewModel.getSessionFlagState().value }
        assertFalse(viewModel.getEndSessionFlow().value)
    }
}
