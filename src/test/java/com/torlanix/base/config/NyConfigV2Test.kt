/*
 * Checks that NyConfigV2 reads its JVM system properties at each call rather than keeping the
 * first value. The tests cover hosts, the shop id, the module list, feature flags and the wallet
 * setting. clear removes every property in keys and the stored wallet setting after each test, so
 * the next test starts from the defaults. Values the app sets at run time are shown to take
 * precedence over the properties.
 */
package com.torlanix.base.config

import com.torlanix.base.config.data.Modules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The configuration reads its settings at each call, so a test or the start can point the app at
 * a server after the first use.
 */
class NyConfigV2Test {

    /**
     * The membership-card flag property is not listed here, so its test clears that property
     * itself in a finally block.
     */
    private val keys = listOf(
        NyConfigV2.HOST_PROPERTY,
        NyConfigV2.HOST_PROPERTY_PREFIX + "cdn",
        NyConfigV2.SHOP_ID_PROPERTY,
        NyConfigV2.MODULES_PROPERTY,
        NyConfigV2.WALLET_ENABLED_PROPERTY,
    )

    @After
    fun clear() {
        keys.forEach { System.clearProperty(it) }
        // Null drops any stored wallet setting, so isWalletEnabled goes back to following the
        // property.
        NyConfigV2.setWalletSettingData(null)
    }

    @Test
    fun everyDomainFollowsTheServerSettingAndAServiceSettingOverridesIt() {
        // With no per-service property set, the one host property serves every domain, the CDN
        // included.
        System.setProperty(NyConfigV2.HOST_PROPERTY, "127.0.0.1:8123")
        assertEquals("127.0.0.1:8123", NyConfigV2.getWebApiDomain())
        assertEquals("127.0.0.1:8123", NyConfigV2.getCdnDomain())

        // A later change is seen by the next call.
        System.setProperty(NyConfigV2.HOST_PROPERTY, "127.0.0.1:9000")
        // The prefix plus "cdn" overrides only the CDN host; GraphQL and getHost still follow the
        // shared host.
        System.setProperty(NyConfigV2.HOST_PROPERTY_PREFIX + "cdn", "127.0.0.1:9001")
        assertEquals("127.0.0.1:9000", NyConfigV2.getGraphqlHostName())
        assertEquals("127.0.0.1:9001", NyConfigV2.getCdnDomain())
        assertEquals("127.0.0.1:9000", NyConfigV2.getHost())
    }

    @Test
    fun shopIdThatIsNoNumberFallsBackToTheDefault() {
        System.setProperty(NyConfigV2.SHOP_ID_PROPERTY, "42")
        assertEquals(42, NyConfigV2.getShopId())
        // "shop" does not parse as a number, so the getter falls back to shop 1.
        System.setProperty(NyConfigV2.SHOP_ID_PROPERTY, "shop")
        assertEquals(1, NyConfigV2.getShopId())
    }

    @Test
    fun onlyListedModulesAreEnabled() {
        // With no modules property set, no module counts as enabled.
        assertFalse(NyConfigV2.isModuleEnabled(Modules.ECoupon))
        // The list is comma-separated with spaces around the names, and the names still match.
        System.setProperty(NyConfigV2.MODULES_PROPERTY, " ECoupon, MemberModule ")
        assertTrue(NyConfigV2.isModuleEnabled(Modules.ECoupon))
        assertTrue(NyConfigV2.isModuleEnabled(Modules.MemberModule))
        assertFalse(NyConfigV2.isModuleEnabled(Modules.Referee))
        assertEquals("ECoupon", NyConfigV2.getModuleTitle(Modules.ECoupon))
        // A module that is not listed has an empty title.
        assertEquals("", NyConfigV2.getModuleTitle(Modules.Referee))
    }

    @Test
    fun aValueTheAppSetsAtRunTimeWinsOverItsSetting() {
        System.setProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "membershipcard", "true")
        try {
            assertTrue(NyConfigV2.isMembershipCardEnabled())
            NyConfigV2.setEnableMembershipCard(false)
            assertFalse(NyConfigV2.isMembershipCardEnabled())
        } finally {
            System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "membershipcard")
            // The run-time value outlives this test within the process, so it is set back to false
            // as well.
            NyConfigV2.setEnableMembershipCard(false)
        }
    }

    @Test
    fun theShopsStoredWalletSettingDecidesOverTheAppSetting() {
        System.setProperty(NyConfigV2.WALLET_ENABLED_PROPERTY, "true")
        assertTrue(NyConfigV2.isWalletEnabled())
        // Gson builds the shop's stored setting from JSON, here with isEnabled false.
        val off = com.google.gson.Gson().fromJson("{\"isEnabled\":false}", com.torlanix.data.model.memberzone.WalletSettingData::class.java)
        NyConfigV2.setWalletSettingData(off)
        assertFalse(NyConfigV2.isWalletEnabled())
        // Once the property is cleared, a stored true is enough on its own to enable the wallet.
        System.clearProperty(NyConfigV2.WALLET_ENABLED_PROPERTY)
        NyConfigV2.setWalletSettingData(com.google.gson.Gson().fromJson("{\"isEnabled\":true}", com.torlanix.data.model.memberzone.WalletSettingData::class.java))
        assertTrue(NyConfigV2.isWalletEnabled())
    }
}
