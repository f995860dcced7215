/*
 * Wraps Compose content so that, when the custom-font config flag is on, all text below inherits
 * that font. Both the activity and ComposeView entry points route through applyNyTheme, which
 * checks the flag on each composition.
 */
package com.torlanix.theme

import android.graphics.Typeface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontFamily
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2

// Compose Activity 頂層用：activity.setNyThemeContent { ... }
fun ComponentActivity.setNyThemeContent(content: @Composable () -> Unit) {
    setContent {
        applyNyTheme(content)
    }
}

// Compose view 場景接入：composeView.setNyThemeContentView { ... }
fun ComposeView.setNyThemeContentView(content: @Composable () -> Unit) {
    setContent {
        applyNyTheme(content)
    }
}

// 啟用自訂字型時，同時提供給 material3 與 material 的 TextStyle
@Composable
fun applyNyTheme(content: @Composable () -> Unit) {
    // When the flag is off, content keeps whatever text style its parents already provide.
    if (NyConfigV2.isCustomFontEnabled()) {
        val font: Typeface = LocalContext.current.resources.getFont(R.font.custom_font)
        // Copying the current style keeps size, colour and the other fields; only the font family
        // changes.
        val textStyle = LocalTextStyle.current.copy(fontFamily = FontFamily(font))
        ProvideTextStyle(textStyle) {
            androidx.compose.material.ProvideTextStyle(textStyle) {
                content()
            }
        }
    } else {
        content()
    }
}
