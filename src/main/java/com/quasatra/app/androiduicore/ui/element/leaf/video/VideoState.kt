/*
 * Holds the Compose-observable playback state for one video and drives an ExoPlayer to match it.
 * Callers create the player with initPlayer, attach it with setView, then call loadVideo. UI
 * actions go through togglePlay, toggleMute and seek, while updateState and updateTimer copy
 * position, buffering and the controller countdown into the observable fields each time they are
 * called. Playback starts muted, with the poster shown until play or seek. toFullScreen hands this
 * same instance to FullScreenVideoStateProvider, and releasePlayer clears that provider again.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import android.content.Context
import android.content.Intent
import androidx.annotation.OptIn
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoActivity
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoStateProvider

@OptIn(UnstableApi::class)
class VideoState(
    private val context: Context,
    val url: String,
    val posterUrl: String,
) {

    /**
     * Null until initPlayer; player calls go through safe calls, so before then they do nothing
     * and only the observable fields change.
     */
    private var player: ExoPlayer? = null

    private val _surfaceWidth = mutableIntStateOf(100)
    val surfaceWidth: State<Int> = _surfaceWidth

    private val _surfaceHeight = mutableIntStateOf(100)
    val surfaceHeight: State<Int> = _surfaceHeight

    private val _isPlaying = mutableStateOf(false)
    val isPlaying: State<Boolean> = _isPlaying

    private val _isMute = mutableStateOf(true)
    val isMute: State<Boolean> = _isMute

    private val _currentPosition = mutableLongStateOf(0)
    val currentPosition: State<Long> = _currentPosition

    private val _playbackPercentage = mutableFloatStateOf(0f)
    val playbackPercentage: State<Float> = _playbackPercentage

    private val _bufferedPercentage = mutableIntStateOf(0)
    val bufferedPercentage: State<Int> = _bufferedPercentage

    private val _isControllerVisible = mutableStateOf(true)
    val isControllerVisible: State<Boolean> = _isControllerVisible
    /**
     * Controller auto-hide countdown in milliseconds; a negative value, such as the starting -1,
     * means no countdown runs, so updateTimer leaves visibility alone.
     */
    private val _visibilityTimer = mutableLongStateOf(-1)

    private val _isPosterVisible = mutableStateOf(true)
    val isPosterVisible: State<Boolean> = _isPosterVisible

    fun hideController() {
        _isControllerVisible.value = false
        _visibilityTimer.longValue = 0
    }

    fun initPlayer() {
        // Releasing any previous player first keeps repeated calls from leaving an older player
        // and its listener alive.
        releasePlayer()
        player = ExoPlayer.Builder(context).build().apply {
            _isMute.value = true
            volume = 0f
            addListener(playerListener)
        }
    }

    fun loadVideo() {
        player?.stop()

        val mediaItem = MediaItem.fromUri(url)
        val mediaSource =
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(mediaItem)
        player?.setMediaSource(mediaSource)
        player?.prepare()
        _isPosterVisible.value = true
    }

    fun releasePlayer() {
        player?.release()
        FullScreenVideoStateProvider.clear()
    }

    fun seek(percentage: Float) {
        _isPosterVisible.value = false
        _playbackPercentage.floatValue = percentage

        // Unknown or zero durations fall back to 1 ms so the target stays near 0; e.g. 50 on a
        // 120000 ms video seeks to 60000.
        val duration = (player?.duration?.takeIf { it > 0 } ?: 1)

        player?.seekTo((duration * percentage / 100f).toLong())
    }

    fun setView(view: PlayerView) {
        view.apply {
            // Clearing first makes the view rebind even when the same player instance is assigned
            // again.
            this.player = null
            this.player = this@VideoState.player
        }
    }

    fun showController() {
        _isControllerVisible.value = true
        // Starts a 3000 ms countdown that updateTimer runs down before hiding the controller.
        _visibilityTimer.longValue = 3000
    }

    fun toFullScreen() {
        // pass videoState to the provider and launch activity
        FullScreenVideoStateProvider.setState(this)

        context.startActivity(Intent(context, FullScreenVideoActivity::class.java))
    }

    fun toggleMute() {
        if (isMute.value) {
            _isMute.value = false
            player?.volume = 1f
        } else {
            _isMute.value = true
            player?.volume = 0f
        }
    }

    fun togglePlay() {
        if (isPlaying.value) {
            _isPlaying.value = false
            player?.pause()
        } else {
            _isPosterVisible.value = false
            _isPlaying.value = true

            // A finished video restarts from the beginning rather than calling play at its end.
            if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0)

            player?.play()
        }
    }

    fun updateState() {
        // set playback state
        if (player?.playbackState == Player.STATE_ENDED)
            // This is the only place the play flag is read back from the player; otherwise
            // togglePlay alone sets it.
            _isPlaying.value = false

        // update current position
        _currentPosition.longValue = player?.contentPosition ?: 0

        val posPercentage = (player?.contentPosition?.toFloat() ?: 0f)
        // Same duration guard as seek, giving the 0–100 scale that seek expects; e.g. 30000 of
        // 120000 ms yields 25.0.
        val durPercentage = (player?.duration?.takeIf { it > 0 } ?: 1).toFloat()

        // update current position percentage
        _playbackPercentage.floatValue = (posPercentage / durPercentage) * 100

        // update buffered percentage
        _bufferedPercentage.intValue = player?.bufferedPercentage ?: 0
    }

    fun updateTimer(interval: Long) {

        // With an interval of 1000, a 3000 countdown hides the controller on the third call and
        // then stays at 0.
        if (_visibilityTimer.longValue >= 0 ) {

            val updatedTimer = _visibilityTimer.longValue - interval

            if (updatedTimer <= 0) {
                _visibilityTimer.longValue = 0
                _isControllerVisible.value = false
            } else {
                _visibilityTimer.longValue = updatedTimer
            }
        }
    }

    /**
     * Surface size is copied on every event batch, so both fields keep their 100 starting values
     * until the player reports a surface.
     */
    private val playerListener = object : Player.Listener {
        @OptIn(UnstableApi::class)
        override fun onEvents(player: Player, events: Player.Events) {
            _surfaceWidth.intValue = player.surfaceSize.width
            _surfaceHeight.intValue = player.surfaceSize.height
        }
    }
}
