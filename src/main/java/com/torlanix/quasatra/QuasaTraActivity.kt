package com.torlanix.quasatra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.torlanix.module.base.R

@Composable
private fun LoadingContainer(
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
    // Content is drawn first so the spinner, when shown, sits on top of it in the centre instead
    // of replacing it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
        // The content stays composed while loading, so its state survives the spinner appearing
        // and disappearing.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = colorResource(R.color.cms_color_black_20),
            )
        }
    }
}
