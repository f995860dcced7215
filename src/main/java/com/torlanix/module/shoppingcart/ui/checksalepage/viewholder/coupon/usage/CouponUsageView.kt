/*
 * Shows one coupon usage line: an icon glyph chosen by coupon type, then the title and the usage
 * text in bold red. The view inflates its own layout into itself when constructed, so a caller
 * only needs a Context followed by one setData call, as CouponBlockViewHolder does.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.bindView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.module.base.R

class CouponUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, inflate adds the layout's children to this ConstraintLayout and
     * returns the root, so view is this layout itself and the bindView lookups search those
     * children.
     */
    private val view: View = LayoutInflater.from(context).inflate(
        com.torlanix.module.shoppingcart.R.layout.shoppingcart_coupon_block_usage,
        this,
        true
    )

    private val icon: IconTextView by view.bindView(com.torlanix.module.shoppingcart.R.id.icon)
    private val contentText: TextView by view.bindView(com.torlanix.module.shoppingcart.R.id.content_text)

    fun setData(data: CouponUsageWrapper) {
        // E-coupons, gift coupons and shipping coupons share the coupon glyph; a promo code gets
        // the percent glyph instead.
        when (data.couponType) {
            UsageCouponType.ECoupon, UsageCouponType.GiftCoupon, UsageCouponType.ShippingCoupon ->
                icon.setText(R.string.ico_coupon)
            UsageCouponType.PromoCode -> icon.setText(R.string.ico_discount_percent)
        }
        // The title is appended without styling, and only the text part gets the red color and
        // bold style. The color is read with a null theme, so no theme attributes are resolved.
        contentText.text = SpannableStringBuilder()
            .appendWithSpans(data.title)
            .appendWithSpans(
                data.text,
                ForegroundColorSpan(resources.getColor(R.color.cms_color_regularRed, null)),
                StyleSpan(Typeface.BOLD)
            )
    }
}
