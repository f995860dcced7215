/*
 * Shows the camera preview under an overlay and reacts to each scanned code.
 * BarcodeScannerExecutor receives the preview and viewModel::onBarcodeScanned and follows this
 * activity's resume, pause and destroy. The view model's LiveData events come back to onScanEvent,
 * while its scanResults and errors flows carry the outcomes of standard lookups. Both result
 * screens start through one launcher, so RESULT_OK from either one finishes the scanner.
 */
package com.torlanix.scan

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ProductScanType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.scan.data.ScanResultEvent
import kotlinx.coroutines.launch

/**
 * The camera barcode scanner (bottom bar / custom UI "NavToBarcodeScanner"): a product code opens
 * its lookup for the shop's scan type, a URL opens through the app's navigation. Back from a
 * result screen scans again; close there (RESULT_OK) ends the scan.
 */
class BarcodeScannerActivity : AppCompatActivity() {

    private val viewModel: BarcodeScannerViewModel by viewModels { BarcodeScannerViewModelFactory(ScanRepo()) }
    /**
     * Created in onCreate, before onResume, onPause or onDestroy can read it.
     */
    private lateinit var executor: BarcodeScannerExecutor

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires; any other result does nothing here, and coming back runs onResume, which resumes
     * the executor.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = PreviewView(this)
        val overlay = ScannerOverlayView(this)
        setContentView(FrameLayout(this).apply {
            addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The overlay is added second, so it draws above the preview.
            addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        overlay.setCloseBtnClickListener { finish() }

        executor = BarcodeScannerExecutor(this, preview, viewModel::onBarcodeScanned)
        viewModel.getScanResult().observe(this) { onScanEvent(it) }
        lifecycleScope.launch {
            // Both flows are collected only while the activity is at least started, and collection
            // is cancelled when it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.scanResults.collect {
                        // A standard lookup's result opens its screen through the same launcher,
                        // so closing there also ends the scan.
                        resultLauncher.launch(StandardScanResultActivity.newIntent(this@BarcodeScannerActivity, it))
                    }
                }
                launch {
                    viewModel.errors.collect { onLookupError(it) }
                }
            }
        }
        // The camera starts only after all observers are attached.
        executor.startCamera()
    }

    override fun onResume() {
        super.onResume()
        executor.onResume()
    }

    override fun onPause() {
        super.onPause()
        executor.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.onDestroy()
    }

    private fun onScanEvent(event: ScanResultEvent) {
        when (event) {
            is ScanResultEvent.ProductBarcode -> when (NyConfigV2.productScanType) {
                // The Poya type hands the raw code to ScanResultActivity for its own lookup;
                // Standard asks the view model, whose answer comes back through scanResults or
                // errors.
                ProductScanType.Poya ->
                    resultLauncher.launch(ScanResultActivity.newIntent(this, event.barcode))

                ProductScanType.Standard ->
                    viewModel.fetchStandardScanResult(event.barcode, NyConfigV2.getLanguageCode())
            }

            is ScanResultEvent.UrlString -> {
                // If the classifier or its parse result is null, nothing navigates, yet the
                // scanner still finishes.
                NaviClassifierProvider.getClassifier()?.parse(event.url)?.navigate(this)
                finish()
            }

            ScanResultEvent.NoResult -> {
                Toast.makeText(this, R.string.no_matching_listings, Toast.LENGTH_SHORT).show()
                // When nothing usable was read, the toast is followed by the executor's resume
                // step, the same call onResume makes.
                executor.onResume()
            }
        }
    }

    private fun onLookupError(error: BarcodeScannerViewModel.StandardScanResultException) {
        // Either way the user can scan again.
        val message = when (error) {
            BarcodeScannerViewModel.StandardScanResultException.NoProduct -> R.string.no_matching_listings
            BarcodeScannerViewModel.StandardScanResultException.SystemBusy -> R.string.alert_system_busy
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        executor.onResume()
    }
}
