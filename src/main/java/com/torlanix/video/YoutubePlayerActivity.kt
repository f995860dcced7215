package com.torlanix.video

import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.activity.NyActionBarActivity

/**
 * The video player (ActivityNavUtils.startYoutubePlayer) for the video under "videoName".
 * So far a container that takes that extra and shows nothing yet.
 */
class YoutubePlayerActivity : NyActionBarActivity() {

    val videoName: String?
        get() = intent.getStringExtra("videoName")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
