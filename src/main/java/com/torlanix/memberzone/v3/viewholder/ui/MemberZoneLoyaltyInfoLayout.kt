/*
 * Shows a list of loyalty entries as a two-column grid inside a FlowRow, where each entry takes
 * half the row width. Each cell is a clickable column with a bold title, a red left text, an
 * optional black right text and a grey chevron. An odd-length list gets a blank cell so that the
 * last row also has two halves.
 */
package com.torlanix.memberzone.v3.viewholder.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.memberzone.v3.viewholder.MemberZoneLoyaltyInfo
import com.torlanix.module.base.R

/**
 * Draws nothing and only takes up the space its modifier gives it, so it works as a placeholder
 * cell.
 */
@Composable
fun EmptyItem(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
    )
}

@Composable
fun LoyaltyInfoItem(
    modifier: Modifier = Modifier,
    title: String,
    leftText: String,
    rightText: String? = null,
    onClick: () -> Unit,
) {
    // The click handler sits on the whole column, so a tap on the title, the texts or the spacers
    // all call onClick.
    Column(
        modifier = modifier
            .clickable {
                onClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.cms_color_black),
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = leftText,
                color = colorResource(id = R.color.cms_color_regularRed),
                fontSize = 14.dp.dpToSp()
            )

            // When rightText is null, the chevron follows the left text after only the 7dp gap.
            if (rightText != null) {
                Text(
                    text = rightText,
                    color = colorResource(id = R.color.cms_color_black),
                    fontSize = 14.dp.dpToSp()
                )
            }
            Spacer(modifier = Modifier.width(7.dp))
            // The chevron is text from a string resource, drawn through IconText.
            IconText(
                text = stringResource(id = R.string.ico_chevron_right),
                color = colorResource(id = R.color.cms_color_black_20),
                fontSize = 16.dp.dpToSp()
            )
        }

        // This bottom gap is inside the clickable column, so it acts as the space between rows and
        // also responds to taps.
        Spacer(modifier = Modifier.height(16.dp))
    }

}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MemberZoneLoyaltyInfoLayout(
    modifier: Modifier = Modifier,
    infoList: List<MemberZoneLoyaltyInfo>,
) {
    FlowRow(
        modifier = modifier
    ) {
        // Every entry gets fillMaxWidth(0.5F), so two entries fit on each FlowRow line, in list
        // order.
        infoList.forEach {
            LoyaltyInfoItem(
                modifier = Modifier.fillMaxWidth(0.5F),
                title = it.title,
                leftText = it.leftText,
                rightText = it.rightText,
                onClick = it.onClick
            )
        }
        // For example, with 3 entries, 3 % 2 == 1, so the placeholder takes the slot next to the
        // third entry.
        if (infoList.size % 2 == 1) { // fill the other half of the last row
            EmptyItem(modifier = Modifier.fillMaxWidth(0.5F))
        }

    }
}
