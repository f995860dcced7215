/*
 * Binds an info declaration row by copying the Info variant's title and content text and toggling
 * its divider. Any other variant leaves the row unchanged.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.CustomOfflinePaymentDeclarationWrapper

class InfoDeclarationViewHolder(
    view: View
) : DeclarationViewHolder(view) {

    private val title by view.bindView<TextView>(R.id.custom_offline_pay_declaration_title)
    private val content by view.bindView<TextView>(R.id.custom_offline_pay_declaration_content)

    private val divider by view.bindView<View>(R.id.divider)

    override fun bind(wrapper: CustomOfflinePaymentDeclarationWrapper) {
        (wrapper as? CustomOfflinePaymentDeclarationWrapper.Info)?.let {
            title.text = it.title
            content.text = it.content

            // INVISIBLE rather than GONE keeps the divider's layout space, so rows line up whether
            // or not it shows.
            divider.visibility = if (it.showDivider) View.VISIBLE else View.INVISIBLE
        }
    }
}
