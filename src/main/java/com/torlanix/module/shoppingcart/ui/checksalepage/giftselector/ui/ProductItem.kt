package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSku
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift

/**
 * Draws one product gift as a checkbox row followed by its SKU rows. Every action is passed to the
 * controller under the key pair gift.salePageId and gift.promotionTag; this composable keeps no state of its own.
 */
@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    gift: PromotionGift.Product,
    controller: GiftSelectorController = GiftSelectorController.emptyGiftSelectorController,
) {
    val context = LocalContext.current
    val isSelected = gift.isSelected
    val isDisabled = gift.imageCover.isDisabled
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Height is set to IntrinsicSize.Max so the text column's fillMaxSize and SpaceBetween can
        // spread the name and the action text over the full height of the row, which is at least
        // the 90dp image plus its padding.
        Row(
            modifier = modifier
                .background(Color(context.getColor(R.color.cms_color_white)))
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                modifier = Modifier
                    .padding(15.dp)
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // The new state is read from gift.isSelected at tap time rather than from
                        // the local isSelected, negating the current value to toggle it. The tap is not
                        // blocked when the gift is disabled; only the icon changes.
                        controller.setGiftSelected(
                            gift.salePageId,
                            gift.promotionTag,
                            !gift.isSelected,
                        )
                    },
                painter = painterResource(
                    id = when {
                        // Disabled is checked before selected, so a disabled gift shows the
                        // disabled box even when isSelected is true.
                        isDisabled -> com.torlanix.module.shoppingcart.R.drawable.icon_new_checkbox_disabled
                        isSelected -> com.torlanix.module.shoppingcart.R.drawable.icon_new_checkbox_selected
                        else -> com.torlanix.module.shoppingcart.R.drawable.icon_new_checkbox_default
                    },
                ),
                contentDescription = "GiftSelectorCheckBox",
                tint = Color.Unspecified,
            )
            GiftSelectorImage(
                Modifier
                    .padding(vertical = 12.dp)
                    .align(Alignment.Top)
                    .width(90.dp)
                    .height(90.dp),
                url = gift.salePageImageUrl,
                cover = gift.imageCover,
            )
            Column(
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = gift.salePageTitle,
                    color = Color(context.getColor(R.color.cms_text_default_color)),
                    fontSize = dpToSp(14.dp),
                )
                // Shown only for a selected product; its tap always passes true rather than a
                // toggled value, so it keeps the product selected and asks the controller for one
                // more pick.
                if (isSelected) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(8.dp)
                            .clickable {
                                controller.setGiftSelected(
                                    gift.salePageId,
                                    gift.promotionTag,
                                    true,
                                )
                            },
                        text = "再選一件",
                        textAlign = TextAlign.End,
                        color = Color(context.getColor(R.color.cms_color_regularBlue)),
                    )
                }
            }
        }
        // One SkuItem per entry of gift.skus, stacked under the product row. When the list is empty
        // only the product row is drawn, and animateContentSize on the outer Column animates
        // height changes as this list grows or shrinks.
        gift.skus.forEach { sku ->
            SkuItem(
                modifier = Modifier
                    .fillMaxWidth(),
                sku = sku,
                onQuantityChange = { updateCount ->
                    controller.getSelectedCountBySku(gift.salePageId, gift.promotionTag, sku.skuId, updateCount)
                },
                onClick = {
                    controller.selectSku(gift.salePageId, gift.promotionTag, sku.skuId)
                }
            )
        }
    }
}
