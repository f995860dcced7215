/*
 * Holds the shared top bar for the scan result screen. Back only closes the hosting activity,
 * while close first reports RESULT_OK and then closes it.
 */
package com.torlanix.scan

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.torlanix.scan.view.ScanResultTopBar

object ComposableSingletonsScanResultActivity {

    val topBarLambda: @Composable (() -> Unit) = {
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
