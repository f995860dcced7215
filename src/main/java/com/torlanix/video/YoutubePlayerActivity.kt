package com.torlanix.video

import android.os.Bundle
import com.google.android.youtube.player.YouTubePlayerView
import com.torlanix.activity.NyActionBarActivity

/**
 * The video player (ActivityNavUtils.startYoutubePlayer) for the YouTube video whose id is under
 * "videoName": the player view plays it.
 */
class YoutubePlayerActivity : NyActionBarActivity() {

    val videoName: String?
        get() = intent.getStringExtra("videoName")

    lateinit var playerView: YouTubePlayerView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = YouTubePlayerView(this)
        setContentView(playerView)
        videoName?.let { playerView.loadVideo(it) }
    }
}
