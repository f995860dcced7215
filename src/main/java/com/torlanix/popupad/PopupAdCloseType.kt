/*
 * Maps a popup ad's close-type string to Manual or CountDown, falling back to Manual for any
 * unrecognized string.
 */
package com.torlanix.popupad

enum class PopupAdCloseType(val value: String) {
    Manual("Manual"),
    CountDown("CountDown");

    companion object {
        fun from(type: String) = when (type) {
            Manual.value -> Manual
            CountDown.value -> CountDown
            else -> Manual
        }
    }
}
