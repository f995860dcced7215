/*
 * Builds one TextView of related brand names, each drawn as a bold, unfilled-underline clickable
 * span and separated by styled " ｜ " spans. Tapping a name opens that brand's sale page and then
 * records a content-view analytics event tagged with the model's sale page id. The TextView is
 * looked up lazily on first bind and reused afterwards, and LinkMovementMethod is set so the
 * clickable spans receive taps.
 */
package com.torlanix.product.firstscreen.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.data.RelatedBrandInfo
import com.torlanix.product.firstscreen.model.ProductBrandTagModel
import com.torlanix.routeargs.argsgen.buildBrandSalePageRoute
import com.torlanix.share.ShareableV2

class ProductBrandTagViewHolder(itemView: View) :
    MultiViewHolder<ProductBrandTagModel>(itemView) {

    /**
     * findViewById runs only on the first read of brandTagView and its result is cached for every
     * later bind.
     */
    private val brandTagLazy = lazy { findBrandTagView(itemView) }
    private val brandTagView get() = brandTagLazy.value

    override fun bind(element: ProductBrandTagModel, position: Int) {
        // The text is rebuilt on every bind, and each click lambda captures this element, so
        // tracking reports the current model's salePageId.
        brandTagView.text = buildBrandTags(
            tags = element.relatedBrands,
            onClick = { brand -> onBrandClick(element, brand) },
        )
        // 21 dp is converted to pixels with the row's display metrics before being used as the
        // line height.
        brandTagView.setLineHeight(
            UiUtils.dpToPx(
                21f,
                itemView.resources.displayMetrics
            )
        )
        // Without LinkMovementMethod the ClickableSpan onClick callbacks are not delivered.
        brandTagView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun findBrandTagView(view: View): TextView {
        return view.findViewById<TextView>(R.id.sale_page_brand_tags)
    }

    /**
     * The separator span draws at the same text size as the brand names, never underlined, in the
     * separator color resource, so it reads as a divider rather than a link.
     */
    private fun SpannableStringBuilder.appendSeparator() {
        appendWithSpans(
            " ｜ ",
            object : TypefaceSpan(" ｜ ") {
                override fun updateDrawState(ds: TextPaint) {
                    ds.textSize = itemView.resources.getDimension(com.torlanix.module.base.R.dimen.mmiddle_space)
                    ds.isUnderlineText = false
                    ds.color = itemView.context.getColor(com.torlanix.module.base.R.color.cms_color_black_865)
                }
            }
        )
    }

    /**
     * ClickableSpan normally draws link color with an underline; this override draws the regular
     * blue, bold, no underline, at the shared text size.
     */
    private fun getBrandTagSpan(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = itemView.context.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue)
            ds.isUnderlineText = false
            ds.textSize = itemView.resources.getDimension(com.torlanix.module.base.R.dimen.mmiddle_space)
            ds.typeface = Typeface.DEFAULT_BOLD
            ds.fontMetrics
        }
    }

    private fun buildBrandTags(
        tags: List<RelatedBrandInfo>,
        onClick: (RelatedBrandInfo) -> Unit
    ): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // For tags A, B, C the result is "A ｜ B ｜ C": no separator follows the last index, a
            // single tag gets none, and an empty list gives empty text.
            tags.forEachIndexed { i, tag ->
                appendWithSpans(tag.name, getBrandTagSpan { onClick(tag) })
                if (i != tags.lastIndex) {
                    appendSeparator()
                }
            }
        }
    }

    private fun onBrandClick(
        model: ProductBrandTagModel,
        element: RelatedBrandInfo,
    ) {
        // The brand's tagKey drives the route; navigation starts before tracking runs.
        NyRouteDestinations.buildBrandSalePageRoute(
            args = BrandSalePageArg(element.tagKey)
        ).navigate(itemView.context)
        trackBrandClick(itemView.context, model.salePageId, element)
    }

    private fun trackBrandClick(
        context: Context,
        salePageId: String,
        element: RelatedBrandInfo
    ) {
        val analyticsManager = AnalyticsManager.getInstance()
        val tagName = context.getString(com.torlanix.module.base.R.string.fa_sale_page)
        // Arguments are the related-brand event name, the brand key and name, the sale page tag
        // name, the sale page id, and a share URL built from the brand key and name.
        analyticsManager.trackContentView(
            context.getString(com.torlanix.module.base.R.string.fa_salepage_related_brand),
            element.tagKey,
            element.name,
            tagName,
            salePageId,
            ShareableV2.BrandSalePageListShareable(element.tagKey, element.name).url
        )
    }
}
