/*
 * Renders a link element in Compose: renderLinkElement returns an empty composable when the model
 * is hidden, otherwise it wraps DCLink in DCStyleContainer with the info's style. DCLink draws the
 * child composables inside a clickable, centered Box and passes the model's href to info.onClick
 * on tap.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

@Composable
fun DCLink(info: DCLinkInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model

    val href = model?.href
    val target = model?.target

    // The callback is rebuilt only when info, href or target change, so recomposition reuses it
    // while they stay equal.
    val onClick = remember(info, href, target) {
        return@remember {
            DCLogger.log(LogLevel.Verbose) { "[UICORE] click link ${href} and target = $target" }

            // With a null model, href is null and is passed on as null.
            info.onClick(href)
        }
    }

    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A null list leaves an empty Box that still takes clicks.
        list?.forEach { composable ->
            composable()
        }
    }
}

@Composable
@Preview
fun DCLinkPreview() {

}

public fun renderLinkElement(info: DCLinkInfo, contentList: List<@Composable () -> Unit>? = emptyList()): @Composable () -> Unit {
    // Only an explicit false hides the element; a null model or a null visible still renders.
    if (info.model?.visible == false) {
        return { }
    }

    return {
        DCStyleContainer(style = info.style) {
            DCLink(info = info, list = contentList)
        }
    }
}
