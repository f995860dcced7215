/*
 * Builds a component config from JSON with an inline extension map and runs it through one
 * ExtensionRunner at the "CONFIG_LOAD_AFTER" stage. It then decodes the returned JSON back into a
 * config for the checks. The runner's clock is fixed, so time windows give the same result on
 * every run. The first test varies the audience's language and collections over one config. The
 * second checks that a null result means nothing applied, and that a processor's extension edits
 * that processor's units.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules by which a component's extensions change its config: which extensions apply (time of
 * the parse, window, audience), in which order, and what their methods do, on the component and on
 * its processors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtensionRunnerTest {

    /**
     * With now fixed at 5000, an extension whose endTS is 4000 has already ended.
     */
    private val runner = ExtensionRunner(now = { 5_000L })

    /**
     * Every config has one processor "p" with a timer unit "delay" and two text elements, so
     * extensions can target data.title.text, data.note and units.delay.bindDelayTimerEvent.
     */
    private fun component(extensions: String, processorExtensions: String = "{}") = json.decodeFromString(
        DCReadComponentRelatedTypeRaw.serializer(),
        """
        {"component": {"schema": "x/2023-06/component", "_id": "banner", "processorIds": ["p"],
          "data": {"title": {"elementType": "Text", "text": "Today"}, "note": {"elementType": "Text", "text": "Note"}},
          "extension": $extensions},
         "deps": {"p": {"schema": "x/2023-06/processor", "_id": "p", "channelName": "handler",
          "units": {"delay": {"type": "timer", "bindDelayTimerEvent": "WAIT"}}, "extension": $processorExtensions}}}
        """,
    )

    /**
     * extensionScript must be present or the !! throws. A null result stays null, and any other
     * string is parsed as a config. The default audience is zh-TW with no collections.
     */
    private fun run(config: DCReadComponentRelatedTypeRaw, lang: String = "zh-TW", collections: List<String> = emptyList()) =
        runner.run(runner.extensionScript!!, "CONFIG_LOAD_AFTER", AudienceInfo(lang, collections), ExtensionConfig.ComponentConfigType(config))
            ?.let { json.decodeFromString(DCReadComponentRelatedTypeRaw.serializer(), it) }

    /**
     * Null when the element is missing or is not a text element.
     */
    private fun DCReadComponentRelatedTypeRaw.text(id: String) = (component!!.data[id] as? TextElementModel)?.text

    @Test
    fun onlyExtensionsForThisParseWindowAndAudienceApplyHighestPriorityLast() {
        // Of the six extensions, "english" needs en-US, "later" runs at CONTENT_READY, "expired"
        // ended at 4000 and "vipHigh" needs the vip collection. Only "everyone" and "noNote" apply
        // to every audience here.
        val config = component(
            """
            {"english": {"method": "set", "audience": {"approach": "langList", "targetList": ["en-US"]}, "data": {"data.title.text": "English"}},
             "later": {"method": "set", "execAt": "CONTENT_READY", "data": {"data.title.text": "Later"}},
             "expired": {"method": "set", "endTS": 4000, "data": {"data.title.text": "Expired"}},
             "vipHigh": {"method": "set", "priority": 900, "audience": {"approach": "memberCollectionList", "targetList": ["vip"]}, "data": {"data.title.text": "VIP"}},
             "everyone": {"method": "set", "priority": 100, "data": {"data.title.text": "Everyone"}},
             "noNote": {"method": "delete", "data": {"data.note": null}}}
            """,
        )

        val forGuest = run(config)!!
        // For a zh-TW guest only "everyone" sets the title, and "noNote" removes the note.
        assertEquals("Everyone", forGuest.text("title"))
        assertTrue("note" !in forGuest.component!!.data)

        // With "vip", both the 900 and the 100 set apply; the higher priority runs last, so "VIP"
        // overwrites "Everyone".
        assertEquals("VIP", run(config, collections = listOf("vip"))!!.text("title"))
        // "english" has no priority, yet the assertion expects it to land after "everyone" with
        // its priority of 100.
        assertEquals("English", run(config, lang = "en-US")!!.text("title"))
    }

    @Test
    fun noApplicableExtensionGivesNothingAndAProcessorsExtensionChangesItsUnits() {
        // The only extension targets en-US, so a zh-TW run applies nothing and run returns null
        // instead of the unchanged config.
        assertNull(run(component("""{"english": {"method": "set", "audience": {"approach": "langList", "targetList": ["en-US"]}, "data": {"data.title.text": "English"}}}""")))

        // The component's own extension sets a top-level key, and the processor's extension
        // rewrites a unit field by dotted path.
        val changed = run(
            component(
                """{"touch": {"method": "set", "data": {"name": "banner"}}}""",
                """{"slower": {"method": "set", "data": {"units.delay.bindDelayTimerEvent": "WAIT_LONGER"}}}""",
            ),
        )!!
        // The casts throw if the processor dep or its unit comes back as another type.
        val unit = (changed.deps["p"] as DCProcessorRaw).units["delay"] as TimerProcessorUnit
        assertEquals("WAIT_LONGER", unit.bindDelayTimerEvent)
        // The title stays as it was, since only "name" was set.
        assertEquals("Today", changed.text("title"))
    }
}
