/*
 * Checks that initialize stores the publishable key and server type that PaymentsPreferences later
 * reads, that the server domain can be overridden by a system property, and that the payment-URL
 * history matches exact URLs and drops entries by their store time.
 */
package com.garravio.sdk.core

import org.robolectric.RuntimeEnvironment
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo
import com.garravio.sdk.core.model.ServerType
import com.garravio.sdk.core.pref.payment.PaymentsPreferences
import com.garravio.sdk.payments.core.GarraVioSetup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payments SDK's setup and the payment-URL history its web payments rest on.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsSetupTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun setupKeepsTheKeyAndServerTypeAndTheDomainComesFromTheSetting() {
        val preferences = PaymentsPreferences(context)
        // before setup there is no key to read, and no server type
        assertTrue(runCatching { preferences.getPublishableKey() }.isFailure)
        assertTrue(runCatching { preferences.getServerType() }.isFailure)

        GarraVioSetup.initialize(context, "pk_test", ServerType.Sandbox)

        assertEquals("pk_test", preferences.getPublishableKey())
        assertEquals(ServerType.Sandbox, preferences.getServerType())
        // The property takes effect though it is set after setup, so it is read when domain is
        // asked for; it is cleared in finally so later tests see the default.
        System.setProperty(ServerType.DOMAIN_PROPERTY + ".sandbox", "https://127.0.0.1:8443/")
        try {
            assertEquals("https://127.0.0.1:8443/", preferences.getServerType().domain)
        } finally {
            System.clearProperty(ServerType.DOMAIN_PROPERTY + ".sandbox")
        }
    }

    @Test
    fun paymentUrlIsRecognisedOnceStoredUntilItIsOlderThanTheCutOff() = runBlocking {
        val repo = PaymentUrlHistoryRepo(context)
        val url = "https://127.0.0.1/wallet/pay/T1"
        assertFalse(repo.containsUrl(url))

        repo.insertUrl(url)
        assertTrue(repo.containsUrl(url))
        // Only the exact stored URL matches; another path is not found.
        assertFalse(repo.containsUrl("https://127.0.0.1/wallet/pay/T2"))

        // entries stored before the cut-off are dropped, later ones stay
        repo.deleteOlderThan(System.currentTimeMillis() - 60_000)
        // A cut-off a minute ago is earlier than the insert, so the entry stays.
        assertTrue(repo.containsUrl(url))
        // A cut-off just past now is later than the insert, so the entry is removed.
        repo.deleteOlderThan(System.currentTimeMillis() + 1)
        assertFalse(repo.containsUrl(url))
    }
}
