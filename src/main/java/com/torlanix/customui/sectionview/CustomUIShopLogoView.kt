/*
 * Shows the shop logo section, preferring a logo URL from the section data and otherwise a
 * built-in drawable. The image view is found in the inflated layout the first time it is used and
 * then cached.
 */
package com.torlanix.customui.sectionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.utils.ImageLoader
import com.torlanix.customui.item.CustomUISectionItem
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData

class CustomUIShopLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CustomUISectionItem {

    private val contentView =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_shop_logo_view, this, true)

    val imageView by lazy { findImageView(this) }

    companion object {

        private fun findImageView(view: CustomUIShopLogoView): ImageView =
            view.contentView.findViewById(R.id.custom_ui_shop_logo)
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Other section types are ignored and the current image stays.
        if (sectionWrapper !is CustomUIShopLogoData) return

        // The fallback is chosen before the URL check, so it is computed even when a URL is used:
        // the brand drawable when NyConfigV2 enables the secondary logo, otherwise the application
        // provider's logo.
        val customLogo = if (NyConfigV2.useSecondaryLogo()) {
            ContextCompat.getDrawable(context, R.drawable.shoplogo_brand)
        } else {
            ApplicationProvider.getInstance().getLogo()
        }

        // A blank or whitespace-only URL counts as absent and shows the fallback drawable;
        // otherwise ImageLoader loads the URL into the view.
        if (sectionWrapper.customShopLogoUrl.isNotBlank()) {
            ImageLoader.getInstance(context).loadImageDefault(
                sectionWrapper.customShopLogoUrl,
                imageView
            )
        } else {
            imageView.setImageDrawable(customLogo)
        }
    }
}
