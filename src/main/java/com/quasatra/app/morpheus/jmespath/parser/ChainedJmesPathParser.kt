/*
 * Tries a list of JMESPath parsers in order and returns the first result that does not throw. Each
 * failure is logged and reported before the next parser is tried. The suspending evaluate and the
 * blocking syncEvaluate use the same fallback loop, and initialize and cleanup call every parser
 * in list order.
 */
package com.quasatra.app.morpheus.jmespath.parser

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.report.ReportData
import com.quasatra.app.morpheus.report.ReportDataInfo
import com.quasatra.app.morpheus.report.ReporterStore

import kotlinx.serialization.json.JsonElement

/**
 * List order sets priority: the first parser that succeeds wins, so later parsers run only when
 * every earlier one has thrown.
 */
class ChainedJmesPathParser(private val parsers: List<JmesPathParser<JsonElement>>) :
    JmesPathParser<JsonElement> {
    /**
     * Calls are not guarded, so an exception from one parser's cleanup skips every parser after
     * it.
     */
    override suspend fun cleanup() {
        parsers.forEach {
            it.cleanup()
        }
    }

    override suspend fun initialize() {
        parsers.forEach { it.initialize() }
    }

    override suspend fun evaluate(inputJson: JsonElement?, rule: String?): JsonElement? {
        // Only the latest failure is kept; earlier ones survive only in the log and the reporter.
        var lastException: Exception? = null
        for (parser in parsers) {
            try {
                // Returning inside the try ends the loop on the first success, and a null result
                // counts as success.
                return parser.evaluate(inputJson, rule)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) {
                    "[KERNEL] evaluate error: $e ,with input: $inputJson , with rule: $rule"
                }
                // When no reporter is set, the failure is only logged; toString turns a null input
                // or rule into the text "null".
                ReporterStore.reporter?.report(
                    ReportData(
                        "Jmespath parser ${parser::class.simpleName} evaluate error",
                        data = ReportDataInfo(
                            mapOf(
                                "inputJson" to inputJson.toString(),
                                "rule" to rule.toString(),
                                "error" to e.message.toString()
                            )
                        )
                    )
                )
                lastException = e
            }
        }
        // With parsers failing as A, B, C, C is thrown; with an empty list, nothing was caught and
        // the IllegalStateException is thrown.
        throw lastException ?: IllegalStateException(ALL_PARSER_FAILED_MESSAGE)
    }

    override fun syncEvaluate(
        inputJson: JsonElement?,
        rule: String?,
    ): JsonElement {
        var lastException: Exception? = null
        for (parser in parsers) {
            try {
                return parser.syncEvaluate(inputJson, rule)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) {
                    "[KERNEL] evaluate error: $e ,with input: $inputJson , with rule: $rule"
                }
                ReporterStore.reporter?.report(
                    ReportData(
                        "Jmespath parser ${parser::class.simpleName} evaluate error",
                        data = ReportDataInfo(
                            mapOf(
                                "inputJson" to inputJson.toString(),
                                "rule" to rule.toString(),
                                "error" to e.message.toString()
                            )
                        )
                    )
                )
                lastException = e
            }
        }
        throw lastException ?: IllegalStateException(ALL_PARSER_FAILED_MESSAGE)
    }

    companion object {
        private const val ALL_PARSER_FAILED_MESSAGE =
            "All jmespath parsers failed but no exception was caught"
    }
}
