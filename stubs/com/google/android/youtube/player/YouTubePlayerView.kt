// Stand-in for the YouTube Android Player API's player view (com.google.android.youtube.player),
// which no registry serves: it plays nothing. The video that the activity hands it (loadVideo) is
// kept and shown as text.
package com.google.android.youtube.player

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

class YouTubePlayerView(context: Context) : FrameLayout(context) {

    private val label = TextView(context).also { addView(it) }

    /** The video that the view was last handed, or null. */
    var videoId: String? = null
        private set

    fun loadVideo(videoId: String) {
        this.videoId = videoId
        label.text = videoId
    }
}
