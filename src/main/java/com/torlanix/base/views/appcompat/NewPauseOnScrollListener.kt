package com.torlanix.base.views.appcompat

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ImageLoader

/**
 * A list's scroll listener that pauses the app's image loading while the list flings and resumes
 * it when the list settles, and passes every scroll event on to [listener].
 */
class NewPauseOnScrollListener(
    private val listener: RecyclerView.OnScrollListener? = null,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val imageLoader = ImageLoader.getInstance(recyclerView.context)
        when (newState) {
            RecyclerView.SCROLL_STATE_SETTLING -> imageLoader.pauseRequests()
            else -> imageLoader.resumeRequests()
        }
        listener?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onScrolled(recyclerView, dx, dy)
    }
}
