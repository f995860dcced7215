/*
 * Base for every filter row holder. Its empty bind also serves rows with an unknown view type.
 */
package com.torlanix.productfilter.recyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper

open class BaseProductFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(wrapper: ProductFilterWrapper) {
    }

}
