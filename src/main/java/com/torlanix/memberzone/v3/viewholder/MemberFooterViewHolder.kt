/*
 * Adds no behaviour and only binds the member zone footer row to its base class.
 */
package com.torlanix.memberzone.v3.viewholder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.memberzone.v3.MemberZoneViewHolder

@StabilityInferred(parameters = 1)
class MemberFooterViewHolder(itemView: View) : MemberZoneViewHolder(itemView)
