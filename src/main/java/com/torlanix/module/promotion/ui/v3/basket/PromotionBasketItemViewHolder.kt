/*
 * Binds one basket line to a RecyclerView row and forwards taps to the basket listener. bind fills
 * image, title, SKU text, quantity and price, then shows or hides the group header, and installs
 * click handlers that read the bound sale page, so each rebinding replaces them. The plus button's
 * activated state, set by updateQty from the line's maxQty, decides whether a tap asks for more or
 * reports the limit; updatePlusColor mirrors that state in red or gray.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.helper.PriceTextGenerator
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.module.promotion.R
import java.util.Locale

class PromotionBasketItemViewHolder(
    view: View,
    val mListener: PromotionBasketLayout.OnBasketItemClickListener
) : RecyclerView.ViewHolder(view) {

    val picView: ImageView = view.findViewById(R.id.basket_item_pic)
    val deleteButton: TextView = view.findViewById(R.id.basket_item_delete)
    val priceView: TextView = view.findViewById(R.id.basket_item_price)
    val qtyView: TextView = view.findViewById(R.id.basket_item_qty)
    val skuView: TextView = view.findViewById(R.id.basket_item_sku)
    val titleView: TextView = view.findViewById(R.id.basket_item_title)
    val qtyMinusButton: IconTextView = view.findViewById(R.id.basket_item_qty_minus)
    val qtyPlusButton: IconTextView = view.findViewById(R.id.basket_item_qty_plus)

    // 分類群組title
    val groupFlagIcon: ImageView = view.findViewById(R.id.promotion_group_flag_icon)
    val groupHintLine: View = view.findViewById(R.id.promotion_group_hint_line)
    val groupNameView: TextView = view.findViewById(R.id.promotion_group_name)

    /**
     * Cached from the bound line, 0 when it has none; updateQty compares against it and
     * onMaxQtyReached receives it.
     */
    var maxQty: Int = 0
    fun bind(wrapper: PromotionBasketLayoutAdapter.ItemWrapper) {
        val salePage = wrapper.salePage
        val group: PromotionEngineGroup? = wrapper.group
        val imageLoader = ImageLoader.getInstance(itemView.context)
        // The stored image URL is prefixed with the https: scheme before loading.
        imageLoader.loadImageOrBlur(
            "https:" + salePage.salePageImageUrl,
            picView
        )

        priceView.setTextColor(CmsColor.getInstance().moneyColor)
        titleView.text = salePage.saleProductTitle
        qtyView.text = String.format(Locale.getDefault(), "%d", salePage.qty)
        skuView.text = salePage.skuDisplayTitle
        maxQty = salePage.maxQty ?: 0
        // The pairs price text is used when pairsPrice is set and pairsPoints is null or nonzero;
        // e.g. pairsPoints 0 with pairsPrice 10 falls back to the plain formatted price, as does
        // any line with no pairsPrice.
        if ((salePage.pairsPoints == null || salePage.pairsPoints != 0) && salePage.pairsPrice != null) {
            priceView.text = PriceTextGenerator(itemView.context).createPriceText(
                salePage.price,
                null,
                salePage.pairsPrice,
                salePage.pairsPoints
            ).priceText
        } else {
            priceView.text = PriceFormatHelper.parse(salePage.price).format().toString()
        }
        // Must follow the maxQty assignment above, since updateQty compares against it.
        updateQty(salePage.qty)

        bindSalePageGroupData(wrapper, group)

        // adapterPosition is read when a tap happens, not at bind time, so moves after binding are
        // reflected.
        val holder = this
        qtyMinusButton.setOnClickListener {
            // At quantity 1 minus asks for removal of the line instead of a decrease; it passes
            // the position and title but not the price data a decrease carries.
            if (salePage.qty == 1) {
                mListener.onRemoveItem(
                    salePageId = salePage.salePageId,
                    skuId = salePage.saleProductSKUId,
                    relatedItemGroupEntity = salePage.relatedItemGroupEntity,
                    title = salePage.saleProductTitle ?: "",
                    position = holder.adapterPosition
                )
            } else {
                mListener.onQtyDecrease(
                    salePageId = salePage.salePageId,
                    skuId = salePage.saleProductSKUId,
                    skuDisplayTitle = salePage.skuDisplayTitle ?: "",
                    price = salePage.price,
                    imageUrl = salePage.salePageImageUrl ?: "",
                    productName = salePage.saleProductTitle ?: "",
                    maxQuantity = salePage.maxQty ?: 0,
                    relatedItemGroupEntity = salePage.relatedItemGroupEntity
                )
            }
        }
        qtyPlusButton.setOnClickListener {
            // Activated means the quantity differs from maxQty; e.g. maxQty 5 at qty 5 is inactive
            // and the tap only reports the limit. With maxQty 0 from a missing value, any positive
            // quantity stays activated.
            if (qtyPlusButton.isActivated) {
                mListener.onQtyIncrease(
                    salePageId = salePage.salePageId,
                    skuId = salePage.saleProductSKUId,
                    skuDisplayTitle = salePage.skuDisplayTitle ?: "",
                    price = salePage.price,
                    imageUrl = salePage.salePageImageUrl ?: "",
                    productName = salePage.saleProductTitle ?: "",
                    maxQuantity = salePage.maxQty ?: 0,
                    relatedItemGroupEntity = salePage.relatedItemGroupEntity
                )
            } else {
                mListener.onMaxQtyReached(maxQty)
            }
        }
        // Delete removes the line at any quantity, unlike the minus button.
        deleteButton.setOnClickListener {
            mListener.onDeleteItem(
                salePageId = salePage.salePageId,
                skuId = salePage.saleProductSKUId,
                relatedItemGroupEntity = salePage.relatedItemGroupEntity,
                position = holder.adapterPosition,
                title = salePage.saleProductTitle ?: ""
            )
        }
    }

    private fun bindSalePageGroupData(item: PromotionBasketLayoutAdapter.ItemWrapper, group: PromotionEngineGroup?) {
        // The header shows only for a group with a non-empty tagId on an item flagged isShowGroup;
        // isShowGroupTitle then controls name and flag icon while the hint line is always shown.
        if (item.isShowGroup && null != group && group.tagId.isNotEmpty()) {
            groupNameView.visibility = if (item.isShowGroupTitle) {
                View.VISIBLE
            } else {
                View.GONE
            }
            groupFlagIcon.visibility = if (item.isShowGroupTitle) {
                View.VISIBLE
            } else {
                View.GONE
            }
            groupHintLine.visibility = View.VISIBLE
            if (item.isShowGroupTitle) {
                groupNameView.text = group.title
            }

            val colorCode = group.colorCode
            // Flag icon, hint line and name take the group color only when colorCode passes the
            // hex check, so parseColor gets valid input.
            if (CmsColor.getInstance().isHexColor(colorCode)) {
                val color = Color.parseColor(colorCode)
                groupFlagIcon.setColorFilter(color)
                groupHintLine.setBackgroundColor(color)
                groupNameView.setTextColor(color)
            }
        } else {
            groupNameView.visibility = View.GONE
            groupFlagIcon.visibility = View.GONE
            groupHintLine.visibility = View.GONE
        }
    }

    /**
     * Reads the current activated state, so call it after that state changes.
     */
    fun updatePlusColor() {
        val redColor = ContextCompat.getColor(itemView.context, com.torlanix.module.base.R.color.cms_color_regularRed) // 紅色
        val grayColor = ContextCompat.getColor(itemView.context, com.torlanix.module.base.R.color.cms_color_black_94) // 黑色
        val plusColor = if (qtyPlusButton.isActivated) redColor else grayColor
        qtyPlusButton.setTextColor(plusColor)
    }

    fun updateQty(qty: Int) {
        qtyPlusButton.isActivated = qty != maxQty
        updatePlusColor()
    }
}
