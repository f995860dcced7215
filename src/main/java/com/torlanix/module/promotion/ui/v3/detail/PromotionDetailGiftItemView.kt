/*
 * Draws one gift row as a ConstraintLayout that inflates its own layout and binds its child views
 * by id. setData shows or hides the step circle, the lines and the image shadow from the item
 * flags, fills in the texts, loads the image and remembers the gift id. setOnClickChoose reads
 * that stored id only when the button is clicked. So the two calls can come in either order, and a
 * click reports the id from the latest setData call.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bindView
import com.torlanix.module.promotion.R

private const val HTTPS = "https:"

class PromotionDetailGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val circle: View by bindView(R.id.gift_promotion_step_point)
    private val upLine: View by bindView(R.id.gift_promotion_step_up_line)
    private val downLine: View by bindView(R.id.gift_promotion_step_down_line)
    private val title: TextView by bindView(R.id.gift_promotion_title)
    private val rule: TextView by bindView(R.id.gift_promotion_rule)
    private val image: ImageView by bindView(R.id.gift_promotion_image)
    private val imageShadow: View by bindView(R.id.gift_promotion_image_shadow)
    private val chooseButton: TextView by bindView(R.id.gift_promotion_gift_choose_button)

    private var giftId: String = ""

    init {
        // The layout is inflated into this view, so the bound ids refer to its own children.
        View.inflate(context, R.layout.promotion_engine_detail_gift_item, this)
    }

    private fun withHttps(url: String) = if (url.startsWith(HTTPS)) url else "https:$url"

    fun setData(data: PromotionDetailGiftItem) {
        circle.isVisible = data.showStepCircle
        upLine.isVisible = data.showUpStepLine
        downLine.isVisible = data.showDownStepLine
        imageShadow.isVisible = data.showMultipleImageShadow
        title.text = data.title
        rule.text = data.rule
        // An empty URL skips the loader and shows the local gift icon directly. Otherwise the
        // loader gets the base placeholder drawable and the gift icon as its last drawable.
        if (data.imageUrl.isEmpty()) {
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_gift))
        } else {
            ImageLoader.getInstance(context)
                .loadImageWithPlaceholder(
                    withHttps(data.imageUrl),
                    image,
                    com.torlanix.module.base.R.drawable.bg_default,
                    R.drawable.icon_gift
                )
        }
        // The id is stored last so the choose listener can read it later.
        this.giftId = data.giftId
    }

    fun setOnClickChoose(onClick: (String) -> Unit) {
        // The lambda reads giftId at click time, not when the listener is registered.
        chooseButton.setOnClickListener { onClick(giftId) }
    }
}
