/*
 * Converts between JSON and the DCNode tree nodes. Deserialization reads the whole input as a
 * generic JSON element. It then picks a node kind from which keys are present and what JSON shape
 * each one has: componentId first, then elementType combined with the shapes of content and items.
 * Nested content objects and modeModifier maps are decoded through the shared json instance, so
 * that instance must be able to handle these value types. Serialization goes the other way: it
 * encodes each concrete node with its own serializer and writes the result as a JSON element.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.AccordionContent
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.CarouselContent
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctElementType
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DropdownContent
import com.quasatra.app.morpheus.model.valueobject.DuplicateElementType
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.LeafElementType
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxContent
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleElementType
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.SlotElementType
import com.quasatra.app.morpheus.model.valueobject.TabLayoutContent
import com.quasatra.app.morpheus.model.valueobject.TabLayoutSlotNode
import com.quasatra.app.morpheus.model.valueobject.TemplateModeModifierContent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Typed as nullable because any input that does not fit a known node shape decodes to null instead
 * of throwing, so callers must handle null results.
 */
object DCNodeSerializer : KSerializer<DCNode?> {
    /**
     * Generic JSON serializer used as the wire format in both directions. It only works with the
     * Json format, so this serializer cannot be used with other encoders or decoders.
     */
    private val delegateSerializer = JsonElement.serializer()
    /**
     * Borrowed from the delegate because the node shape is decided at runtime from the JSON
     * content, not from a fixed class layout.
     */
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor
    override fun deserialize(decoder: Decoder): DCNode? {
        // The entire node subtree is read up front, so all the inspection below works on an
        // in-memory tree and never on the raw stream.
        val dcNodeJsonElement = decoder.decodeSerializableValue(delegateSerializer)

        // Any Throwable from the branches is logged and turns into null, for example jsonPrimitive
        // called on an object or a failed nested decode. The early returns of null inside the try
        // skip that logging.
        return try {
            when (dcNodeJsonElement) {
                is JsonObject -> {
                    // An absent key gives Kotlin null, while an explicit JSON null gives JsonNull,
                    // which is a JsonPrimitive. The branches below treat these two cases
                    // differently.
                    val componentId = dcNodeJsonElement.jsonObject["componentId"]
                    val contentJsonElement = dcNodeJsonElement.jsonObject["content"]
                    val itemsJsonElement = dcNodeJsonElement.jsonObject["items"]
                    val elementTypeJsonPrimitive = dcNodeJsonElement.jsonObject["elementType"]
                    // name is copied as text into the config slot of every non-component node. If
                    // the value is an object or array, this call throws and the node becomes null.
                    val configJsonPrimitive = dcNodeJsonElement.jsonObject["name"]?.jsonPrimitive?.content
                    val modeModifierJsonElement = dcNodeJsonElement.jsonObject["modeModifier"]
                    // Decoded before the node kind is chosen, so a malformed modeModifier makes
                    // even a valid component node come out as null.
                    val modeModifier =
                        modeModifierJsonElement?.let { json.decodeFromJsonElement<Map<String, TemplateModeModifierContent>>(it) }
                    when {
                        // componentId takes priority over elementType whenever the key is present.
                        // If its value is not a string, including JSON null, the result is null
                        // and there is no fallback to elementType.
                        componentId != null -> {
                            if ((componentId is JsonPrimitive) && componentId.isString) {
                                // A missing visible key, or a primitive that is not a boolean such
                                // as "yes", defaults to true. An object or array here throws, and
                                // the node becomes null.
                                val visible =
                                    dcNodeJsonElement.jsonObject["visible"]?.jsonPrimitive?.booleanOrNull ?: true
                                ComponentNode(
                                    componentId = componentId.content,
                                    visible = visible,
                                    modeModifier = modeModifier
                                )
                            } else {
                                null
                            }
                        }
                        // An elementType that is absent, or is an object or array, fails this
                        // check and lands in the final else, which gives null. JSON null passes
                        // this check and is then rejected by the isString test.
                        elementTypeJsonPrimitive is JsonPrimitive -> {
                            if (!elementTypeJsonPrimitive.isString) return null
                            // style, like name, is optional and is passed through as raw text or
                            // null.
                            val styleJsonPrimitive = dcNodeJsonElement.jsonObject["style"]?.jsonPrimitive?.content
                            // Only a missing content key makes a leaf. An explicit "content": null
                            // is a JsonNull primitive and is rejected just below. For example,
                            // {"elementType":"x","style":"s"} becomes a leaf with the type from
                            // "x", style s and no config, provided LeafElementType.from accepts
                            // "x".
                            if (contentJsonElement == null) return DCLeafNode(
                                LeafElementType.from(elementTypeJsonPrimitive.content),
                                styleJsonPrimitive,
                                configJsonPrimitive,
                                modeModifier
                            )
                            when {
                                // String content selects one of three kinds, depending on the
                                // shape of items.
                                contentJsonElement is JsonPrimitive -> {
                                    if (!contentJsonElement.isString) return null
                                    when {
                                        // With no items key, the result is a single element
                                        // carrying the content text. For example,
                                        // {"elementType":"t","content":"hi"} gives a SingleNode
                                        // whose content is hi.
                                        itemsJsonElement == null -> SingleNode(
                                            SingleElementType.from(elementTypeJsonPrimitive.content),
                                            contentJsonElement.content,
                                            styleJsonPrimitive,
                                            configJsonPrimitive,
                                            modeModifier
                                        )
                                        // Any primitive items value gives a dynamic list, whether
                                        // it is a string, a number or JSON null. The value itself
                                        // is not stored.
                                        itemsJsonElement is JsonPrimitive -> {
                                            DuplicateNode(
                                                DuplicateElementType.from(elementTypeJsonPrimitive.content),
                                                styleJsonPrimitive,
                                                configJsonPrimitive,
                                                modeModifier,
                                                contentJsonElement.content,
                                                Items.Dynamic
                                            )
                                        }
                                        // An items array becomes a fixed list of texts; for
                                        // example, ["a","b"] gives Items.Static of a and b.
                                        // Numbers are kept as their text, and a nested object or
                                        // array throws, which turns the whole node into null.
                                        itemsJsonElement is JsonArray -> {
                                            val itemsContent = itemsJsonElement.map {
                                                it.jsonPrimitive.content
                                            }
                                            DuplicateNode(
                                                DuplicateElementType.from(elementTypeJsonPrimitive.content),
                                                styleJsonPrimitive,
                                                configJsonPrimitive,
                                                modeModifier,
                                                contentJsonElement.content,
                                                Items.Static(itemsContent)
                                            )
                                        }
                                        else -> {
                                            // An items object cannot be mapped to a list and
                                            // yields null.
                                            null
                                        }
                                    }
                                }
                                // A content array makes a node with one text per entry. The same
                                // element rules as for a static items array apply.
                                contentJsonElement is JsonArray -> {
                                    DistinctNode(
                                        DistinctElementType.from(elementTypeJsonPrimitive.content),
                                        styleJsonPrimitive,
                                        configJsonPrimitive,
                                        modeModifier,
                                        contentJsonElement.map { it.jsonPrimitive.content }
                                    )
                                }
                                // A content object marks a slot node. The element type decides
                                // which content class the object is decoded into through json, and
                                // a decode failure there is caught by the outer handler.
                                contentJsonElement is JsonObject -> {
                                    // Only five slot types are handled. Any other value returned
                                    // by SlotElementType.from is logged by name and gives null.
                                    when (val type = SlotElementType.from(elementTypeJsonPrimitive.content)) {
                                        SlotElementType.ScrollBox -> ScrollBoxSlotNode(
                                            styleJsonPrimitive,
                                            configJsonPrimitive,
                                            modeModifier,
                                            json.decodeFromJsonElement<ScrollBoxContent>(contentJsonElement)
                                        )
                                        SlotElementType.Carousel -> CarouselSlotNode(
                                            styleJsonPrimitive,
                                            configJsonPrimitive,
                                            modeModifier,
                                            json.decodeFromJsonElement<CarouselContent>(contentJsonElement)
                                        )
                                        SlotElementType.Dropdown -> DropDownSlotNode(
                                            styleJsonPrimitive,
                                            configJsonPrimitive,
                                            modeModifier,
                                            json.decodeFromJsonElement<DropdownContent>(contentJsonElement)
                                        )
                                        SlotElementType.Accordion -> AccordionSlotNode(
                                            styleJsonPrimitive,
                                            configJsonPrimitive,
                                            modeModifier,
                                            json.decodeFromJsonElement<AccordionContent>(contentJsonElement)
                                        )
                                        SlotElementType.TabLayout -> TabLayoutSlotNode(
                                            styleJsonPrimitive,
                                            configJsonPrimitive,
                                            modeModifier,
                                            json.decodeFromJsonElement<TabLayoutContent>(contentJsonElement)
                                        )
                                        else -> {
                                            DCLogger.log(LogLevel.Error) { "[KERNEL] unsupported slot element type $type" }
                                            null
                                        }
                                    }
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                        else -> {
                            // An object with neither a componentId nor a primitive elementType is
                            // not treated as a node.
                            null
                        }
                    }
                }
                else -> {
                    // Top-level arrays and primitives, including JSON null, decode to null.
                    null
                }
            }
        } catch (e: Throwable) {
            // Only the exception's text is logged, not the input element.
            DCLogger.log(LogLevel.Error) { "[KERNEL] DCNodeSerializer deserialize error $e" }
            null
        }
    }

    /**
     * Each node is encoded with its concrete class's own serializer, so the output carries exactly
     * that class's fields and no type discriminator. Reading it back therefore depends on those
     * fields using the keys deserialize looks for, such as componentId, elementType, content and
     * items.
     */
    override fun serialize(encoder: Encoder, value: DCNode?) {
        val dcNodeJsonElement = when (value) {
            is ComponentNode -> {
                json.encodeToJsonElement(ComponentNode.serializer(), value)
            }
            is SingleNode -> {
                json.encodeToJsonElement(SingleNode.serializer(), value)
            }
            is DuplicateNode -> {
                json.encodeToJsonElement(DuplicateNode.serializer(), value)
            }
            is DistinctNode -> {
                json.encodeToJsonElement(DistinctNode.serializer(), value)
            }
            is DCLeafNode -> {
                json.encodeToJsonElement(DCLeafNode.serializer(), value)
            }
            is ScrollBoxSlotNode -> {
                json.encodeToJsonElement(ScrollBoxSlotNode.serializer(), value)
            }
            is DropDownSlotNode -> {
                json.encodeToJsonElement(DropDownSlotNode.serializer(), value)
            }
            is CarouselSlotNode -> {
                json.encodeToJsonElement(CarouselSlotNode.serializer(), value)
            }
            is TabLayoutSlotNode -> {
                json.encodeToJsonElement(TabLayoutSlotNode.serializer(), value)
            }
            is AccordionSlotNode -> {
                json.encodeToJsonElement(AccordionSlotNode.serializer(), value)
            }
            else -> {
                // null and any node class not listed above are written as JSON null, which
                // deserialize reads back as null.
                JsonNull
            }
        }
        // The delegate requires a Json encoder, for the same reason the descriptor was borrowed
        // above.
        encoder.encodeSerializableValue(delegateSerializer, dcNodeJsonElement)
    }
}
