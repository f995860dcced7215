/*
 * Decodes a tag-related page whose extension sets a new name, wraps it as a page config, and runs
 * parseExtension on an ExtensionParserStateMachine. The only observable result is the debug log.
 * Each test swaps DCLogger's printer for one that records messages and lowers the minimum level,
 * and the saved logger settings are put back after each test. The two tests differ only in whether
 * the mapped data has a memberCollectionIdList.
 */
package com.quasatra.app.morpheus.machine.processorunit.extensionParser

import com.quasatra.app.morpheus.ExtensionConfig
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The parse of a page found by its tag: a page with extensions has them run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtensionParserStateMachineTest {

    /**
     * Filled by the replacement printer; each test instance starts with an empty list.
     */
    private val logged = mutableListOf<String>()
    /**
     * Captured when the instance is built, before a test changes it, so restoreLogger can put it
     * back.
     */
    private val printer = DCLogger.printer
    private val minLevel = DCLogger.minLevel

    @After
    fun restoreLogger() {
        DCLogger.printer = printer
        DCLogger.minLevel = minLevel
    }

    @Test
    fun tagPageWithAnExtensionRunsIt() = runBlocking {
        // Lowered to Debug so the "transformedConfig result" message reaches the printer.
        DCLogger.minLevel = LogLevel.Debug
        DCLogger.printer = { _, message -> logged += message }
        // The "rename" extension uses method "set" with data name "Summer sale", which the log
        // line is expected to show.
        val tagPage = json.decodeFromString(
            DCReadTagRelatedTypeRawData.serializer(),
            """{"page": {"_id": "sale", "name": "Sale", "channelName": "salePage",
               "extension": {"rename": {"method": "set", "data": {"name": "Summer sale"}}}}, "tags": ["summer"]}""",
        )
        // The mapped data holds an empty memberCollectionIdList.
        val context = ExtensionParserContext(
            appGlobal = AppGlobal(),
            tempMappedData = JsonObject(mapOf("memberCollectionIdList" to JsonArray(emptyList()))),
            config = ExtensionConfig.PageConfigType(PageConfig.PageTagRelatedType(tagPage)),
        )

        // Starts in Initializing on a fresh scope that is never cancelled; parseExtension is
        // awaited inside runBlocking.
        ExtensionParserStateMachine(context, CoroutineScope(Dispatchers.Default), ExtensionParserState.Initializing)
            .parseExtension()

        // The recorded messages are the failure message, so a failing run shows what was logged.
        assertTrue(logged.toString(), logged.any { "transformedConfig result" in it && "Summer sale" in it })
    }

    @Test
    fun mappedDataWithoutAMemberCollectionListStillRunsTheExtension() = runBlocking {
        DCLogger.minLevel = LogLevel.Debug
        DCLogger.printer = { _, message -> logged += message }
        val tagPage = json.decodeFromString(
            DCReadTagRelatedTypeRawData.serializer(),
            """{"page": {"_id": "sale", "name": "Sale", "channelName": "salePage",
               "extension": {"rename": {"method": "set", "data": {"name": "Summer sale"}}}}, "tags": ["summer"]}""",
        )
        val context = ExtensionParserContext(
            appGlobal = AppGlobal(),
            tempMappedData = JsonObject(emptyMap()),
            config = ExtensionConfig.PageConfigType(PageConfig.PageTagRelatedType(tagPage)),
        )

        ExtensionParserStateMachine(context, CoroutineScope(Dispatchers.Default), ExtensionParserState.Initializing)
            .parseExtension()

        assertTrue(logged.toString(), logged.any { "transformedConfig result" in it && "Summer sale" in it })
    }
}
