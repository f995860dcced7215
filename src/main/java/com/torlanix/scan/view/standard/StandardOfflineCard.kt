/*
 * Renders an offline product card in Compose. StandardOfflineInfoCard passes the name and code to
 * BaseInfoCard and supplies a column of label/value rows as its content. Every row goes through
 * the private AdditionalInfo helper, so the price and the extra entries share one layout and text
 * style.
 */
package com.torlanix.scan.view.standard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R as BaseR

/** A single label/value line: the label takes the remaining width, the value sits at the end. */
@Composable
private fun AdditionalInfo(label: String, value: String) {
    // Top alignment keeps the label and value aligned on their first lines when either one wraps.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives the label whatever width the value leaves, so a long label wraps instead
        // of pushing the value out.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(BaseR.color.cms_color_black_20),
            fontSize = dpToSp(14.dp),
            textAlign = TextAlign.Start
        )
        Text(
            text = value,
            color = colorResource(BaseR.color.cms_text_default_color),
            fontSize = dpToSp(14.dp)
        )
    }
}

/** Base product card followed by the optional price line and one line per extra entry. */
@Composable
fun StandardOfflineInfoCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    price: String?,
    extraInfo: Map<String, String>? = null
) {
    BaseInfoCard(
        modifier = modifier,
        productName = productName,
        internationalCode = internationalCode,
        columnContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null price leaves out the row. An empty string still shows the label.
                if (price != null) {
                    AdditionalInfo(stringResource(R.string.price), price)
                }
                // Keys are shown verbatim as labels. Rows follow the map's iteration order, and a
                // null or empty map adds nothing.
                extraInfo?.forEach { (key, value) ->
                    AdditionalInfo(key, value)
                }
            }
        }
    )
}
