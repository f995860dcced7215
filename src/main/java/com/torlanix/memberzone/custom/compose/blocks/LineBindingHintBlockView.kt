/*
 * Renders a full-width hint row on a yellow background, with wording text that ends in a tappable
 * link and a close icon beside it. The wording comes from LineBindingWordingHelper, based on
 * data.rewardInfo. A tap on the link calls data.onBindClick. A tap on the close icon first records
 * through MemberHelper that the hint was closed, then calls onClose, so the caller can remove the
 * block.
 */
package com.torlanix.memberzone.custom.compose.blocks

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.memberzone.linebind.LineBindingWordingHelper
import com.torlanix.memberzone.v3.sectiondata.MemberLineBindingHint
import com.torlanix.module.base.R
import com.torlanix.sidebar.helper.MemberHelper

@Composable
fun LineBindingHintBlockView(
    data: MemberLineBindingHint,
    onClose: () -> Unit
) {
    // Captured during composition so the plain helper functions and the close-click lambda can use
    // a Context outside composition.
    val context = LocalContext.current
    // Resolved here because stringResource is composable, and buildBindingText is not, so it takes
    // the text as a parameter.
    val linkText = stringResource(com.torlanix.R.string.member_zone_line_binding_hint_bind)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.cms_color_regularYellow)),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the text all the width the close box leaves free, so long wording wraps
        // instead of pushing the icon out of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            text = buildBindingText(data, linkText, context),
            fontSize = dpToSp(dp = 14.dp),
            textAlign = TextAlign.Start,
        )
        Box(
            modifier = Modifier
                .wrapContentWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 16dp top padding matches the text's padding, so the icon lines up with the first
            // line of wording.
            IconText(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 16.dp)
                    .wrapContentWidth()
                    .noIndicationClickable { dismissHint(context, onClose) },
                text = stringResource(R.string.ico_close),
                fontSize = dpToSp(dp = 16.dp),
            )
        }
    }
}

/**
 * The closed flag is written before onClose runs, so it is already stored if the caller removes
 * this view in response.
 */
private fun dismissHint(context: Context, onClose: () -> Unit) {
    MemberHelper(context).setLineBindingHintClosed()
    onClose()
}

private fun buildBindingText(
    data: MemberLineBindingHint,
    linkText: String,
    context: Context
): AnnotatedString {
    // The prefix wording depends on data.rewardInfo; the link text always follows after a single
    // space.
    val prefixText = LineBindingWordingHelper(context, data.rewardInfo).getHintWording()
    // Resulting text is the prefix wording, then one space, then the link text; only the link text
    // carries the link style and click.
    val annotatedText = buildAnnotatedString {
        append(prefixText)
        append(" ")
        // The pop() after withLink closes this annotation, so its range covers only the link text.
        pushStringAnnotation(tag = "LINE_BINDING", annotation = "LINE_BINDING_ACTION")
        // Clicks are delivered through linkInteractionListener rather than by looking up the
        // string annotation at the tap offset.
        withLink(
            LinkAnnotation.Clickable(
                tag = "LINE_BINDING",
                styles = TextLinkStyles(
                    style = SpanStyle(color = Color(android.graphics.Color.parseColor("#0279FF")))
                ),
                linkInteractionListener = { onBindingLinkClick(data, it) }
            )
        ) {
            append(linkText)
        }
        pop()
    }
    return annotatedText
}

/**
 * The tapped annotation is ignored; every tap on the link calls data.onBindClick.
 */
private fun onBindingLinkClick(data: MemberLineBindingHint, it: LinkAnnotation) {
    data.onBindClick.invoke()
}
