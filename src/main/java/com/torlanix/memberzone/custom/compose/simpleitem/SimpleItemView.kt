/*
 * Draws one full-width white list row: a left column with the title and an optional subtitle, and
 * a right-aligned row with an optional tag, an optional value text and a chevron. The title always
 * shows. Each other part shows only when its text is non-empty, or, for the chevron, when a click
 * handler exists and hideRightArrow is false. Taps on the whole box go to the optional onClick.
 */
package com.torlanix.memberzone.custom.compose.simpleitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.EmphasisTag
import com.torlanix.base.compose.GeneralTag
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.module.base.R

@Composable
internal fun SimpleItemView(
    modifier: Modifier = Modifier,
    data: ItemData,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 12.dp)
            .noIndicationClickable {
                // A null onClick makes the tap do nothing here, since the safe call skips the
                // invoke.
                onClick?.invoke()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The column and the row are each aligned on their own inside the same Box, so the
        // available width is not split between them.
        Column(modifier = Modifier.align(Alignment.CenterStart)){
            Text(
                text = data.title,
                color = colorResource(id = R.color.cms_color_black),
                fontSize = 14.dp.dpToSp()
            )
            // isNullOrEmpty also smart-casts subTitle to non-null for the Text below; null or an
            // empty string drops both the text and its 2dp spacer.
            if (!data.subTitle.isNullOrEmpty()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = data.subTitle,
                    color = ComposeCmsColor.current.getRedColor(),
                    fontSize = 12.dp.dpToSp()
                )
            }
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            if (!data.noticeTag.isNullOrEmpty()) {
                // If noticeTagStyle matches neither branch, no tag and no spacer are drawn even
                // though noticeTag has text.
                if (data.noticeTagStyle == TagStyle.Emphasis){
                    EmphasisTag(text = data.noticeTag, fontSize = 10.dp.dpToSp(), horizontalPadding = 4.dp, verticalPadding = 2.dp)
                    // Each trailing 4dp spacer separates an item from the next; on the last item
                    // it leaves 4dp at the row's end.
                    Spacer(Modifier.width(4.dp))
                } else if (data.noticeTagStyle == TagStyle.General){
                    GeneralTag(text = data.noticeTag, fontSize = 10.dp.dpToSp(), horizontalPadding = 4.dp, verticalPadding = 2.dp)
                    Spacer(Modifier.width(4.dp))
                }
            }
            if (!data.displayValue.isNullOrEmpty()){
                Text(
                    text = data.displayValue,
                    color = colorResource(id = R.color.cms_color_black_20),
                    fontSize = 14.dp.dpToSp(),
                )
                Spacer(Modifier.width(4.dp))
            }
            // A non-clickable row never shows the arrow, and hideRightArrow can hide it on
            // clickable rows too.
            if (onClick != null && !data.hideRightArrow){
                IconText(
                    text = stringResource(id = R.string.ico_chevron_right),
                    color = colorResource(R.color.cms_color_black_20),
                    fontSize = 20.dp.dpToSp()
                )
            }
        }
    }
}
