package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.valueobject.AudienceApproach
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Applies a config's extensions natively (there is no script host): each extension of a page, a
 * component or one of the component's processors that runs at the given time, is within its time
 * window (`beginTS`/`endTS` in milliseconds, 0 for open) and whose audience the viewer is in, changes
 * the object that holds it, lowest priority first (so the highest wins). Its data maps a field path
 * of that object (dotted, as [ObjectPath] reads it) to a value; its method names the change: `set`
 * (any other method), `delete`, `empty` or `push`.
 */
class ExtensionRunner(private val now: () -> Long = System::currentTimeMillis) {

    /** What [run] runs: the built-in rules above (no script is loaded). */
    val extensionScript: String? = NATIVE_RULES

    /** The changed config as the JSON text of its own type, or null where no extension applies. */
    fun run(script: String, execAt: String, audience: AudienceInfo, config: ExtensionConfig): String? {
        val (root, owners) = when (config) {
            is ExtensionConfig.ComponentConfigType -> {
                val value = config.componentConfig ?: return null
                val processors = value.component?.processorIds.orEmpty().map { "deps.$it" }
                json.encodeToJsonElement(DCReadComponentRelatedTypeRaw.serializer(), value) to listOf("component") + processors
            }
            is ExtensionConfig.PageConfigType -> when (val page = config.pageConfig) {
                is PageConfig.PageRelatedType ->
                    json.encodeToJsonElement(DCReadPageRelatedTypeRaw.serializer(), page.value ?: return null)
                is PageConfig.RouteRelatedType ->
                    json.encodeToJsonElement(DCReadRouteRelatedTypeRaw.serializer(), page.value ?: return null)
                is PageConfig.PageTagRelatedType ->
                    json.encodeToJsonElement(DCReadTagRelatedTypeRawData.serializer(), page.value ?: return null)
                null -> return null
            } to listOf("page")
        }
        var result = root
        owners.forEach { path ->
            val owner = ObjectPath.get(result, path) as? JsonObject ?: return@forEach
            val extensions = owner["extension"]?.let { json.decodeFromJsonElement<Map<String, ExtensionContent>>(it) }.orEmpty()
            val changed = extensions.values
                .filter { it.execAt.name == execAt && inWindow(it) && inAudience(it, audience) }
                .sortedBy { it.priority }
                .fold(owner as JsonElement) { target, extension -> apply(target, extension) }
            if (changed != owner) result = ObjectPath.set(result, path, changed)
        }
        return if (result == root) null else result.toString()
    }

    private fun inWindow(extension: ExtensionContent): Boolean {
        val time = now()
        return (extension.beginTS == 0L || time >= extension.beginTS) && (extension.endTS == 0L || time <= extension.endTS)
    }

    /** Only the language and the member collections can be told here; other audiences don't apply. */
    private fun inAudience(extension: ExtensionContent, audience: AudienceInfo): Boolean {
        val target = extension.audience ?: return true
        return when (target.approach) {
            AudienceApproach.langList -> target.targetList.any { it.equals(audience.lang, ignoreCase = true) }
            AudienceApproach.memberCollectionList -> target.targetList.any { it in audience.memberCollectionIdList }
            else -> false
        }
    }

    private fun apply(target: JsonElement, extension: ExtensionContent): JsonElement =
        (extension.data as? JsonObject).orEmpty().entries.fold(target) { data, (path, value) ->
            when (extension.method.value.lowercase()) {
                "delete" -> ObjectPath.delete(data, path)
                "empty" -> ObjectPath.empty(data, path)
                "push" -> ObjectPath.push(data, path, value)
                else -> ObjectPath.set(data, path, value)
            }
        }

    private companion object {
        const val NATIVE_RULES = "native"
    }
}
