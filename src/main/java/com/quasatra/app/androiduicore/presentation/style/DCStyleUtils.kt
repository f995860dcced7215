package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.ui.graphics.Color

object DCStyleUtils {

    /**
     * Converts a color string and alpha value to a Color object.
     */
    fun getColor(colorString: String?, alpha: Double? = null): Color {

        // Once an alpha is given, the colour string is parsed without checking for a leading '#';
        // any parse failure gives Transparent.
        return if (colorString != null && alpha != null) {
            try {
                val parsedColor = parseColorAlpha(alpha, colorString)
                Color(android.graphics.Color.parseColor(parsedColor))
            } catch (e: Exception) {
                Color.Transparent
            }
        } else {
            try {
                // get(0) on an empty string would throw, but isBlank catches it first; null falls
                // through to the final else branch.
                if (colorString?.isBlank() == true || colorString?.get(0) != '#') {
                    Color.Transparent
                } else {
                    if (colorString != null) {
                        Color(android.graphics.Color.parseColor(colorString))
                    } else {
                        Color.Transparent
                    }
                }
            } catch (e: Exception) {
                Color.Transparent
            }


        }
    }

    /**
     * Parses a color code and opacity value to generate a hexadecimal color string.
     *
     * This function takes an opacity value and a color code in hexadecimal format (#RRGGBB)
     * and combines them to generate a color string that includes the alpha value.
     *
     * @param opacity Opacity value, represented as a floating-point number between 0 and 1.
     * @param colorCode Color code in hexadecimal format (e.g., "#RRGGBB").
     * @return Hexadecimal color string in the format "#AARRGGBB", where AA represents the alpha value.
     */
    fun parseColorAlpha(opacity: Double?, colorCode: String): String {
        return opacity?.let {
            // Opacity 0.5 gives 127.5, which truncates to 127 and is written as "7f". Opacity 0.02
            // gives 5, which is padded to "05". Values above 1 yield more than two hex digits, and
            // parseColor then rejects them.
            val alpha = opacity * 255
            // Every '#' is removed and the alpha is then placed in front, so "#336699" at opacity
            // 1 becomes "#ff336699".
            val sb = StringBuilder(colorCode.replace("#", ""))
            if (Integer.toHexString(alpha.toInt()).length == 1) {
                sb.insert(0, "#0" + Integer.toHexString(alpha.toInt()))
            }else {
                sb.insert(0, "#" + Integer.toHexString(alpha.toInt()))
            }
            sb.toString()
        } ?: colorCode
    }

}
