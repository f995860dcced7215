/*
 * Provides the top bar lambda for the standard scan result screen. Back finishes the activity
 * without setting a result, while close returns RESULT_OK before finishing.
 */
package com.torlanix.scan

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.torlanix.scan.view.ScanResultTopBar

internal object ComposableSingletonsStandardScanResultActivity {

    val standardTopBarLambda: @Composable (() -> Unit) = {
        val activity = LocalContext.current as Activity

        ScanResultTopBar(
            onBack = {
                activity.finish()
            },
            onClose = {
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            },
        )
    }
}
