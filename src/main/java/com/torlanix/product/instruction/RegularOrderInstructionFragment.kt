package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The regular-order (subscription) instructions, opened by its route (no arguments) from the
 * product page: its title, then the credit card, discount, notification and period change
 * sections, a title and a content each. The bottom bar hides while it shows.
 */
class RegularOrderInstructionFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_regular_order_instruction, container, false)
}
