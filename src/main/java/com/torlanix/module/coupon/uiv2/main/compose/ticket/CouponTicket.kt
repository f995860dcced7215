/*
 * Draws a coupon ticket card from a CouponComposeTicketInfo: an optional 90dp image at the start,
 * a header row with a one-line label and end-aligned wrapping tags, and a column of up to four
 * texts under that header. A ConstraintLayout places these three blocks. One hasImage flag
 * controls two things: whether the image is Gone, and where the header and the column anchor their
 * start, so both text blocks shift together. Each optional text goes through renderWhenNotBlank,
 * so a null or blank field adds no Text and takes no space.
 */
package com.torlanix.module.coupon.uiv2.main.compose.ticket

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.content.ContextCompat
import coil3.compose.rememberAsyncImagePainter
import com.torlanix.base.compose.RiskyImage
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketInfo

@SuppressLint("ComposableNaming")
@Composable
private fun renderWhenNotBlank(content: String?, block: @Composable (String) -> Unit) {
    // Runs block only when content has at least one non-whitespace character; the isNullOrBlank
    // contract smart-casts content to a non-null String for the call.
    if (!content.isNullOrBlank()) {
        block(content)
    }
}

private fun String.ensureHttpsPrefix(): String {
    return if (startsWith("https:")) this else "https:$this"
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CouponTicket(
    modifier: Modifier = Modifier,
    data: CouponComposeTicketInfo,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colorResource(com.torlanix.module.base.R.color.cms_color_white),
    ) {
        // Read here in the composable scope because ContextCompat.getDrawable needs a Context to
        // load the placeholder drawable.
        val context = LocalContext.current
        // the image is hidden and the texts move to the parent's start when there is no image url
        val hasImage = data.imageUrl.isNotBlank()
        ConstraintLayout {
            val (ticketImg, ticketLabel, ticketContentLabel) = createRefs()

            // The image is composed even when hasImage is false; in that case it gets the prefixed
            // blank url and is hidden only through its Gone visibility below.
            RiskyImage(
                url = data.imageUrl.ensureHttpsPrefix(),
                modifier = Modifier
                    .size(90.dp)
                    .constrainAs(ticketImg) {
                        // A bias of 0 pins the image to the 16dp top margin instead of centering
                        // it between top and bottom.
                        linkTo(
                            top = parent.top,
                            bottom = parent.bottom,
                            topMargin = 16.dp,
                            bottomMargin = 16.dp,
                            bias = 0f,
                        )
                        start.linkTo(
                            anchor = parent.start,
                            margin = 10.dp,
                        )
                        // Gone drops the image from layout, but the constraints below can still
                        // name ticketImg, which is why the text blocks choose their start anchor
                        // explicitly.
                        visibility = if (hasImage) {
                            Visibility.Visible
                        } else {
                            Visibility.Gone
                        }
                    },
                placeholder = rememberAsyncImagePainter(
                    ContextCompat.getDrawable(
                        context,
                        com.torlanix.module.base.R.drawable.bg_default
                    )
                ),
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .constrainAs(ticketLabel) {
                        top.linkTo(
                            anchor = parent.top,
                            margin = 16.dp,
                        )
                        end.linkTo(
                            anchor = parent.end,
                            margin = 10.dp,
                        )
                        // With an image the header starts at 10 + 90 + 8 = 108dp from the parent
                        // start; without one it starts at 10dp, the same inset the image would
                        // have had.
                        if (hasImage) {
                            start.linkTo(
                                anchor = ticketImg.end,
                                margin = 8.dp
                            )
                        } else {
                            start.linkTo(
                                anchor = parent.start,
                                margin = 10.dp,
                            )
                        }
                        height = Dimension.wrapContent
                        // fillToConstraints stretches the row across the full span between its
                        // start and end anchors, which gives the weighted FlowRow a fixed width to
                        // fill.
                        width = Dimension.fillToConstraints
                    }
            ) {
                renderWhenNotBlank(data.label) {
                    Text(
                        modifier = Modifier,
                        style = MaterialTheme.typography.subtitle1,
                        text = it,
                        maxLines = 1,
                    )
                }

                // weight(1f) gives the tags all the width the label leaves over, and End
                // arrangement packs each wrapped line against the card's end edge.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                ) {
                    data.tags.forEach { tagText ->
                        CouponTag(
                            modifier = Modifier
                                .padding(
                                    vertical = 3.dp,
                                    horizontal = 4.dp,
                                ),
                            text = tagText,
                        )
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(ticketContentLabel) {
                        // The column's top sits on the header's bottom with no margin; bias 0
                        // keeps it directly under the header instead of centering it in the space
                        // above the 16dp bottom margin.
                        linkTo(
                            top = ticketLabel.bottom,
                            bottom = parent.bottom,
                            topMargin = 0.dp,
                            bottomMargin = 16.dp,
                            bias = 0f,
                        )
                        end.linkTo(
                            anchor = parent.end,
                            margin = 10.dp,
                        )
                        // This mirrors the header's start rule so the label and the body texts
                        // stay left-aligned with each other in both layouts.
                        if (hasImage) {
                            start.linkTo(
                                anchor = ticketImg.end,
                                margin = 8.dp
                            )
                        } else {
                            start.linkTo(
                                anchor = parent.start,
                                margin = 10.dp,
                            )
                        }
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    }
            ) {
                // The texts stack from largest to smallest style: title, subtitle, description,
                // then caption, which is the only one capped at 5 lines.
                renderWhenNotBlank(data.title) {
                    Text(text = it, style = MaterialTheme.typography.h5)
                }
                renderWhenNotBlank(data.subtitle) {
                    Text(text = it, style = MaterialTheme.typography.h6)
                }
                renderWhenNotBlank(data.description) {
                    Text(text = it, style = MaterialTheme.typography.subtitle2)
                }
                renderWhenNotBlank(data.caption) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.caption,
                        maxLines = 5,
                    )
                }
            }
        }
    }
}
