/*
 * Console message levels with one-letter short names; LOG and DEBUG both map to "v".
 */
package com.torlanix.nineyiwebview.core.logger

enum class ConsoleMessageLevel(val simpleName: String) {
    TIP("t"),
    LOG("v"),
    WARNING("w"),
    ERROR("e"),
    DEBUG("v"),
}
