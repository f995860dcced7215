/*
 * Chooses an ad-tracking id from the launching intent and stores it through the wrapped helper. A
 * GCM launch comes first: it stores the frcode extra, or "direct" when that extra is missing or
 * empty. Otherwise a referral launch stores "ref", unless the same intent is also flagged as
 * coming from a third-party payment. Any other intent stores nothing.
 */
package com.torlanix.adtracking

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.welcomepage.utils.DynamicLinkParser

@StabilityInferred(parameters = 0)
class AdTrackingHelperKt(
    private val helper: AdTrackingHelper
) {
    /**
     * A null intent or missing extras count as false, so these checks never throw on a bare
     * launch.
     */
    private fun Intent?.isFromRef(): Boolean {
        return this?.extras?.getBoolean(
            "com.torlanix.welcomepageactivity.from.ref",
            false
        ) ?: false
    }

    private fun Intent?.isFromThirdPartyPay(): Boolean {
        return this?.extras?.getBoolean(
            "com.torlanix.welcomepageactivity.from.thirdpartypay",
            false
        ) ?: false
    }

    fun setupAdTrack(intent: Intent?) {
        when {
            DynamicLinkParser().isFromGcm(intent) -> {
                val frCode = intent?.getStringExtra(
                    "com.torlanix.welcomepageactivity.frcode"
                )
                if (frCode != null && frCode.isNotEmpty()) {
                    helper.putAdTrackId(frCode)
                } else {
                    helper.putAdTrackId("direct")
                }
            }

            intent.isFromRef() -> {
                if (intent.isFromThirdPartyPay()) {
                    // no "ref" ad track id when opened from a third-party payment
                } else {
                    helper.putAdTrackId("ref")
                }
            }
        }
    }
}
