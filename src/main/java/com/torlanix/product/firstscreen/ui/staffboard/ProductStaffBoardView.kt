/*
 * Lays out the staff board row in Compose: a bold title, then a horizontally scrolling lazy row of
 * StaffBoardRelatedWorksView cards. Every card gets the same onClick, so a tap reports that card's
 * data.
 */
package com.torlanix.product.firstscreen.ui.staffboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData

/** The product page's staff board row: its title over the related works' cards, side by side. */
@Composable
fun ProductStaffBoardView(
    title: String,
    cards: List<StaffBoardCardData>,
    onClick: (StaffBoardCardData) -> Unit,
) {
    Column(modifier = Modifier.padding(vertical = 10.dp)) {
        // The title's 15 dp start padding matches the row's 15 dp content padding, so the first
        // card lines up under the title.
        Text(
            text = title,
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 15.dp, bottom = 8.dp),
        )
        // Content padding leaves 15 dp at both ends of the scroll. spacedBy puts 8 dp only between
        // cards, not around them.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards are keyed by position. An empty list leaves just the title.
            items(cards) { card -> StaffBoardRelatedWorksView(card, onClick) }
        }
    }
}
