/*
 * Shared RecyclerView holder base so one adapter can hold both customer-service row kinds.
 */
package com.torlanix.shopinformation.customerservice.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CustomerServiceViewHolder : RecyclerView.ViewHolder {
    constructor(view: View) : super(view)
}
