package com.torlanix.module.infomodule.ui.detail

/** A detail row that plays content: the screen pauses and resumes it with itself. */
interface IVideoViewHolder {
    fun onPause()

    fun onResume()
}
