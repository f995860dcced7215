/*
 * Draws an add-ons section as a white, full-width block. A header line sits on top: a bold title
 * with the item count in brackets on the left, and a "see all" link with a chevron on the right. A
 * horizontal product carousel sits below the header. The same onSeeAllButtonClick callback goes to
 * both the header link and the carousel, so either one can fire it. The only value kept here is
 * the one from rememberAndroidView, which is passed down to the carousel.
 */
package com.torlanix.product.firstscreen.ui.additionalpurchase

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.ui.compose.reusable.rememberAndroidView

/**
 * count is shown as given and is never taken from the list size. So count 12 with a 5-item list
 * still shows "(12)" and passes 12 as totalCount. list may be null; it reaches the carousel as an
 * empty list.
 */
@Composable
fun AddOnsLayout(
    hiddenCodeOrSalePageId: String,
    count: Int,
    list: List<ProductCardEntity>? = emptyList(),
    owner: ViewModelStoreOwner? = null,
    onSeeAllButtonClick: () -> Unit = {},
) {
    // Its result reaches AddOnsCarousel as viewCollection. It is obtained at the top of the
    // composable rather than inside the carousel call.
    val composeView = rememberAndroidView()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.white))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both header rows sit in this one Box, aligned to BottomStart and BottomEnd. They
            // therefore share a single line instead of stacking. The padding is 16dp on each side,
            // 8dp above and 12dp below the line.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // alignByBaseline on this Text and on the count Text places "(count)" on the
                    // same baseline as the title. The 4dp spacer separates the two.
                    Text(
                        text = stringResource(id = R.string.add_ons),
                        modifier = Modifier.alignByBaseline(),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                        fontSize = dpToSp(18.dp),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    Spacer(
                        modifier = Modifier.width(width = 4.dp)
                    )
                    Text(
                        text = "($count)",
                        modifier = Modifier.alignByBaseline(),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                        fontSize = dpToSp(18.dp),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
                // The clickable modifier covers the whole link row, so tapping either the text or
                // the chevron fires the callback. widthIn caps the row at 120dp, and each Text in
                // it is limited to one line.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clickable {
                            onSeeAllButtonClick.invoke()
                        }
                        .widthIn(max = 120.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.see_all),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularBlue),
                        fontSize = dpToSp(14.dp),
                        maxLines = 1
                    )
                    // The chevron is drawn as a glyph from a string resource rather than as an
                    // image. It gets the same colour and 14dp size as the "see all" text.
                    IconText(
                        modifier = Modifier.padding(start = 5.dp),
                        text = stringResource(id = com.torlanix.module.base.R.string.ico_chevron_right),
                        color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularBlue),
                        fontSize = dpToSp(14.dp)
                    )
                }
            }
            // owner may be null and is passed on unchanged. onSeeAll receives the same callback as
            // the header link.
            AddOnsCarousel(
                hiddenCodeOrSalePageId = hiddenCodeOrSalePageId,
                totalCount = count,
                products = list.orEmpty(),
                viewCollection = composeView,
                lifecycleViewModelStoreOwner = owner,
                onSeeAll = onSeeAllButtonClick
            )
        }
    }
}
