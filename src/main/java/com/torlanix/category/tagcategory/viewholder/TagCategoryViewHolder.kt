/*
 * Common RecyclerView holder base, typed by the row's item.
 */
package com.torlanix.category.tagcategory.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TagCategoryViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {}
