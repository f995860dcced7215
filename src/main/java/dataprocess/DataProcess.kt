package dataprocess

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** An event's data as a processor unit receives it: the payload as a JSON object. */
typealias ProcessData = JsonObject

/** What a processor unit produced from its mapped data (published and stored as JSON). */
typealias HttpDataProcess = JsonElement
