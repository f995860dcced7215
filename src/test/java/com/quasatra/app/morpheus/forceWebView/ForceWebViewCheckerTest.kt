/*
 * Each check builds a ForceWebViewList and asks one checker whether an app version and path go to
 * the web view. The platform switch and the platform rule apply to every path, while page entries
 * apply only to their own route.
 */
package com.quasatra.app.morpheus.forceWebView

import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ForceWebViewList
import unnamed.PageInfo
import unnamed.PlatformInfo
import unnamed.Rule

/** Which design-cloud pages the remote list sends to the web view instead of the native engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForceWebViewCheckerTest {

    /**
     * Only the checker of this app instance is used.
     */
    private val checker = QuasaTraApp("shop.example", "zh-TW", ServerConfig(ServerType.Production)).forceWebViewChecker

    /**
     * The platform rule is the first positional argument, followed by any page entries; forceAll
     * must be passed by name.
     */
    private fun list(platformRule: List<String>? = null, vararg pages: PageInfo, forceAll: Boolean = false) =
        ForceWebViewList(PlatformInfo(forceAll, Rule(platformRule), pages.toList()))

    @Test
    fun platformSwitchAndPlatformRuleForceEveryPath() {
        assertTrue(checker.isEnabled("1.0.0", "/any", list(forceAll = true)))
        // 1.5.0 meets both bounds, while 2.0.0 is outside "<2.0".
        assertTrue(checker.isEnabled("1.5.0", "/any", list(listOf(">=1.2.0", "<2.0"))))
        assertFalse(checker.isEnabled("2.0.0", "/any", list(listOf(">=1.2.0", "<2.0"))))
        // A blank version entry (normalised to "") fits no version.
        assertFalse(checker.isEnabled("1.5.0", "/any", list(listOf(""))))
    }

    @Test
    fun pageEntriesMatchByRouteAndVersion() {
        val forced = PageInfo(forceEnable = true, path = "/page/:id")
        val byVersion = PageInfo(forceEnable = false, path = "/sale", rule = Rule(listOf("1.5.0")))
        // Route matching accepts the zh-TW prefix and the :id parameter, so /zh-TW/page/7 matches.
        assertTrue(checker.isEnabled("1.0.0", "/zh-TW/page/7", list(null, forced)))
        assertFalse(checker.isEnabled("1.0.0", "/other", list(null, forced)))
        // Without forceEnable, a page applies only when the version fits its rule: 1.5.0 matches
        // and 1.6.0 does not.
        assertTrue(checker.isEnabled("1.5.0", "/sale", list(null, byVersion)))
        assertFalse(checker.isEnabled("1.6.0", "/sale", list(null, byVersion)))
        // An empty route matches no path, even "/" with forceEnable set.
        assertFalse(checker.isEnabled("1.0.0", "/", list(null, PageInfo(true, ""))))
    }

    @Test
    fun malformedAppVersionFails() {
        // "v1" does not parse as a version, so the check throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { checker.isEnabled("v1", "/sale", list()) }
    }
}
