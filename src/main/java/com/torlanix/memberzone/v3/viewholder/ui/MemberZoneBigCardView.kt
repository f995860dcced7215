package com.torlanix.memberzone.v3.viewholder.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RawRes
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.utils.ActivityNavUtils

/**
 * The big member card of the member zone (layout member_zone_big_member_card_item): the card image
 * (the tier's image or the bundled one) and, once the card can be used, the barcode mark. A click
 * opens the custom link of the card's link group, or the member barcode when there is none; it
 * does nothing while isEnableClick is off.
 */
class MemberZoneBigCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val cardImage = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val barcodeIcon = IconTextView(context).apply {
        setText(com.torlanix.module.base.R.string.ico_barcode)
        visibility = View.GONE
    }

    var isEnableClick: Boolean = false

    private var customLinkGroupName: String? = null

    init {
        addView(cardImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(barcodeIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        setOnClickListener {
            if (isEnableClick) onCardClick()
        }
    }

    fun setCardImg(url: String?) {
        if (url.isNullOrEmpty()) {
            cardImage.setImageDrawable(null)
        } else {
            ImageLoader.getInstance(context).loadImageDefault(url, cardImage)
        }
    }

    fun setCardImg(@RawRes resId: Int) {
        resources.openRawResource(resId).use { cardImage.setImageBitmap(BitmapFactory.decodeStream(it)) }
    }

    fun showPlaceHolder() {
        barcodeIcon.visibility = View.GONE
    }

    fun showBarcode() {
        barcodeIcon.visibility = View.VISIBLE
    }

    fun setOnMemberCardClickListener(customLinkGroupName: String?) {
        this.customLinkGroupName = customLinkGroupName
    }

    private fun onCardClick() {
        val groupName = customLinkGroupName
        if (groupName != null) {
            ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getCustomLinkRelayUrl(groupName))
        } else {
            (context as? FragmentActivity)?.let { GenerateBarCodeHelper().showBarCode(it) }
        }
    }
}
