/*
 * Binds a pay-later payment row: it sets the icon and title and shows the profile's description
 * when present. The declaration goes into the expandable area as text with tappable links, and a
 * promotion is shown while it has not expired. The row is always expandable.
 */
package com.torlanix.product.deliverypayment.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.views.custom.linkifyEmails
import com.torlanix.base.views.custom.linkifyUrls
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.module.base.R
import com.torlanix.utils.ActivityNavUtils

/**
 *  Pay Later Payment
 */
internal class PayLaterPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExpandableView(context, attrs, defStyleAttr) {

    fun bindPayLater(
        @DrawableRes drawableId: Int,
        titleText: String,
        payProfile: PayProfileType?,
        payDetail: ShopPayTypeDisplaySettingDetail?
    ) {
        icon.setImageResource(drawableId)
        title.text = titleText

        // If the profile or its description is null, the description's visibility is left as it
        // was.
        payProfile?.also {
            val description = it.description
            if (description != null) {
                descriptionText.isVisible = true
                descriptionText.text = PriceFormatHelper.parseWordingPrice(description)
            }
        }
        expandableContent.apply {
            // A null profile or declaration becomes "", which yields an empty spannable.
            text = generateDeclarationSpannedText(context, payProfile?.declaration.orEmpty())
            // Without LinkMovementMethod, taps on the clickable spans would not reach their click
            // handlers.
            movementMethod = LinkMovementMethod.getInstance()
        }

        if (payDetail != null && payDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            showPromotion(payDetail.displayText, payDetail.colorCode, payDetail.linkUrl)
        } else {
            hidePromotion()
        }

        setIsExpandable(true)
    }

    companion object {
        /**
         * Formats prices in the declaration, then makes URLs open a web view and email addresses
         * open a mailto send intent.
         */
        fun generateDeclarationSpannedText(context: Context, declaration: String): SpannableStringBuilder {
            // Shared by both link kinds, so URLs and emails look alike: blue and not underlined.
            val styler: (TextPaint) -> Unit = { ds ->
                ds.color = context.getColor(R.color.cms_color_regularBlue)
                ds.isUnderlineText = false
            }
            // URL links are added before email links, both on the same spannable, which is then
            // wrapped in a builder for the return type.
            return SpannableStringBuilder().append(
                SpannableString(PriceFormatHelper.parseWordingPrice(declaration))
                    .linkifyUrls(updateDrawState = styler, onClickLink = { url ->
                        ActivityNavUtils.startWebViewWithFlag(context, url, true)
                    })
                    .linkifyEmails(updateDrawState = styler) { email ->
                        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
                    }
            )
        }
    }
}
