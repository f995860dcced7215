/*
 * Checks that RemoteConfigMap starts from its bundled defaults. It also checks that settings
 * applied from a server RemoteConfig are written to device storage and read back by a fresh
 * RemoteConfigMap built over the same defaults. NyConfigV2 is initialised first and hands out the
 * live map. The fresh instance shows the stored values rather than the bundled ones, and an apply
 * with null keeps them.
 */
package com.torlanix.base.config.remoteconfig

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.bffmodel.welcomepage.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server-side settings read as their bundled defaults until the server's values are applied;
 * applied values are stored on the device and outlive the instance.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigMapTest {

    /**
     * Both RemoteConfigMap instances share this Robolectric application context, so the second one
     * reads what the first one stored.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The bundled defaults as the app builds them: everything off, lists empty. */
    private val bundled = JsonParser.parseString(
        """{"raw":{"globalSetting":{"sessionManagement/loginChecklist":[],"appProxyLogger/domain":"",
        "appProxyLogger/acceptEvents":[],"search/orderByList":[],"cmsExtendedSettings/cmsHeaderALayoutType":"",
        "monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions":[],
        "outfitModuleConfig/metaData":[],"dcForceWebViewList":{},"quasaTraConfig":{}}}}"""
    ).asJsonObject

    /**
     * Builds a server payload that sets the two values under test. The accepted events name the
     * same event twice, and the assertion further down shows the map keeps it as one entry.
     */
    private fun remoteConfig(recaptcha: Boolean, interval: Int) = Gson().fromJson(
        """{"reCaptcha/isEnable":$recaptcha,"updateCurrencyRate/intervalSec":$interval,
        "updateCurrencyRate/shouldFrequentlyUpdate":true,
        "sessionManagement/loginChecklist":[{"path":"/api/cart","logoutReturnCode":"API3001"}],
        "appProxyLogger/domain":"","appProxyLogger/acceptEvents":["event-error-api","event-error-api"],
        "search/orderByList":["n"],"cmsExtendedSettings/cmsHeaderALayoutType":"",
        "monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions":[],
        "outfitModuleConfig/metaData":[],"dcForceWebViewList":{},"quasaTraConfig":{}}""",
        RemoteConfig::class.java
    )

    @Test
    fun appliedSettingsReplaceTheBundledDefaultsAndAreStored() {
        NyConfigV2.init(context)
        val config = NyConfigV2.getRemoteConfigMap()
        assertFalse(config.isRecaptchaEnabled)
        assertFalse(config.updateCurrencyRateShouldFrequentlyUpdate)
        assertTrue(config.sessionManagementLoginCheckList.isEmpty())

        config.applyRemoteConfig(remoteConfig(recaptcha = true, interval = 600))

        // This new instance is built over the all-off bundled defaults, so a true reCaptcha flag
        // and an interval of 600 here can only come from what applyRemoteConfig stored.
        val reread = RemoteConfigMap(context, bundled)
        assertTrue(reread.isRecaptchaEnabled)
        assertEquals(600, reread.updateCurrencyRateIntervalSec)
        assertTrue(reread.updateCurrencyRateShouldFrequentlyUpdate)
        assertEquals("API3001", reread.sessionManagementLoginCheckList.single().logoutReturnCode)
        // The accepted events are stored as a set of names.
        assertEquals(mapOf("event-error-api" to true), reread.appProxyLoggerAcceptEvents)

        // No config from the server leaves what is stored.
        reread.applyRemoteConfig(null)
        // Reads through yet another instance, so the check is made against storage and not against
        // the object that received null.
        assertTrue(RemoteConfigMap(context, bundled).isRecaptchaEnabled)
    }
}
