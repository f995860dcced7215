/*
 * Runs the scanner end to end against a local ShopServer. Frames are drawn with ZXing's
 * MultiFormatWriter, decoded by BarcodeImageAnalyzer and fed to BarcodeScannerViewModel. The
 * outcome is read either as the view model's scan event or as the activity the scanner starts.
 * setUp starts the server and then points WebApiClient at the configured API domain. Some tests
 * set the scan-type system property to switch the lookup, and tearDown clears it again. Lookups
 * finish later than the call that starts them, so the waits idle the main looper and poll for up
 * to ten seconds.
 */
package com.torlanix.scan

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.scan.data.ScanResultEvent
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The barcode scanner: a camera frame holding a code becomes a scan event, and a product code
 * opens the lookup of the shop's scan type (store prices, or the standard lookup's result screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeScannerTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        // The server is started before the API service is created, and that service takes its base
        // URL from NyConfigV2.getWebApiDomain.
        server = ShopServer().startForApp()
        MemberTestApp.provide(RuntimeEnvironment.getApplication())
        // Replacing the shared service sends the view models' requests through a plain
        // OkHttpClient to that domain.
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java
        )
    }

    @After
    fun tearDown() {
        // Clearing the property restores the default scan type, so one test's setting does not
        // carry into the next.
        System.clearProperty(SCAN_TYPE)
        server.stop()
    }

    /** A camera frame's luminance plane showing [text] encoded as [format]. */
    private fun frame(text: String, format: BarcodeFormat, width: Int, height: Int): ByteArray {
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        // Pixels are stored row by row: index i is column i % width and row i / width. For
        // example, with width 400, i = 401 is column 1 of row 1. A set module becomes 0 (dark) and
        // every other pixel becomes 255.
        return ByteArray(width * height) { i -> if (matrix.get(i % width, i / width)) 0 else 255.toByte() }
    }

    /**
     * The row stride passed to decode equals width because the frame has no padding between rows.
     */
    private fun scan(frame: ByteArray, width: Int, height: Int, rotation: Int = 0) =
        BarcodeImageAnalyzer {}.decode(frame, width, height, width, rotation)
            ?.let { BarcodeImageAnalyzer.toBarcode(it) }

    private fun eventOf(frame: ByteArray, width: Int, height: Int, rotation: Int = 0): ScanResultEvent? {
        val viewModel = BarcodeScannerViewModel(ScanRepo())
        // The event goes to LiveData and is read only after the main looper is idled, so a value
        // posted to the main thread is seen.
        viewModel.onBarcodeScanned(assertNotNullReturn(scan(frame, width, height, rotation)))
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.getScanResult().value
    }

    private fun <T> assertNotNullReturn(value: T?): T {
        assertNotNull("no code was read from the frame", value)
        return value!!
    }

    private fun openScanner(): Pair<BarcodeScannerActivity, BarcodeScannerViewModel> {
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()
        // ViewModelProvider returns the instance the activity already holds if there is one, so
        // the test drives the view model that the screen observes.
        val viewModel = ViewModelProvider(activity, BarcodeScannerViewModelFactory(ScanRepo()))[BarcodeScannerViewModel::class.java]
        return activity to viewModel
    }

    private fun waitForStartedActivity(activity: BarcodeScannerActivity): android.content.Intent? {
        // The deadline is ten seconds; each round idles the main looper and then sleeps 10 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The camera permission request comes first and opens no screen of the app.
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(10)
        }
        // On timeout this returns null, and the caller's assertEquals then reports that no screen
        // opened.
        return null
    }

    @Test
    fun aScannedProductCodeOpensItsStandardLookupResult() {
        val (activity, viewModel) = openScanner()

        viewModel.onBarcodeScanned(assertNotNullReturn(scan(frame("4710000001001", BarcodeFormat.EAN_13, 400, 120), 400, 120)))
        val started = waitForStartedActivity(activity)

        assertEquals(StandardScanResultActivity::class.java.name, started?.component?.className)
        // IntentCompat reads the parcelable extra with its class on every API level.
        val data = androidx.core.content.IntentCompat.getParcelableExtra(
            started!!, StandardScanResultActivity.EXTRA_SCAN_RESULT, ScanResultData::class.java
        )
        assertEquals("4710000001001", data?.internationalCode)
        assertEquals("Cotton T-shirt", data?.offlineInfo?.name)
        assertEquals("Cotton T-shirt", data?.onlineInfo?.salePage?.name)
    }

    @Test
    fun withStorePricesTheScannedCodeOpensTheStorePriceLookup() {
        // The property is set before the scanner opens, and tearDown clears it.
        System.setProperty(SCAN_TYPE, "poya")
        val (activity, viewModel) = openScanner()

        viewModel.onBarcodeScanned(assertNotNullReturn(scan(frame("4710000002008", BarcodeFormat.EAN_13, 400, 120), 400, 120)))
        val started = waitForStartedActivity(activity)

        assertEquals(ScanResultActivity::class.java.name, started?.component?.className)
        assertEquals("4710000002008", started?.getStringExtra(ScanResultActivity.EXTRA_SCAN_CODE))
    }

    @Test
    fun anUnknownCodeIsReportedAsNoProduct() {
        val viewModel = BarcodeScannerViewModel(ScanRepo())
        val errors = mutableListOf<BarcodeScannerViewModel.StandardScanResultException>()
        // With Main.immediate the collector starts at once on the calling main thread, so it is
        // already collecting when the fetch below emits.
        val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main.immediate).launch {
            viewModel.errors.collect { errors.add(it) }
        }
        viewModel.fetchStandardScanResult("4710000009999", "zh-TW")
        val deadline = System.currentTimeMillis() + 10_000
        while (errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Cancelling the job stops the collector, so it does not outlive the test.
        job.cancel()

        // The list must hold exactly one NoProduct, with no other error before or after it.
        assertEquals(listOf(BarcodeScannerViewModel.StandardScanResultException.NoProduct), errors)
    }

    @Test
    fun codesAreReadAsTheirKindOfValue() {
        // UPC-A is looked up in its 13-digit form.
        assertEquals(ScanResultEvent.ProductBarcode("0036000291452"), eventOf(frame("036000291452", BarcodeFormat.UPC_A, 400, 120), 400, 120))
        // A code held sideways to the sensor is read from the turned frame.
        val sideways = frame("4710000001001", BarcodeFormat.EAN_13, 400, 120)
        // The 400x120 frame is turned into a 120x400 one: turned index i takes sideways[(i % 120)
        // * 400 + 399 - i / 120]. For example, i = 0 takes sideways[399], the top row's last
        // pixel, and i = 1 takes sideways[799], the second row's last pixel.
        val turned = ByteArray(sideways.size) { i -> sideways[(i % 120) * 400 + 399 - i / 120] }
        assertEquals(ScanResultEvent.ProductBarcode("4710000001001"), eventOf(turned, 120, 400, 90))
        // A QR code holding a link opens it.
        assertEquals(ScanResultEvent.UrlString("https://shop.example/SalePage/Index/1001"), eventOf(frame("https://shop.example/SalePage/Index/1001", BarcodeFormat.QR_CODE, 200, 200), 200, 200))
        // Plain text counts as a product code for the standard lookup only.
        val text = frame("SKU-100101", BarcodeFormat.CODE_128, 400, 120)
        assertEquals(ScanResultEvent.ProductBarcode("SKU-100101"), eventOf(text, 400, 120))
        System.setProperty(SCAN_TYPE, "poya")
        // This is the same frame that gave ProductBarcode just above; only the scan-type property
        // differs.
        assertEquals(ScanResultEvent.NoResult, eventOf(text, 400, 120))
        // A frame without a code yields nothing.
        assertNull(scan(ByteArray(400 * 120) { 255.toByte() }, 400, 120))
    }

    private companion object {
        /**
         * This is a system property name; the tests set it to "poya" or clear it.
         */
        const val SCAN_TYPE = "torlanix.flag.productScanType"
    }
}
