/*
 * Hosts a PrivacyFragment in a Robolectric activity and checks, through the WebView's shadow, that
 * the URL it loads is the one TorlaNixWSConfig builds for the current shop id and ends in the
 * app-privacy path with that id.
 */
package com.torlanix.web

import com.torlanix.RetrofitHostActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.TorlaNixWSConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The privacy page shows the configured shop's app privacy policy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyFragmentTest {

    @Test
    fun theShopsPrivacyPolicyIsLoaded() {
        val activity = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup().get()
        val fragment = PrivacyFragment()
        // commitNow runs the transaction at once, so the fragment's view exists before its WebView
        // is read; a plain commit would leave it pending.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val loaded = shadowOf(fragment.webView!!).lastLoadedUrl
        assertEquals(TorlaNixWSConfig.getAppPrivacyUrl(NyConfigV2.getShopId()), loaded)
        assertTrue(loaded.endsWith("/MyAccount/AppPrivacy?shopId=" + NyConfigV2.getShopId()))
    }
}
