package com.torlanix.cms.views

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that asks for more rows near its end: triggerLoadMore runs the request once, and no
 * other until setLoading(false) says the rows arrived.
 */
abstract class LoadMoreAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var loading: Boolean = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun triggerLoadMore(load: () -> Unit) {
        if (!loading) {
            loading = true
            load()
        }
    }
}
