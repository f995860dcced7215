/*
 * Holds the blank spacer row and inherits the base class's no-op bind.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class MemberCardManagerFooterViewHolder(
    itemView: View
) : MemberCardManagerItemViewHolder(itemView)
