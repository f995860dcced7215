/*
 * Base holder for member zone list rows. Subclasses override bind to fill their views, since the
 * default bind does nothing.
 */
package com.torlanix.memberzone.v3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.memberzone.v2.data.IMemberZoneData

abstract class MemberZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: IMemberZoneData, position: Int) {
    }
}
