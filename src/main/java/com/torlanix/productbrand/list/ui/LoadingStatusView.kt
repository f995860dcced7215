/*
 * Turns the current LoadingStatus into UI: a full-size centered spinner while loading, a message
 * on error, and nothing for other states.
 */
package com.torlanix.productbrand.list.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.torlanix.base.utils.MsgUtils
import com.torlanix.productbrand.category.ui.LoadingStatus

@Composable
fun LoadingStatusView(
    status: State<LoadingStatus>
) {
    // Binding the value lets the OnError branch call message() on the smart-cast subtype.
    when (val loadingStatus = status.value) {
        is LoadingStatus.OnLoading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            ProgressBar()
        }

        is LoadingStatus.OnError -> {
            // This branch emits no layout; it only passes the composition's Context to the message
            // helper.
            val context = LocalContext.current
            MsgUtils.showMessage(context, loadingStatus.message())
        }

        else -> {
        }
    }
}

@Composable
fun ProgressBar() {
    CircularProgressIndicator(
        color = MaterialTheme.colors.secondaryVariant
    )
}
