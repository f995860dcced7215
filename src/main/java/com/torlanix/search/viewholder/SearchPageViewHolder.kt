/*
 * Generic base for search page row holders, parameterized by the wrapper type each subclass binds.
 */
package com.torlanix.search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchPageViewHolder<T>(v: View) : RecyclerView.ViewHolder(v)
