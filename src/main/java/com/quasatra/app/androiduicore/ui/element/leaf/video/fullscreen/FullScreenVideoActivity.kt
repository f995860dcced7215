package com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

/**
 * Shows the video of the VideoState handed over through FullScreenVideoStateProvider full screen,
 * on that state's own player; it closes at once when no state was handed over.
 */
@OptIn(UnstableApi::class)
class FullScreenVideoActivity : ComponentActivity() {

    private var playerView: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = FullScreenVideoStateProvider.getState()
        if (state == null) {
            finish()
            return
        }
        val view = PlayerView(this)
        setContentView(view)
        state.setView(view)
        playerView = view
    }

    override fun onDestroy() {
        // The player stays the VideoState's; only this view lets go of it.
        playerView?.player = null
        super.onDestroy()
    }
}
