/*
 * Renders a bottom-sheet body that lists card-adding choices as full-width tappable rows, followed
 * by a cancel row. AddCreditCardBottomSheetScreen walks the given entries in order and builds each
 * row through EntryItem. EntryItem centres one text label in a box whose size and click handling
 * come from the caller's modifier. Taps are reported only through the addCard and cancel
 * callbacks, so whatever follows a tap, such as closing the sheet, is left to the caller.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The label does no wrapping or clipping of its own. Both its font size and line height are given
 * in dp and passed through dpToSp.
 */
@Composable
fun EntryItem(modifier: Modifier = Modifier, text: String, color: Color) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = color,
            fontSize = 13.dp.dpToSp(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.dpToSp()
        )
    }
}

@Composable
internal fun AddCreditCardBottomSheetScreen(colors: WalletThemeColor, list: List<AddCardEntry>, addCard: (AddCardEntry)->Unit, cancel: ()->Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The index picks both the styling and the text colour. For entries [A, B, C], A gets a
        // primary background with minor-coloured text, while B and C get a primary border with
        // primary text. An empty list shows only the cancel row.
        list.forEachIndexed { index, entry ->
            // The first entry is filled, the others are outlined
            val entryItemModifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .let { if(index==0) it.background(Color(colors.primary), RoundedCornerShape(4.dp)) else it.border(1.dp, Color(colors.primary), RoundedCornerShape(4.dp)) }
            // Each lambda captures its own entry, so tapping the second row calls addCard with the
            // second list element.
            EntryItem(modifier = entryItemModifier.noIndicationClickable(onClick = {addCard(entry)}), text = entry.title, color = Color(if(index==0) colors.minor else colors.primary))
        }
        // The cancel row comes after all entries, with neither fill nor border, and its label and
        // colour come from resources.
        EntryItem(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .noIndicationClickable(onClick = cancel), text = stringResource(id = R.string.cancel), color = colorResource(id = R.color.black_600))
    }
}
