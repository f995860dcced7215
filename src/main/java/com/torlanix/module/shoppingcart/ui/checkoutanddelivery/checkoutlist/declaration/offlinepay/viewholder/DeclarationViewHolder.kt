/*
 * Gives declaration rows one holder type that a list binds through a single bind call. Subclasses
 * override bind, and the default leaves the row's view untouched.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.CustomOfflinePaymentDeclarationWrapper

open class DeclarationViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    open fun bind(wrapper: CustomOfflinePaymentDeclarationWrapper) {}
}
