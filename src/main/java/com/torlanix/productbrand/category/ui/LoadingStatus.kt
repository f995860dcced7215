package com.torlanix.productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torlanix.module.base.R

/**
 * Where a brand page's (or the brand list's) loading stands: loading, done, or failed with the
 * display code that names the failure.
 */
sealed class LoadingStatus {
    object OnLoading : LoadingStatus()

    object OnComplete : LoadingStatus()

    data class OnError(val displayCode: String) : LoadingStatus() {
        /** The generic error message followed by the display code, as MsgUtils words it. */
        @Composable
        fun message(): String = stringResource(R.string.data_error) + " (" + displayCode + ")"
    }
}
