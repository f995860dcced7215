/*
 * Renders one tappable related-work card: a cropped thumbnail with an optional video badge in its
 * corner, then three single-line captions below it. Tapping anywhere in the outer column passes
 * the card's data to onClick. The thumbnail URL comes from the card's resize image data at size S,
 * is passed through StringUtils.addHttpsPrefix, and is then loaded by Coil's AsyncImage.
 */
package com.torlanix.product.firstscreen.ui.staffboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.bffmodel.staffboard.StaffBoardResizeImageType
import com.torlanix.module.base.R as BaseR
import com.torlanix.staffboard.StaffBoardResizeImageParser

/**
 * The default onClick is an empty lambda, so callers that leave it out get a card that does
 * nothing when tapped.
 */
@Composable
fun StaffBoardRelatedWorksView(
    data: StaffBoardCardData,
    onClick: (StaffBoardCardData) -> Unit = { },
) {

    // The context is read once here and used twice: by the ImageRequest builder and to resolve the
    // cms_color_black resource for the brand and height captions.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .background(Color.White)
            .noIndicationClickable {
                // The same data instance that built the card is handed back, so the caller can
                // tell which card was tapped.
                onClick.invoke(data)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box has no size of its own and wraps the image, so the badge's TopEnd alignment is
        // measured against the image's bounds.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The image is fixed at 140dp wide and at least 186dp tall. Crop fills those bounds
            // and cuts off any overflow instead of letterboxing. A new StaffBoardResizeImageParser
            // is created on every recomposition.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        StringUtils.addHttpsPrefix(
                            StaffBoardResizeImageParser().resolveImageUrl(data.resizeImage, StaffBoardResizeImageType.S)
                        )
                    )
                    .build(),
                contentDescription = "image description",
                modifier = Modifier
                    .width(140.dp)
                    .heightIn(min = 186.dp),
                contentScale = ContentScale.Crop,
            )

            if (data.hasVideoContent) {
                // Padding comes after the 22dp size, so it shrinks the area the icon is drawn in.
                // The icon ends up 19x19dp, flush with the image's top edge and 3dp in from its
                // right edge.
                Image(
                    modifier = Modifier
                        .width(22.dp)
                        .height(22.dp)
                        .align(Alignment.TopEnd)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 3.dp,
                            bottom = 3.dp,
                        ),
                    painter = painterResource(id = R.drawable.ic_staff_board_video),
                    contentDescription = "video icon",
                    contentScale = ContentScale.Crop,
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The caption column is 140dp wide to match the image, so the ellipsis cuts each caption
        // off at the image's right edge.
        Column(
            modifier = Modifier.width(140.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each caption is limited to one line with softWrap off and an ellipsis. The staff
            // name uses weight 500 in pure black; the two captions below use weight 400.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 3.dp,
                    ),
                text = data.staffName,
                color = Color.Black,
                fontSize = 12.dp.dpToSp(),
                fontWeight = FontWeight(500),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 3.dp,
                    ),
                text = data.brandName,
                color = Color(context.getColor(BaseR.color.cms_color_black)),
                fontSize = 12.dp.dpToSp(),
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )

            // This is the last caption, so it has no 3dp bottom padding, unlike the two above it.
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = data.modelHeight,
                color = Color(context.getColor(BaseR.color.cms_color_black)),
                fontSize = 12.dp.dpToSp(),
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }

}
