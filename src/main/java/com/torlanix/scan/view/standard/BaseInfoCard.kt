/*
 * Draws a white card with rounded corners that shows a product name and a barcode line, plus two
 * optional slots. Content from rowContent sits left of the text in the top row. Content from
 * columnContent stacks below that row. Both slots default to empty lambdas, so the card works with
 * no extra content.
 */
package com.torlanix.scan.view.standard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R

@Composable
fun BaseInfoCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    rowContent: @Composable RowScope.() -> Unit = {},
    columnContent: @Composable ColumnScope.() -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // white background. The final padding insets the content 16dp inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(5.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            rowContent()

            // Product name and barcode sit in the row, after the leading content
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = productName,
                    color = colorResource(R.color.cms_text_default_color),
                    fontSize = 14.dp.dpToSp(),
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(4.dp))

                // internationalCode fills the format argument of the string resource. It is not
                // shown as a bare value.
                Text(
                    text = stringResource(com.torlanix.R.string.international_barcode, internationalCode),
                    color = colorResource(R.color.cms_color_black_20),
                    fontSize = 12.dp.dpToSp()
                )

                // This trailing spacer keeps a 12dp gap under the barcode. The gap holds even when
                // columnContent is empty.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // Runs in the outer column's scope, so its items span the card's full inner width below
        // the row.
        columnContent()
    }
}
