/*
 * Shows one gift as a row with a 90dp image on the left and its title on the right, and tapping
 * the row shows no press indication. The row's height follows its tallest child, so the text
 * column stretches to match the padded image. A tap opens the free-gift detail page only when the
 * gift is a PromotionGift.Gift; taps on other gift kinds do nothing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui.GiftSelectorImage

@Composable
fun NoInteractionGiftItem(
    modifier: Modifier = Modifier,
    gift: PromotionGift,
) {
    // Read once during composition so that the click lambda and the title colour lookup both use
    // the same Context.
    val context = LocalContext.current
    // IntrinsicSize.Max sets the row height from its children's intrinsic sizes, which lets the
    // Column's fillMaxSize fill the full row height instead of growing without bound.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .noIndicationClickable {
                // Only real gifts open a detail page
                if (gift is PromotionGift.Gift) {
                    // The is-check smart casts gift, which gives access to Gift's salePageId.
                    SchemeRouter.openPromotionFreeGiftDetail(context, gift.salePageId)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding comes before the size modifiers, so the image box is 102dp wide and 114dp tall
        // in total (12+90 across, 12+90+12 down).
        GiftSelectorImage(
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                .align(Alignment.Top)
                .width(90.dp)
                .height(90.dp),
            url = gift.salePageImageUrl,
            cover = gift.imageCover,
        )
        // The Column takes the rest of the row's width; with its single child, SpaceBetween leaves
        // the title at the top.
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The colour is read from resources through the Context, and the 14.dp size is
            // converted with dpToSp.
            Text(
                text = gift.salePageTitle,
                modifier = Modifier.align(Alignment.Start),
                color = Color(context.getColor(R.color.cms_text_default_color)),
                fontSize = dpToSp(14.dp),
            )
        }
    }
}
