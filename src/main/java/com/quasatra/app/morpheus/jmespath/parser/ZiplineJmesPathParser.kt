/*
 * Runs JMESPath expressions over JSON by evaluating a generated script in QuickJS engines that
 * have first loaded the extension script. initialize loads that script into every pooled engine
 * and into one extra engine. evaluate borrows a pooled engine, while syncEvaluate uses the extra
 * engine directly without suspending. Both turn a null input into an empty string and parse the
 * engine's result text back into a JsonElement.
 */
package com.quasatra.app.morpheus.jmespath.parser

import app.cash.zipline.Zipline
import com.quasatra.app.morpheus.generateJmesPathScript
import com.quasatra.app.morpheus.misc.serializetion.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonElement
import unnamed.dispatcher

class ZiplineJmesPathParser(
    @OptIn(ExperimentalSerializationApi::class)
    private val jmesExtScript: String,
) : JmesPathParser<JsonElement> {

    /**
     * Separate engine used only by syncEvaluate, outside the pool.
     */
    private val zipline = Zipline.create(dispatcher())
    private val ziplinePool = ZiplinePool()
    @OptIn(ExperimentalSerializationApi::class)
    override suspend fun initialize() {
        ziplinePool.initializeAll(script = jmesExtScript)
        zipline.quickJs.memoryLimit = -1
        zipline.quickJs.maxStackSize = 0
        zipline.quickJs.evaluate(jmesExtScript, "jmespathScript")

    }

    override suspend fun evaluate(inputJson: JsonElement?, rule: String?): JsonElement {
        return ziplinePool.withZipline {
            val inputJsonStr = inputJson?.json()

            val filterScript = generateJmesPathScript(
                jsonString = inputJsonStr ?: "",
                expression = rule
            )
            // A null script result stringifies to "null", which parses to JsonNull.
            json.parseToJsonElement(
                it.quickJs.evaluate(filterScript).toString()
            )
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun syncEvaluate(inputJson: JsonElement?, rule: String?): JsonElement {

        val inputJsonStr = inputJson?.json()

        val filterScript = generateJmesPathScript(
            jsonString = inputJsonStr ?: "",
            expression = rule
        )
        return json.parseToJsonElement(
            zipline.quickJs.evaluate(filterScript).toString()
        )
    }

    override suspend fun cleanup() {
        ziplinePool.cleanup()
    }
}
