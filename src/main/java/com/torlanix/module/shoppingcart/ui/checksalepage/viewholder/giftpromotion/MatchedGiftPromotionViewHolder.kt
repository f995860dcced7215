/*
 * Binds one matched gift promotion row: title, description, image, a rule line counting the chosen
 * gifts, and an action button. bind fills the texts and image first. It then puts the button into
 * one of three states: gifts out of stock, nothing chosen yet, or some gifts chosen. Last, it
 * routes a tap on the whole row to the listener with the promotion id. The helper methods all
 * restyle the same button view, so each state sets every style property it depends on.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.base.views.custom.formatWithSpans
import com.torlanix.module.base.R as BaseR
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

class MatchedGiftPromotionViewHolder(
    itemView: View,
    private val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<MatchedGiftPromotionWrapper>(itemView) {
    private val context = itemView.context

    private val titleTextView by itemView.bindView<TextView>(R.id.promotionTitle)
    private val imageView by itemView.bindView<ImageView>(R.id.promotionImage)
    private val descTextView by itemView.bindView<TextView>(R.id.promotionDesc)
    private val ruleTextView by itemView.bindView<TextView>(R.id.promotionRule)
    private val buttonTextView by itemView.bindView<TextView>(R.id.promotionButton)

    override fun bind(wrapper: MatchedGiftPromotionWrapper) {
        titleTextView.text = wrapper.promotionTitle
        descTextView.text = wrapper.promotionDesc

        // An empty image string shows the bundled gift icon directly. Any other value is made
        // https by withHttps and then handed to the loader, together with bg_default and
        // icon_gift.
        if (wrapper.promotionImage.isEmpty()) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_gift))
        } else {
            ImageLoader.getInstance(context)
                .loadImageWithPlaceholder(
                    withHttps(wrapper.promotionImage),
                    imageView,
                    BaseR.drawable.bg_default,
                    R.drawable.icon_gift
                )
        }

        // The out-of-stock flag is checked first, so the selected and total counts have no effect
        // on the rule text or the button in that case.
        if (wrapper.isGiftNoStock) {
            showNoGift()
        } else {
            showReward(wrapper)
        }

        // The listener is replaced on every bind, so a tap always reports the promotionId of the
        // wrapper most recently bound.
        itemView.setOnClickListener {
            listener.onTemperatureHeaderClick(wrapper.promotionId)
        }
    }

    private fun showReward(wrapper: MatchedGiftPromotionWrapper) {
        // When no gift is chosen, the same reward resource is filled with spans. The first
        // placeholder gets totalGiftCount and the second gets a "0" in the money color. For a
        // total of 3, the text reads as usual with only the 0 colored.
        if (wrapper.selectedGiftCount == 0) {
            val fullText = context.getString(R.string.shoppingcart_gift_promotion_reward)
            // The selected count "0" is shown in the money color
            val redColorSpannable = SpannableStringBuilder().appendWithSpans(
                "0",
                ForegroundColorSpan(CmsColor.getInstance().moneyColor)
            )
            ruleTextView.text = fullText.formatWithSpans(
                wrapper.totalGiftCount.toString(),
                redColorSpannable
            )

            buttonTextView.text = context.getString(R.string.shoppingcart_gift_promotion_choose_gift)
            styleChooseGiftButton(buttonTextView)
        } else {
            // The same resource is filled as plain text, for example with total 3 and selected 2.
            // The chosen count is colored only when it is zero.
            val fullText = context.getString(
                R.string.shoppingcart_gift_promotion_reward,
                wrapper.totalGiftCount.toString(),
                wrapper.selectedGiftCount.toString()
            )
            ruleTextView.text = fullText

            buttonTextView.text = context.getString(R.string.shoppingcart_gift_promotion_change_gift)
            styleAsLinkText(buttonTextView)
        }
    }

    /**
     * Turns the button into end-aligned blue text. Padding and background are cleared so the boxed
     * look from styleChooseGiftButton does not carry over when the holder is bound again.
     */
    private fun styleAsLinkText(view: TextView) {
        view.setPadding(0, 0, 0, 0)
        view.gravity = Gravity.END
        view.setTextColor(ContextCompat.getColor(context, BaseR.color.cms_color_regularBlue))
        view.background = null
    }

    private fun showNoGift() {
        ruleTextView.text = context.getString(R.string.shopping_cart_promotion_gift_selector_no_gift)
        buttonTextView.text = context.getString(R.string.shoppingcart_gift_promotion_check_gift)
        styleAsLinkText(buttonTextView)
    }

    /**
     * The padding is set after applySecondButtonStyle, so the 8 dp horizontal and 4 dp vertical
     * padding replace any padding that style call may apply.
     */
    private fun styleChooseGiftButton(view: TextView) {
        view.gravity = Gravity.CENTER

        CmsColor.getInstance().applySecondButtonStyle(view)
        view.setPadding(dp(8), dp(4), dp(8), dp(4))
    }

    private fun dp(value: Int): Int {
        return UiUtils.dpToPx(value.toFloat(), context.resources.displayMetrics)
    }

    /**
     * Prefixes "https:" to any value that does not already start with it. A value beginning with
     * "//" therefore becomes a full https URL, and a value starting with "https:" passes through
     * unchanged.
     */
    private fun withHttps(url: String): String = if (!url.startsWith("https:")) {
        "https:$url"
    } else {
        url
    }
}
