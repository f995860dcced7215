package com.torlanix.web

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.base.config.DomainProviderImp
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesFactory
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.memberzone.MemberTestApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A web page (the product review page, the design pages) opens signed in: the member's sign-in
 * cookie reaches the shop's host before the page loads, and is gone once the cookies are cleared.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewCookieProcessorTest {

    @Test
    fun webPageCarriesTheMembersSignIn() {
        val context = RuntimeEnvironment.getApplication()
        MemberTestApp.provide(context)
        // Robolectric has no Android keystore: the member's store is kept in plain preferences.
        NyEncryptedSharedPreferencesFactory.factory = { ctx, name, _ -> ctx.getSharedPreferences(name, Context.MODE_PRIVATE) }
        TorlaNixWSConfig.setDomainProvider(DomainProviderImp())
        TorlaNixCookieStore.getInstance(context).setAuth("member-token")
        val processor = WebViewCookieProcessor(context)

        processor.syncCookies()
        assertTrue(CookieManager.getInstance().getCookie(TorlaNixWSConfig.getBaseUrl()).orEmpty().contains("AUTH=member-token"))

        processor.clearCookies()
        assertFalse(CookieManager.getInstance().getCookie(TorlaNixWSConfig.getBaseUrl()).orEmpty().contains("AUTH=member-token"))
    }
}
