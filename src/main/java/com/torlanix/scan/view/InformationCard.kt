/*
 * Fills a BaseInfoCard with one of two right-aligned footers, chosen by whether a URL is present.
 * With a URL, a clickable label-and-chevron row passes the URL to the classifier from
 * NaviClassifierProvider and navigates with the result. Without one, the given content text is
 * shown instead.
 */
package com.torlanix.scan.view

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noRippleClickable
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.scan.view.standard.BaseInfoCard

@Composable
internal fun InformationCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    url: String?,
    content: String,
) {
    val themeColor = ComposeCmsColor.current
    val inspectionMode = LocalInspectionMode.current

    // Product name and international code go to BaseInfoCard, and the block below is its body,
    // where align(Alignment.End) comes from the scope the card provides.
    BaseInfoCard(
        modifier = modifier,
        productName = productName,
        internationalCode = internationalCode
    ) {
        if (url != null) {
            // The cast uses as?, so context is null when the composition's context is not an
            // Activity, and that null is passed on to navigate.
            val context = LocalContext.current as? Activity

            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .noRippleClickable {
                        // A null classifier or a null parse result ends the safe-call chain, and
                        // the click then does nothing.
                        val classifier = NaviClassifierProvider.getClassifier()
                        val navi = classifier?.parse(url)
                        navi?.navigate(context)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    modifier = Modifier.align(
                        Alignment.CenterVertically
                    ),
                    text = stringResource(id = R.string.online_store),
                    color = themeColor.getSecondaryRedColor(),
                    fontSize = 14.dp.dpToSp(),
                )

                Spacer(modifier = Modifier.width(2.dp))

                // Shadows the Activity-typed context above with the plain Context, which is used
                // only to read the chevron glyph string.
                val context = LocalContext.current
                Text(
                    modifier = Modifier.align(
                        Alignment.CenterVertically
                    ),
                    text = context.getString(com.torlanix.module.base.R.string.ico_chevron_right),
                    color = themeColor.getSecondaryRedColor(),
                    fontSize = 14.dp.dpToSp(),
                    fontFamily = if (inspectionMode) FontFamily.Default else iconFontFamily()
                )
            }
        } else {
            // With no URL, content is shown right-aligned in the cms_color_black_20 colour in
            // place of the store link.
            Text(
                modifier = Modifier.align(Alignment.End),
                text = content,
                color = colorResource(
                    id = com.torlanix.module.base.R.color.cms_color_black_20,
                ),
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Right
            )
        }
    }
}
