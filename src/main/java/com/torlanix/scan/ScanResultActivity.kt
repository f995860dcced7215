package com.torlanix.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * The shop's price lookup for a scanned product code (the "poya" scan type): the product and its
 * store prices. Back returns to the scanner; close (RESULT_OK) ends the scan.
 */
class ScanResultActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SCAN_CODE = "com.torlanix.scan.ScanResultActivity.scanCode"

        fun newIntent(context: Context, scanCode: String): Intent =
            Intent(context, ScanResultActivity::class.java).putExtra(EXTRA_SCAN_CODE, scanCode)
    }

    private val viewModel: ScanResultViewModel by viewModels { ScanResultViewModelFactory(ScanRepo()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scanCode = intent.getStringExtra(EXTRA_SCAN_CODE)
        if (savedInstanceState == null) {
            if (scanCode.isNullOrEmpty()) {
                viewModel.emptyState.value = true
            } else {
                viewModel.fetchScanResult(scanCode)
            }
        }
        setContent {
            val data by viewModel.scanResult.collectAsState()
            val isEmpty by viewModel.emptyState.collectAsState()
            val isError by viewModel.errorState.collectAsState()
            val isLoading by viewModel.loadingState.collectAsState()
            // A failed lookup shows the same "no matching listings" view as an empty one.
            callScanResultLayout(isEmpty || isError, data, isLoading)
        }
    }
}
