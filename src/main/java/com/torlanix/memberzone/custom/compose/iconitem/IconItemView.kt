/*
 * Renders one tappable row from an IconItemData and an optional click callback. The outer Box
 * takes the caller's modifier and the click handling. An inner Row with SpaceBetween pushes the
 * icon-and-title group to the start and the trailing group to the end. Whether the trailing group
 * appears depends on data.info and on whether onClick was given, so the same composable serves
 * both display-only and clickable rows.
 */
package com.torlanix.memberzone.custom.compose.iconitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.module.base.R

/**
 * Full-width white row: icon and title on the left, optional value and chevron on the right; the
 * value may be null.
 */
@Composable
fun IconItemView(
    modifier: Modifier = Modifier,
    data: IconItemData,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .noIndicationClickable {
                // The clickable modifier is attached even when onClick is null, and the null-aware
                // call then makes a tap do nothing.
                onClick?.invoke()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier is applied to the Box only, so any padding or size it carries
        // takes effect once.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // data.icon is passed to IconText as text, sized from 20.dp through dpToSp like
                // the chevron, with 2.dp padding around it.
                IconText(
                    modifier = Modifier.padding(2.dp),
                    text = data.icon,
                    fontSize = dpToSp(20.dp),
                )
                Text(
                    text = data.title,
                    color = Color.Black,
                    fontSize = dpToSp(14.dp),
                )
            }
            // The trailing group is left out when both are absent. For example, info null with no
            // onClick leaves only the left group, while info "3" with no onClick shows that text
            // without a chevron.
            if (data.info != null || onClick != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    data.info?.also {
                        Text(
                            text = it,
                            color = Color.Black,
                            fontSize = dpToSp(14.dp),
                        )
                    }
                    // The chevron is shown exactly when onClick is non-null, regardless of info.
                    if (onClick != null) {
                        IconText(
                            text = stringResource(R.string.ico_chevron_right),
                            color = colorResource(R.color.cms_color_black_20),
                            fontSize = dpToSp(20.dp),
                        )
                    }
                }
            }
        }
    }
}
