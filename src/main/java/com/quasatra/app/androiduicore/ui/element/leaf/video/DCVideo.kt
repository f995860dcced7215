/*
 * Renders a video element from its first source: one VideoState per URL owns the player from the
 * effect's start to its disposal, a PlayerView without controls is bound to that state on each
 * update, and the poster image is drawn on top while the state marks it visible.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import androidx.annotation.OptIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel

/**
 * Style and model of a video element; either may be null.
 */
data class DCVideoInfo(
    override val style: Style?,
    override val model: VideoElementModel?,
) : DCElementUIInfo

/**
 * A video element: its first source in a player at its ratio (16:9 unless given), its poster over
 * it until it plays; a tap plays or pauses it. The player goes with the element.
 */
@OptIn(UnstableApi::class)
@Composable
fun RenderDCVideo(info: DCVideoInfo) {
    val model = info.model
    // Only an explicit visible = false hides it; a null model goes on to the source check.
    if (model?.visible == false) return
    // With no model, no sources or an empty source list nothing is drawn, as there is no URL to
    // play.
    val url = model?.source?.firstOrNull()?.src ?: return
    val context = LocalContext.current
    // Keyed on the URL, so a new source builds a new state; the poster is read only when that
    // state is built.
    val state = remember(url) { VideoState(context, url, model?.poster.orEmpty()) }
    // Keyed on the state, so when the URL changes the old state's player is released, and the new
    // player is initialised before its video is loaded.
    DisposableEffect(state) {
        state.initPlayer()
        state.loadVideo()
        onDispose { state.releasePlayer() }
    }
    DCStyleContainer("Video", info.style) {
        // Height follows width over the ratio: 360 px wide at the 16:9 default gives about 202 px.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio((model?.ratio ?: (16.0 / 9.0)).toFloat())
                .clickable { state.togglePlay() }
        ) {
            AndroidView(
                factory = { PlayerView(it).apply { useController = false } },
                update = { state.setView(it) },
                modifier = Modifier.fillMaxSize(),
            )
            if (state.isPosterVisible.value && state.posterUrl.isNotEmpty()) {
                AsyncImage(
                    model = state.posterUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
