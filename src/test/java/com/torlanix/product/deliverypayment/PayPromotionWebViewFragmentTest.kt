/*
 * Hosts the payment promotion fragment in a Robolectric activity, with route arguments that carry
 * a page URL, and checks through the WebView shadow that the fragment's root view loaded exactly
 * that URL.
 */
package com.torlanix.product.deliverypayment

import com.torlanix.RetrofitHostActivity
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payment promotion page opened by its route shows the promotion's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayPromotionWebViewFragmentTest {

    @Test
    fun thePromotionPageOfTheRouteIsLoaded() {
        val activity = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup().get()
        val fragment = PayPromotionWebViewFragment().apply {
            // The URL set in the arguments here is the same value that the assertion below expects
            // as the last loaded URL.
            arguments = PayPromotionWebFragmentArgs("https://127.0.0.1/promotion/pay/42").toBundle()
        }
        // commitNow runs the transaction synchronously, so the fragment's view already exists on
        // the next line without idling the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The cast holds only while the fragment's root view is itself a WebView; any other root
        // fails the test with a ClassCastException.
        val webView = fragment.requireView() as android.webkit.WebView
        assertEquals("https://127.0.0.1/promotion/pay/42", shadowOf(webView).lastLoadedUrl)
    }
}
