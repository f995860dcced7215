/*
 * Wraps composable content so that tapping it follows the model's href. A value starting with "#"
 * scrolls to an in-page anchor through the anchor listener. One starting with "http" navigates
 * through the navigation context. Any other value is logged and rendered without a click handler.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.LocalStickyHeaderStateList
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.HrefModel
import kotlinx.coroutines.launch

@Composable
fun DCHref(model: HrefModel?, content: @Composable () -> Unit = {}) {
    val hrefValue = model?.hrefValue
    // A null model, a null href or an empty href renders the content unwrapped and not clickable.
    if (hrefValue.isNullOrEmpty()) {
        content.invoke()
        return
    }

    when {
        hrefValue.startsWith("#") -> {
            // startsWith("#") guarantees index 0 here, so the id is everything after the first
            // character, e.g. "#faq" gives "faq".
            val indexAnchor = hrefValue.indexOf("#")
            val anchorId = if (indexAnchor != -1) {
                hrefValue.substring(indexAnchor + 1)
            } else {
                ""
            }
            val anchorProvider = LocalAnchorListener.current
            // The anchor is scrolled to below the enclosing sticky headers, as the tab bars do.
            val stickyHeaders = LocalStickyHeaderStateList.current
            val scope = rememberCoroutineScope()
            Box(modifier = Modifier.clickable {
                // The offset sums the sticky header sizes, e.g. heights 48 and 56 give 104f. The
                // call runs in the composition's scope, so it is cancelled if DCHref leaves
                // composition.
                scope.launch { anchorProvider.invoke(anchorId, stickyHeaders.sumOf { it.value.size }.toFloat()) }
            }) {
                content.invoke()
            }
        }
        // This prefix also matches "https", and the whole href is passed to navigation.
        hrefValue.startsWith("http") -> {
            val navigationContext = LocalNavigationContext.current
            Box(modifier = Modifier.clickable {
                navigationContext.navigate(NavigationInfo(hrefValue))
            }) {
                content.invoke()
            }
        }
        else -> {
            DCLogger.log(LogLevel.Warn) {
                "[UICORE] DCHref hrefValue exist something unexpected, hrefValue = $hrefValue"
            }
            content.invoke()
        }
    }
}
