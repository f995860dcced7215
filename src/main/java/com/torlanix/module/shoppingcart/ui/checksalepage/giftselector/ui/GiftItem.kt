/*
 * Renders one promotion gift as a row with a checkbox icon, a 90dp image and a title column that
 * shows a quantity picker only while the gift is selected. The row keeps no state of its own: it
 * reads selection, quantities and the disabled flag from the PromotionGift.Gift it receives. Taps
 * and quantity changes go to GiftSelectorController, keyed by salePageId and promotionTag, so the
 * row changes only when a new gift value is passed back in.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.dpToSp
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift

@Composable
fun GiftItem(
    modifier: Modifier = Modifier,
    gift: PromotionGift.Gift,
    controller: GiftSelectorController = GiftSelectorController.emptyGiftSelectorController,
) {
    val isSelected = gift.isSelected
    val isDisabled = gift.imageCover.isDisabled

    // IntrinsicSize.Max gives the row the height of its tallest child. For example, the image is
    // 90dp plus 24dp of vertical padding, so 114dp. The column's fillMaxSize and SpaceBetween then
    // push the picker to the bottom of that height, away from the title.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = when {
                // The disabled check comes first, so a gift that is both disabled and selected
                // still shows the disabled icon.
                isDisabled -> painterResource(R.drawable.icon_new_checkbox_disabled)
                isSelected -> painterResource(R.drawable.icon_new_checkbox_selected)
                else -> painterResource(R.drawable.icon_new_checkbox_default)
            },
            contentDescription = "GiftSelectorCheckBox",
            modifier = Modifier
                .padding(15.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // The callback sends the inverse of the current flag, so tapping an unselected
                    // gift requests isSelected = true. The icon changes only after the controller
                    // supplies an updated gift.
                    controller.onGiftSelectionChanged(
                        giftId = gift.salePageId,
                        promotionTag = gift.promotionTag,
                        isSelected = !gift.isSelected,
                    )
                },
            tint = Color.Unspecified,
        )

        GiftSelectorImage(
            modifier = Modifier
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
                .padding(
                    start = 8.dp,
                    end = 12.dp,
                    top = 12.dp,
                    bottom = 12.dp,
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Start),
                text = gift.salePageTitle,
                color = Color(
                    LocalContext.current.getColor(
                        com.torlanix.module.base.R.color.cms_text_default_color,
                    ),
                ),
                fontSize = dpToSp(14.dp),
            )
            // The picker appears only for selected gifts. It starts at selectedQty and receives
            // availableQty as maxNumber. Each new count goes to getSelectedCount along with the
            // same giftId and promotionTag used for selection.
            if (isSelected) {
                NumberPicker(
                    number = gift.selectedQty,
                    maxNumber = gift.availableQty,
                    setNumber = {
                        controller.getSelectedCount(
                            giftId = gift.salePageId,
                            promotionTag = gift.promotionTag,
                            targetCount = it,
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.End),
                )
            }
        }
    }
}
