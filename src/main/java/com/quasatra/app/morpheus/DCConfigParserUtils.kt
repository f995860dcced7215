package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.json
import kotlinx.serialization.json.Json

/** How the engine reads and writes its config documents. */
object DCConfigParserUtils {
    /** The engine's Json setup (unknown keys accepted, defaults written). */
    val jsonConfig: Json get() = json
}
