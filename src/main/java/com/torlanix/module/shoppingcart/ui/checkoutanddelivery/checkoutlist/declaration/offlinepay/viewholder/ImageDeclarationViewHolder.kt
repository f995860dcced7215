/*
 * Fills an image declaration row with a title, a loaded image and an optional divider when it is
 * handed the Image variant of the wrapper.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.CustomOfflinePaymentDeclarationWrapper

class ImageDeclarationViewHolder(
    view: View
) : DeclarationViewHolder(view) {

    private val title by view.bindView<TextView>(R.id.custom_offline_pay_declaration_title)
    private val image by view.bindView<ImageView>(R.id.custom_offline_pay_declaration_image)
    private val divider by view.bindView<View>(R.id.divider)

    override fun bind(wrapper: CustomOfflinePaymentDeclarationWrapper) {
        (wrapper as? CustomOfflinePaymentDeclarationWrapper.Image)?.let {
            title.text = it.title
            ImageLoader.getInstance(itemView.context).loadImageDefault(it.imageUrl, image)
            // INVISIBLE hides the divider but keeps its space, so the row height stays the same
            // either way.
            divider.visibility = if (it.showDivider) View.VISIBLE else View.INVISIBLE
        }
    }
}
