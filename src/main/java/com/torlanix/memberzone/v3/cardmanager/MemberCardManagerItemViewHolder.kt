/*
 * Shared base type for the card row and spacer holders, so one adapter can create and bind both
 * kinds; bind is a no-op unless a subclass overrides it.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
abstract class MemberCardManagerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: MemberCardItemWrapper) {
        // override me
    }
}
