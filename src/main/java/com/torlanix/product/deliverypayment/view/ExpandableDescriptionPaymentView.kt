/*
 * Binds a generic payment row with an optional icon, an optional price-formatted description, a
 * promotion and a detail text revealed by expanding. Each bind turns expansion on but does not
 * reset whether the row is currently expanded.
 */
package com.torlanix.product.deliverypayment.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

/**
 * Payment with an optional icon, an optional description and expandable content
 */
internal class ExpandableDescriptionPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExpandableView(context, attrs, defStyleAttr) {

    fun bindPayment(
        titleText: String,
        expandableContentText: String?,
        description: String?,
        payDetail: ShopPayTypeDisplaySettingDetail?,
        @DrawableRes drawableId: Int? = null
    ) {
        // A null drawable hides the icon rather than leaving a previous image.
        if (drawableId != null) {
            icon.isVisible = true
            icon.setImageResource(drawableId)
        } else {
            icon.isVisible = false
        }

        title.text = titleText

        // Both null and "" hide the description, so no blank line is shown.
        if (description.isNullOrEmpty()) {
            descriptionText.isVisible = false
        } else {
            descriptionText.isVisible = true
            descriptionText.text = PriceFormatHelper.parseWordingPrice(description)
        }

        expandableContent.text = expandableContentText

        // The promotion is shown only while its end time is later than now; otherwise both
        // promotion views are hidden.
        if (payDetail != null && payDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            showPromotion(payDetail.displayText, payDetail.colorCode, payDetail.linkUrl)
        } else {
            hidePromotion()
        }

        // Enabling only shows the expand icon; unlike disabling, it does not call collapse().
        setIsExpandable(true)
    }
}
