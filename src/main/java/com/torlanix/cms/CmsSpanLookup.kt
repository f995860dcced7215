/*
 * Gives GridLayoutManager a span size for each CMS row based on the adapter's view type. Types 6
 * and 13 take half the spans of the default types and type 22 takes a third. Every position takes
 * one span until setAdapter supplies an adapter.
 */
package com.torlanix.cms

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CmsSpanLookup : GridLayoutManager.SpanSizeLookup() {

    private var adapter: RecyclerView.Adapter<*>? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
    }

    override fun getSpanSize(position: Int): Int {
        val adapterRef = this.adapter ?: return 1

        // Span size by CMS item view type
        return when (adapterRef.getItemViewType(position)) {
            6,
            13 -> 3
            22 -> 2
            else -> 6
        }
    }
}
